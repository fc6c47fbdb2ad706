/*
 * Binds a list of subjects as rows for a one-month signup plan. Each row is either pre-clinical or
 * para-clinical and has a radio button the user taps to pick that subject. Picked subject ids live
 * in the static list subArray. Every row's click handlers read and change that list, and each bind
 * restores the radio and background state from it. The limit comes from the static
 * ActivitySubjectSignupNew.subjects: the counter shows picks out of subjects+1, and the activity's
 * buy button turns active when the last allowed pick is made. Tapping a row's layout forwards to
 * its radio button's handler, which does the bookkeeping.
 */
package com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.payment_new.ActivitySubjectSignupNew;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps no selection state of its own apart from the section header flags and counters; selection
 * lives in subArray and in each holder's draw flag.
 */
public class SignupSubjectListAdapterOneMonth extends RecyclerView.Adapter<SignupSubjectListAdapterOneMonth.MyViewHolder> {
    /**
     * Backing list indexed by adapter position; getItemCount returns its size, so it must not be
     * null by the time the RecyclerView asks for items.
     */
    public List<SubjectData> subjectDataList;

    /**
     * Ids of picked subjects. Because it is static, it is shared by every instance of this adapter
     * and outlives any one of them. onBindViewHolder treats membership here as the picked state of
     * a row.
     */
    public static ArrayList<String> subArray = new ArrayList<>();
    public String selectedTabId;
    public String subName;

    /**
     * Set to true by the first bind of a pre-clinical or para-clinical row, so only that bind
     * shows its section header. Nothing here sets them back to false.
     */
    Boolean isPre = false;
    Boolean isPara = false;


    public UserResponse userResponseDataInLesson;
    /**
     * Counts binds of each course type, not distinct rows, so rebinding rows after scrolling
     * raises them again.
     */
    int preCount = 0 ;
    int paraCount = 0 ;

