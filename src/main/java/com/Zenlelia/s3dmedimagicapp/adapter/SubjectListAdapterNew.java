/*
 * Shows a RecyclerView list of subjects, each row rendered as either a "Pre Clinical" or a "Para
 * Clinical" entry, and lets the user pick subjects up to a limit taken from
 * ActivitySubjectNew.subjects. Chosen ids and names live in the static lists subArray and
 * subArrayName, which outlast any single adapter and are emptied by the constructor. Each bind
 * works out a row's checked state from whether its id is in subArray, sets the section header, and
 * refreshes the activity's counter text. It then either preselects everything or wires click
 * listeners. Clicks on a row layout are forwarded through performClick to that row's radio
 * handler, which adds or removes the id, rewrites the counter and switches the activity's two buy
 * buttons.
 */
package com.Zenlelia.s3dmedimagicapp.adapter;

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
import com.Zenlelia.s3dmedimagicapp.activity.ActivitySubjectNew;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubjectListAdapterNew  extends RecyclerView.Adapter<SubjectListAdapterNew.MyViewHolder> {

    /**
     * Backing list: its size is the item count and each bind indexes it by position, so it must be
     * non-null.
     */
    public List<SubjectData> subjectDataList;

    public String subName;
    public String selectedTabId;
    /**
     * Ids of the chosen subjects; a row is shown as selected exactly when its id appears here,
     * which keeps selection correct when holders are recycled.
     */
    public static ArrayList<String> subArray=new ArrayList<>();
    /**
     * Names of the chosen subjects, added and removed alongside the id in every branch so both
     * lists describe the same selection.
     */
    public static ArrayList<String> subArrayName=new ArrayList<>();
    public UserResponse userResponseDataInLesson;
    public static SubjectListAdapter.OnSubjectlickListner onSubjectClick;



    /**
     * Adapter-wide flags and counters for section headers: each flag is set on the first bind of
     * its course type and not reset in this class, so the header appears on whichever row of that
     * type is bound first.
     */
    Boolean isPre=false, isPara=false;
    int preCount=0, paraCount=0;

    /**
     * Caches the views of subject_item_new; every row holds both a pre and a para section, and the
     * bind shows only the one matching the subject's course type.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView typeText;
        private TextView parasubject_item;
        LinearLayout perClinicalLayout,paraClinicalLayout;
        private TextView paraclinicalTitleTV,preclinicalTitleTV;
        RadioButton pre,para;
        LinearLayout preLin,paraLin;
        private Context mContext;

        private LinearLayout lockView;
        private LinearLayout selectedLayout;
        private CardView cardViewSubject;

         /**
          * draw true means the row is currently unselected, so the next radio click adds it; false
          * means it is selected and the next click removes it.
          */
         int selected=0;
         boolean draw=true;

        public MyViewHolder(View view) {
            super(view);
            // Kept so the limit dialog can be built from the row's own context.
            mContext = view.getContext();

            typeText = (TextView) view.findViewById(R.id.subject_item);
            parasubject_item=(TextView)view.findViewById(R.id.parasubject_item);
            perClinicalLayout = (LinearLayout) view.findViewById(R.id.perClinicalLayout);
            paraClinicalLayout = (LinearLayout) view.findViewById(R.id.paraClinicalLayout);
            paraclinicalTitleTV = (TextView) view.findViewById(R.id.paraclinicalTitleTV);
            preclinicalTitleTV=(TextView)view.findViewById(R.id.preclinicalTitleTV);
            pre=(RadioButton) view.findViewById(R.id.preRadio);
            para=(RadioButton) view.findViewById(R.id.paraRadio);

            preLin=(LinearLayout) view.findViewById(R.id.preLin);
            paraLin=(LinearLayout) view.findViewById(R.id.paraLin);
        }
    }


    /**
     * Clearing the static lists here means each new adapter starts with nothing chosen, even if an
     * earlier adapter had selections.
     */
    public SubjectListAdapterNew(List<SubjectData> subjectDataList) {

        this.subjectDataList = subjectDataList;
        subArray.clear();
        subArrayName.clear();
    }

    @Override
    public int getItemCount() {

        return subjectDataList.size();
    }

    public interface OnSubjectlickListner {
        void onClick(SubjectData subjectData, int position);
    }


    /**
     * Every row uses the same layout, whatever its course type.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subject_item_new, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Rebinds a possibly recycled holder: state comes from subArray and the static flags, never
     * from what the holder showed before, and all listeners are replaced on every bind.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final SubjectData subjectData = subjectDataList.get(position);
        ApiClient.url();
        // Example: if subArray holds this subject's id, draw becomes false, both radios are
        // checked and both sections are tinted #F8FAFF; otherwise both are unchecked and white.
        holder.draw = !subArray.contains(subjectData.getId());
        holder.pre.setChecked(!holder.draw);
        holder.para.setChecked(!holder.draw);
        String rowColor = holder.draw ? "#FFFFFF" : "#F8FAFF";
        holder.preLin.setBackgroundColor(Color.parseColor(rowColor));
        holder.paraLin.setBackgroundColor(Color.parseColor(rowColor));


        // Compared ignoring case; a course type matching neither string leaves section visibility
        // as the holder's previous bind left it, and a null type throws here.
        if(subjectData.getCourse_type().equalsIgnoreCase("Pre Clinical"))
        {
            preCount=preCount+1;
            // Only the first pre-clinical row bound shows the header; every later one hides it.
            if(isPre==false)
            {
                isPre=true;

                holder.preclinicalTitleTV.setVisibility(View.VISIBLE);
                holder.paraclinicalTitleTV.setVisibility(View.GONE);

            }else{
                if(preCount==2)
                {
                    holder.preclinicalTitleTV.setVisibility(View.GONE);
                }else{
                    holder.preclinicalTitleTV.setVisibility(View.GONE);
                }

                // Clears the title text too, so a recycled header row carries no leftover label.
                holder.preclinicalTitleTV.setText("");
                holder.paraclinicalTitleTV.setVisibility(View.GONE);               }
            holder.typeText.setText(subjectData.getName());
            holder.preLin.setVisibility(View.VISIBLE);
            holder.paraLin.setVisibility(View.GONE);

        }
        // A separate if rather than else-if, but one string cannot equal both values, so at most
        // one block runs per row.
        if(subjectData.getCourse_type().equalsIgnoreCase("Para Clinical"))
        {
            paraCount=paraCount+1;
            if(isPara==false)
            {
                isPara=true;

                holder.paraclinicalTitleTV.setVisibility(View.VISIBLE);
                holder.preclinicalTitleTV.setVisibility(View.GONE);


            }else{
                if(paraCount==2)
                {
                    holder.paraclinicalTitleTV.setVisibility(View.GONE);
                }else{
                    holder.paraclinicalTitleTV.setVisibility(View.GONE);
                }


                holder.preclinicalTitleTV.setVisibility(View.GONE);
            }
            holder.parasubject_item.setText(subjectData.getName());
            holder.preLin.setVisibility(View.GONE);
            holder.paraLin.setVisibility(View.VISIBLE);
        }

        // The denominator is subjects+1; e.g. with subjects 4 and two ids chosen the counter reads
        // "2/5".
        int countsub=ActivitySubjectNew.subjects+1;
        ActivitySubjectNew.countText.setText(subArray.size()+"/"+countsub);

        // With 9 allowed subjects every item is preselected and no selection listeners are set
        if(ActivitySubjectNew.subjects==9)
        {
            // Both radios are checked here even though subArray is not filled, and the counter is
            // forced to full, e.g. "10/10".
            holder.pre.setChecked(true);
            holder.para.setChecked(true);
            ActivitySubjectNew.countText.setText(countsub+"/"+countsub);

            ActivitySubjectNew.btn_buy.setVisibility(View.VISIBLE);
            ActivitySubjectNew.btn_buy_gray.setVisibility(View.GONE);
        }else{

        // Radio click for a pre row. Worked example with subjects 3: at size 3 an unselected row
        // is added (counter "4/4", buy button shown); at size 4 an unselected row gets the dialog,
        // while a selected row is removed (counter "3/4", gray button shown).
        holder.pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the model's flag on every click, including clicks that end in the limit
                // dialog.
                subjectData.setSelected(!subjectData.isSelected());

                // Size before this click; every branch below compares against it, not the size
                // after any change.
                Integer integer = subArray.size();
                int count=ActivitySubjectNew.subjects;
                int putPlus=count+1;
                int val=integer+1;

                Log.e("ArraySize", String.valueOf(subArray.size()));

                // The list already holds subjects ids and this row is unselected; the removal
                // targets this row's own id, and the buy button appears because the add below
                // brings the count to subjects+1.
                if (integer == ActivitySubjectNew.subjects && holder.draw==true) {



                    Log.e("count_reached", String.valueOf(ActivitySubjectNew.subjects));
                    subArray.remove(subjectData.getId());
                    subArrayName.remove(subjectData.getName());

                    ActivitySubjectNew.btn_buy.setVisibility(View.VISIBLE);
                    ActivitySubjectNew.btn_buy_gray.setVisibility(View.GONE);
                }

                // Below or at the limit, a click either adds or removes this row depending on
                // draw.
                if (integer <= ActivitySubjectNew.subjects) {


                    // A RadioButton's own click only ever checks it, so the tint set here is
                    // provisional; the removal branch below unchecks the radio itself and resets
                    // the tint.
                    if(holder.pre.isChecked()) {
                        holder.preLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                    }else{
                        holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }

                    if (holder.draw) {

                        subArray.indexOf(subjectData.getId());

                        for (int i = 0; i < holder.selected; i++) {
                            holder.selected++;
                        }



                        Log.e("SElected", String.valueOf(holder.selected));
                        Log.e("SElected", subjectData.getId());


                        // Id and name are appended together so the two lists grow in step.
                        subArray.add(subjectData.getId());
                        subArrayName.add(subjectData.getName());

                        if (val <= putPlus) {

                            ActivitySubjectNew.countText.setText(val + "/" + putPlus);
                        }

                        Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));


                        // Marks the row selected so its next click takes the removal branch.
                        holder.draw = false;

                    }
                    else {
                        // Any removal hides the buy button and shows the gray one, whatever the
                        // new count.
                        subArray.remove(subjectData.getId());
                        subArrayName.remove(subjectData.getName());

                        holder.pre.setChecked(false);

                        Integer integerDec = subArray.size();

                        Log.e("dbghgsfdhgsdvghsvdghsvd","ishdhyfsghdv");
                        holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        ActivitySubjectNew.btn_buy.setVisibility(View.GONE);
                        ActivitySubjectNew.btn_buy_gray.setVisibility(View.VISIBLE);

                        // Uses the size after removal; e.g. subjects 3 and four chosen,
                        // deselecting one shows "3/4".
                        ActivitySubjectNew.countText.setText(integerDec + "/" + putPlus);

                        Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                        holder.draw = true;

                    }
                }
                else if(integer == ActivitySubjectNew.subjects+1 && holder.draw==false)
                {
                    Log.e("count_reacheddfdfdfdfd", String.valueOf(ActivitySubjectNew.subjects));

                    holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    subArray.remove(subjectData.getId());
                    subArrayName.remove(subjectData.getName());

                    holder.pre.setChecked(false);

                    Integer integerDec = subArray.size();

                    ActivitySubjectNew.btn_buy.setVisibility(View.GONE);
                    ActivitySubjectNew.btn_buy_gray.setVisibility(View.VISIBLE);


                    ActivitySubjectNew.countText.setText(integerDec + "/" + putPlus);

                    Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                    holder.draw = true;
                }else {

                    Log.w("FULLLLY12", "full");
                    holder.pre.setChecked(false);

                    AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);
                    builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                    builder.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Do nothing

                                }
                            });

                    builder.create().show();

                }


                if (integer == ActivitySubjectNew.subjects) {
                    Log.w("FULLLLY", "full");
                }
            }
        });

        // Forwards to the radio handler while the size is at or below the limit, so the selection
        // rules live in one place; the tint is then set from the radio's resulting state.
        holder.preLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (subArray.size() <= ActivitySubjectNew.subjects) {
                    holder.pre.performClick();

                    if(holder.pre.isChecked()) {
                        holder.preLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                    }else{
                        holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }

                }else if(holder.pre.isChecked()){
                    holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    // Above the limit a checked row is removed first, so the forwarded click sees
                    // a size at or below the limit and takes its removal path, which unchecks the
                    // radio, sets draw true and shows the gray button.
                    subArray.remove(subjectData.getId());
                    subArrayName.remove(subjectData.getName());

                    holder.pre.performClick();

                    Integer integer = subArray.size();
                    // countsub is captured at bind time, so it reflects the limit as it was when
                    // this row was bound.
                    ActivitySubjectNew.countText.setText(integer + "/" + countsub);
                }
                else {

                    // Above the limit an unchecked row only gets the dialog; the selection is not
                    // touched.
                    AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);
                    builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                    builder.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Do nothing

                                }
                            });

                    builder.create().show();

                }
            }
        });

        // Same rules as the pre layout listener, applied to the para section and its radio.
        holder.paraLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (subArray.size() <= ActivitySubjectNew.subjects) {
                    holder.para.performClick();

                    if(holder.para.isChecked()) {
                        holder.paraLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                    }else{
                        holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }

                }else if(holder.para.isChecked()){
                    holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    subArray.remove(subjectData.getId());
                    subArrayName.remove(subjectData.getName());

                    holder.para.performClick();

                    Integer integer = subArray.size();
                    ActivitySubjectNew.countText.setText(integer + "/" + countsub);
                }
                else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);
                    builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                    builder.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Do nothing

                                }
                            });

                    builder.create().show();

                }
            }
        });





        // Mirrors the pre radio handler step for step, but updates the para radio and paraLin;
        // both handlers share subArray, so the limit counts pre and para choices together.
        holder.para.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                subjectData.setSelected(!subjectData.isSelected());

                Integer integer = subArray.size();
                int count=ActivitySubjectNew.subjects;
                int putPlus=count+1;
                int val=integer+1;

                Log.e("ArraySize", String.valueOf(subArray.size()));

                // Same pre-add case as the pre handler: the list holds subjects ids and this row
                // is unselected, so the buy button appears before the add.
                if (integer == ActivitySubjectNew.subjects && holder.draw==true) {

                    Log.e("count_reached", String.valueOf(ActivitySubjectNew.subjects));
                    subArray.remove(subjectData.getId());
                    subArrayName.remove(subjectData.getName());


                    ActivitySubjectNew.btn_buy.setVisibility(View.VISIBLE);
                    ActivitySubjectNew.btn_buy_gray.setVisibility(View.GONE);
                }

                if (integer <= ActivitySubjectNew.subjects) {


                    if(holder.para.isChecked()) {
                        holder.paraLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                    }else{
                        holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }

                    if (holder.draw) {

                        subArray.indexOf(subjectData.getId());

                        for (int i = 0; i < holder.selected; i++) {
                            holder.selected++;
                        }



                        Log.e("SElected", String.valueOf(holder.selected));
                        Log.e("SElected", subjectData.getId());


                        subArray.add(subjectData.getId());
                        subArrayName.add(subjectData.getName());

                        if (val <= putPlus) {

                            ActivitySubjectNew.countText.setText(val + "/" + putPlus);
                        }

                        Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                        holder.draw = false;

                    }
                    else {
                        // Unchecks explicitly because clicking a checked RadioButton leaves it
                        // checked.
                        subArray.remove(subjectData.getId());
                        subArrayName.remove(subjectData.getName());

                        holder.para.setChecked(false);

                        Integer integerDec = subArray.size();

                        Log.e("dbghgsfdhgsdvghsvdghsvd","ishdhyfsghdv");

                        ActivitySubjectNew.countText.setText(integerDec + "/" + putPlus);

                        Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                        holder.draw = true;
                        holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));

                        ActivitySubjectNew.btn_buy.setVisibility(View.GONE);
                        ActivitySubjectNew.btn_buy_gray.setVisibility(View.VISIBLE);

                    }
                }
                else if(integer == ActivitySubjectNew.subjects+1 && holder.draw==false)
                {
                    Log.e("count_reached123456", String.valueOf(ActivitySubjectNew.subjects));
                    subArray.remove(subjectData.getId());
                    subArrayName.remove(subjectData.getName());

                    holder.para.setChecked(false);

                    Integer integerDec = subArray.size();

                    ActivitySubjectNew.btn_buy.setVisibility(View.GONE);
                    ActivitySubjectNew.btn_buy_gray.setVisibility(View.VISIBLE);


                    holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    ActivitySubjectNew.countText.setText(integerDec + "/" + putPlus);

                    Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                    holder.draw = true;
                }else {

                    Log.w("FULLLLY12", "full");
                    holder.para.setChecked(false);

                    AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);
                    builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                    builder.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Do nothing

                                }
                            });

                    builder.create().show();

                }


            }
        });

        }
    }
}
