/*
 * Lists subjects in a RecyclerView for a signup screen and lets the user pick up to
 * ActivitySubjectSixMonthSignup.subjects + 1 of them, one radio button per row. Picks are kept as
 * subject ids in the static subArray, and onBindViewHolder rebuilds each row's checked state and
 * draw flag from it. Each row shows either a Pre Clinical layout (preLin, pre) or a Para Clinical
 * one (paraLin, para), chosen by the subject's course type. Tapping a row layout forwards to its
 * radio button through performClick, and the radio listeners add or remove the id, update the
 * activity's static countText and swap btn_buy with btn_buy_gray. Those static views must exist
 * before the first bind, because every bind writes to countText.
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
import com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.activity.ActivitySubjectSixMonthSignup;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rows are bound by position from subjectDataList, and the header flags and counters below keep
 * their values across binds for the adapter's lifetime.
 */
public class SignupSubjectListAdapterSixMonth extends RecyclerView.Adapter<SignupSubjectListAdapterSixMonth.MyViewHolder> {

    public interface OnSubjectlickListner {
        public void onClick(SubjectData subject,  int position);
    }
    /**
     * The constructor stores the caller's list reference, so onBindViewHolder and getItemCount
     * both read that same list.
     */
    public List<SubjectData> subjectDataList;
    public String selectedTabId;
    public String subName;
    public UserResponse userResponseDataInLesson;
    /**
     * isPre and isPara become true at the first bind of a row of that course type, and nothing in
     * this class sets them back, so only that first bind shows the section header; a later rebind
     * of the same row hides it.
     */
    Boolean isPre = false, isPara = false;
    /**
     * Ids of the picked subjects. Being static, it is shared by every instance of this adapter, so
     * a new adapter starts with earlier picks already checked. The list itself allows duplicates;
     * the per-row draw flag is what stops a row from adding its id twice.
     */
    public static ArrayList<String> subArray = new ArrayList<>();


