/*
 * Binds a list of subjects into rows. Each row is either pre clinical or para clinical and has a
 * radio button, and the user picks subject ids into the static subArray up to a cap. The cap and
 * the progress views are statics on ActivitySubjectThreeMonthSignup: subjects plus one is the most
 * ids allowed, countText shows picked over allowed, and btn_buy replaces btn_buy_gray when a pick
 * fills the cap. Each bind restores the row's checked state and draw flag from subArray and then
 * attaches click listeners; a tap on a row layout forwards to the radio listener while there is
 * room. Once the cap is full, a click on an unpicked row shows a dialog and a click on a picked
 * row removes it.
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
import com.Zenlelia.s3dmedimagicapp.payment_new.signup_pay.activity.ActivitySubjectThreeMonthSignup;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds only per-adapter title state. The selection is static, so every instance of this class and
 * the activity see the same subArray, and it survives a new adapter.
 */
public class SignupSubjectListAdapterThreeMonth extends RecyclerView.Adapter<SignupSubjectListAdapterThreeMonth.MyViewHolder> {
    /**
     * Backing list, stored as passed; each bind reads the element at its position and getItemCount
     * reports its size.
     */
    public List<SubjectData> subjectDataList;
    /**
     * Set by the first pre clinical and first para clinical row bound, so only that row shows its
     * section title. Nothing in this class resets them, so later binds of any row hide the title.
     */
    Boolean isPre=false,isPara=false;

/**
 * Counts binds per course type; the values only feed the title branches below.
 */
int preCount=0,paraCount=0;

    public String selectedTabId;
    public String subName;
    public UserResponse userResponseDataInLesson;
    /**
     * Chosen subject ids, static and shared. ArrayList.remove of an id that is not present leaves
     * the list as it was, and several branches below remove ids that draw marks as absent.
     */
    public static ArrayList<String> subArray = new ArrayList<String>();

