/*
 * Shows the subjects for the three-month purchase screen as a list where each row is either a Pre
 * Clinical or a Para Clinical entry, with a radio button the user taps to pick or drop that
 * subject. onBindViewHolder restores each row from the static subArray, chooses which section and
 * header to show, and attaches click listeners. The row containers pass taps on to their radio
 * buttons through performClick, so both paths run the same selection logic. The limit, counter
 * text and buy buttons are static members of ActivitySubjectThreeMonth, and countText must already
 * be non-null when the first row binds. Up to subjects plus one picks are allowed; the buy button
 * appears when the last slot is filled and is hidden again when a pick is dropped.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.payment_new.purchase.ActivitySubjectThreeMonth;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Selectable subject list for the three-month plan. Selected ids and names live in the static
 * subArray and subArrayName, so every instance of this adapter shares one selection, and creating
 * a new adapter clears it.
 */
public class SubjectListAdapterThreeMonth extends RecyclerView.Adapter<SubjectListAdapterThreeMonth.MyViewHolder> {

    /**
     * Ids of the picked subjects in tap order. Its size drives every limit check and counter
     * update in the listeners, and the contains test in onBindViewHolder decides each row's
     * checked state.
     */
    public static ArrayList<String> subArray = new ArrayList<>();
    /**
     * Names of the picked subjects, added and removed alongside the ids. ArrayList.remove(Object)
     * drops the first equal entry, so two picks sharing a name both match the same entry here.
     */
    public static ArrayList<String> subArrayName = new ArrayList<>();
    /**
     * Adapter-wide flags, set true by the first bound Pre Clinical and the first bound Para
     * Clinical row. Nothing here sets them back, so only those first binds show a section header.
     */
    Boolean isPre = false, isPara = false;
    /**
     * Counted per bind, not per item, so a row that scrolls away and rebinds raises the count
     * again.
     */
    int preCount = 0, paraCount = 0;
    public String selectedTabId,subName;
    public List<SubjectData> subjectDataList;
    public UserResponse userResponseDataInLesson;

    public interface OnSubjectlickListner {
        void onClick(SubjectData subjectData, int position);
    }

    /**
     * Each row holds both a Pre Clinical and a Para Clinical section, each with its own radio
     * button and container. onBindViewHolder shows just one of them, based on the subject's course
     * type.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView typeText, parasubject_item;
        LinearLayout perClinicalLayout;
        LinearLayout paraClinicalLayout;
        private TextView paraclinicalTitleTV;
        private TextView preclinicalTitleTV;
        RadioButton pre, para;
        LinearLayout preLin,paraLin;
        int selected = 0;
        // true while this row's subject is not in the selection
        boolean draw = true;
        private CardView cardViewSubject;
        /**
         * Taken from the row view and used as the context for the limit dialogs built in the click
         * listeners.
         */
        private Context mContext;
        private LinearLayout selectedLayout;
        private LinearLayout lockView;

