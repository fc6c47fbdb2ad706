/*
 * Lists subjects as radio rows and tracks which subject ids the user picks during signup, up to
 * PurchaseActivitySignup.subjects + 1 of them. Each row shows a pre-clinical or a para-clinical
 * variant, depending on its course type. The picks live in the static subArray, so they survive
 * rebinding and every instance shares them. Row and radio click listeners add or remove ids, then
 * directly update the count text and swap the active and gray buy buttons on
 * SignupActivitySubject. When subjects equals 9, every row is shown checked and no click listeners
 * are attached.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.activity.SignupActivitySubject;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.purchase_helper.PurchaseActivitySignup;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SignupSubjectListAdapter extends RecyclerView.Adapter<SignupSubjectListAdapter.MyViewHolder> {

    public List<SubjectData> subjectDataList;
    public UserResponse userResponseDataInLesson;
    public String selectedTabId, subName;
    public static SubjectListAdapter.OnSubjectlickListner onSubjectClick;
    /**
     * isPre, isPara and both counts belong to the adapter, not to a position: the counts grow on
     * every bind, and none of them is reset in this class.
     */
    Boolean isPre = false;
    Boolean isPara = false;
    int preCount = 0;
    int paraCount = 0;

    /**
     * Chosen subject ids, public and static; each row's checked state is restored from this list
     * every time the row is bound.
     */
    public static ArrayList<String> subArray = new ArrayList<>();


    public SignupSubjectListAdapter(List<SubjectData> subjectDataList) {
        this.subjectDataList = subjectDataList;
    }

    @NonNull
    @Override
    public SignupSubjectListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subject_item, parent, false);

        return new SignupSubjectListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SignupSubjectListAdapter.MyViewHolder holder, int position) {
        SubjectData responseSubjectItem = subjectDataList.get(position);

        // draw is the holder's add/remove flag: true means the next radio click adds this id, and
        // false means it removes it. Both radios and both backgrounds get the same state, and only
        // one of the two variants is made visible below.
        boolean picked = subArray.contains(responseSubjectItem.getId());
        holder.draw = !picked;
        holder.pre.setChecked(picked);
        holder.para.setChecked(picked);
        holder.preLin.setBackgroundColor(Color.parseColor(picked ? "#F8FAFF" : "#FFFFFF"));
        holder.paraLin.setBackgroundColor(Color.parseColor(picked ? "#F8FAFF" : "#FFFFFF"));

        ApiClient.url();


        if (responseSubjectItem.getCourse_type().equalsIgnoreCase("Pre Clinical")) {

            preCount++;
            // Only the first pre-clinical row bound by this adapter instance shows the section
            // header. Every later bind hides it, since both branches of the preCount test do the
            // same thing.
            if (!isPre) {
                isPre = true;
                holder.preclinicalTitleTV.setVisibility(View.VISIBLE);
                holder.paraclinicalTitleTV.setVisibility(View.GONE);
            } else {
                if (preCount == 2) {
                    holder.preclinicalTitleTV.setVisibility(View.GONE);
                } else {
                    holder.preclinicalTitleTV.setVisibility(View.GONE);
                }
                holder.preclinicalTitleTV.setText("");
                holder.paraclinicalTitleTV.setVisibility(View.GONE);
            }

            holder.typeText.setText(responseSubjectItem.getName());

            // The pre-clinical container is shown and the para-clinical one is gone, so only pre
            // and preLin can receive taps for this row.
            holder.preLin.setVisibility(View.VISIBLE);
            holder.paraLin.setVisibility(View.GONE);


        }

        // Course types are compared ignoring case. A row that matches neither string keeps
        // whatever visibility its recycled holder had.
        if (responseSubjectItem.getCourse_type().equalsIgnoreCase("Para Clinical")) {

            paraCount++;
            if (!isPara) {
                isPara = true;
                holder.paraclinicalTitleTV.setVisibility(View.VISIBLE);
                holder.preclinicalTitleTV.setVisibility(View.GONE);

            } else {
                if (paraCount == 2) {
                    holder.paraclinicalTitleTV.setVisibility(View.GONE);
                } else {
                    holder.paraclinicalTitleTV.setVisibility(View.GONE);
                }
                holder.preclinicalTitleTV.setVisibility(View.GONE);
            }

            holder.parasubject_item.setText(responseSubjectItem.getName());

            holder.preLin.setVisibility(View.GONE);
            holder.paraLin.setVisibility(View.VISIBLE);
        }

        // The limit shown is one more than subjects: with subjects at 2, a single pick reads
        // "1/3".
        int subCount = PurchaseActivitySignup.subjects + 1;
        SignupActivitySubject.countText.setText(subArray.size() + "/" + subCount);
        // With subjects at 9, every row is forced checked and the counter reads "10/10". The else
        // branch is skipped, so this bind attaches no click listeners.
        if (PurchaseActivitySignup.subjects == 9) {
            holder.pre.setChecked(true);
            holder.para.setChecked(true);
            SignupActivitySubject.countText.setText("" + subCount + "/" + subCount);
            SignupActivitySubject.btn_buy.setVisibility(View.VISIBLE);
            SignupActivitySubject.btn_buy_gray.setVisibility(View.GONE);
        } else {


            holder.pre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model's selected flag flips on every click, whichever branch below runs;
                    // the list itself follows draw, not this flag.
                    responseSubjectItem.setSelected(!responseSubjectItem.isSelected());

                    // ar_count is the list size before this click, and count_toBe_increased is the
                    // size the list will have if the id is added.
                    Integer ar_count = subArray.size();

                    final int sub_count = PurchaseActivitySignup.subjects + 1;

                    Integer count_toBe_increased = ar_count + 1;
                    Log.e("ArraySize", subArray.size() + "");

                    // This block handles taking the last free slot. With subjects at 2 and two ids
                    // chosen, adding a third fills the list to the limit of 3, so the active buy
                    // button replaces the gray one. Because the id is removed first, the add below
                    // cannot leave it listed twice.
                    if (ar_count == PurchaseActivitySignup.subjects && holder.draw) {

                        Log.e("count_reached", PurchaseActivitySignup.subjects + "");
                        subArray.remove(responseSubjectItem.getId());
                        SignupActivitySubject.btn_buy.setVisibility(View.VISIBLE);
                        SignupActivitySubject.btn_buy_gray.setVisibility(View.GONE);
                    }

                    // At or below subjects there is room for this row's id, so draw alone decides
                    // whether the id is added or removed.
                    if (ar_count <= PurchaseActivitySignup.subjects) {
                        if (holder.draw) {

                            subArray.indexOf(responseSubjectItem.getId());

                            for (int i = 0; i < holder.selected; i++) {
                                holder.selected++;
                            }

                            Log.e("SElected", holder.selected + "");
                            Log.e("SElected", responseSubjectItem.getId());
                            // The counter shows the new size only when that size does not exceed
                            // sub_count.
                            subArray.add(responseSubjectItem.getId());

                            if (count_toBe_increased <= sub_count)
                                SignupActivitySubject.countText.setText("" + count_toBe_increased + "/" + sub_count);

                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                            holder.draw = false;
                        } else {

                            // A RadioButton's own click only ever checks it, so removal unchecks
                            // it explicitly. After any removal the list is below the limit, so
                            // buying is disabled again.
                            subArray.remove(responseSubjectItem.getId());
                            holder.pre.setChecked(false);
                            count_toBe_increased = subArray.size();
                            Log.e("dbghgsfdhgsdvghsvdghsvd", "ishdhyfsghdv");
                            SignupActivitySubject.btn_buy.setVisibility(View.GONE);
                            SignupActivitySubject.btn_buy_gray.setVisibility(View.VISIBLE);
                            SignupActivitySubject.countText.setText("" + count_toBe_increased + "/" + sub_count);
                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                            holder.draw = true;

                        }

                    } else {
                        // The list is full, holding subjects + 1 ids. Only a row that is currently
                        // chosen acts here, by removing its id; for any other row the list stays
                        // unchanged.
                        if (ar_count == PurchaseActivitySignup.subjects + 1 && !holder.draw) {
                            Log.e("count_reacheddfdfdfdfd", PurchaseActivitySignup.subjects + "");
                            subArray.remove(responseSubjectItem.getId());
                            holder.pre.setChecked(false);
                            count_toBe_increased = subArray.size();
                            SignupActivitySubject.btn_buy.setVisibility(View.GONE);
                            SignupActivitySubject.btn_buy_gray.setVisibility(View.VISIBLE);
                            SignupActivitySubject.countText.setText("" + count_toBe_increased + "/" + sub_count);
                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                            holder.draw = true;
                        }
                    }


                }
            });

            holder.preLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is room for at least one more id. The tap is forwarded to the radio,
                    // whose listener does the bookkeeping, and the background then follows the
                    // radio's resulting checked state.
                    if (subArray.size() <= PurchaseActivitySignup.subjects) {
                        holder.pre.performClick();
                        if (holder.pre.isChecked()) {
                            holder.preLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        } else {
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    } else {
                        // The list is full and this row is chosen. The id is removed here first,
                        // so the forwarded click sees ar_count equal to subjects with draw false
                        // and takes the removal branch. With subjects at 2, the 3 ids drop to 2,
                        // the radio is unchecked, and both count updates read "2/3".
                        if (holder.pre.isChecked()) {
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            subArray.remove(responseSubjectItem.getId());
                            holder.pre.performClick();
                            Integer count_toBe_increased = subArray.size();
                            SignupActivitySubject.countText.setText("" + count_toBe_increased + "/" + subCount);
                        } else {
                            // The list is full and this row is not chosen. A dialog explains the
                            // limit, its Ok button only closes it, and the selection stays
                            // unchanged.
                            AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);
                            builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });

                            AlertDialog alert = builder.create();
                            alert.show();

                        }
                    }
                }
            });

            // Same flow as preLin, routed through the para radio for para-clinical rows.
            holder.paraLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subArray.size() <= PurchaseActivitySignup.subjects) {
                        holder.para.performClick();
                        if (holder.para.isChecked()) {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        } else {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    } else {
                        if (holder.para.isChecked()) {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            subArray.remove(responseSubjectItem.getId());
                            holder.para.performClick();
                            Integer count_toBe_increased = subArray.size();
                            SignupActivitySubject.countText.setText("" + count_toBe_increased + "/" + subCount);
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);
                            builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });

                            AlertDialog alert = builder.create();
                            alert.show();

                        }
                    }
                }
            });


            // Mirrors the pre listener step for step, acting on the para radio. Both listeners
            // share subArray, so ids from either section count toward one limit.
            holder.para.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    responseSubjectItem.setSelected(!responseSubjectItem.isSelected());

                    Integer ar_count = subArray.size();

                    final int sub_count = PurchaseActivitySignup.subjects + 1;

                    Integer count_toBe_increased = ar_count + 1;
                    Log.e("ArraySize", subArray.size() + "");

                    if (ar_count == PurchaseActivitySignup.subjects && holder.draw) {

                        Log.e("count_reached", PurchaseActivitySignup.subjects + "");
                        subArray.remove(responseSubjectItem.getId());
                        SignupActivitySubject.btn_buy.setVisibility(View.VISIBLE);
                        SignupActivitySubject.btn_buy_gray.setVisibility(View.GONE);
                    }

                    if (ar_count <= PurchaseActivitySignup.subjects) {
                        if (holder.draw) {

                            subArray.indexOf(responseSubjectItem.getId());

                            for (int i = 0; i < holder.selected; i++) {
                                holder.selected++;
                            }

                            Log.e("SElected", holder.selected + "");
                            Log.e("SElected", responseSubjectItem.getId());
                            subArray.add(responseSubjectItem.getId());

                            if (count_toBe_increased <= sub_count)
                                SignupActivitySubject.countText.setText("" + count_toBe_increased + "/" + sub_count);

                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                            holder.draw = false;
                        } else {

                            subArray.remove(responseSubjectItem.getId());
                            holder.para.setChecked(false);
                            count_toBe_increased = subArray.size();
                            Log.e("dbghgsfdhgsdvghsvdghsvd", "ishdhyfsghdv");
                            SignupActivitySubject.btn_buy.setVisibility(View.GONE);
                            SignupActivitySubject.btn_buy_gray.setVisibility(View.VISIBLE);
                            SignupActivitySubject.countText.setText("" + count_toBe_increased + "/" + sub_count);
                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                            holder.draw = true;

                        }

                    } else {

                        if (ar_count == PurchaseActivitySignup.subjects + 1 && !holder.draw) {
                            Log.e("count_reached123456", PurchaseActivitySignup.subjects + "");
                            subArray.remove(responseSubjectItem.getId());
                            holder.para.setChecked(false);
                            count_toBe_increased = subArray.size();
                            SignupActivitySubject.btn_buy.setVisibility(View.GONE);
                            SignupActivitySubject.btn_buy_gray.setVisibility(View.VISIBLE);
                            SignupActivitySubject.countText.setText("" + count_toBe_increased + "/" + sub_count);
                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                            holder.draw = true;
                        }
                    }


                }
            });

        }

    }


    @Override
    public int getItemCount() {
        // One row for each subject in the list given to the constructor.
        return subjectDataList.size();
    }

    public interface OnSubjectlickListner {
        void onClick(SubjectData subjectData, int pisition);
    }

    /**
     * Holds one subject row's views and its per-holder state; draw is reset from subArray on each
     * bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        private Context mContext;
        private TextView typeText, parasubject_item;

        private CardView cardViewSubject;
        private LinearLayout selectedLayout, lockView;
        LinearLayout perClinicalLayout, paraClinicalLayout;
        private TextView preclinicalTitleTV, paraclinicalTitleTV;
        int selected = 0;
        boolean draw = true;

        RadioButton pre, para;
        LinearLayout preLin, paraLin;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item view's context is kept so the limit dialog can be built from it.
            mContext = itemView.getContext();

            typeText = itemView.findViewById(R.id.subject_item);
            parasubject_item = itemView.findViewById(R.id.parasubject_item);
            perClinicalLayout = itemView.findViewById(R.id.perClinicalLayout);
            paraClinicalLayout = itemView.findViewById(R.id.paraClinicalLayout);

            paraclinicalTitleTV = itemView.findViewById(R.id.paraclinicalTitleTV);
            preclinicalTitleTV = itemView.findViewById(R.id.preclinicalTitleTV);

            pre = itemView.findViewById(R.id.preRadio);
            para = itemView.findViewById(R.id.paraRadio);
            preLin = itemView.findViewById(R.id.preLin);
            paraLin = itemView.findViewById(R.id.paraLin);


        }
    }
}