    public SignupSubjectListAdapterThreeMonth( List<SubjectData> subjectDataList) {
        this.subjectDataList = subjectDataList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subject_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final SubjectData subjectData = subjectDataList.get(position);

        ApiClient.url();


            // The course type is matched without regard to case. A type that matches neither
            // string leaves the holder's section visibility as an earlier bind set it.
            if (subjectData.getCourse_type().equalsIgnoreCase("Pre Clinical")){
                preCount++;
                // The row that shows the title is chosen by bind order, not by position.
                if (isPre==false){
                    isPre=true;
                    holder.preclinicalTitleTV.setVisibility(View.VISIBLE);
                    holder.paraclinicalTitleTV.setVisibility(View.GONE);

                }else {
                    if (preCount==2){
                        holder.preclinicalTitleTV.setVisibility(View.GONE);
                    }else{
                        holder.preclinicalTitleTV.setVisibility(View.GONE);

                    }
                    holder.preclinicalTitleTV.setText("");
                    holder.paraclinicalTitleTV.setVisibility(View.GONE);

                }
                holder.typeText.setText(subjectData.getName());
                holder.preLin.setVisibility(View.VISIBLE);
                holder.paraLin.setVisibility(View.GONE);
            }
            // Same scheme for para clinical rows: the subject name goes into the para text view,
            // and only paraLin is shown.
            if (subjectData.getCourse_type().equalsIgnoreCase("Para Clinical")){
                paraCount++;
                if (isPara==false){
                    isPara=true;
                    holder.paraclinicalTitleTV.setVisibility(View.VISIBLE);
                    holder.preclinicalTitleTV.setVisibility(View.GONE);
                }else {
                    if (paraCount==2){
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

        // over is the cap on picks, one more than the activity's subjects; with subjects 4 the cap
        // is 5. The row-layout listeners capture this value at bind time, while the radio
        // listeners compute it again on each click.
        int over = ActivitySubjectThreeMonthSignup.subjects +1 ;
        Log.e("OverTXT",""+over);
        // Every bind writes 0/over to the shared counter, for example 0/5. Only the subjects == 9
        // branch replaces that text during a bind.
        ActivitySubjectThreeMonthSignup.countText.setText("0/"+over);


        // When subjects is 9, every row is shown checked, the counter reads 10/10 and buy is
        // shown. This path adds nothing to subArray and attaches no listeners in this bind.
        if (ActivitySubjectThreeMonthSignup.subjects == 9){
            holder.pre.setChecked(true);
            holder.para.setChecked(true);

            ActivitySubjectThreeMonthSignup.countText.setText((over)+"/"+(over));

            ActivitySubjectThreeMonthSignup.btn_buy.setVisibility(View.VISIBLE);
            ActivitySubjectThreeMonthSignup.btn_buy_gray.setVisibility(View.GONE);

        }else {
            // Holders are reused across positions, so the checked state, background and draw flag
            // are rebuilt from subArray on each bind. draw true means the id is absent and the
            // next click should add it.
            boolean inList = SignupSubjectListAdapterThreeMonth.subArray.contains(subjectData.getId());
            holder.draw = !inList;
            holder.pre.setChecked(inList);
            holder.para.setChecked(inList);
            holder.preLin.setBackgroundColor(Color.parseColor(inList ? "#F8FAFF" : "#FFFFFF"));
            holder.paraLin.setBackgroundColor(Color.parseColor(inList ? "#F8FAFF" : "#FFFFFF"));
            // Radio click handler that adds or removes this subject's id and keeps subArray.size()
            // no larger than over. arraySize is the size before this click.
            holder.pre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model flag flips on every click, including a click the dialog below
                    // rejects.
                    subjectData.setSelected(!subjectData.isSelected());
                    Integer over = ActivitySubjectThreeMonthSignup.subjects +1 ;
                    Integer arraySize = SignupSubjectListAdapterThreeMonth.subArray.size();
                    Integer count = arraySize +1 ;

                    Log.e("ArraySize",""+SignupSubjectListAdapterThreeMonth.subArray.size());
                    // The size equals subjects, so adding this unpicked id fills the cap, and buy
                    // is shown before the add below. Example: subjects 2, two ids held, a third
                    // unpicked row is clicked; the add below makes the size 3 and the counter
                    // reads 3/3.
                    if (arraySize == ActivitySubjectThreeMonthSignup.subjects){
                        if (holder.draw == true){
                            Log.e("count_reached",""+ActivitySubjectThreeMonthSignup.subjects);
                            SignupSubjectListAdapterThreeMonth.subArray.remove(subjectData.getId());
                            ActivitySubjectThreeMonthSignup.btn_buy.setVisibility(View.VISIBLE);
                            ActivitySubjectThreeMonthSignup.btn_buy_gray.setVisibility(View.GONE);

                        }
                    }

                    // There is still room, or this click reaches the cap exactly, so draw decides
                    // between add and remove.
                    if (arraySize <= ActivitySubjectThreeMonthSignup.subjects) {

                        if (holder.pre.isChecked()){
                            holder.preLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        }else{
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }

                        // draw == true means this subject is not yet in subArray
                        if ((holder.draw)) {
                            SignupSubjectListAdapterThreeMonth.subArray.indexOf(subjectData.getId());

                            for (int i = 0;i < holder.selected; i++){
                                holder.selected ++;
                            }
                            Log.e("SElected",""+holder.selected);
                            Log.e("SElected",(subjectData.getId()));

                            // count is the new size. With subjects 4 and two ids held, the counter
                            // becomes 3/5.
                            SignupSubjectListAdapterThreeMonth.subArray.add(subjectData.getId());

                            if (count <= over){
                                ActivitySubjectThreeMonthSignup.countText.setText(count+"/"+over);
                            }
                            Log.e("ArrayList_print_quiz", Arrays.deepToString(SignupSubjectListAdapterThreeMonth.subArray.toArray()));
                            // draw belongs to the ViewHolder, not to the subject. Each bind sets
                            // it again from subArray for the row being shown.
                            holder.draw = false;
                        }

                        else {


                            // Deselect path: draw is false, so the id is in subArray. A
                            // RadioButton click only ever checks the button, so it is unchecked
                            // here by hand. The counter shows the new size, and buy returns to
                            // gray because the list is no longer full.
                            SignupSubjectListAdapterThreeMonth.subArray.remove(subjectData.getId());
                            holder.pre.setChecked(false);
                            Integer size = SignupSubjectListAdapterThreeMonth.subArray.size();
                            Log.e("dbghgsfdhgsdvghsvdghsvd","ishdhyfsghdv");
                            ActivitySubjectThreeMonthSignup.btn_buy.setVisibility(View.GONE);
                            ActivitySubjectThreeMonthSignup.btn_buy_gray.setVisibility(View.VISIBLE);
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));

                            ActivitySubjectThreeMonthSignup.countText.setText(size+"/"+over);
                            Log.e("ArrayList_print_quiz", Arrays.deepToString(SignupSubjectListAdapterThreeMonth.subArray.toArray()));
                            holder.draw = true;
                        }



                    }
                    else {
                        // The list is full at over ids, but a picked row (draw false) may still be
                        // removed. With subjects 2 and three ids held, clicking a picked row drops
                        // the size to 2 and the counter shows 2/3.
                        if (arraySize == ActivitySubjectThreeMonthSignup.subjects + 1 && holder.draw==false) {
                            Log.e("count_reacheddfdfdfdfd", "" + ActivitySubjectThreeMonthSignup.subjects);

                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            SignupSubjectListAdapterThreeMonth.subArray.remove(subjectData.getId());

                            holder.pre.setChecked(false);

                            Integer size = SignupSubjectListAdapterThreeMonth.subArray.size();
                            ActivitySubjectThreeMonthSignup.btn_buy.setVisibility(View.GONE);
                            ActivitySubjectThreeMonthSignup.btn_buy_gray.setVisibility(View.VISIBLE);

                            ActivitySubjectThreeMonthSignup.countText.setText(size + "/" + over);

                            Log.e("ArrayList_print_quiz", Arrays.deepToString(SignupSubjectListAdapterThreeMonth.subArray.toArray()));
                            holder.draw = true;
                        }

                        else {
                            // The list is full and this row is unpicked. The check that the click
                            // just set is undone and the limit dialog is shown; subArray is not
                            // changed.
                            Log.w("FULLLLY12", "full");
                            holder.pre.setChecked(false);
                            AlertDialog.Builder dialgo = new AlertDialog.Builder(holder.mContext);
                            dialgo.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                            dialgo.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            AlertDialog dialogBox = dialgo.create();
                            dialogBox.show();

                        }
                    }



 // Only logs that the click arrived with the size at subjects.
 if (arraySize == ActivitySubjectThreeMonthSignup.subjects) {
  Log.w("FULLLLY", "full");

 }

                }
            });

