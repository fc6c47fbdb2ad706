/*
 * Lists subjects as rows that each show either a pre-clinical or a para-clinical entry with a
 * radio button, and lets the user pick subjects up to a limit of HomeFragment.subjects + 1. Picked
 * subject ids are kept in the static subArray, which all rows share. Every bind and every click
 * rewrites the static SubjectsWeb.countText and switches between the SubjectsWeb buy buttons.
 * Clicks on a row layout (preLin or paraLin) are passed to that row's radio button through
 * performClick, so the radio listeners hold the add and remove logic. Each holder's draw flag
 * decides whether the next radio click adds the id (true) or removes it (false).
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

import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.SubjectsWeb;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubjectWebAdapter extends RecyclerView.Adapter<SubjectWebAdapter.MyViewHolder> {
    /**
     * Ids of the picked subjects, shared by every row. Because it is static it survives rebinds
     * and new adapter instances, and onBindViewHolder rebuilds each row's checked state from it.
     */
    public static ArrayList<String> subArray = new ArrayList<>();
    public interface OnSubjectlickListner {

        void onClick(SubjectData subject, int position);

    }

    public static OnSubjectlickListner onSubjectClick;
    public List<SubjectData> subjectDataList;
    public String subName;
    public UserResponse userResponseDataInLesson;
    public String selectedTabId;

    /**
     * Each flag becomes true the first time a row of that course type is bound, so only that row
     * shows its section title and later binds hide it. They are never reset in this adapter.
     */
    Boolean isPre = false;
    Boolean isPara = false;

    /**
     * Count how many binds of each course type have happened; they only grow.
     */
    int preCount =0;
    int paraCount =0;


    public SubjectWebAdapter( List<SubjectData> subjectDataList) {
        this.subjectDataList = subjectDataList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder( MyViewHolder holder, final int position) {
        // getCourse_type() must not be null, since equalsIgnoreCase is called on its result. A
        // type that matches neither string leaves the row's visibility as the recycled view had
        // it.
        final SubjectData subjectData =subjectDataList.get(position);
       ApiClient.url();
        // Pre-clinical rows write the name into typeText and show only preLin.
        if (subjectData.getCourse_type().equalsIgnoreCase("Pre Clinical")) {
            preCount++;
            if(!isPre) {
                isPre = true;
                holder.preclinicalTitleTV.setVisibility(View.VISIBLE);
                holder.paraclinicalTitleTV.setVisibility(View.GONE);
            }
            else{
                if(preCount==2){
                    holder.preclinicalTitleTV.setVisibility(View.GONE);
                }else{
                    holder.preclinicalTitleTV.setVisibility(View.GONE);
                }
                // Later pre-clinical rows also clear the title text, not just hide it.
                holder.preclinicalTitleTV.setText("");
                holder.paraclinicalTitleTV.setVisibility(View.GONE);

            }
            holder.typeText.setText(subjectData.getName());

            holder.preLin.setVisibility(View.VISIBLE);
            holder.paraLin.setVisibility(View.GONE);
        }
        // Para-clinical rows write the name into parasubject_item and show only paraLin.
        if (subjectData.getCourse_type().equalsIgnoreCase("Para Clinical")) {
            paraCount++;
            if(!isPara) {
                isPara = true;
                holder.paraclinicalTitleTV.setVisibility(View.VISIBLE);
                holder.preclinicalTitleTV.setVisibility(View.GONE);

            }
            else{
                if(paraCount==2){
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
        // The limit shown is one more than HomeFragment.subjects. For example, subjects = 3 gives
        // a limit of 4, and two picked ids display as "2/4".
        int subscriptionSize = HomeFragment.subjects + 1;
        // Every bind sets the counter text from the number of ids subArray holds.
        SubjectsWeb.countText.setText("" + subArray.size() + "/" + subscriptionSize);

        // When subjects equals 9, every row is drawn checked, the counter shows full and the
        // active buy button is shown. No click listeners are attached in this branch.
        if (HomeFragment.subjects==9){
            holder.pre.setChecked(true);
            holder.para.setChecked(true);
            SubjectsWeb.countText.setText(""+subscriptionSize+"/"+subscriptionSize);
            SubjectsWeb.btn_buy.setVisibility(View.VISIBLE);
            SubjectsWeb.btn_buy_gray.setVisibility(View.GONE);
        }else {
            // Restores the row from subArray. A picked row gets draw = false, so its next radio
            // click removes it, and it gets the highlight background instead of white.
            boolean picked = subArray.contains(subjectData.getId());
            holder.draw = !picked;
            holder.pre.setChecked(picked);
            holder.para.setChecked(picked);
            holder.preLin.setBackgroundColor(Color.parseColor(picked ? "#F8FAFF" : "#FFFFFF"));
            holder.paraLin.setBackgroundColor(Color.parseColor(picked ? "#F8FAFF" : "#FFFFFF"));
            // Add/remove logic for a pre-clinical pick. checkListSize is the list size before this
            // click. Trace with subjects = 3 (limit 4): size 2 with draw true adds the id and
            // shows "3/4". Size 3 with draw true also enables the buy button, then adds and shows
            // "4/4". Size 4 with draw false removes the id. Size 4 with draw true falls to the
            // last else and unchecks the radio.
            holder.pre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The model's selected flag flips on every click, whether or not subArray
                    // changes.
                    subjectData.setSelected(!subjectData.isSelected());
                    int subscriptionSize2 = HomeFragment.subjects + 1;
                    Integer checkListSize = subArray.size();
                    int  count1 = checkListSize + 1;
                    Log.e("ArraySize",""+subArray.size());

                    // This click fills the last free slot, so the buy button is enabled. The
                    // remove drops any copy of this id before the add below, so the id appears
                    // once.
                    if (checkListSize == HomeFragment.subjects&&holder.draw) {
                        Log.e("count_reached",""+HomeFragment.subjects);
                        subArray.remove(subjectData.getId());
                        SubjectsWeb.btn_buy.setVisibility(View.VISIBLE);
                        SubjectsWeb.btn_buy_gray.setVisibility(View.GONE);
                    }
                    // There is still room, so the click either adds the id or, if the row is
                    // already picked, removes it.
                    if (checkListSize <= HomeFragment.subjects) {

                        if (holder.draw) {

                            int index = subArray.indexOf(subjectData.getId());
                        for(int i=0;i<holder.selected;i++){
                            holder.selected++;
                        }Log.e("SElected",""+holder.selected);
                        Log.e("SElected",subjectData.getId());

                        subArray.add(subjectData.getId());
                        // count1 is the size after adding. The counter is only updated while it
                        // stays within the limit.
                        if (count1 <= subscriptionSize2)
                            SubjectsWeb.countText.setText("" + count1 + "/" + subscriptionSize2);
                        Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));

                        holder.draw=false;

                    }else{
                        // Deselect: the id is removed, the radio is unchecked and the counter
                        // shows the new size. The grey buy button is shown because the list is now
                        // below the limit.
                        subArray.remove(subjectData.getId());
                        holder.pre.setChecked(false);
                         checkListSize = subArray.size();
                        count1 = checkListSize;
                        Log.e("dbghgsfdhgsdvghsvdghsvd", "ishdhyfsghdv");

                        SubjectsWeb.btn_buy.setVisibility(View.GONE);
                        SubjectsWeb.btn_buy_gray.setVisibility(View.VISIBLE);
                        SubjectsWeb.countText.setText(""+count1+"/"+subscriptionSize2);
                        Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                        holder.draw=true;
                    }

                    } else if (checkListSize == HomeFragment.subjects + 1&&!holder.draw) {
                        Log.e("count_reacheddfdfdfdfd",""+HomeFragment.subjects);

                            subArray.remove(subjectData.getId());
                        holder.pre.setChecked(false);
                            checkListSize = subArray.size();
                            count1 = checkListSize;
                            SubjectsWeb.btn_buy.setVisibility(View.GONE);
                            SubjectsWeb.btn_buy_gray.setVisibility(View.VISIBLE);

                            SubjectsWeb.countText.setText(""+count1+"/"+subscriptionSize2);
                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                            holder.draw=true;


                    } else {
                        // The list is full and this row is not picked, so the check the radio just
                        // received is undone.
                        holder.pre.setChecked(false);
                    }
                }});
            // While the list has room, a tap on the row acts as a tap on the radio, and the
            // background then follows the radio's checked state. When the list is full, a checked
            // row is removed. Its performClick then runs the radio listener with size = subjects
            // and draw = false, which unchecks it and sets draw back to true. An unchecked row
            // instead gets the limit dialog.
            holder.preLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(subArray.size()<=HomeFragment.subjects){
                        holder.pre.performClick();
                        if (holder.pre.isChecked()) {
                            holder.preLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        } else {
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    }else{
                        if (holder.pre.isChecked()) {
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            subArray.remove(subjectData.getId());
                            holder.pre.performClick();
                            int count1 =  subArray.size();
                            // subscriptionSize here is the value captured when the row was bound.
                            SubjectsWeb.countText.setText("" + count1 + "/" + subscriptionSize );

                        }else {
                            // The dialog's OK button does nothing beyond closing it, and
                            // holder.mContext supplies its context.
                            AlertDialog.Builder adb = new AlertDialog.Builder(holder.mContext);
                            adb.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                            adb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            AlertDialog ad = adb.create();
                            ad.show();

                        }
                    }

                }
            });
            // Same behaviour as preLin, applied to the para-clinical radio and layout.
            holder.paraLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(subArray.size()<=HomeFragment.subjects){
                        holder.para.performClick();
                        if (holder.para.isChecked()) {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        } else {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    }else{
                        if (holder.para.isChecked()) {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            subArray.remove(subjectData.getId());
                            holder.para.performClick();
                            int count1 =  subArray.size();
                            SubjectsWeb.countText.setText("" + count1 + "/" + subscriptionSize );

                        }else {
                            AlertDialog.Builder adb = new AlertDialog.Builder(holder.mContext);
                            adb.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                            adb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            AlertDialog ad = adb.create();
                            ad.show();

                        }
                    }

                }
            });
            // Same add/remove rules as the pre radio listener, using para. Only the order of the
            // grey-button and draw updates differs in the deselect branch.
            holder.para.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The model flag flips on every click, independently of subArray.
                    subjectData.setSelected(!subjectData.isSelected());
                    int subscriptionSize2 = HomeFragment.subjects + 1;
                    Integer checkListSize = subArray.size();

                    int  count1 = checkListSize + 1;
                    Log.e("ArraySize",""+subArray.size());

                    if (checkListSize == HomeFragment.subjects&&holder.draw) {
                        Log.e("count_reached",""+HomeFragment.subjects);
                        subArray.remove(subjectData.getId());
                        SubjectsWeb.btn_buy.setVisibility(View.VISIBLE);
                        SubjectsWeb.btn_buy_gray.setVisibility(View.GONE);
                    }
                    // Room left, so draw decides between adding and removing this id.
                    if (checkListSize <= HomeFragment.subjects) {

                        if (holder.draw) {

                            int index = subArray.indexOf(subjectData.getId());
                            for(int i=0;i<holder.selected;i++){
                                holder.selected++;
                            }Log.e("SElected",""+holder.selected);
                            Log.e("SElected",subjectData.getId());
                            // The id is added once here. count1 equals the new size and is shown
                            // only while it does not exceed the limit.
                            subArray.add(subjectData.getId());
                            if (count1 <= subscriptionSize2)
                                SubjectsWeb.countText.setText("" + count1 + "/" + subscriptionSize2);
                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));

                            holder.draw=false;

                        }else{
                            // Removing leaves the list below the limit, so the grey buy button
                            // replaces the active one.
                            subArray.remove(subjectData.getId());
                            holder.para.setChecked(false);
                            checkListSize = subArray.size();
                            count1 = checkListSize;
                            Log.e("dbghgsfdhgsdvghsvdghsvd", "ishdhyfsghdv");

                            SubjectsWeb.countText.setText(""+count1+"/"+subscriptionSize2);
                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                            holder.draw=true;
                            SubjectsWeb.btn_buy.setVisibility(View.GONE);
                            SubjectsWeb.btn_buy_gray.setVisibility(View.VISIBLE);

                        }

                    } else if (checkListSize == HomeFragment.subjects + 1&&!holder.draw) {
                        Log.e("count_reached123456",""+HomeFragment.subjects);

                        subArray.remove(subjectData.getId());
                        holder.para.setChecked(false);
                        checkListSize = subArray.size();
                        count1 = checkListSize;
                        SubjectsWeb.btn_buy.setVisibility(View.GONE);
                        SubjectsWeb.btn_buy_gray.setVisibility(View.VISIBLE);

                        SubjectsWeb.countText.setText(""+count1+"/"+subscriptionSize2);
                        Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                        holder.draw=true;


                    } else {
                        // Full list with this row unpicked: the radio's new check is reverted.
                        holder.para.setChecked(false);
                    }

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return subjectDataList.size();
    }

    /**
     * Holds one row's views. draw true means the next radio click adds this row's subject.
     * mContext is the item view's context and is used to build the limit dialog.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView typeText;
        private TextView parasubject_item;
        private Context mContext;
        private LinearLayout lockView;
        private LinearLayout selectedLayout;
        private CardView cardViewSubject;
        int selected=0;
        boolean draw= true;
        LinearLayout perClinicalLayout;

        LinearLayout paraClinicalLayout;
        private TextView paraclinicalTitleTV;
        private TextView preclinicalTitleTV;
        RadioButton pre ,para;
        LinearLayout preLin, paraLin;

        public MyViewHolder(View v) {
            super(v);
            mContext = v.getContext();
            typeText = (TextView)v.findViewById(R.id.subject_item);
            parasubject_item = (TextView)v.findViewById(R.id.parasubject_item);
            perClinicalLayout = (LinearLayout)v.findViewById(R.id.perClinicalLayout);
            paraClinicalLayout = (LinearLayout) v.findViewById(R.id.paraClinicalLayout);
            paraclinicalTitleTV = v.findViewById(R.id.paraclinicalTitleTV);
            preclinicalTitleTV = v.findViewById(R.id.preclinicalTitleTV);
            pre = (RadioButton)v.findViewById(R.id.preRadio);
            para = (RadioButton)v.findViewById(R.id.paraRadio);
            preLin = (LinearLayout)v.findViewById(R.id.preLin);
            paraLin =(LinearLayout)v.findViewById(R.id.paraLin);

        }
    }
}
