/*
 * Shows a list of subjects as pre-clinical or para-clinical rows and lets the user pick up to
 * ActivitySubjectOneYear.subjects + 1 of them. The chosen ids and names are kept in two public
 * static lists that the constructor empties, so each new adapter starts with no selection and
 * other classes can read what was picked. Binding rebuilds each row's checked state from those
 * lists and sets fresh click handlers. Tapping a row forwards to its radio button, whose handler
 * adds or removes the subject, rewrites the activity's counter text and swaps between the active
 * and gray buy buttons. Once the limit is reached, further picks are refused with a dialog.
 */
package com.Zenlelia.s3dmedimagicapp.payment_new.adapter;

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
import com.Zenlelia.s3dmedimagicapp.payment_new.purchase.ActivitySubjectOneYear;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubjectListAdapterOneYear extends RecyclerView.Adapter<SubjectListAdapterOneYear.MyViewHolder> {

    /**
     * Rows in display order, kept as passed in without copying; getItemCount and onBindViewHolder
     * both read it, so it must not be null.
     */
    public List<SubjectData> subjectDataList;

    public String selectedTabId;

    public UserResponse userResponseDataInLesson;

    /**
     * Set by the first bound row of each course type and never cleared within this adapter, so
     * only that first bind shows the section title.
     */
    Boolean isPre = false;
    Boolean isPara = false;

    /**
     * Count every bind of each course type, rebinds after scrolling included.
     */
    int preCount = 0;
    int paraCount = 0;

    public String subName;

    /**
     * Ids of the selected subjects; its size is the selection count checked against the limit.
     * Being static, it outlives the adapter until the next constructor clears it. subArrayName
     * keeps the matching names and is added to and removed from in the same steps.
     * List.remove(Object) drops the first match and does nothing when the value is absent.
     */
    public static ArrayList<String> subArray = new ArrayList<String>();
    public static ArrayList<String> subArrayName = new ArrayList<String>();

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private CardView cardViewSubject;
        private TextView typeText;
        /**
         * Context of the row view, used to build the limit dialog.
         */
        private Context mContext;
        private TextView parasubject_item;
        RadioButton pre,para;
        int selected = 0;
        /**
         * True while this row's subject is not in subArray, so the next radio click adds it; false
         * once it is selected, so the next click removes it. Rebuilt from subArray on every bind.
         */
        boolean draw = true;
        private LinearLayout selectedLayout;
        private LinearLayout lockView;
        LinearLayout paraLin;
        LinearLayout preLin;

        LinearLayout perClinicalLayout, paraClinicalLayout;
        private TextView preclinicalTitleTV;
        private TextView paraclinicalTitleTV;

        public MyViewHolder(View view) {
            super(view);
            mContext = view.getContext();
            typeText = view.findViewById(R.id.subject_item);
            parasubject_item= (TextView) view.findViewById(R.id.parasubject_item);
            perClinicalLayout = view.findViewById(R.id.perClinicalLayout);
            paraClinicalLayout = view.findViewById(R.id.paraClinicalLayout);
            paraclinicalTitleTV = view.findViewById(R.id.paraclinicalTitleTV);
            preclinicalTitleTV = view.findViewById(R.id.preclinicalTitleTV);
            pre=(RadioButton)view.findViewById(R.id.preRadio);
            para=(RadioButton)view.findViewById(R.id.paraRadio);
            preLin=(LinearLayout)view.findViewById(R.id.preLin);
            paraLin=(LinearLayout)view.findViewById(R.id.paraLin);
        }
    }


    /**
     * Clearing the shared lists here keeps a selection from an earlier screen from being counted
     * against this one.
     */
    public SubjectListAdapterOneYear(List<SubjectData> subjectData) {
        this.subjectDataList = subjectData;
        subArray.clear();
        subArrayName.clear();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subject_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        final SubjectData subjectData = subjectDataList.get(position);

        ApiClient.url();


        // Each bind restores this row's state from the shared selection, since holders are reused.
        holder.draw = !subArray.contains(subjectData.getId());
        holder.pre.setChecked(!holder.draw);
        holder.para.setChecked(!holder.draw);
        String rowColor = holder.draw ? "#FFFFFF" : "#F8FAFF";
        holder.preLin.setBackgroundColor(Color.parseColor(rowColor));
        holder.paraLin.setBackgroundColor(Color.parseColor(rowColor));

        // The type is compared ignoring case. A Pre Clinical row shows preLin with its name in
        // typeText and hides paraLin.
        if (subjectData.getCourse_type().equalsIgnoreCase("Pre Clinical")){
            preCount++;
            // The first Pre Clinical bind shows its title; every later one hides it and empties
            // its text.
            if (!isPre){
                isPre = true;
                holder.preclinicalTitleTV.setVisibility(View.VISIBLE);
                holder.paraclinicalTitleTV.setVisibility(View.GONE);
            }else {
                if (preCount == 2){
                    holder.preclinicalTitleTV.setVisibility(View.GONE);
                }else {
                    holder.preclinicalTitleTV.setVisibility(View.GONE);

                }
                holder.preclinicalTitleTV.setText("");
                holder.paraclinicalTitleTV.setVisibility(View.GONE);

            }
            holder.typeText.setText(subjectData.getName());
            holder.preLin.setVisibility(View.VISIBLE);
            holder.paraLin.setVisibility(View.GONE);
        }

        // Para Clinical rows show paraLin with the name in parasubject_item. Their title follows
        // the same first-bind rule as the pre-clinical one.
        if (subjectData.getCourse_type().equalsIgnoreCase("Para Clinical")){
            paraCount++;
            if (!isPara){
                isPara = true;
                holder.paraclinicalTitleTV.setVisibility(View.VISIBLE);
                holder.preclinicalTitleTV.setVisibility(View.GONE);
            }else {
                if (paraCount == 2){
                    holder.paraclinicalTitleTV.setVisibility(View.GONE);
                }else {
                    holder.paraclinicalTitleTV.setVisibility(View.GONE);

                }

                holder.preclinicalTitleTV.setVisibility(View.GONE);

            }
            holder.parasubject_item.setText(subjectData.getName());
            holder.preLin.setVisibility(View.GONE);
            holder.paraLin.setVisibility(View.VISIBLE);
        }



        // Highest number of subjects that can be picked. For example, subjects = 3 allows 4 picks,
        // and the counter reads like "2/4".
        int over = ActivitySubjectOneYear.subjects + 1;

        Log.e("OverTXT", "" + over);

        // The counter is rewritten from the current size of subArray on every bind.
        ActivitySubjectOneYear.countText.setText(subArray.size() + "/" + over);

        // With 9 allowed subjects every subject is included, so all are preselected
        if (ActivitySubjectOneYear.subjects == 9) {
            // This branch sets no click listeners, so the rows stay checked and the buy button is
            // enabled from the start.
            holder.pre.setChecked(true);
            holder.para.setChecked(true);
            ActivitySubjectOneYear.countText.setText(over + "/" + over);
            ActivitySubjectOneYear.btn_buy.setVisibility(View.VISIBLE);
            ActivitySubjectOneYear.btn_buy_gray.setVisibility(View.GONE);
        }
        else {

            // A new listener is set on every bind and captures this bind's subjectData and holder,
            // so a reused holder always acts on the subject it currently shows.
            holder.pre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the model's own flag on each click; the selection logic below uses
                    // subArray and draw.
                    subjectData.setSelected(!subjectData.isSelected());

                    // Size before this click decides the branch. total is the limit and seltotal
                    // is the count after a successful add.
                    Integer selArraySize = subArray.size();
                    int total = ActivitySubjectOneYear.subjects + 1;
                    int seltotal = selArraySize + 1;

                    Log.e("ArraySize", "" + subArray.size());
                    // Filling the last free slot. With subjects = 3 and three already chosen,
                    // tapping an unselected row turns on the real buy button. The removes do
                    // nothing because the id is not in the list, and the next block adds it,
                    // giving "4/4".
                    if (selArraySize == ActivitySubjectOneYear.subjects && holder.draw == true) {

                        Log.e("count_reached", "" + ActivitySubjectOneYear.subjects);
                        subArray.remove(subjectData.getId());
                        subArrayName.remove(subjectData.getName());
                        ActivitySubjectOneYear.btn_buy.setVisibility(View.VISIBLE);
                        ActivitySubjectOneYear.btn_buy_gray.setVisibility(View.GONE);

                    }
                    // At most subjects chosen means there is room for one more, or this tap is
                    // undoing a pick.
                    if (selArraySize <= ActivitySubjectOneYear.subjects) {

                        // A RadioButton does not uncheck itself when tapped, so after a tap it is
                        // checked and the row gets the selected tint.
                        if (holder.pre.isChecked()) {
                            holder.preLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        } else {
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }

                        // Unselected row: add its id and name and mark it selected.
                        if (holder.draw == true) {

                            subArray.indexOf(subjectData.getId());

                            for (int i = 0; i < holder.selected; i = i + 1) {

                                holder.selected = holder.selected + 1;
                            }

                            Log.e("SElected", "" + holder.selected);
                            Log.e("SElected", subjectData.getId());


                            subArray.add(subjectData.getId());
                            subArrayName.add(subjectData.getName());


                            // Here seltotal is at most subjects + 1, so the counter shows the new
                            // count, for example "2/4" after the second pick with subjects = 3.
                            if (seltotal <= total) {
                                ActivitySubjectOneYear.countText.setText(seltotal + "/" + total);
                            }


                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                            holder.draw = false;

                        } else {

                            // Selected row: remove it and uncheck the radio by hand, since a tap
                            // cannot clear it. The selection is now below the limit, so the gray
                            // buy button replaces the real one.
                            subArray.remove(subjectData.getId());
                            subArrayName.remove(subjectData.getName());
                            holder.pre.setChecked(false);


                            final Integer selSize = subArray.size();
                            Log.e("dbghgsfdhgsdvghsvdghsvd", "ishdhyfsghdv");


                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            ActivitySubjectOneYear.btn_buy.setVisibility(View.GONE);
                            ActivitySubjectOneYear.btn_buy_gray.setVisibility(View.VISIBLE);

                            ActivitySubjectOneYear.countText.setText(selSize + "/" + total);

                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                            holder.draw = true;

                        }
                    } else if (selArraySize == ActivitySubjectOneYear.subjects + 1 && !(holder.draw)) {

                        Log.e("count_reacheddfdfdfdfd", "" + ActivitySubjectOneYear.subjects);
                        holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        subArray.remove(subjectData.getId());
                        subArrayName.remove(subjectData.getName());

                        holder.pre.setChecked(false);

                        final Integer selSize = subArray.size();

                        ActivitySubjectOneYear.btn_buy.setVisibility(View.GONE);
                        ActivitySubjectOneYear.btn_buy_gray.setVisibility(View.VISIBLE);



                        ActivitySubjectOneYear.countText.setText(selSize + "/" + total);

                        Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                        holder.draw = true;





                    } else {
                        // The list is full and this row is not picked, or more than the limit are
                        // picked. The radio the tap just checked is cleared again and nothing is
                        // added.
                        Log.w("FULLLLY12", "full");
                        holder.pre.setChecked(false);

                        // The dialog uses the row's context, and Ok only closes it.
                        final android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(holder.mContext);

                        alertDialogBuilder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {

                            }
                        });

                        android.app.AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                    // Only logs; it does not change the selection.
                    if (selArraySize == ActivitySubjectOneYear.subjects) {
                        Log.w("FULLLLY", "full");
                    }

                }
            });


            // Row taps go through the radio's handler with performClick, so both follow the same
            // rules. The tint is then set from the radio's resulting state.
            holder.preLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (subArray.size() <= ActivitySubjectOneYear.subjects) {

                        holder.pre.performClick();
                        if (holder.pre.isChecked()){
                            holder.preLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        }else {
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }



                    } else {
                        // The list is full (size above subjects). Trace with subjects = 3 and four
                        // picks, tapping a picked row: the id is removed first, giving size 3. The
                        // radio handler then sees 3 with draw false, unchecks the radio and shows
                        // the gray buy button. The counter ends at "3/4".
                        if (holder.pre.isChecked()){

                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));

                            subArray.remove(subjectData.getId());
                            subArrayName.remove(subjectData.getName());

                            holder.pre.performClick();
                            Integer selSize = subArray.size();
                            ActivitySubjectOneYear.countText.setText(selSize + "/" + over);
                        }else {
                            // The list is full and this row is not picked: the limit dialog is
                            // shown without calling the radio's handler.
                            final android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(holder.mContext);

                            alertDialogBuilder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                            alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {

                                }
                            });

                            android.app.AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        }


                    }
                }
            });



            // Same flow as the pre-clinical row tap, applied to the para radio and paraLin.
            holder.paraLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (subArray.size() <= ActivitySubjectOneYear.subjects) {

                        holder.para.performClick();

                        if (holder.para.isChecked()){
                            holder.paraLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        }else {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }


                    } else {
                        if (holder.para.isChecked()){

                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            subArray.remove(subjectData.getId());
                            subArrayName.remove(subjectData.getName());
                            holder.para.performClick();
                            Integer selSize = subArray.size();
                            ActivitySubjectOneYear.countText.setText(selSize + "/" + over);
                        }else {
                            final android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(holder.mContext);

                            alertDialogBuilder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                            alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {

                                }
                            });

                            android.app.AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        }



                    }
                }
            });




            // Same selection logic as the pre-clinical radio handler, working on para and paraLin.
            holder.para.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectData.setSelected(!subjectData.isSelected());

                    Integer selArraySize = subArray.size();
                    int total = ActivitySubjectOneYear.subjects + 1;
                    int seltotal = selArraySize + 1;

                    Log.e("ArraySize", "" + subArray.size());
                    // Filling the last free slot: turns on the real buy button before the id is
                    // added below.
                    if (selArraySize == ActivitySubjectOneYear.subjects && holder.draw == true) {

                        Log.e("count_reached", "" + ActivitySubjectOneYear.subjects);
                        subArray.remove(subjectData.getId());
                        subArrayName.remove(subjectData.getName());
                        ActivitySubjectOneYear.btn_buy.setVisibility(View.VISIBLE);
                        ActivitySubjectOneYear.btn_buy_gray.setVisibility(View.GONE);

                    }
                    if (selArraySize <= ActivitySubjectOneYear.subjects) {

                        if (holder.para.isChecked()) {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        } else {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }

                        // Unselected row: add and mark selected; otherwise remove, uncheck, and
                        // fall back to the gray buy button.
                        if (holder.draw == true) {

                            subArray.indexOf(subjectData.getId());

                            for (int i = 0; i < holder.selected; i = i + 1) {

                                holder.selected = holder.selected + 1;
                            }

                            Log.e("SElected", "" + holder.selected);
                            Log.e("SElected", subjectData.getId());


                            subArray.add(subjectData.getId());
                            subArrayName.add(subjectData.getName());


                            if (seltotal <= total) {
                                ActivitySubjectOneYear.countText.setText(seltotal + "/" + total);
                            }


                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                            holder.draw = false;

                        } else {

                            subArray.remove(subjectData.getId());
                            subArrayName.remove(subjectData.getName());
                            subArrayName.remove(subjectData.getName());

                            holder.para.setChecked(false);


                            final Integer selSize = subArray.size();
                            Log.e("dbghgsfdhgsdvghsvdghsvd", "ishdhyfsghdv");


                            ActivitySubjectOneYear.countText.setText(selSize + "/" + total);

                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                            holder.draw = true;

                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            ActivitySubjectOneYear.btn_buy.setVisibility(View.GONE);
                            ActivitySubjectOneYear.btn_buy_gray.setVisibility(View.VISIBLE);

                        }
                    } else if (selArraySize == ActivitySubjectOneYear.subjects + 1 && !(holder.draw)) {

                        Log.e("count_reached123456", "" + ActivitySubjectOneYear.subjects);
                        subArray.remove(subjectData.getId());
                        subArrayName.remove(subjectData.getName());
                        subArrayName.remove(subjectData.getName());

                        holder.para.setChecked(false);



                        final Integer selSize = subArray.size();

                        ActivitySubjectOneYear.btn_buy.setVisibility(View.GONE);
                        ActivitySubjectOneYear.btn_buy_gray.setVisibility(View.VISIBLE);

                        holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));




                        ActivitySubjectOneYear.countText.setText(selSize + "/" + total);

                        Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                        holder.draw = true;


                    } else {
                        // The list is full and this row is unpicked: the radio is cleared again
                        // and the limit dialog is shown.
                        Log.w("FULLLLY12", "full");
                        holder.para.setChecked(false);

                        final android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(holder.mContext);

                        alertDialogBuilder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {

                            }
                        });

                        android.app.AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }

                }
            });
        }
    }



    @Override
    public int getItemCount() {
        // One row per subject in the list.
        return subjectDataList.size();
    }


    /**
     * Callback shape that takes the tapped subject and its adapter position.
     */
    public interface OnSubjectlickListner {
        void onClick(SubjectData subjectData, int position);
    }

}