    /**
     * These count binds, not distinct rows, so scrolling a row back into view counts it again. The
     * == 2 branches hide the headers exactly as the else branches do.
     */
    int preCount = 0, paraCount = 0;
    public SignupSubjectListAdapterSixMonth(List<SubjectData> subjectDataList) {
        this.subjectDataList = subjectDataList;
    }
    @Override
    public SignupSubjectListAdapterSixMonth.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; passing parent
        // still lets the layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subject_item, parent, false);
        return new SignupSubjectListAdapterSixMonth.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SignupSubjectListAdapterSixMonth.MyViewHolder holder,int position) {
        // equalsIgnoreCase is called on getCourse_type(), so a null course type throws
        // NullPointerException. A type that matches neither label leaves the row's layouts as the
        // recycled holder last had them.
        final SubjectData subjectData = subjectDataList.get(position);
        ApiClient.url();
        // draw and both radios are reset from subArray on each bind, so a recycled holder does not
        // keep the previous row's pick.
        holder.draw = !subArray.contains(subjectData.getId());
        holder.pre.setChecked(!holder.draw);
        holder.para.setChecked(!holder.draw);

        if (subjectData.getCourse_type().equalsIgnoreCase("Pre Clinical")) {
            preCount++;
            if (!isPre) {
                isPre = true;
                holder.preclinicalTitleTV.setVisibility(View.VISIBLE);
                holder.paraclinicalTitleTV.setVisibility(View.GONE);
            }
            else if (preCount == 2){
                holder.preclinicalTitleTV.setVisibility(View.GONE);
                holder.preclinicalTitleTV.setText("");
                holder.paraclinicalTitleTV.setVisibility(View.GONE);
            }
            else {
                holder.preclinicalTitleTV.setVisibility(View.GONE);
                holder.preclinicalTitleTV.setText("");
                holder.paraclinicalTitleTV.setVisibility(View.GONE);
            }

            // Pre Clinical rows put the name in typeText inside preLin and hide paraLin; the Para
            // Clinical block below does the reverse with parasubject_item.
            holder.typeText.setText(subjectData.getName());
            holder.preLin.setVisibility(View.VISIBLE);
            holder.paraLin.setVisibility(View.GONE);

        }
        if (subjectData.getCourse_type().equalsIgnoreCase("Para Clinical")) {
            paraCount++;
            if (!isPara) {
                isPara = true;
                holder.paraclinicalTitleTV.setVisibility(View.VISIBLE);
                holder.preclinicalTitleTV.setVisibility(View.GONE);
            }
            else if (paraCount == 2){
                holder.paraclinicalTitleTV.setVisibility(View.GONE);
                holder.preclinicalTitleTV.setVisibility(View.GONE);
            }
            else {
                holder.paraclinicalTitleTV.setVisibility(View.GONE);
                holder.preclinicalTitleTV.setVisibility(View.GONE);
            }

            holder.parasubject_item.setText(subjectData.getName());

            holder.preLin.setVisibility(View.GONE);
            holder.paraLin.setVisibility(View.VISIBLE);

        }

        int count=1;

        // The shown limit is subjects + 1: with subjects = 2 a full selection reads 3/3.
        count=ActivitySubjectSixMonthSignup.subjects+1;
        Log.e("OverTXT",count+"");
        // Every bind sets the counter text to the number of picks subArray holds at that
        // moment.
        ActivitySubjectSixMonthSignup.countText.setText(subArray.size()+"/"+count);
        // When subjects is 9, every row is shown checked and buying is enabled, with the counter
        // forced to count/count (10/10) while subArray is left unchanged. This branch attaches no
        // click listeners, so a holder keeps whatever listeners an earlier bind gave it.
        if(ActivitySubjectSixMonthSignup.subjects==9)
        {
            holder.pre.setChecked(true);
            holder.para.setChecked(true);
            int s=count;
            ActivitySubjectSixMonthSignup.countText.setText(s+"/"+count);
            ActivitySubjectSixMonthSignup.btn_buy.setVisibility(View.VISIBLE);
            ActivitySubjectSixMonthSignup.btn_buy_gray.setVisibility(View.GONE);

        }
        else
        {

            // Runs on every tap of the pre radio, including the performClick calls from preLin.
            // The branch is chosen from subjectCount, which is the size before this tap, and from
            // draw. At or below subjects, the tap toggles this row's pick. At subjects + 1 with
            // this row picked, it drops the pick. Otherwise the list is full, so the tap is undone
            // and a dialog is shown.
            holder.pre.setOnClickListener(
                    new RadioButton.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The model's selected flag flips on every tap, whichever branch
                            // follows, including the branch that refuses the pick.
                            subjectData.setSelected(!subjectData.isSelected());
                            Integer subjectCount = subArray.size();

                            // Recomputed at click time from subjects, so it follows a limit change
                            // made after the bind.
                            int count= ActivitySubjectSixMonthSignup.subjects+1;
                            int s=subjectCount+1;
                            Log.e("ArraySize",subArray.size()+"");
                            // This tap makes the final pick, because subArray already holds
                            // subjects ids and this row is unpicked, so buying is enabled before
                            // the add below. Trace with subjects = 2: picks at sizes 0 and 1 show
                            // 1/3 and 2/3; the third, at size 2, lands here, and the add then
                            // shows 3/3.
                            if(subjectCount==ActivitySubjectSixMonthSignup.subjects && holder.draw) {
                                Log.e("count_reached",ActivitySubjectSixMonthSignup.subjects+"");
                                subArray.remove(subjectData.getId());
                                ActivitySubjectSixMonthSignup.btn_buy.setVisibility(View.VISIBLE);
                                ActivitySubjectSixMonthSignup.btn_buy_gray.setVisibility(View.GONE);
                            }
                            if (subjectCount <= ActivitySubjectSixMonthSignup.subjects)


                            {
                                // The row background mirrors the radio state, light tint when
                                // checked and white otherwise.
                                if (holder.pre.isChecked()) {
                                    holder.preLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                                } else {
                                    holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                }

                                // draw is true while this row's subject is not yet in subArray
                                if (holder.draw) {
                                    int i=subArray.indexOf(subjectData.getId());
                                    for(int ii = 0; ii< holder.selected; ii++){
                                        holder.selected = holder.selected + 1;

                                    }
                                    Log.e("SElected",""+ holder.selected);
                                    Log.e("SElected",subjectData.getId());
                                    subArray.add(subjectData.getId());
                                    if(s<=count) {
                                        ActivitySubjectSixMonthSignup.countText.setText(s + "/" + count);
                                    }
                                    Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                                    // Marks the row as picked, so its next tap takes the removal
                                    // branch.
                                    holder.draw = false;
                                }
                                else {
                                    // The row was already picked. Its id is dropped and the radio
                                    // is unchecked with setChecked, because tapping a checked
                                    // radio button leaves it checked. Buying is disabled because
                                    // the selection is no longer full.
                                    subArray.remove(subjectData.getId());
                                    holder.pre.setChecked(false);
                                    Integer newCount = subArray.size();
                                    Log.e("dbghgsfdhgsdvghsvdghsvd","ishdhyfsghdv");
                                    holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                    ActivitySubjectSixMonthSignup.btn_buy.setVisibility(View.GONE);
                                    ActivitySubjectSixMonthSignup.btn_buy_gray.setVisibility(View.VISIBLE);
                                    ActivitySubjectSixMonthSignup.countText.setText(newCount + "/" + count);
                                    Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                                    holder.draw = true;
                                }
                            } else  if (subjectCount==ActivitySubjectSixMonthSignup.subjects +1 && !holder.draw){
                                Log.e("count_reacheddfdfdfdfd",ActivitySubjectSixMonthSignup.subjects+"");

                                holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));

                                subArray.remove(subjectData.getId());
                                holder.pre.setChecked(false);
                                Integer newCount = subArray.size();
                                ActivitySubjectSixMonthSignup.btn_buy.setVisibility(View.GONE);
                                ActivitySubjectSixMonthSignup.btn_buy_gray.setVisibility(View.VISIBLE);
                                ActivitySubjectSixMonthSignup.countText.setText(newCount + "/" + count);
                                Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                                holder.draw = true;

                            } else {
                                // The list is full and this row is unpicked. The pick is refused
                                // by unchecking the radio, and the user is told through a dialog;
                                // subArray and the counter stay as they were.
                                Log.w("FULLLLY12","full");

                                holder.pre.setChecked(false);




                                // Built on the row's own context. The Ok listener is empty, so the
                                // button only dismisses the dialog.
                                AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);
                                builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                    }
                                });
                                AlertDialog dialog = builder.create();
                                dialog.show();


                            }
                            // Only logs when this tap began at the final free slot; no state
                            // changes here.
                            if (subjectCount==ActivitySubjectSixMonthSignup.subjects) {
                                Log.w("FULLLLY","full");

                            }
                        }
                    });
            // count is reassigned above, so it is not effectively final and the anonymous
            // listeners cannot capture it. finalCount is a copy fixed at bind time, whereas the
            // radio listeners recompute their own count on each click.
            int finalCount = count;
            // Handles a tap on the Pre Clinical row area. While a slot is free, the tap is passed
            // to the pre radio listener and the background then follows the resulting check. When
            // the list is full, a picked row is released and an unpicked row gets the limit
            // dialog.
            holder.preLin.setOnClickListener(new RadioButton.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subArray.size() <= ActivitySubjectSixMonthSignup.subjects) {
                        holder.pre.performClick();
                        if (holder.pre.isChecked()) {
                            holder.preLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        } else {
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    }
                    else if (holder.pre.isChecked()) {
                        holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        // Removing before performClick drops the size to subjects. With draw still
                        // false, this steers the radio listener into its removal branch instead of
                        // the full-list branches. With subjects = 2, the counter ends at 2/3.
                        subArray.remove(subjectData.getId());

                        holder.pre.performClick();

                        Integer subjectCount = subArray.size();
                        // Writes the counter again from the size after removal, using the
                        // bind-time finalCount.
                        ActivitySubjectSixMonthSignup.countText.setText(subjectCount + "/" +finalCount);

                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);
                        builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                }
            });

            // Same flow as preLin, applied to the Para Clinical row area and its para radio.
            holder.paraLin.setOnClickListener(new RadioButton.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subArray.size() <= ActivitySubjectSixMonthSignup.subjects) {
                        holder.para.performClick();
                        if (holder.para.isChecked()) {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        } else {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    }
                    else if (holder.para.isChecked()) {
                        holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        subArray.remove(subjectData.getId());

                        holder.para.performClick();
                        Integer subjectCount = subArray.size();
                        ActivitySubjectSixMonthSignup.countText.setText(subjectCount + "/" +finalCount);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);
                        builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                }
            });


            // Same branch logic as the pre listener, driven by the para radio and paraLin, but
            // without the trailing full-list log.
            holder.para.setOnClickListener(

                    new RadioButton.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            subjectData.setSelected(!subjectData.isSelected());
                            Integer subjectCount = subArray.size();

                            int count= ActivitySubjectSixMonthSignup.subjects+1;
                            int s=subjectCount+1;
                            Log.e("ArraySize",subArray.size()+"");
                            // This tap fills the last slot, so btn_buy is shown before the id is
                            // added below.
                            if(subjectCount==ActivitySubjectSixMonthSignup.subjects && holder.draw) {
                                Log.e("count_reached",ActivitySubjectSixMonthSignup.subjects+"");
                                subArray.remove(subjectData.getId());
                                ActivitySubjectSixMonthSignup.btn_buy.setVisibility(View.VISIBLE);
                                ActivitySubjectSixMonthSignup.btn_buy_gray.setVisibility(View.GONE);
                            }
                            if (subjectCount <= ActivitySubjectSixMonthSignup.subjects)


                            {
                                if (holder.para.isChecked()) {
                                    holder.paraLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                                }  else {
                                    holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                }

                                // The row is unpicked, so its id is added and the counter advances
                                // to s/count, for example from 1/3 to 2/3.
                                if (holder.draw) {
                                    int i=subArray.indexOf(subjectData.getId());
                                    for(int ii = 0; ii< holder.selected; ii++){
                                        holder.selected = holder.selected + 1;
                                    }
                                    Log.e("SElected",""+ holder.selected);
                                    Log.e("SElected",subjectData.getId());
                                    subArray.add(subjectData.getId());
                                    if(s<=count) {
                                        ActivitySubjectSixMonthSignup.countText.setText(s + "/" + count);
                                    }
                                    Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                                    holder.draw = false;
                                }
                                else {
                                    // The row was picked, so it is released. The counter drops to
                                    // the new size and buying is disabled until the selection is
                                    // full again.
                                    subArray.remove(subjectData.getId());
                                    holder.para.setChecked(false);
                                    subjectCount = subArray.size();
                                    Log.e("dbghgsfdhgsdvghsvdghsvd","ishdhyfsghdv");
                                    ActivitySubjectSixMonthSignup.countText.setText(subjectCount + "/" + count);
                                    Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                                    holder.draw = true;
                                    holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));

                                    ActivitySubjectSixMonthSignup.btn_buy.setVisibility(View.GONE);
                                    ActivitySubjectSixMonthSignup.btn_buy_gray.setVisibility(View.VISIBLE);
                                }
                            } else if (subjectCount == ActivitySubjectSixMonthSignup.subjects +1 && !holder.draw) {
                                Log.e("count_reached123456", ActivitySubjectSixMonthSignup.subjects + "");

                                subArray.remove(subjectData.getId());
                                holder.para.setChecked(false);
                                subjectCount = subArray.size();
                                ActivitySubjectSixMonthSignup.btn_buy.setVisibility(View.GONE);
                                ActivitySubjectSixMonthSignup.btn_buy_gray.setVisibility(View.VISIBLE);

                                holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));

                                ActivitySubjectSixMonthSignup.countText.setText(subjectCount + "/" + count);
                                Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                                holder.draw = true;
                            } else  {
                                // The list is full and this row is unpicked, so the tap is
                                // reverted and the limit dialog is shown.
                                Log.w("FULLLLY12","full");

                                holder.para.setChecked(false);

                                AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);
                                builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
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
        // The stored list is read directly, so a null list throws NullPointerException here.
        return subjectDataList.size();
    }

    /**
     * Per-row views plus draw, the state marking whether this row's subject still needs to be
     * added to subArray. This state is set again from subArray whenever the holder is bound.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView typeText;
        private TextView parasubject_item;
        private CardView cardViewSubject;
        private LinearLayout selectedLayout;
        private LinearLayout lockView;
        LinearLayout preLin, paraLin;
        LinearLayout perClinicalLayout, paraClinicalLayout;
        private TextView paraclinicalTitleTV, preclinicalTitleTV;
        RadioButton pre,para;
        /**
         * Context of the inflated row, used to build the limit dialogs.
         */
        private Context mContext;
        int selected = 0;
        boolean draw = true;

        /**
         * Looks up the row's views once per holder, so each bind reuses them instead of searching
         * the layout again.
         */
        public MyViewHolder(View view) {
            super(view);

            mContext = view.getContext();
            typeText = (TextView) view.findViewById(R.id.subject_item);
            parasubject_item = (TextView) view.findViewById(R.id.parasubject_item);
            perClinicalLayout = (LinearLayout) view.findViewById(R.id.perClinicalLayout);
            paraClinicalLayout = (LinearLayout) view.findViewById(R.id.paraClinicalLayout);
            paraclinicalTitleTV = (TextView) view.findViewById(R.id.paraclinicalTitleTV);
            preclinicalTitleTV = (TextView) view.findViewById(R.id.preclinicalTitleTV);
            pre=view.findViewById(R.id.preRadio);
            para=view.findViewById(R.id.paraRadio);
            preLin=view.findViewById(R.id.preLin);
            paraLin=view.findViewById(R.id.paraLin);
        }
    }

}
