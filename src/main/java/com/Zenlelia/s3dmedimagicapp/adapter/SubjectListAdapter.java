/*
 * Shows a list of subjects as rows with a pre-clinical or a para-clinical radio button, and keeps
 * the user's picks in two static parallel lists, one of ids and one of names. Each bind rebuilds
 * the row's checked state and tint from those lists, writes the running "picked/limit" text into
 * static views on ActivitySubject, and attaches tap handlers. The limit is
 * ActivitySubject.subjects + 1. Reaching it shows the buy button, any removal switches to the gray
 * one, and a pick past it opens a dialog. The row containers forward taps to their radio buttons,
 * so the radio handlers hold the selection logic, and ActivitySubject's static views must exist
 * before any bind.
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
import com.Zenlelia.s3dmedimagicapp.activity.ActivitySubject;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubjectListAdapter extends RecyclerView.Adapter<SubjectListAdapter.MyViewHolder> {
    /**
     * Shared by every adapter instance and read across screens; creating a new adapter clears the
     * old selection.
     */
    public static OnSubjectlickListner onSubjectClick;
    /**
     * Ids of the picked subjects, in pick order. The size of this list is what every limit check
     * compares against ActivitySubject.subjects.
     */
    public static ArrayList<String> subArray = new ArrayList<String>();
    /**
     * Names of the picked subjects, added and removed at the same points as subArray. Removal is
     * by value, so if two names are equal the first match goes.
     */
    public static ArrayList<String> subArrayName = new ArrayList<String>();
    /**
     * isPre and isPara are set by the first row of their type that gets bound and are never
     * cleared, so every later bind of that type hides the section header.
     */
    Boolean isPara = false;
    Boolean isPre = false;
    /**
     * These counters go up on every bind of their type, including rebinds after scrolling, so they
     * count binds rather than rows.
     */
    int preCount = 0;
    int paraCount = 0;
    public UserResponse userResponseDataInLesson;
    public List<SubjectData> subjectDataList;
    public String selectedTabId;
    public String subName;

    public interface OnSubjectlickListner {
        void onClick(SubjectData subject, int position);
    }

    /**
     * The list is stored as given and read directly by getItemCount and onBindViewHolder, so it
     * must not be null.
     */
    public SubjectListAdapter(List<SubjectData> subjectDataList) {
        this.subjectDataList = subjectDataList;
        subArray.clear();
        subArrayName.clear();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subject_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // getCourse_type() must not return null, since equalsIgnoreCase is called on it below.
        final SubjectData subjectData = subjectDataList.get(position);

        ApiClient.url();
        // Each bind restores this row's state from the shared selection, since holders are reused.
        holder.draw = !subArray.contains(subjectData.getId());
        // Both radios get the same state because only one of preLin and paraLin is made visible
        // for the row further down.
        holder.pre.setChecked(!holder.draw);
        holder.para.setChecked(!holder.draw);
        // #F8FAFF marks a picked row and #FFFFFF an unpicked one. The tap handlers use the same
        // pair.
        String rowColor = holder.draw ? "#FFFFFF" : "#F8FAFF";
        holder.preLin.setBackgroundColor(Color.parseColor(rowColor));
        holder.paraLin.setBackgroundColor(Color.parseColor(rowColor));

        // Only "Pre Clinical" and "Para Clinical" (in any case) set the visibility here. A row
        // with any other type keeps whatever the reused holder last showed.
        if (subjectData.getCourse_type().equalsIgnoreCase("Pre Clinical")) {
            preCount++;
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
            // typeText carries the pre-clinical name, and parasubject_item carries the
            // para-clinical one.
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
            } else {
                if (paraCount == 2) {
                    holder.paraclinicalTitleTV.setVisibility(View.GONE);
                } else {
                    holder.paraclinicalTitleTV.setVisibility(View.GONE);
                }
                holder.preclinicalTitleTV.setVisibility(View.GONE);
            }
            holder.parasubject_item.setText(subjectData.getName());
            holder.preLin.setVisibility(View.GONE);
            holder.paraLin.setVisibility(View.VISIBLE);
        }

        // The shown limit is subjects + 1. For example, with subjects = 2 and one id picked, the
        // text reads "1/3". The container handlers below reuse subCount.
        int subjectCount = ActivitySubject.subjects;
        final int subCount = subjectCount + 1;
        ActivitySubject.countText.setText(subArray.size() + "/" + subCount);

        // A value of 9 draws every row checked, shows the count as full and shows the buy button.
        // This bind attaches no tap handlers.
        if (ActivitySubject.subjects == 9) {
            holder.pre.setChecked(true);
            holder.para.setChecked(true);
            ActivitySubject.countText.setText(subCount + "/" + subCount);
            ActivitySubject.btn_buy.setVisibility(View.VISIBLE);
            ActivitySubject.btn_buy_gray.setVisibility(View.GONE);
        } else {
            // By the time this runs, RadioButton has applied its own toggle. That toggle can check
            // the button but never uncheck it, so isChecked is true right after a tap and
            // unchecking is done here with setChecked(false).
            holder.pre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The model flag flips on every tap. The counts and limits are driven by
                    // subArray, not by this flag.
                    subjectData.setSelected(!subjectData.isSelected());

                    // temp is the number of picks before the last allowed one, and total = temp +
                    // 1 is the limit. With temp = 2, picks made while 0 or 1 are held are plain
                    // adds. The pick made while 2 are held also shows the buy button, and a tap on
                    // an unpicked row while 3 are held opens the dialog.
                    int temp = ActivitySubject.subjects;
                    int total = temp + 1;
                    int aftCount = subArray.size() + 1;
                    int bfrCount = subArray.size();

                    Log.e("ArraySize", "" + subArray.size());

                    // This tap makes the final allowed pick. The id is not in the list yet because
                    // draw is true, so the remove changes nothing and only the buy button is
                    // updated. The add happens in the block below.
                    if ((bfrCount == temp) && (holder.draw)) {
                        Log.e("count_reached", "" + temp);
                        subArray.remove(subjectData.getId());
                        subArrayName.remove(subjectData.getName());
                        ActivitySubject.btn_buy.setVisibility(View.VISIBLE);
                        ActivitySubject.btn_buy_gray.setVisibility(View.GONE);
                    }

                    // There is still room, so the row is added if it was unpicked and removed if
                    // it was picked.
                    if (bfrCount <= temp) {
                        if (holder.pre.isChecked()) {
                            holder.preLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        } else {
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }

                        if (holder.draw) {
                            subArray.indexOf(subjectData.getId());
                            for (int i = 0; i < holder.selected; i++) {
                                holder.selected++;
                            }

                            Log.e("SElected", "" + holder.selected);
                            Log.e("SElected", subjectData.getId());
                            // The id and the name are appended together so both lists keep the
                            // same order.
                            subArray.add(subjectData.getId());
                            subArrayName.add(subjectData.getName());

                            // aftCount is the size after this add. For example, two held picks
                            // with total 3 give "3/3".
                            if (aftCount <= total) {
                                ActivitySubject.countText.setText(aftCount + "/" + total);
                            }
                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));

                            // The row now counts as picked, so its next tap takes the remove
                            // branch.
                            holder.draw = false;
                        } else {
                            // This is a tap on a picked row while there is still room. It drops
                            // the subject, unchecks the radio by hand, and shows the gray buy
                            // button because the selection is now below the limit.
                            subArray.remove(subjectData.getId());
                            subArrayName.remove(subjectData.getName());
                            holder.pre.setChecked(false);
                            int aftCount1 = subArray.size();

                            Log.e("dbghgsfdhgsdvghsvdghsvd", "ishdhyfsghdv");
                            ActivitySubject.countText.setText(aftCount1 + "/" + total);
                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                            holder.draw = true;

                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));

                            ActivitySubject.btn_buy.setVisibility(View.GONE);
                            ActivitySubject.btn_buy_gray.setVisibility(View.VISIBLE);

                        }
                    } else if (bfrCount == total && !holder.draw) {
                        // The list is full (size == total) and this row is one of the picks, so
                        // the tap removes it. For example, "3/3" becomes "2/3" and the buy button
                        // turns gray.
                        Log.e("count_reacheddfdfdfdfd", "" + temp);
                        subArray.remove(subjectData.getId());
                        subArrayName.remove(subjectData.getName());
                        holder.pre.setChecked(false);
                        int aftCount1 = subArray.size();
                        ActivitySubject.btn_buy.setVisibility(View.GONE);
                        ActivitySubject.btn_buy_gray.setVisibility(View.VISIBLE);
                        holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));

                        ActivitySubject.countText.setText(aftCount1 + "/" + total);
                        Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                        holder.draw = true;
                    } else {
                        // The list is full and this row is unpicked. The check the tap just made
                        // is undone and the limit is explained. The dialog's Ok button only closes
                        // it.
                        Log.w("FULLLLY12", "full");
                        holder.pre.setChecked(false);
                        // The dialog is built from the row's context, which was captured when the
                        // holder was created.
                        AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);
                        builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });

                        //Creating dialog box
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }

                    // bfrCount is the size before this tap, and here it is used only for logging.
                    int size = bfrCount;
                    if (size == temp) {
                        Log.w("FULLLLY", "full");
                    }
                }
            });

            // Tapping the row container while at most subjects ids are held forwards to
            // pre.performClick(). That call toggles the radio and runs the handler above, and the
            // row is then retinted from the result.
            holder.preLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (subArray.size() <= ActivitySubject.subjects) {
                        holder.pre.performClick();

                        if (holder.pre.isChecked()) {
                            holder.preLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        } else { 
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    } else {
                        // The list holds more than subjects ids, so it is full. For a picked row,
                        // the id and name are removed first, so the forwarded click sees size ==
                        // temp with draw false. It then takes the remove branch, which unchecks
                        // the radio and sets draw back to true. The count is then rewritten using
                        // subCount.
                        if (holder.pre.isChecked()) {
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            subArray.remove(subjectData.getId());
                            subArrayName.remove(subjectData.getName());
                            holder.pre.performClick();
                            Integer sizefull = subArray.size();
                            ActivitySubject.countText.setText(sizefull + "/" + subCount);
                        } else {
                            // This is a full list and an unpicked row. Only the dialog is shown,
                            // and neither list changes.
                            AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);
                            builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });

                            //Creating dialog box
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                    }
                }
            });

            // Mirrors the preLin handler for para-clinical rows, forwarding to para instead of
            // pre.
            holder.paraLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (subArray.size() <= ActivitySubject.subjects) {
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
                            subArrayName.remove(subjectData.getName());
                            holder.para.performClick();
                            Integer sizefull = subArray.size();
                            ActivitySubject.countText.setText(sizefull + "/" + subCount);
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);
                            builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });

                            //Creating dialog box
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                    }
                }
            });

            // Uses the same selection logic as the pre handler, applied to para and paraLin. A
            // change to one handler normally needs the same change in the other.
            holder.para.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // As in the pre handler, this flag flips on every tap, while the counts come
                    // from subArray.
                    subjectData.setSelected(!subjectData.isSelected());

                    int temp = ActivitySubject.subjects;
                    int total = temp + 1;
                    int aftCount = subArray.size() + 1;
                    int bfrCount = subArray.size();

                    Log.e("ArraySize", "" + subArray.size());

                    // This tap on an unpicked row makes the final allowed pick. The remove changes
                    // nothing, the buy button appears, and the add follows below.
                    if ((bfrCount == temp) && (holder.draw)) {
                        Log.e("count_reached", "" + temp);
                        subArray.remove(subjectData.getId());
                        subArrayName.remove(subjectData.getName());
                        ActivitySubject.btn_buy.setVisibility(View.VISIBLE);
                        ActivitySubject.btn_buy_gray.setVisibility(View.GONE);
                    }

                    // There is room left. An unpicked row is added and a picked row is removed.
                    if (bfrCount <= temp) {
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
                            subArrayName.add(subjectData.getName());

                            if (aftCount <= total) {
                                ActivitySubject.countText.setText(aftCount + "/" + total);
                            }
                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));

                            holder.draw = false;
                        } else {
                            // This is a picked para row with room left. It is dropped, unchecked
                            // by hand and marked unpicked, and the gray buy button returns.
                            subArray.remove(subjectData.getId());
                            subArrayName.remove(subjectData.getName());
                            holder.para.setChecked(false);
                            int aftCount1 = subArray.size();

                            Log.e("dbghgsfdhgsdvghsvdghsvd", "ishdhyfsghdv");
                            ActivitySubject.countText.setText(aftCount1 + "/" + total);
                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                            holder.draw = true;

                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));

                            ActivitySubject.btn_buy.setVisibility(View.GONE);
                            ActivitySubject.btn_buy_gray.setVisibility(View.VISIBLE);

                        }
                    } else if (bfrCount == total && !holder.draw) {
                        // The list is full and this row is picked, so it is removed and the count
                        // drops by one, for example from "3/3" to "2/3".
                        Log.e("count_reached123456", "" + temp);
                        subArray.remove(subjectData.getId());
                        subArrayName.remove(subjectData.getName());
                        holder.para.setChecked(false);
                        int aftCount1 = subArray.size();
                        ActivitySubject.btn_buy.setVisibility(View.GONE);
                        ActivitySubject.btn_buy_gray.setVisibility(View.VISIBLE);

                        holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));

                        ActivitySubject.countText.setText(aftCount1 + "/" + total);
                        Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                        holder.draw = true;
                    } else {
                        // The list is full and this row is unpicked. The tap's check is undone and
                        // the limit dialog is shown.
                        Log.w("FULLLLY12", "full");
                        holder.para.setChecked(false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);
                        builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });

                        //Creating dialog box
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor.
        return subjectDataList.size();
    }

    /**
     * draw and selected are per holder, and holders are reused across positions, so each bind
     * resets draw from the shared selection.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * mContext is the context of the item view. The handlers use it to build the limit dialog.
         */
        private Context mContext;
        private TextView typeText;
        private LinearLayout selectedLayout;
        private CardView cardViewSubject;
        private TextView paraclinicalTitleTV;
        private TextView preclinicalTitleTV;
        private LinearLayout lockView;
        private TextView parasubject_item;

        LinearLayout perClinicalLayout;
        LinearLayout paraClinicalLayout;
        int selected = 0;
        // true while this row is not counted as selected
        boolean draw = true;
        /**
         * Each row has both radios, but bind shows only the one that matches the course type.
         */
        RadioButton pre,para;
        LinearLayout preLin,paraLin;

        /**
         * Each child view is looked up once, so binds reuse these references instead of searching
         * the row again.
         */
        public MyViewHolder(View view) {
            super(view);
            mContext = view.getContext();
            typeText = view.findViewById(R.id.subject_item);
            parasubject_item = view.findViewById(R.id.parasubject_item);
            perClinicalLayout = view.findViewById(R.id.perClinicalLayout);
            paraClinicalLayout = view.findViewById(R.id.paraClinicalLayout);
            paraclinicalTitleTV = view.findViewById(R.id.paraclinicalTitleTV);
            preclinicalTitleTV = view.findViewById(R.id.preclinicalTitleTV);

            pre=view.findViewById(R.id.preRadio);
            para=view.findViewById(R.id.paraRadio);
            preLin =view.findViewById(R.id.preLin);
            paraLin =view.findViewById(R.id.paraLin);
        }
    }
}
