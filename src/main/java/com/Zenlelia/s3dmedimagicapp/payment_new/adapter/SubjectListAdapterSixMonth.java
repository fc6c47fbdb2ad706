/*
 * Drives a RecyclerView of subjects for the six-month purchase screen. Each row shows either a
 * pre-clinical or a para-clinical entry with a radio button, and the user can pick up to one more
 * subject than ActivitySubjectSixMonth.subjects. Selected subject ids and names live in two static
 * lists. Every bind and click also writes directly into the activity's static count text and its
 * two buy buttons. Binding restores a row's checked look from the id list; tapping a row's layout
 * forwards to its radio, whose listener adds or removes the id, updates the count and swaps the
 * buy buttons.
 */
package com.Zenlelia.s3dmedimagicapp.payment_new.adapter;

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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.payment_new.purchase.ActivitySubjectSixMonth;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubjectListAdapterSixMonth extends RecyclerView.Adapter<SubjectListAdapterSixMonth.MyViewHolder> {

    /**
     * Ids of the selected subjects, shared by every adapter instance and emptied by the
     * constructor. Its size is both the number shown in the count text and the value tested
     * against the limit.
     */
    public static ArrayList<String> subArray = new ArrayList<>();
    /**
     * Names of the selected subjects, added and removed alongside subArray. Removal is by value,
     * so if two subjects share a name, only the first match is removed.
     */
    public static ArrayList<String> subArrayName = new ArrayList<>();


    public UserResponse userResponseDataInLesson;
    public String selectedTabId;
    public String subName;
    public List<SubjectData> subjectDataList;
    /**
     * isPre and isPara are set on the first bind of a row of that course type, so only that bind
     * shows the section title. Nothing in this class resets them.
     */
    Boolean isPre = false;
    Boolean isPara = false;
    /**
     * Incremented on every bind of a row of that course type, so these count binds rather than
     * distinct rows; scrolling back to a row increments them again.
     */
    int preCount = 0;
    int paraCount = 0;
    public interface OnSubjectlickListner {
        void onClick(SubjectData subjectData, int position);
    }


    /**
     * Holds the views of one row. The layout has a pre-clinical part (preLin, pre, typeText) and a
     * para-clinical part (paraLin, para, parasubject_item), and binding shows only one of them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView typeText, parasubject_item,paraclinicalTitleTV,preclinicalTitleTV;
        private LinearLayout lockView,selectedLayout,paraClinicalLayout,perClinicalLayout;
        private CardView cardViewSubject;
        int selected = 0;
        /**
         * True while this row's subject is not in subArray. The click listeners use it to choose
         * between adding and removing, and onBindViewHolder sets it from the list.
         */
        boolean draw = true;
        /**
         * Context of the item view, used to build the limit dialog.
         */
        private Context mContext;
        RadioButton pre,para;
        LinearLayout preLin,paraLin;
        public MyViewHolder(View itemView) {

            super(itemView);
            mContext = itemView.getContext();


            typeText = (TextView) itemView.findViewById(R.id.subject_item);
            parasubject_item = (TextView) itemView.findViewById(R.id.parasubject_item);

            perClinicalLayout = (LinearLayout) itemView.findViewById(R.id.perClinicalLayout);
            paraClinicalLayout = (LinearLayout) itemView.findViewById(R.id.paraClinicalLayout);

            paraclinicalTitleTV = (TextView) itemView.findViewById(R.id.paraclinicalTitleTV);
            preclinicalTitleTV = (TextView) itemView.findViewById(R.id.preclinicalTitleTV);

            pre = itemView.findViewById(R.id.preRadio);
            para = itemView.findViewById(R.id.paraRadio);

            preLin = itemView.findViewById(R.id.preLin);
            paraLin = itemView.findViewById(R.id.paraLin);

        }
    }

    /**
     * Keeps a reference to the given list, so later changes to it appear on the next bind. It also
     * empties both static selection lists, which drops any choice left by an earlier adapter.
     */
    public SubjectListAdapterSixMonth(List<SubjectData> subjectDataList) {
        this.subjectDataList = subjectDataList;
        subArray.clear();
        subArrayName.clear();
    }

    @NonNull
    @Override
    public SubjectListAdapterSixMonth.MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Inflates without attaching to parent, because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subject_item, parent, false);
        return new SubjectListAdapterSixMonth.MyViewHolder(v);
    }

    /**
     * Binds one subject row. This also rewrites the purchase screen's counter and buttons, so
     * every bind affects global state, not just this row.
     */
    @Override
    public void onBindViewHolder(final SubjectListAdapterSixMonth.MyViewHolder holder, int position) {
        // Row data for this position; getCourse_type, getId and getName of this object drive
        // everything below.
        final SubjectData subjectData = subjectDataList.get(position);

        // Each bind restores this row's state from the shared selection, since holders are reused.
        holder.draw = !subArray.contains(subjectData.getId());
        // Both radios mirror the same flag, since only one of the two parts is visible at a time.
        holder.pre.setChecked(!holder.draw);
        holder.para.setChecked(!holder.draw);
        // #F8FAFF marks a selected row and #FFFFFF an unselected one, the same colours the click
        // listeners set.
        String rowColor = holder.draw ? "#FFFFFF" : "#F8FAFF";
        holder.preLin.setBackgroundColor(Color.parseColor(rowColor));
        holder.paraLin.setBackgroundColor(Color.parseColor(rowColor));

        ApiClient.url();

        // The course type string, compared ignoring case, decides which part of the row is shown.
        if (subjectData.getCourse_type().equalsIgnoreCase("Pre Clinical")){

            preCount ++;

            // Only the first pre-clinical bind for this adapter shows the title. Every later bind
            // hides it and clears its text, including a rebind of that same first row.
            if (isPre == false){

                isPre = true;
                holder.preclinicalTitleTV.setVisibility(View.VISIBLE);
                holder.paraclinicalTitleTV.setVisibility(View.GONE);

            } else {

                if (preCount == 2){
                    holder.preclinicalTitleTV.setVisibility(View.GONE);
                } else {
                    holder.preclinicalTitleTV.setVisibility(View.GONE);
                }

                holder.preclinicalTitleTV.setText("");
                holder.paraclinicalTitleTV.setVisibility(View.GONE);

            }
            // Pre-clinical rows put their name in typeText and hide the para-clinical part.
            holder.typeText.setText(subjectData.getName());
            holder.preLin.setVisibility(View.VISIBLE);
            holder.paraLin.setVisibility(View.GONE);

        }

        // Mirrors the pre-clinical block for para-clinical rows, using isPara and paraCount; here
        // the title text is not cleared.
        if (subjectData.getCourse_type().equalsIgnoreCase("Para Clinical")){

            paraCount ++;

            if (isPara == false){

                isPara = true;
                holder.paraclinicalTitleTV.setVisibility(View.VISIBLE);
                holder.preclinicalTitleTV.setVisibility(View.GONE);

            } else {

                if (paraCount == 2){
                    holder.paraclinicalTitleTV.setVisibility(View.GONE);
                } else {
                    holder.paraclinicalTitleTV.setVisibility(View.GONE);
                }

                holder.preclinicalTitleTV.setVisibility(View.GONE);

            }
            // Para-clinical rows use their own text view and hide the pre-clinical part.
            holder.parasubject_item.setText(subjectData.getName());

            holder.preLin.setVisibility(View.GONE);
            holder.paraLin.setVisibility(View.VISIBLE);

        }

        // The displayed limit is one more than subjects. For example, subjects = 4 shows "0/5".
        // The counter text is rewritten from the size of subArray on every bind.
        int overAll = ActivitySubjectSixMonth.subjects+1;
        Log.e("OverTXT", overAll+"");
        ActivitySubjectSixMonth.countText.setText(subArray.size()+"/"+overAll);

        // When subjects equals 9, every row is shown checked, the count reads 10/10 and the buy
        // button is shown, whatever subArray holds. No click listeners are attached on this path.
        if (ActivitySubjectSixMonth.subjects == 9){

            holder.pre.setChecked(true);
            holder.para.setChecked(true);
            ActivitySubjectSixMonth.countText.setText(overAll+"/"+overAll);
            ActivitySubjectSixMonth.btn_buy.setVisibility(View.VISIBLE);
            ActivitySubjectSixMonth.btn_buy_gray.setVisibility(View.GONE);

        } else {

            // With N = ActivitySubjectSixMonth.subjects, size is the list size before this click,
            // and up to N + 1 ids can be held. The listener adds when the row is unselected and
            // room remains, removes when the row is selected, and otherwise shows the limit
            // dialog. A RadioButton click only ever checks it, so deselecting relies on the
            // explicit setChecked(false) calls.
            holder.pre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Flips the model's own flag on every click, whichever branch runs below. The
                    // selection logic reads subArray and draw, not this flag.
                    subjectData.setSelected(!subjectData.isSelected());

                    Integer size = SubjectListAdapterSixMonth.subArray.size();
                    // a is the limit shown to the user, N + 1.
                    int a = ActivitySubjectSixMonth.subjects +1;

                    Integer added = size + 1;

                    Log.e("ArraySize", SubjectListAdapterSixMonth.subArray.size() + "");

                    // This case takes the last free slot. With N = 4 and four ids held, adding
                    // this row reaches 5/5, so the buy button is shown and the gray one hidden.
                    // The id is not in the list yet, so the remove calls find nothing, and the add
                    // below still runs because size <= N.
                    if (size == ActivitySubjectSixMonth.subjects && holder.draw){
                        Log.e("count_reached", ActivitySubjectSixMonth.subjects+"");

                        SubjectListAdapterSixMonth.subArray.remove(subjectData.getId());
                        SubjectListAdapterSixMonth.subArrayName.remove(subjectData.getName());

                        ActivitySubjectSixMonth.btn_buy.setVisibility(View.VISIBLE);
                        ActivitySubjectSixMonth.btn_buy_gray.setVisibility(View.GONE);

                    }
                    // At most N ids are held here, so this row can be added if unselected or
                    // removed if selected.
                    if (size <= ActivitySubjectSixMonth.subjects) {

                        if (holder.pre.isChecked()) {
                            holder.preLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        } else {
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }

                        // draw true means the row is not in the list yet, so this click selects
                        // it.
                        if (holder.draw) {

                            subArray.indexOf(subjectData.getId());

                            for (int j = 0; j < holder.selected; j++) {
                                holder.selected++;
                            }
                            Log.e("SElected", holder.selected + "");
                            Log.e("SElected",subjectData.getId());

                            // Appends the id and name together, so both lists grow by one.
                            subArray.add(subjectData.getId());
                            subArrayName.add(subjectData.getName());

                            // added is at most a on this branch because size <= N. With N = 4, the
                            // third pick shows 3/5.
                            if (added <= a){
                                ActivitySubjectSixMonth.countText.setText(added + "/" +a);
                            }

                            Log.e("ArrayList_print_quiz", Arrays.deepToString(SubjectListAdapterSixMonth.subArray.toArray()));

                            holder.draw = false;


                        } else {

                            // This click deselects the row. The id leaves both lists, the count
                            // drops, and the gray buy button replaces the real one because the
                            // list is no longer full.
                            SubjectListAdapterSixMonth.subArray.remove(subjectData.getId());
                            SubjectListAdapterSixMonth.subArrayName.remove(subjectData.getName());

                            holder.pre.setChecked(false);

                            Integer s = SubjectListAdapterSixMonth.subArray.size();
                            Log.e("dbghgsfdhgsdvghsvdghsvd", "ishdhyfsghdv");
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));

                            ActivitySubjectSixMonth.btn_buy.setVisibility(View.GONE);
                            ActivitySubjectSixMonth.btn_buy_gray.setVisibility(View.VISIBLE);

                            ActivitySubjectSixMonth.countText.setText(s + "/" +a);
                            Log.e("ArrayList_print_quiz", Arrays.deepToString(SubjectListAdapterSixMonth.subArray.toArray()));
                            holder.draw = true;
                        }
                    } else if (size == ActivitySubjectSixMonth.subjects + 1 && !holder.draw) {
                        Log.e("count_reached" + "dfdfdfdfd", ActivitySubjectSixMonth.subjects + "");
                        holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));

                        SubjectListAdapterSixMonth.subArray.remove(subjectData.getId());
                        SubjectListAdapterSixMonth.subArrayName.remove(subjectData.getName());

                        holder.pre.setChecked(false);

                        Integer s = SubjectListAdapterSixMonth.subArray.size();

                        ActivitySubjectSixMonth.btn_buy.setVisibility(View.GONE);
                        ActivitySubjectSixMonth.btn_buy_gray.setVisibility(View.VISIBLE);

                        ActivitySubjectSixMonth.countText.setText(s + "/" + a);
                        Log.e("ArrayList_print_quiz", Arrays.deepToString(SubjectListAdapterSixMonth.subArray.toArray()));
                        holder.draw = true;
                    } else {
                        Log.w("FULLLLY12", "full");

                        holder.pre.setChecked(false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);

                        builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");

                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });


                        AlertDialog dialog = builder.create();
                        dialog.show();

                    }

                    if (size == ActivitySubjectSixMonth.subjects) {
                        Log.w("FULLLLY", "full");
                    }
                }
            });


            // Lets a tap anywhere on the pre-clinical part act on the radio. performClick runs the
            // radio's listener before returning, so the background set here follows the state that
            // listener left.
            holder.preLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // While at most N ids are held, the radio's listener handles both adding and
                    // removing.
                    if (SubjectListAdapterSixMonth.subArray.size() <= ActivitySubjectSixMonth.subjects) {

                        holder.pre.performClick();

                        if (holder.pre.isChecked()) {
                            holder.preLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        } else {
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }

                    } else {

                        // The list is full (N + 1 ids) and this row is checked. Removing it here
                        // first means the listener sees size N with draw false and takes its
                        // deselect path. The count is then written again with overAll, which
                        // equals the listener's a; with N = 4 both show 4/5.
                        if (holder.pre.isChecked()){
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            SubjectListAdapterSixMonth.subArray.remove(subjectData.getId());
                            SubjectListAdapterSixMonth.subArrayName.remove(subjectData.getName());
                            holder.pre.performClick();
                            Integer count = Integer.valueOf(SubjectListAdapterSixMonth.subArray.size());

                            ActivitySubjectSixMonth.countText.setText(count + "/" +overAll);
                        } else {
                            // The list is full and this row is unchecked, so only the dialog is
                            // shown. The radio is never clicked, so nothing is added.
                            AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);

                            builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");

                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });

                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                    }
                }
            });


            // Same steps as the pre-clinical layout listener, applied to the para-clinical part
            // and its radio.
            holder.paraLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SubjectListAdapterSixMonth.subArray.size() <= ActivitySubjectSixMonth.subjects) {

                        holder.para.performClick();

                        if (holder.para.isChecked()) {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        } else {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }

                    } else {

                        if (holder.para.isChecked()){
                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            SubjectListAdapterSixMonth.subArray.remove(subjectData.getId());
                            SubjectListAdapterSixMonth.subArrayName.remove(subjectData.getName());
                            holder.para.performClick();
                            Integer count = Integer.valueOf(SubjectListAdapterSixMonth.subArray.size());

                            ActivitySubjectSixMonth.countText.setText(count + "/" +overAll);
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);

                            builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");

                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });


                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                    }
                }
            });

            // Same steps as the pre-clinical radio listener, applied to para and paraLin. Both
            // listeners share subArray, so picks of either course type count toward one limit.
            holder.para.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    subjectData.setSelected(!subjectData.isSelected());

                    Integer size = SubjectListAdapterSixMonth.subArray.size();
                    int a = ActivitySubjectSixMonth.subjects +1;

                    Integer added = size + 1;

                    Log.e("ArraySize", SubjectListAdapterSixMonth.subArray.size() + "");

                    // Last free slot: shows the buy button before the add below fills the list to
                    // N + 1.
                    if (size == ActivitySubjectSixMonth.subjects && holder.draw){
                        Log.e("count_reached", ActivitySubjectSixMonth.subjects+"");

                        SubjectListAdapterSixMonth.subArray.remove(subjectData.getId());
                        SubjectListAdapterSixMonth.subArrayName.remove(subjectData.getName());

                        ActivitySubjectSixMonth.btn_buy.setVisibility(View.VISIBLE);
                        ActivitySubjectSixMonth.btn_buy_gray.setVisibility(View.GONE);

                    }
                    if (size <= ActivitySubjectSixMonth.subjects) {

                        if (holder.para.isChecked()) {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        } else {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }

                        // The row is unselected, so this click appends its id and name and raises
                        // the count.
                        if (holder.draw) {

                            subArray.indexOf(subjectData.getId());

                            for (int j = 0; j < holder.selected; j++) {
                                holder.selected++;
                            }
                            Log.e("SElected", holder.selected + "");
                            Log.e("SElected",subjectData.getId());

                            subArray.add(subjectData.getId());
                            subArrayName.add(subjectData.getName());

                            if (added <= a){
                                ActivitySubjectSixMonth.countText.setText(added + "/" +a);
                            }


                            Log.e("ArrayList_print_quiz", Arrays.deepToString(SubjectListAdapterSixMonth.subArray.toArray()));

                            holder.draw = false;


                        } else {

                            SubjectListAdapterSixMonth.subArray.remove(subjectData.getId());
                            SubjectListAdapterSixMonth.subArrayName.remove(subjectData.getName());

                            holder.para.setChecked(false);

                            Integer s = SubjectListAdapterSixMonth.subArray.size();
                            Log.e("dbghgsfdhgsdvghsvdghsvd", "ishdhyfsghdv");

                            ActivitySubjectSixMonth.countText.setText(s + "/" +a);
                            Log.e("ArrayList_print_quiz", Arrays.deepToString(SubjectListAdapterSixMonth.subArray.toArray()));
                            holder.draw = true;
                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            ActivitySubjectSixMonth.btn_buy.setVisibility(View.GONE);
                            ActivitySubjectSixMonth.btn_buy_gray.setVisibility(View.VISIBLE);
                        }
                    } else if (size == ActivitySubjectSixMonth.subjects + 1 && !holder.draw) {
                        Log.e("count_reached" + "123456", ActivitySubjectSixMonth.subjects + "");

                        SubjectListAdapterSixMonth.subArray.remove(subjectData.getId());
                        SubjectListAdapterSixMonth.subArrayName.remove(subjectData.getName());

                        holder.para.setChecked(false);

                        Integer s = SubjectListAdapterSixMonth.subArray.size();

                        ActivitySubjectSixMonth.btn_buy.setVisibility(View.GONE);
                        ActivitySubjectSixMonth.btn_buy_gray.setVisibility(View.VISIBLE);
                        holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        ActivitySubjectSixMonth.countText.setText(s + "/" + a);
                        Log.e("ArrayList_print_quiz", Arrays.deepToString(SubjectListAdapterSixMonth.subArray.toArray()));
                        holder.draw = true;
                    } else {
                        Log.w("FULLLLY12", "full");

                        holder.para.setChecked(false);
                            AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);

                        builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");

                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });


                        AlertDialog dialog = builder.create();
                        dialog.show();

                    }
                }
            });

        }

        }

    @Override
    public int getItemCount() {
        // One row per subject; the list given to the constructor must not be null, or this call
        // throws.
        return subjectDataList.size();
    }

}