    /**
     * Keeps the given list reference as is, so later changes to that list appear on the next bind.
     */
    public SignupSubjectListAdapterOneMonth(List<SubjectData> subjectDataList) {
        this.subjectDataList = subjectDataList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, which holds both the pre and para sections;
        // onBindViewHolder hides the section that does not match the subject.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_item, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final SubjectData subjectData = subjectDataList.get(position);

        // Holders are recycled, so the picked state, draw flag, radios and backgrounds are reset
        // from subArray on every bind; otherwise a row could show another subject's state. draw is
        // true when the next tap should add this id.
        boolean picked = subArray.contains(subjectData.getId());
        holder.draw = !picked;
        holder.pre.setChecked(picked);
        holder.para.setChecked(picked);
        holder.preLin.setBackgroundColor(Color.parseColor(picked ? "#F8FAFF" : "#FFFFFF"));
        holder.paraLin.setBackgroundColor(Color.parseColor(picked ? "#F8FAFF" : "#FFFFFF"));

        ApiClient.url();



        // getCourse_type must not return null here, since equalsIgnoreCase is called on its
        // result.
        if (subjectData.getCourse_type().equalsIgnoreCase("Pre Clinical")){
            preCount = preCount + 1;
            // Example: for rows bound in the order pre, pre, para, the first bind shows the
            // pre-clinical header and the second hides it. The third shows the para-clinical
            // header because isPara is still false.
            if (!isPre.booleanValue()) {

                isPre = true;
                holder.preclinicalTitleTV.setVisibility(View.VISIBLE);
                holder.paraclinicalTitleTV.setVisibility(View.GONE);
            }
            else {
                if (preCount == 2){
                    holder.preclinicalTitleTV.setVisibility(View.GONE);
                }
                else {
                    holder.preclinicalTitleTV.setVisibility(View.GONE);
                }

                holder.preclinicalTitleTV.setText("");
                holder.paraclinicalTitleTV.setVisibility(View.GONE);
            }
            holder.typeText.setText(subjectData.getName());
            holder.preLin.setVisibility(View.VISIBLE);
            holder.paraLin.setVisibility(View.GONE);

        }
        if (subjectData.getCourse_type().equalsIgnoreCase("Para Clinical")){
            paraCount = paraCount + 1;
            if (!isPara.booleanValue()) {

                isPara = true;
                holder.paraclinicalTitleTV.setVisibility(View.VISIBLE);
                holder.preclinicalTitleTV.setVisibility(View.GONE);
            }
            else {
                if (paraCount == 2){

                    holder.paraclinicalTitleTV.setVisibility(View.GONE);
                }
                else {
                    holder.paraclinicalTitleTV.setVisibility(View.GONE);
                }

                holder.preclinicalTitleTV.setVisibility(View.GONE);
            }

            holder.parasubject_item.setText(subjectData.getName());
            holder.preLin.setVisibility(View.GONE);
            holder.paraLin.setVisibility(View.VISIBLE);


        }
        // The displayed limit is one more than subjects; with subjects 4 the counter reads out of
        // 5.
        int over = ActivitySubjectSignupNew.subjects+1;
        Log.e("OverTXT",""+over);
        // Every bind rewrites the counter from the current size of subArray.
        ActivitySubjectSignupNew.countText.setText(subArray.size()+"/"+over );

        // When subjects is 9, every row is shown picked, the counter reads 10/10 and buy is
        // enabled at once. No click listeners are attached in this case, so taps on the rows are
        // not handled here.
        if (ActivitySubjectSignupNew.subjects == 9)
        {
            holder.pre.setChecked(true);
            holder.para.setChecked(true);
            ActivitySubjectSignupNew.countText.setText(over + "/" + over);
            ActivitySubjectSignupNew.btn_buy.setVisibility(View.VISIBLE);
            ActivitySubjectSignupNew.btn_buy_gray.setVisibility(View.GONE);
        }else {

                // Handles a pick or unpick of a pre-clinical row. Every check uses the list size
                // captured before this tap's add or remove, so the branches decide against the
                // state the user saw.
                holder.pre.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        subjectData.setSelected(!subjectData.isSelected());

                        Integer array_size = subArray.size();
                        int over = ActivitySubjectSignupNew.subjects + 1;
                        // count_check is what the counter will read if this tap adds an id.
                        int count_check = array_size + 1;
                        Log.e("ArraySize", "" + subArray.size());
                        // This is the last allowed pick: the size already equals subjects and the
                        // row is not yet picked. Buy is enabled here, and because array_size is
                        // not above subjects, the next block still adds the id. Example: with
                        // subjects 2 and two ids picked, tapping a third row turns buy on and sets
                        // the counter to 3/3.
                        if (array_size == ActivitySubjectSignupNew.subjects && holder.draw ) {

                            Log.e("count_reached", "" + ActivitySubjectSignupNew.subjects);
                            subArray.remove(subjectData.getId());
                            ActivitySubjectSignupNew.btn_buy.setVisibility(View.VISIBLE);
                            ActivitySubjectSignupNew.btn_buy_gray.setVisibility(View.GONE);

                        }
                        // At or below the limit, the tap adds the id when draw is true and removes
                        // it when draw is false.
                        if (array_size <= ActivitySubjectSignupNew.subjects) {


                            // A RadioButton tap can check it but does not uncheck it, so after a
                            // tap this is true. The unpick path below unchecks the radio by hand.
                            if (holder.pre.isChecked()) {
                                holder.preLin.setBackgroundColor(Color.parseColor("#F8FAFF"));

                            } else {
                                holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            }


                            if (holder.draw) {
                                subArray.indexOf(subjectData.getId());
                                {
                                    for (int i = 0; i < holder.selected; i++) {
                                        holder.selected++;
                                    }
                                    Log.e("SElected", "" + holder.selected);
                                    Log.e("SElected", subjectData.getId());

                                    // After the add, draw flips to false so the next tap on this
                                    // row takes the remove path.
                                    subArray.add(subjectData.getId());

                                    // Keeps the counter from reading past the limit; with over 3
                                    // it can show 3/3 but never 4/3.
                                    if (count_check <= over) {
                                        ActivitySubjectSignupNew.countText.setText(count_check + "/" + over);
                                    }


                                    Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                                    holder.draw = false;
                                }
                            } else {
                                {
                                    // Any removal leaves fewer than subjects+1 picks, so buy goes
                                    // back to the gray state.
                                    subArray.remove(subjectData.getId());
                                    holder.pre.setChecked(false);
                                    Integer subject_array_size1 = subArray.size();
                                    Log.e("dbghgsfdhgsdvghsvdghsvd", "ishdhyfsghdv");
                                    holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                    ActivitySubjectSignupNew.btn_buy.setVisibility(View.GONE);
                                    ActivitySubjectSignupNew.btn_buy_gray.setVisibility(View.VISIBLE);
                                    ActivitySubjectSignupNew.countText.setText(subject_array_size1 + "/" + over);
                                    Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                                    holder.draw = true;
                                }
                            }

                        } else   {
                            // The size is above subjects. If it equals subjects+1 and this row is
                            // picked (draw false), the row may still be unpicked, which brings the
                            // count back to subjects and disables buy. Otherwise the limit dialog
                            // is shown.
                            if (array_size == ActivitySubjectSignupNew.subjects+ 1 && !holder.draw) {
                                Log.e("count_reacheddfdfdfdfd", "" + ActivitySubjectSignupNew.subjects);
                                holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                subArray.remove(subjectData.getId());
                                holder.pre.setChecked(false);
                                Integer subject_array_size1 = subArray.size();
                                ActivitySubjectSignupNew.btn_buy.setVisibility(View.GONE);
                                ActivitySubjectSignupNew.btn_buy_gray.setVisibility(View.VISIBLE);
                                ActivitySubjectSignupNew.countText.setText(subject_array_size1 + "/" + over);
                                Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                                holder.draw = true;
                            }else {
                                Log.w("FULLLLY12","full");
                                // Undoes the check that the tap just made, so the row stays
                                // unpicked behind the dialog.
                                holder.pre.setChecked(false);
                                // The dialog is built on the holder's view context, which belongs
                                // to the hosting screen; its Ok button only closes it.
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(holder.mContext);
                                alertDialog.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                                alertDialog.setPositiveButton("Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {


                                            }
                                        });
                                alertDialog.create().show();
                            }


                        }
                        if (array_size == ActivitySubjectSignupNew.subjects) {
                            Log.w("FULLLLY", "full");

                        }
                    }
                });
                // Routes taps on the row layout to the radio's handler, so both targets follow one
                // set of rules. While the list is not above the limit, it forwards the tap and
                // then repaints from the radio's new state.
                holder.preLin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        if (subArray.size() <= ActivitySubjectSignupNew.subjects) {

                            holder.pre.performClick();
                            if (holder.pre.isChecked()) {
                                holder.preLin.setBackgroundColor(Color.parseColor("#F8FAFF"));

                            } else {
                                holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            }


                        } else {
                            // The list is full and this row is picked. The id is removed first, so
                            // the forwarded click sees size equal to subjects with draw false and
                            // takes the unpick path. That path unchecks the radio and sets draw to
                            // true. Example: with subjects 2 and the list full at 3, tapping a
                            // picked row leaves 2 ids and the counter at 2/3.
                            if (holder.pre.isChecked()) {

                                holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                subArray.remove(subjectData.getId());
                                holder.pre.performClick();
                                Integer subject_array_size1 = subArray.size();
                                ActivitySubjectSignupNew.countText.setText(subject_array_size1 + "/" + over);

                            } else {
                                // An unpicked row tapped while the list is full only gets the
                                // limit dialog; subArray is left unchanged.
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(holder.mContext);
                                alertDialog.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                                alertDialog.setPositiveButton("Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {


                                            }
                                        });
                                alertDialog.create().show();
                            }
                        }

                    }
                });
                // Same routing as preLin, applied to para-clinical rows and their para radio.
                holder.paraLin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (subArray.size() <= ActivitySubjectSignupNew.subjects) {

                            holder.para.performClick();
                            if (holder.para.isChecked()) {
                                holder.paraLin.setBackgroundColor(Color.parseColor("#F8FAFF"));

                            } else {
                                holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            }


                        } else {
                            if (holder.para.isChecked()) {

                                holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));

                                subArray.remove(subjectData.getId());
                                holder.para.performClick();
                                Integer subject_array_size1 = subArray.size();
                                ActivitySubjectSignupNew.countText.setText(subject_array_size1 + "/" + over);

                            } else {
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(holder.mContext);
                                alertDialog.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                                alertDialog.setPositiveButton("Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {


                                            }
                                        });
                                alertDialog.create().show();
                            }
                        }

                    }
                });
                // Mirrors the pre handler for para-clinical rows, with the same limit checks,
                // counter updates and buy button switching; only the radio and background views
                // differ.
                holder.para.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        subjectData.setSelected(!subjectData.isSelected());

                        Integer array_size = subArray.size();
                        int over = ActivitySubjectSignupNew.subjects + 1;
                        int count_check = array_size + 1;
                        Log.e("ArraySize", "" + subArray.size());
                        // Same last-pick case as in the pre handler: buy turns on, and the block
                        // below adds the id.
                        if (array_size == ActivitySubjectSignupNew.subjects && holder.draw ) {

                            Log.e("count_reached", "" + ActivitySubjectSignupNew.subjects);
                            subArray.remove(subjectData.getId());
                            ActivitySubjectSignupNew.btn_buy.setVisibility(View.VISIBLE);
                            ActivitySubjectSignupNew.btn_buy_gray.setVisibility(View.GONE);

                        }
                        if (array_size <= ActivitySubjectSignupNew.subjects) {


                            if (holder.para.isChecked()) {
                                holder.paraLin.setBackgroundColor(Color.parseColor("#F8FAFF"));

                            } else {
                                holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            }


                            if (holder.draw) {
                                subArray.indexOf(subjectData.getId());
                                {
                                    for (int i = 0; i < holder.selected; i++) {
                                        holder.selected++;
                                    }
                                    Log.e("SElected", "" + holder.selected);
                                    Log.e("SElected", subjectData.getId());

                                    subArray.add(subjectData.getId());
                                    if (count_check <= over) {
                                        ActivitySubjectSignupNew.countText.setText(count_check + "/" + over);
                                    }


                                    Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                                    holder.draw = false;
                                }
                            } else {
                                {
                                    subArray.remove(subjectData.getId());
                                    holder.para.setChecked(false);
                                    Integer subject_array_size1 = subArray.size();
                                    Log.e("dbghgsfdhgsdvghsvdghsvd", "ishdhyfsghdv");

                                    ActivitySubjectSignupNew.countText.setText(subject_array_size1 + "/" + over);
                                    Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                                    holder.draw = true;
                                    holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                    ActivitySubjectSignupNew.btn_buy.setVisibility(View.GONE);
                                    ActivitySubjectSignupNew.btn_buy_gray.setVisibility(View.VISIBLE);
                                }
                            }

                        } else   {
                            // Over the limit: only a picked row may be unpicked here; any other
                            // tap is undone and the limit dialog is shown.
                            if (array_size == (1 + ActivitySubjectSignupNew.subjects) && !holder.draw) {
                                Log.e("count_reached123456", "" + ActivitySubjectSignupNew.subjects);

                                subArray.remove(subjectData.getId());
                                holder.para.setChecked(false);
                                Integer subject_array_size1 = subArray.size();
                                ActivitySubjectSignupNew.btn_buy.setVisibility(View.GONE);
                                ActivitySubjectSignupNew.btn_buy_gray.setVisibility(View.VISIBLE);
                                holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                ActivitySubjectSignupNew.countText.setText(subject_array_size1 + "/" + over);
                                Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                                holder.draw = true;
                            }else {
                                Log.w("FULLLLY12","full");
                                holder.para.setChecked(false);
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(holder.mContext);
                                alertDialog.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                                alertDialog.setPositiveButton("Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {


                                            }
                                        });
                                alertDialog.create().show();
                            }


                        }

                    }
                });


        }

    }


    @Override
    public int getItemCount() {
        // The row count is the whole list; pre and para rows share one view type and one layout.
        return subjectDataList.size();
    }


    /**
     * Holds the views of one row plus its selection flag. Because holders are recycled, draw and
     * the radio states are reset on each bind rather than kept per subject.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * View context, used to build the limit dialogs.
         */
        private Context mContext;


        private TextView typeText;
        private TextView parasubject_item;
        private LinearLayout lockView;
        private LinearLayout selectedLayout;
        int selected = 0;

        /**
         * True when this row's id is not in subArray, so the next tap adds it. Each add sets it to
         * false and each remove sets it to true.
         */
        boolean draw = true;

        LinearLayout perClinicalLayout,paraClinicalLayout;
        private CardView cardViewSubject;

        private TextView paraclinicalTitleTV,preclinicalTitleTV;
        /**
         * Section radios; only the one for the row's course type sits in a visible section.
         */
        RadioButton pre,para;
        LinearLayout preLin,paraLin;

        public MyViewHolder(View view) {
            super(view);

            mContext = view.getContext();


            typeText = (TextView) view.findViewById(R.id.subject_item);
            parasubject_item = (TextView) view.findViewById(R.id.parasubject_item);
            perClinicalLayout = (LinearLayout) view.findViewById(R.id.perClinicalLayout);
            paraClinicalLayout = (LinearLayout) view.findViewById(R.id.paraClinicalLayout);
            paraclinicalTitleTV = (TextView) view.findViewById(R.id.paraclinicalTitleTV);
            preclinicalTitleTV = (TextView) view.findViewById(R.id.preclinicalTitleTV);
            pre = (RadioButton) view.findViewById(R.id.preRadio);
            para = (RadioButton) view.findViewById(R.id.paraRadio);
            preLin = (LinearLayout) view.findViewById(R.id.preLin);
            paraLin= (LinearLayout) view.findViewById(R.id.paraLin);



        }
    }


    /**
     * Callback shape taking a subject and its adapter position.
     */
    public interface OnSubjectlickListner {
        void onClick(SubjectData users, int pos);
    }

}
