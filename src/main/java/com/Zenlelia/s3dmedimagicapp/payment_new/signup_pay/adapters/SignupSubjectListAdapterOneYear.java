/*
 * A RecyclerView adapter that lists subjects under pre-clinical and para-clinical headings, each
 * row with a radio button, and lets the user pick up to a fixed number of them. Every tap adds or
 * removes the subject's ID in the static subArray and rewrites the signup activity's static
 * counter text and its buy or gray buy button. A full selection is
 * ActivitySubjectOneYearSignup.subjects + 1 IDs. Each row's holder.draw flag tells the click
 * handlers whether the next tap adds or removes. When subjects is 9, every row is shown as chosen
 * and no click handlers are attached.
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
import com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.activity.ActivitySubjectOneYearSignup;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SignupSubjectListAdapterOneYear extends RecyclerView.Adapter<SignupSubjectListAdapterOneYear.MyViewHolder> {

    /**
     * Each flag turns true when the first row of its course type is bound, so only that row shows
     * its section title. They are never reset, so a row bound later, even the first one again
     * after scrolling, keeps its title hidden.
     */
    Boolean isPre,isPara;
    public List<SubjectData> subjectDataList;
    /**
     * Static, so the picked IDs outlive this adapter and are shared with every instance and with
     * the activity. Membership in this list decides each row's checked state on bind.
     */
    public static ArrayList<String> subArray = new ArrayList<>();
    public UserResponse userResponseDataInLesson;
    public String selectedTabId;
    public String subName;
    /**
     * These counts rise on every bind of a matching row. They are only compared with 2 below, and
     * both outcomes of that comparison hide the title.
     */
    int preCount = 0,paraCount=0;
    /**
     * Keeps the given list as the data source; both section-title flags start false.
     */
    public SignupSubjectListAdapterOneYear(List<SubjectData> subjectDataList) {
        isPara=false;
        isPre=false;
        this.subjectDataList = subjectDataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subject_item, parent, false);


        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final SubjectData subjectData = subjectDataList.get(position);

        // Holders are recycled, so both radios, both backgrounds and draw are reset from subArray
        // on every bind. A picked subject sets draw false so its next tap removes it.
        boolean picked = subArray.contains(subjectData.getId());
        holder.draw = !picked;
        holder.pre.setChecked(picked);
        holder.para.setChecked(picked);
        holder.preLin.setBackgroundColor(Color.parseColor(picked ? "#F8FAFF" : "#FFFFFF"));
        holder.paraLin.setBackgroundColor(Color.parseColor(picked ? "#F8FAFF" : "#FFFFFF"));

        ApiClient.url();
        // A null course type throws here. A row matching neither type keeps whatever title and
        // layout visibility its recycled holder last had.
        if (subjectData.getCourse_type().equalsIgnoreCase("Pre Clinical")) {
            preCount++;
            if(!isPre){
                isPre=true;
                holder.preclinicalTitleTV.setVisibility(View.VISIBLE);
                holder.paraclinicalTitleTV.setVisibility(View.GONE);

            }else{
                if(preCount == 2)
                    holder.preclinicalTitleTV.setVisibility(View.GONE);

                else
                    holder.preclinicalTitleTV.setVisibility(View.GONE);
                // Only the pre-clinical branch also clears the title text; the para branch below
                // just hides it.
                holder.preclinicalTitleTV.setText("");
                holder.paraclinicalTitleTV.setVisibility(View.GONE);
            }
            // Pre rows show the name in typeText inside preLin; para rows use parasubject_item
            // inside paraLin.
            holder.typeText.setText(subjectData.getName());
            holder.preLin.setVisibility(View.VISIBLE);
            holder.paraLin.setVisibility(View.GONE);


        }
        if (subjectData.getCourse_type().equalsIgnoreCase("Para Clinical")) {
            paraCount++;
            if(!isPara){
                isPara=true;
                holder.paraclinicalTitleTV.setVisibility(View.VISIBLE);
                holder.preclinicalTitleTV.setVisibility(View.GONE);

            }else{
                if(paraCount == 2)
                    holder.paraclinicalTitleTV.setVisibility(View.GONE);
                else
                    holder.paraclinicalTitleTV.setVisibility(View.GONE);
                holder.preclinicalTitleTV.setVisibility(View.GONE);
            }
            holder.parasubject_item.setText(subjectData.getName());
            holder.preLin.setVisibility(View.GONE);
            holder.paraLin.setVisibility(View.VISIBLE);

        }
        // The shown limit is one more than subjects, e.g. subjects = 3 gives "0/4". Every bind
        // rewrites the counter text from the current size of subArray.
        int overallNum = ActivitySubjectOneYearSignup.subjects + 1;
        Log.e("OverTXT", "" + overallNum);

        String overallNumber = subArray.size() + "/" + overallNum + "";
        ActivitySubjectOneYearSignup.countText.setText(overallNumber);


        // When subjects is 9, every row is forced checked, the counter reads e.g. "10/10" and buy
        // is shown. No listeners are set in this branch, but a recycled holder keeps any listeners
        // set by an earlier bind.
        if (ActivitySubjectOneYearSignup.subjects == 9) {
            holder.pre.setChecked(true);
            holder.para.setChecked(true);
            ActivitySubjectOneYearSignup.countText.setText(overallNum + "/" + overallNum);
            ActivitySubjectOneYearSignup.btn_buy.setVisibility(View.VISIBLE);
            ActivitySubjectOneYearSignup.btn_buy_gray.setVisibility(View.GONE);


        } else {
            // Selection is only possible when not every subject is already included
            holder.pre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The model's selected flag flips on every tap, whichever branch below runs.
                    subjectData.setSelected(!subjectData.isSelected());
                    // size is read before any change, so every test below uses the count as it was
                    // before this tap.
                    int size = subArray.size();
                    int localnum = ActivitySubjectOneYearSignup.subjects + 1;
                    int anotherLocalNum = size + 1;


                    Log.e("ArraySize", "" + subArray.size());

                    // With subjects = 3 and three IDs held, tapping an unpicked row shows buy
                    // here, then falls into the next branch, which adds the ID. That gives four
                    // IDs and "4/4", the full selection.
                    if (size == ActivitySubjectOneYearSignup.subjects && holder.draw) {
                        Log.e("count_reached", "" + ActivitySubjectOneYearSignup.subjects);
                        subArray.remove(subjectData.getId());
                        ActivitySubjectOneYearSignup.btn_buy.setVisibility(View.VISIBLE);
                        ActivitySubjectOneYearSignup.btn_buy_gray.setVisibility(View.GONE);
                    }


                    // Because size is at most subjects here, adding one ID gives at most subjects
                    // + 1.
                    if (size <= ActivitySubjectOneYearSignup.subjects) {


                        // A RadioButton tap checks the button before this listener runs, so the
                        // tinted color is normally chosen here.
                        if (holder.pre.isChecked()) {
                            holder.preLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        } else {
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                        if (holder.draw) {

                            subArray.indexOf(subjectData.getId());

                            // selected starts at 0 and is only changed inside this loop, so the
                            // loop body does not run.
                            for (int i = 0; i < holder.selected; i++) {

                                holder.selected++;
                            }
                            Log.e("SElected", "" + holder.selected);

                            Log.e("SElected", subjectData.getId());

                            // No contains check is made; the draw flag keeps the same row from
                            // adding its ID twice.
                            subArray.add(subjectData.getId());


                            // anotherLocalNum equals the new list size when the ID was absent,
                            // e.g. size 2 and subjects 3 give "3/4".
                            if (anotherLocalNum <= localnum) {

                                ActivitySubjectOneYearSignup.countText.setText(anotherLocalNum + "/" + localnum);
                            }

                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                            // Marks the row as picked so its next tap takes the removal path.
                            holder.draw = false;

                        } else {
                            // Removal path for a picked row while the list is below the full
                            // count: uncheck, gray out buy, and show the remaining count, e.g.
                            // "1/4".
                            subArray.remove(subjectData.getId());
                            holder.pre.setChecked(false);

                            int finalSize = subArray.size();
                            Log.e("dbghgsfdhgsdvghsvdghsvd", "ishdhyfsghdv");
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            ActivitySubjectOneYearSignup.btn_buy.setVisibility(View.GONE);
                            ActivitySubjectOneYearSignup.btn_buy_gray.setVisibility(View.VISIBLE);
                            ActivitySubjectOneYearSignup.countText.setText(finalSize + "/" + localnum);
                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));

                            holder.draw = true;
                        }

                    } else if (size == ActivitySubjectOneYearSignup.subjects + 1 && !holder.draw) {

                        Log.e("count_reacheddfdfdfdfd", "" + ActivitySubjectOneYearSignup.subjects);
                        holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        subArray.remove(subjectData.getId());
                        holder.pre.setChecked(false);
                        int finalSize = subArray.size();
                        ActivitySubjectOneYearSignup.btn_buy.setVisibility(View.GONE);
                        ActivitySubjectOneYearSignup.btn_buy_gray.setVisibility(View.VISIBLE);

                        ActivitySubjectOneYearSignup.countText.setText(finalSize + "/" + localnum);
                        Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));

                        holder.draw = true;
                    } else {
                        Log.w("FULLLLY12", "full");
                        holder.pre.setChecked(false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);
                        builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.create().show();
                    }


                    if (size == ActivitySubjectOneYearSignup.subjects) {
                        Log.w("FULLLLY", "full");
                    }

                }
            });

            // Tapping the row area forwards to pre.performClick, which runs the radio listener
            // above. The background is then re-synced with the radio's resulting state.
            holder.preLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int size = subArray.size();
                    if (size <= ActivitySubjectOneYearSignup.subjects) {

                        holder.pre.performClick();

                        if (holder.pre.isChecked()) {
                            holder.preLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        } else {
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }

                    } else {
                        if (holder.pre.isChecked()) {
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            // The ID is removed before performClick, so the radio listener sees
                            // one fewer, e.g. 3 of 4. With draw false it takes its removal path,
                            // unchecks and sets draw true. The next line then rewrites the counter
                            // with the same count.
                            subArray.remove(subjectData.getId());
                            holder.pre.performClick();
                            Integer selStatSize = Integer.valueOf(subArray.size());
                            ActivitySubjectOneYearSignup.countText.setText(selStatSize + "/" + overallNum);
                        } else {
                            // Full list and this row not picked: only the limit dialog is shown
                            // and nothing changes.
                            AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);
                            builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });

                            builder.create().show();
                        }
                    }

                }

            });

            // Same flow as the preLin handler, driving the para radio and paraLin instead.
            holder.paraLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int size = subArray.size();

                    if (size <= ActivitySubjectOneYearSignup.subjects) {

                        holder.para.performClick();

                        if (holder.para.isChecked()) {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        } else {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }

                    }
                    else {
                        if (holder.para.isChecked()) {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            subArray.remove(subjectData.getId());
                            holder.para.performClick();
                            Integer selStatSize = Integer.valueOf(subArray.size());
                            ActivitySubjectOneYearSignup.countText.setText(selStatSize + "/" + overallNum);
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);
                            builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });

                            builder.create().show();
                        }
                    }

                }

            });
            // Mirrors the pre radio listener step for step, using para and paraLin. It shares the
            // same subArray, so pre and para picks count against one limit.
            holder.para.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectData.setSelected(!subjectData.isSelected());
                    int size = subArray.size();
                    int localnum = ActivitySubjectOneYearSignup.subjects + 1;
                    int anotherLocalNum = size + 1;


                    Log.e("ArraySize", "" + subArray.size());

                    // As in the pre listener, at exactly subjects IDs an unpicked row shows buy
                    // here and is then added below, reaching subjects + 1.
                    if (size == ActivitySubjectOneYearSignup.subjects && holder.draw) {
                        Log.e("count_reached", "" + ActivitySubjectOneYearSignup.subjects);
                        subArray.remove(subjectData.getId());
                        ActivitySubjectOneYearSignup.btn_buy.setVisibility(View.VISIBLE);
                        ActivitySubjectOneYearSignup.btn_buy_gray.setVisibility(View.GONE);
                    }


                    if (size <= ActivitySubjectOneYearSignup.subjects) {


                        if (holder.para.isChecked()) {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        } else {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                        if (holder.draw) {

                            subArray.indexOf(subjectData.getId());

                            for (int i = 0; i < holder.selected; i++) {

                                holder.selected++;
                            }
                            Log.e("SElected", "" + holder.selected);

                            Log.e("SElected", subjectData.getId());

                            subArray.add(subjectData.getId());


                            if (anotherLocalNum <= localnum) {

                                ActivitySubjectOneYearSignup.countText.setText(anotherLocalNum + "/" + localnum);
                            }

                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                            holder.draw = false;

                        } else {
                            // Unpicks this row while under the limit. The ID is removed, the
                            // counter shows the smaller count and buy is grayed out.
                            subArray.remove(subjectData.getId());
                            holder.para.setChecked(false);

                            int finalSize = subArray.size();
                            Log.e("dbghgsfdhgsdvghsvdghsvd", "ishdhyfsghdv");


                            ActivitySubjectOneYearSignup.countText.setText(finalSize + "/" + localnum);
                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                            holder.draw = true;
                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            ActivitySubjectOneYearSignup.btn_buy.setVisibility(View.GONE);
                            ActivitySubjectOneYearSignup.btn_buy_gray.setVisibility(View.VISIBLE);
                        }

                    } else if (size == ActivitySubjectOneYearSignup.subjects + 1 && !holder.draw) {

                        Log.e("count_reached123456", "" + ActivitySubjectOneYearSignup.subjects);
                        subArray.remove(subjectData.getId());
                        holder.para.setChecked(false);
                        int finalSize = subArray.size();
                        ActivitySubjectOneYearSignup.btn_buy.setVisibility(View.GONE);
                        ActivitySubjectOneYearSignup.btn_buy_gray.setVisibility(View.VISIBLE);
                        holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        ActivitySubjectOneYearSignup.countText.setText(finalSize + "/" + localnum);
                        Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));

                        holder.draw = true;
                    } else {
                        Log.w("FULLLLY12", "full");
                        holder.para.setChecked(false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);
                        builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.create().show();
                    }

                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // One row per subject in the list given to the constructor.
        return subjectDataList.size();
    }

    /**
     * Callback shape that receives the tapped subject and its adapter position.
     */
    public interface OnSubjectlickListner {
        void onClick(SubjectData subject, int position);


    }

    /**
     * Caches the row's views and holds per-row state. draw is true while this row's subject is
     * treated as unpicked, and mContext builds the limit dialogs.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView cardViewSubject;
        private TextView typeText;
        private LinearLayout lockView;
        private LinearLayout selectedLayout;
        private Context mContext;
        int selected = 0;
        /**
         * Starts true for a fresh holder; onBindViewHolder overwrites it from subArray before any
         * tap.
         */
        boolean draw = true;
        private TextView parasubject_item;
        LinearLayout perClinicalLayout;
        LinearLayout paraClinicalLayout;
        private TextView paraclinicalTitleTV,preclinicalTitleTV;
        RadioButton pre;
        RadioButton para;
        LinearLayout preLin,paraLin;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The item view's context, passed to AlertDialog.Builder in the click handlers.
            mContext = itemView.getContext();
            typeText = (TextView) itemView.findViewById(R.id.subject_item);
            parasubject_item = (TextView) itemView.findViewById(R.id.parasubject_item);
            perClinicalLayout    = (LinearLayout) itemView.findViewById(R.id.perClinicalLayout);
            paraClinicalLayout = (LinearLayout) itemView.findViewById(R.id.paraClinicalLayout);
            paraclinicalTitleTV = itemView.findViewById(R.id.paraclinicalTitleTV);
            preclinicalTitleTV = itemView.findViewById(R.id.preclinicalTitleTV);
            // pre and para are the radios the click handlers read and set; preLin and paraLin are
            // the row areas whose background shows selection.
            pre = itemView.findViewById(R.id.preRadio);
            para = itemView.findViewById(R.id.paraRadio);
            preLin = itemView.findViewById(R.id.preLin);
            paraLin = itemView.findViewById(R.id.paraLin);


        }
    }

}