            // Tap on the row layout. While the size is at most subjects, the tap forwards to the
            // radio button, whose listener does the add or remove. The background then follows the
            // resulting check.
            holder.preLin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    if (SignupSubjectListAdapterThreeMonth.subArray.size() <= ActivitySubjectThreeMonthSignup.subjects) {
                        holder.pre.performClick();
                        if (holder.pre.isChecked()){
                            holder.preLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        }else{

                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    }else {

                        // The cap is full and this row is picked. The id is removed first, so
                        // performClick runs the radio listener with the size at subjects and draw
                        // false; that listener takes its deselect path, unchecks the button and
                        // sets draw back to true. The counter is then written using over as
                        // captured at bind time.
                        if ((holder.pre.isChecked())) {

                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            SignupSubjectListAdapterThreeMonth.subArray.remove(subjectData.getId());
                            holder.pre.performClick();
                            Integer newCount = SignupSubjectListAdapterThreeMonth.subArray.size();
                            ActivitySubjectThreeMonthSignup.countText.setText(newCount+"/"+over);

                        }else {
                            // The cap is full and this row is unpicked, so only the dialog is
                            // shown; nothing is checked or added.
                            AlertDialog.Builder dialgo = new AlertDialog.Builder(holder.mContext);
                            dialgo.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                            dialgo.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            AlertDialog dialogBox = dialgo.create();
                            dialogBox.show();

                        }

                    }

                }
            });


            // Same forwarding as preLin, applied to the para radio button and paraLin.
            holder.paraLin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    if (SignupSubjectListAdapterThreeMonth.subArray.size() <= ActivitySubjectThreeMonthSignup.subjects) {
                        holder.para.performClick();
                        if (holder.para.isChecked()){
                            holder.paraLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        }else{

                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    }else {

                        if ((holder.para.isChecked())) {

                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            SignupSubjectListAdapterThreeMonth.subArray.remove(subjectData.getId());
                            holder.para.performClick();
                            Integer newCount = SignupSubjectListAdapterThreeMonth.subArray.size();
                            ActivitySubjectThreeMonthSignup.countText.setText(newCount+"/"+over);

                        }else {
                            AlertDialog.Builder dialgo = new AlertDialog.Builder(holder.mContext);
                            dialgo.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                            dialgo.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            AlertDialog dialogBox = dialgo.create();
                            dialogBox.show();

                        }

                    }

                }
            });

            // Same add, remove and cap rules as the pre listener, applied to the para button and
            // the paraLin background.
            holder.para.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectData.setSelected(!subjectData.isSelected());
                    Integer over = ActivitySubjectThreeMonthSignup.subjects +1 ;
                    Integer arraySize = SignupSubjectListAdapterThreeMonth.subArray.size();
                    Integer count = arraySize +1 ;

                    Log.e("ArraySize",""+SignupSubjectListAdapterThreeMonth.subArray.size());
                    // As in the pre listener, buy is shown before the add that fills the cap.
                    if (arraySize == ActivitySubjectThreeMonthSignup.subjects){
                        if (holder.draw == true){
                            Log.e("count_reached",""+ActivitySubjectThreeMonthSignup.subjects);
                            SignupSubjectListAdapterThreeMonth.subArray.remove(subjectData.getId());
                            ActivitySubjectThreeMonthSignup.btn_buy.setVisibility(View.VISIBLE);
                            ActivitySubjectThreeMonthSignup.btn_buy_gray.setVisibility(View.GONE);

                        }
                    }

                    if (arraySize <= ActivitySubjectThreeMonthSignup.subjects) {

                        if (holder.para.isChecked()){
                            holder.paraLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        }else{
                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }

                        // draw == true means this subject is not yet in subArray
                        if ((holder.draw)) {
                            SignupSubjectListAdapterThreeMonth.subArray.indexOf(subjectData.getId());

                            for (int i = 0;i < holder.selected; i++){
                                holder.selected ++;
                            }
                            Log.e("SElected",""+holder.selected);
                            Log.e("SElected",(subjectData.getId()));

                            SignupSubjectListAdapterThreeMonth.subArray.add(subjectData.getId());

                            if (count <= over){
                                ActivitySubjectThreeMonthSignup.countText.setText(count+"/"+over);
                            }
                            Log.e("ArrayList_print_quiz", Arrays.deepToString(SignupSubjectListAdapterThreeMonth.subArray.toArray()));
                            holder.draw = false;
                        }

                        else {


                            SignupSubjectListAdapterThreeMonth.subArray.remove(subjectData.getId());
                            holder.para.setChecked(false);
                            Integer size = SignupSubjectListAdapterThreeMonth.subArray.size();
                            Log.e("dbghgsfdhgsdvghsvdghsvd","ishdhyfsghdv");
                            ActivitySubjectThreeMonthSignup.countText.setText(size+"/"+over);
                            Log.e("ArrayList_print_quiz", Arrays.deepToString(SignupSubjectListAdapterThreeMonth.subArray.toArray()));
                            holder.draw = true;
                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));

                            ActivitySubjectThreeMonthSignup.btn_buy.setVisibility(View.GONE);
                            ActivitySubjectThreeMonthSignup.btn_buy_gray.setVisibility(View.VISIBLE);

                        }



                    }
                    else {
                        // The list is full, so only a picked row may act; removing it frees one
                        // slot and grays buy again.
                        if (arraySize == ActivitySubjectThreeMonthSignup.subjects + 1 && holder.draw==false) {
                            Log.e("count_reached123456", "" + ActivitySubjectThreeMonthSignup.subjects);

                            SignupSubjectListAdapterThreeMonth.subArray.remove(subjectData.getId());
                            holder.para.setChecked(false);
                            Integer size = SignupSubjectListAdapterThreeMonth.subArray.size();
                            ActivitySubjectThreeMonthSignup.btn_buy.setVisibility(View.GONE);
                            ActivitySubjectThreeMonthSignup.btn_buy_gray.setVisibility(View.VISIBLE);
                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));

                            ActivitySubjectThreeMonthSignup.countText.setText(size + "/" + over);

                            Log.e("ArrayList_print_quiz", Arrays.deepToString(SignupSubjectListAdapterThreeMonth.subArray.toArray()));
                            holder.draw = true;
                        }

                        else {
                            // An unpicked row on a full list is unchecked and gets the limit
                            // dialog.
                            Log.w("FULLLLY12", "full");
                            holder.para.setChecked(false);
                            AlertDialog.Builder dialgo = new AlertDialog.Builder(holder.mContext);
                            dialgo.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                            dialgo.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            AlertDialog dialogBox = dialgo.create();
                            dialogBox.show();

                        }
                    }

                   }
                });
        }

    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list given to the constructor.
        return subjectDataList.size();
    }

    /**
     * Callback shape that takes a subject and its adapter position.
     */
    public interface OnSubjectlickListner {
        void onClick(SubjectData subject, int position);
    }

    /**
     * Row views plus selection state that belongs to the holder, not to the subject. Bind resets
     * draw; it does not reset selected.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Starts at 0; the click handlers read it as a loop bound and log it.
         */
        int selected=0;
        /**
         * Starts true, meaning not in subArray, and each bind sets it again from subArray.
         */
        boolean draw = true;
        private CardView cardViewSubject;
        private TextView typeText;
        private TextView parasubject_item;
        private LinearLayout lockView;
        private LinearLayout selectedLayout;
        LinearLayout perClinicalLayout;
        LinearLayout paraClinicalLayout;
        private TextView paraclinicalTitleTV;
        private TextView preclinicalTitleTV;
        RadioButton pre,para;
        LinearLayout preLin,paraLin;

        /**
         * Context of the item view, used to build the limit dialogs.
         */
        private Context mContext;

        public MyViewHolder(View view) {
            super(view);
            mContext = view.getContext();

            // Each row holds both a pre section and a para section, and bind chooses which one is
            // visible.
            typeText = (TextView) view.findViewById(R.id.subject_item);
            parasubject_item = (TextView)view.findViewById(R.id.parasubject_item);
            perClinicalLayout =  (LinearLayout)view.findViewById(R.id.perClinicalLayout);
            paraClinicalLayout = (LinearLayout) view.findViewById(R.id.paraClinicalLayout);
            paraclinicalTitleTV = (TextView) view.findViewById(R.id.paraclinicalTitleTV) ;
            preclinicalTitleTV = (TextView) view.findViewById(R.id.preclinicalTitleTV) ;
            pre = (RadioButton) view.findViewById(R.id.preRadio);
            para = (RadioButton) view.findViewById(R.id.paraRadio);
            preLin = (LinearLayout) view.findViewById(R.id.preLin);
            paraLin = (LinearLayout) view.findViewById(R.id.paraLin);


        }
    }

}
