/*
 * Lists subjects in a RecyclerView and lets the user pick them up to a plan limit. Each row shows
 * either its pre-clinical or its para-clinical layout, chosen by the subject's course type. Rows
 * whose id is in SettingActivity.userResponseData's overall subject ids start out selected.
 * Selected names live in the static subArray, and every bind or click rewrites ChangeSubject's
 * static count text and buy buttons, so SettingActivity.userResponseData and ChangeSubject's views
 * must be set before the list is bound. The limit is SettingActivity.subjects + 1; when subjects
 * is 9, every row is shown checked and no click listeners are attached.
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
import com.Zenlelia.s3dmedimagicapp.activity.ChangeSubject;
import com.Zenlelia.s3dmedimagicapp.activity.SettingActivity;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChangesubjectAdapter extends RecyclerView.Adapter<ChangesubjectAdapter.MyViewHolder> {

    /**
     * Holds the names of the currently selected subjects. It is static, so it persists across
     * adapter instances and is never cleared here. Binding the same pre-selected row again does
     * not add its name a second time.
     */
    public static ArrayList<String> subArray = new ArrayList<>();
    /**
     * Gets each pre-selected row's name on every bind, with no duplicate check, so a row bound
     * twice (for example after scrolling back to it) appears twice; nothing in this class reads it
     * back.
     */
    public static ArrayList<String> subArrayOld = new ArrayList<>();
    public static OnSubjectlickListner onSubjectClick;
    public List<SubjectData> subjectDataList;
    public String subName;
    public UserResponse userResponseDataInLesson;
    public String selectedTabId;

    /**
     * These flags and counters are adapter-wide, not per row, and never reset. isPre becomes true
     * on the first pre-clinical bind, so only that bind shows the pre-clinical heading; any later
     * bind of a pre-clinical row, even the same row rebound after scrolling, hides it. isPara does
     * the same for para-clinical rows, and each counter grows by one per bind of its type.
     */
    Boolean isPre = false;
    Boolean isPara = false;
    int preCount = 0;
    int paraCount = 0;

    /**
     * Keeps the caller's list itself; binding and getItemCount read it at call time, so it must
     * not be null.
     */
    public ChangesubjectAdapter(List<SubjectData> subjectDataList) {
        this.subjectDataList = subjectDataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates subject_item without attaching it to the parent; every row carries both the
        // pre-clinical and para-clinical views, and binding shows one of them.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subject_item, viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final SubjectData subjectData = subjectDataList.get(position);
        holder.draw = true;
        // Listeners left from the holder's previous row capture that row's SubjectData, so they
        // are removed before the pre-selection loop clicks the radios; in the subjects == 9 case
        // they are never put back.
        holder.pre.setOnClickListener(null);
        holder.para.setOnClickListener(null);
        // course_type is compared ignoring case, and a null course_type throws here. A value
        // matching neither string leaves both layouts and texts as the holder last had them,
        // though the listeners below are still attached.
        if (subjectData.getCourse_type().equalsIgnoreCase("Pre Clinical")) {
            preCount++;
            if (isPre == false) {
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
            holder.typeText.setText(subjectData.getName());
            Log.e("need", Arrays.toString(SettingActivity.userResponseData.getOverall_subject_ids().toArray()));
            // Each id is compared with equals, so the types must match exactly. A matching row is
            // marked selected: draw false sends the next radio click to the deselect branch, and
            // the name enters subArray at most once even if the id list repeats it.
            for (int i = 0; i < SettingActivity.userResponseData.getOverall_subject_ids().size(); i++) {
                if (SettingActivity.userResponseData.getOverall_subject_ids().get(i).equals(subjectData.getId())) {
                    Log.e("incom", subjectData.getId());
                    holder.draw = false;
                    // Throughout this adapter #F8FAFF is the tint of a selected row and #FFFFFF
                    // that of an unselected one.
                    holder.preLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                    // performClick runs whatever listener this holder has at this moment. That is
                    // none, because listeners are cleared at the start of this method and attached
                    // further down.
                    holder.pre.performClick();
                    if (!subArray.contains(subjectData.getName())) {
                        subArray.add(subjectData.getName());
                    }
                    subArrayOld.add(subjectData.getName());
                    Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                }
            }
            // Only the pre-clinical layout shows for this row; the para-clinical block below does
            // the reverse.
            holder.preLin.setVisibility(View.VISIBLE);
            holder.paraLin.setVisibility(View.GONE);

        }
        // This is a separate if, but course_type cannot equal both strings, so at most one of the
        // two blocks runs per bind.
        if (subjectData.getCourse_type().equalsIgnoreCase("Para Clinical")) {
            paraCount++;
            if (isPara == false) {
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


            Arrays.toString(SettingActivity.userResponseData.getOverall_subject_ids().toArray());
            for (int i = 0; i < SettingActivity.userResponseData.getOverall_subject_ids().size(); i++) {
                if (SettingActivity.userResponseData.getOverall_subject_ids().get(i).equals(subjectData.getId())) {
                    Log.e("incom", subjectData.getId());
                    holder.draw = false;
                    holder.paraLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                    // A click on a RadioButton only ever turns it on, so besides running no
                    // listener this leaves the para radio checked for a pre-selected row.
                    holder.para.performClick();
                    if (!subArray.contains(subjectData.getName())) {
                        subArray.add(subjectData.getName());
                    }
                    subArrayOld.add(subjectData.getName());
                    Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                }
            }
            holder.preLin.setVisibility(View.GONE);
            holder.paraLin.setVisibility(View.VISIBLE);

        }
        // over is the number of subjects the plan allows, one more than SettingActivity.subjects.
        // With subjects at 2 and two pre-selected rows the text reads 2/3. The count is rewritten
        // on every bind.
        int over = SettingActivity.subjects + 1;
        Log.e("over", over + "");
        ChangeSubject.countText.setText(subArray.size() + "/" + over);
        // At 9 the list is treated as all-inclusive: both radios of every row are checked and the
        // count shows over/over (10/10). The buy button is swapped for its gray copy, and because
        // the listeners cleared above are not added again, rows cannot be toggled.
        if (SettingActivity.subjects == 9) {
            holder.pre.setChecked(true);
            holder.para.setChecked(true);
            ChangeSubject.countText.setText(over + "/" + over);
            ChangeSubject.btn_buy.setVisibility(View.GONE);
            ChangeSubject.btn_buy_gray.setVisibility(View.VISIBLE);

        } else {
            // counter is subArray's size before this click and c the size after an add.
            // holder.draw is true while this row is unselected and false while it is selected.
            // subjectData's selected flag flips on every click, whichever branch runs.
            holder.pre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    subjectData.setSelected(!subjectData.isSelected());
                    Integer counter = subArray.size();
                    int over = SettingActivity.subjects + 1;
                    int c = counter + 1;
                    Log.e("ArraySize", subArray.size() + "");
                    // This branch adds the last allowed subject. With subjects at 2 and two names
                    // held, an unselected row shows the buy button, then falls through to the add
                    // below, giving 3/3. The remove only matters if the name is already held.
                    if (counter == SettingActivity.subjects && holder.draw) {
                        Log.e("count_reached", SettingActivity.subjects + "");
                        subArray.remove(subjectData.getName());

                        ChangeSubject.btn_buy.setVisibility(View.VISIBLE);
                        ChangeSubject.btn_buy_gray.setVisibility(View.GONE);

                    }
                    // There is room for this click: an unselected row is added, and a selected row
                    // is removed, unchecked and whitened when isPre is set. The radio has already
                    // checked itself by the time onClick runs, so the tint set here is normally
                    // the selected one.
                    if (counter <= SettingActivity.subjects) {
                        if (holder.pre.isChecked()) {
                            holder.preLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        } else {
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                        if (holder.draw) {
                            Log.e("SElected", holder.selected + "");
                            int m = subArray.indexOf(subjectData.getId());
                            for (int ps = 0; ps < holder.selected; ps++) {
                                holder.selected++;
                            }
                            Log.e("SElected", holder.selected + "");
                            Log.e("SElected", subjectData.getId());
                            subArray.add(subjectData.getName());
                            // Keeps the count text from passing the limit; with over at 3 it never
                            // shows 4/3.
                            if (c <= over) {
                                ChangeSubject.countText.setText(c + "/" + over);
                            }
                            Log.e("ArrayList_print_quizadd", Arrays.deepToString(subArray.toArray()));
                            holder.draw = false;

                        } else if (isPre) {
                            subArray.remove(subjectData.getName());
                            holder.pre.setChecked(false);
                            Integer counte = subArray.size();
                            Log.e("dbghgsfdhgsdvghsvdghsvd", "ishdhyfsghdv");
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            ChangeSubject.btn_buy.setVisibility(View.GONE);
                            ChangeSubject.btn_buy_gray.setVisibility(View.VISIBLE);
                            ChangeSubject.countText.setText(counte + "/" + over);
                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));

                            holder.draw = true;
                        }
                    } else {
                        if (counter == SettingActivity.subjects + 1 && !holder.draw) {
                            Log.e("count_reacheddfdfdfdfd", SettingActivity.subjects + "");
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            subArray.remove(subjectData.getName());

                            holder.pre.setChecked(false);
                            Integer counte = subArray.size();
                            ChangeSubject.btn_buy.setVisibility(View.GONE);
                            ChangeSubject.btn_buy_gray.setVisibility(View.VISIBLE);
                            ChangeSubject.countText.setText(counte + "/" + over);
                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));

                            holder.draw = true;
                        } else {
                            Log.w("FULLLLY12", "full");
                            holder.pre.setChecked(false);
                            // The dialog is built on the row view's context, and its Ok button
                            // only closes it.
                            AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);
                            builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }); 	AlertDialog alert11 = builder.create();
                            alert11.show();
                        }
                    }
                    if (counter == SettingActivity.subjects) {
                        Log.w("FULLLLY", "full");
                    }
                }
            });
            // Tapping the row forwards to the radio. While subArray has room, performClick runs
            // the radio listener above and the tint follows its result. When the list is full, a
            // checked row removes its own name first; performClick then lets the listener, now
            // seeing one fewer name, take its deselect branch and set draw back to true. An
            // unchecked row gets the limit dialog.
            holder.preLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (subArray.size() <= SettingActivity.subjects) {
                        holder.pre.performClick();
                        if (holder.pre.isChecked()) {
                            holder.preLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        } else {
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    } else {
                        if (holder.pre.isChecked()) {

                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            subArray.remove(subjectData.getName());
                            holder.pre.performClick();
                            Integer counter = subArray.size();
                            // over here is the value computed when this row was bound.
                            ChangeSubject.countText.setText(counter + "/" + over);
                        } else {
                            holder.para.setChecked(false);
                            AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);
                            builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }); 	AlertDialog alert11 = builder.create();
                            alert11.show();
                        }

                    }
                }
            });
            // Same row-tap handling as preLin, applied to the para-clinical radio and layout.
            holder.paraLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (subArray.size() <= SettingActivity.subjects) {
                        holder.para.performClick();
                        if (holder.para.isChecked()) {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        } else {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    } else {
                        if (holder.para.isChecked()) {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            subArray.remove(subjectData.getName());
                            holder.para.performClick();
                            Integer counter = subArray.size();
                            ChangeSubject.countText.setText(counter + "/" + over);
                        } else {
                            holder.para.setChecked(false);
                            AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);
                            builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }); 	AlertDialog alert11 = builder.create();
                            alert11.show();
                        }

                    }
                }
            });
            // Mirrors the pre radio listener for the para-clinical layout; its deselect branch
            // depends on isPara instead of isPre.
            holder.para.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    subjectData.setSelected(!subjectData.isSelected());
                    Integer counter = subArray.size();
                    int over = SettingActivity.subjects + 1;
                    int c = counter + 1;
                    Log.e("ArraySize", subArray.size() + "");
                    if (counter == SettingActivity.subjects && holder.draw) {
                        Log.e("count_reached", SettingActivity.subjects + "");
                        subArray.remove(subjectData.getName());

                        ChangeSubject.btn_buy.setVisibility(View.VISIBLE);
                        ChangeSubject.btn_buy_gray.setVisibility(View.GONE);

                    }
                    if (counter <= SettingActivity.subjects) {
                        if (holder.para.isChecked()) {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        } else {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                        if (holder.draw) {
                            Log.e("SElected", holder.selected + "");
                            int m = subArray.indexOf(subjectData.getId());
                            for (int ps = 0; ps < holder.selected; ps++) {
                                holder.selected++;
                            }
                            Log.e("SElected", holder.selected + "");
                            Log.e("SElected", subjectData.getId());
                            subArray.add(subjectData.getName());
                            if (c <= over) {
                                ChangeSubject.countText.setText(c + "/" + over);
                            }
                            Log.e("ArrayList_print_quizadd", Arrays.deepToString(subArray.toArray()));
                            holder.draw = false;

                        } else if (isPara) {
                            subArray.remove(subjectData.getName());
                            holder.para.setChecked(false);
                            Integer counte = subArray.size();
                            Log.e("dbghgsfdhgsdvghsvdghsvd", "ishdhyfsghdv");
                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            ChangeSubject.btn_buy.setVisibility(View.GONE);
                            ChangeSubject.btn_buy_gray.setVisibility(View.VISIBLE);
                            ChangeSubject.countText.setText(counte + "/" + over);
                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));

                            holder.draw = true;
                        }
                    } else {
                        if (counter == SettingActivity.subjects + 1 && !holder.draw) {
                            Log.e("count_reacheddfdfdfdfd", SettingActivity.subjects + "");
                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            subArray.remove(subjectData.getName());

                            holder.para.setChecked(false);
                            Integer counte = subArray.size();
                            ChangeSubject.btn_buy.setVisibility(View.GONE);
                            ChangeSubject.btn_buy_gray.setVisibility(View.VISIBLE);
                            ChangeSubject.countText.setText(counte + "/" + over);
                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));


                            holder.draw = true;
                        } else {
                            Log.w("FULLLLY12", "full");
                            holder.para.setChecked(false);
                            AlertDialog.Builder builder = new AlertDialog.Builder(holder.mContext);
                            builder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }); 	AlertDialog alert11 = builder.create();
                            alert11.show();
                        }
                    }
                    if (counter == SettingActivity.subjects) {
                        Log.w("FULLLLY", "full");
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
     * Callback signature for a subject click, receiving the subject and its adapter position; the
     * static onSubjectClick field holds one.
     */
    public interface OnSubjectlickListner {
        void onClick(SubjectData subjectData, int position);
    }

    /**
     * Caches a subject_item row's views, both the pre-clinical and the para-clinical parts;
     * mContext is kept to build the limit dialog.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView typeText;
        private LinearLayout selectedLayout;
        private CardView cardViewSubject;
        private LinearLayout lockView;
        private Context mContext;
        /**
         * Unlike the adapter-wide counters above, both fields here are per holder.
         * onBindViewHolder resets draw to true before applying the selection of the row it shows.
         */
        int selected = 0;
        boolean draw = true;
        private TextView parasubject_item;
        LinearLayout perClinicalLayout;
        LinearLayout paraClinicalLayout;
        private TextView paraclinicalTitleTV;
        private TextView preclinicalTitleTV;
        RadioButton pre, para;
        LinearLayout preLin, paraLin;


        /**
         * Looks up every view once per inflated row; an id missing from subject_item leaves its
         * field null.
         */
        public MyViewHolder(View view) {
            super(view);
            mContext = view.getContext();
            typeText = (TextView) view.findViewById(R.id.subject_item);
            parasubject_item = view.findViewById(R.id.parasubject_item);
            perClinicalLayout = view.findViewById(R.id.perClinicalLayout);
            paraClinicalLayout = view.findViewById(R.id.paraClinicalLayout);
            paraclinicalTitleTV = view.findViewById(R.id.paraclinicalTitleTV);
            preclinicalTitleTV = view.findViewById(R.id.preclinicalTitleTV);
            pre = view.findViewById(R.id.preRadio);
            para = view.findViewById(R.id.paraRadio);
            preLin = view.findViewById(R.id.preLin);
            paraLin = view.findViewById(R.id.paraLin);

        }

    }
}