        public MyViewHolder(View view) {
            super(view);
            mContext = view.getContext();
            typeText = (TextView) view.findViewById(R.id.subject_item);
            parasubject_item = (TextView) view.findViewById(R.id.parasubject_item);
            perClinicalLayout = (LinearLayout)view.findViewById(R.id.perClinicalLayout);
            paraClinicalLayout = (LinearLayout)view.findViewById(R.id.paraClinicalLayout);
            paraclinicalTitleTV = (TextView)view.findViewById(R.id.paraclinicalTitleTV);
            preclinicalTitleTV = (TextView)view.findViewById(R.id.preclinicalTitleTV);
            pre = (RadioButton) view.findViewById(R.id.preRadio);
            para = (RadioButton) view.findViewById(R.id.paraRadio);
            preLin = (LinearLayout) view.findViewById(R.id.preLin);
            paraLin = (LinearLayout)view.findViewById(R.id.paraLin);
        }
    }


    /**
     * Keeps the caller's list as given and empties the shared selection lists. Any other adapter
     * instance that is still alive loses its picks as well.
     */
    public SubjectListAdapterThreeMonth(List<SubjectData> subjectData1) {
        this.subjectDataList = subjectData1;
        subArray.clear();
        subArrayName.clear();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; passing the
        // parent still lets the layout params from subject_item apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subject_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Each bind restores this row's state from the shared selection, since holders are reused.
        final SubjectData subjectData = subjectDataList.get(position);
        holder.draw = !subArray.contains(subjectData.getId());
        holder.pre.setChecked(!holder.draw);
        holder.para.setChecked(!holder.draw);
        // Picked rows get the light tint and unpicked rows get white, matching the colours the
        // click listeners paint.
        String rowColor = holder.draw ? "#FFFFFF" : "#F8FAFF";
        holder.preLin.setBackgroundColor(Color.parseColor(rowColor));
        holder.paraLin.setBackgroundColor(Color.parseColor(rowColor));
        ApiClient.url();

        // Compares ignoring case, so "pre clinical" also matches. A null course type throws here
        // before the row is drawn.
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
            holder.typeText.setText(subjectData.getName());
            holder.preLin.setVisibility(View.VISIBLE);
            // Only the Pre Clinical section is visible for this row; the Para Clinical block below
            // does the reverse.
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

        // Capacity shown in the counter. For example, with subjects at 2, over is 3, and an empty
        // selection reads "0/3".
        final int over = ActivitySubjectThreeMonth.subjects + 1;
        Log.e("OverTXT", "" + over);
        // Every bind rewrites the shared counter text from the current size of subArray.
        ActivitySubjectThreeMonth.countText.setText(subArray.size() + "/" + over);

        // When subjects is 9, every row is shown checked, the counter reads "10/10" and the buy
        // button is shown. This bind attaches no click listeners in that case.
        if (ActivitySubjectThreeMonth.subjects == 9) {
            holder.pre.setChecked(true);
            holder.para.setChecked(true);
            ActivitySubjectThreeMonth.countText.setText(over + "/" + over);

            ActivitySubjectThreeMonth.btn_buy.setVisibility(View.VISIBLE);
            ActivitySubjectThreeMonth.btn_buy_gray.setVisibility(View.GONE);
        } else {


            // Tapping the radio button either adds or drops this subject, depending on holder.draw
            // and on how full the selection was before the tap. It also flips the model's selected
            // flag, which is kept apart from subArray.
            holder.pre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectData.setSelected(!subjectData.isSelected());


                    // The size before this tap. Every branch below compares against this snapshot,
                    // not the size after any removal made here.
                    final Integer integer = subArray.size();
                    int size = ActivitySubjectThreeMonth.subjects + 1;
                    int full = (integer + 1);

                    Log.e("ArraySize", "" + subArray.size());

                    // This tap fills the last slot on an unpicked row, so the buy button is shown
                    // before the add below. For example, with subjects 2 and two picks, the third
                    // pick makes the count read 3/3.
                    if (integer == ActivitySubjectThreeMonth.subjects) {
                        if (holder.draw) {
                            Log.e("count_reached", "" + ActivitySubjectThreeMonth.subjects);
                            subArray.remove(subjectData.getId());
                            subArrayName.remove(subjectData.getName());
                            ActivitySubjectThreeMonth.btn_buy.setVisibility(View.VISIBLE);
                            ActivitySubjectThreeMonth.btn_buy_gray.setVisibility(View.GONE);
                        }
                    }


                    // Normal range: the row is added when unpicked and dropped when picked. With
                    // subjects 2, a size of 0, 1 or 2 lands here, and a size of 3 goes to the
                    // branches below.
                    if (integer <= ActivitySubjectThreeMonth.subjects) {

                        // A tap on a RadioButton only checks it and never unchecks it, so this
                        // usually paints the tint. The drop branch below repaints the row white.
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

                            subArray.add(subjectData.getId());
                            subArrayName.add(subjectData.getName());

                            // Because integer is at most subjects in this branch, full never
                            // exceeds size. For example, integer 2 and subjects 2 give "3/3".
                            if (full <= size) {
                                ActivitySubjectThreeMonth.countText.setText(full + "/" + size);
                            }
                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                            holder.draw = false;
                        } else {
                            subArray.remove(subjectData.getId());
                            subArrayName.remove(subjectData.getName());

                            holder.pre.setChecked(false);
                            Integer secondSelectedCount = subArray.size();
                            Log.e("dbghgsfdhgsdvghsvdghsvd", "ishdhyfsghdv");
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            ActivitySubjectThreeMonth.btn_buy.setVisibility(View.GONE);
                            ActivitySubjectThreeMonth.btn_buy_gray.setVisibility(View.VISIBLE);
                            ActivitySubjectThreeMonth.countText.setText(secondSelectedCount + "/" + size);

                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                            holder.draw = true;
                        }
                    } else if (integer == (ActivitySubjectThreeMonth.subjects + 1) && !holder.draw) {
                        Log.e("count_reacheddfdfdfdfd", "" + ActivitySubjectThreeMonth.subjects);
                        holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        subArray.remove(subjectData.getId());
                        subArrayName.remove(subjectData.getName());
                        holder.pre.setChecked(false);
                        Integer secondPressCount = subArray.size();
                        ActivitySubjectThreeMonth.btn_buy.setVisibility(View.GONE);
                        ActivitySubjectThreeMonth.btn_buy_gray.setVisibility(View.VISIBLE);
                        ActivitySubjectThreeMonth.countText.setText(secondPressCount + "/" + size);
                        Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                        holder.draw = true;
                    } else {
                        Log.w("FULLLLY12", "full");
                        holder.pre.setChecked(false);

                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(holder.mContext);
                        alertDialogBuilder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                        alertDialogBuilder.setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {
                                    }
                                });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }

                    if (integer == ActivitySubjectThreeMonth.subjects) {
                        Log.w("FULLLLY", "full");
                    }



                }
            });

            // Tapping the Pre Clinical container passes the tap to the radio's listener while
            // there is room. When the selection is full, it drops a picked row or shows the limit
            // dialog.
            holder.preLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Room remains when the size is at most subjects, meaning at least one slot is
                    // still free out of subjects plus one.
                    if (subArray.size() <= ActivitySubjectThreeMonth.subjects) {
                        holder.pre.performClick();
                        if (holder.pre.isChecked()) {
                            holder.preLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        } else {
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    } else {
                        // On a full selection with this row picked, the id is removed first.
                        // performClick then runs the radio listener with a size of subjects and
                        // draw false, which takes the drop branch and sets draw back to true.
                        if (holder.pre.isChecked()) {
                            holder.preLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            subArray.remove(subjectData.getId());
                            subArrayName.remove(subjectData.getName());
                            holder.pre.performClick();
                            int secondPressCount = Integer.valueOf(subArray.size());
                            // over equals subjects plus one, the same denominator the radio
                            // listener uses. For example, after a drop from 3 of 3 this reads
                            // "2/3".
                            ActivitySubjectThreeMonth.countText.setText(secondPressCount + "/" + over);
                        } else {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(holder.mContext);
                            alertDialogBuilder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                            alertDialogBuilder.setPositiveButton("Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface arg0, int arg1) {
                                        }
                                    });
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        }
                    }
                }
            });

            // Para Clinical counterpart of the container listener above, working on para and
            // paraLin. It applies the same room check and the same handling for a full selection.
            holder.paraLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subArray.size() <= ActivitySubjectThreeMonth.subjects) {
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
                            int secondPressCount = Integer.valueOf(subArray.size());
                            ActivitySubjectThreeMonth.countText.setText(secondPressCount + "/" + over);
                        } else {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(holder.mContext);
                            alertDialogBuilder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                            alertDialogBuilder.setPositiveButton("Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface arg0, int arg1) {
                                        }
                                    });
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        }
                    }
                }
            });

            // Para Clinical counterpart of the radio listener above. It uses the same size
            // snapshot, the same limit branches and the same buy-button and counter updates, on
            // the para views.
            holder.para.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectData.setSelected(!subjectData.isSelected());


                    final Integer integerP = subArray.size();
                    int sizeP = ActivitySubjectThreeMonth.subjects + 1;
                    int fullP = (integerP + 1);

                    Log.e("ArraySize", "" + subArray.size());

                    // Filling the last slot from an unpicked Para Clinical row shows the buy
                    // button before the add below.
                    if (integerP == ActivitySubjectThreeMonth.subjects) {
                        if (holder.draw) {
                            Log.e("count_reached", "" + ActivitySubjectThreeMonth.subjects);
                            subArray.remove(subjectData.getId());
                            subArrayName.remove(subjectData.getName());
                            ActivitySubjectThreeMonth.btn_buy.setVisibility(View.VISIBLE);
                            ActivitySubjectThreeMonth.btn_buy_gray.setVisibility(View.GONE);
                        }
                    }


                    if (integerP <= ActivitySubjectThreeMonth.subjects) {

                        if (holder.para.isChecked()) {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#F8FAFF"));
                        } else {
                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }

                        // An unpicked row is added to both lists, the counter moves to the new
                        // size, and draw becomes false so the next tap drops it.
                        if (holder.draw) {
                            subArray.indexOf(subjectData.getId());
                            for (int i = 0; i < holder.selected; i++) {
                                holder.selected++;
                            }
                            Log.e("SElected", "" + holder.selected);
                            Log.e("SElected", subjectData.getId());

                            subArray.add(subjectData.getId());
                            subArrayName.add(subjectData.getName());

                            if (fullP <= sizeP) {
                                ActivitySubjectThreeMonth.countText.setText(fullP + "/" + sizeP);
                            }
                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                            holder.draw = false;
                        } else {
                            subArray.remove(subjectData.getId());
                            subArrayName.remove(subjectData.getName());

                            holder.para.setChecked(false);
                            Integer secondSelectedCount = subArray.size();
                            Log.e("dbghgsfdhgsdvghsvdghsvd", "ishdhyfsghdv");
                            ActivitySubjectThreeMonth.countText.setText(secondSelectedCount + "/" + sizeP);

                            Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                            holder.draw = true;

                            holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            ActivitySubjectThreeMonth.btn_buy.setVisibility(View.GONE);
                            ActivitySubjectThreeMonth.btn_buy_gray.setVisibility(View.VISIBLE);
                        }
                    } else if (integerP == (ActivitySubjectThreeMonth.subjects + 1) && !holder.draw) {
                        Log.e("count_reached123456", "" + ActivitySubjectThreeMonth.subjects);
                        subArray.remove(subjectData.getId());
                        subArrayName.remove(subjectData.getName());
                        holder.para.setChecked(false);
                        Integer secondPressCount = subArray.size();
                        ActivitySubjectThreeMonth.btn_buy.setVisibility(View.GONE);
                        ActivitySubjectThreeMonth.btn_buy_gray.setVisibility(View.VISIBLE);
                        holder.paraLin.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        ActivitySubjectThreeMonth.countText.setText(secondPressCount + "/" + sizeP);
                        Log.e("ArrayList_print_quiz", Arrays.deepToString(subArray.toArray()));
                        holder.draw = true;
                    } else {
                        Log.w("FULLLLY12", "full");
                        holder.para.setChecked(false);
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(holder.mContext);
                        alertDialogBuilder.setMessage("You have already chosen your course limit. Please select PRO plan to subscribe all courses");
                        alertDialogBuilder.setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {
                                    }
                                });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor. Changes made to that list later show up here,
        // because the adapter holds the caller's list and not a copy.
        return subjectDataList.size();
    }
}
