/*
 * Shows subject cards, each with an image, a course type and a name, and highlights one card in
 * the primary colour. In notification mode the highlighted card is the one matching
 * BottomTabActivity.strSubjectID; otherwise it is the card matching selectedTabId. A lock overlay
 * is set in up to three passes per bind. The first pass checks HomeFragment.userResponseData, the
 * second is specific to the highlight branch, and a final pass checks the row's own id against
 * userResponseDataInLesson. Later passes overwrite earlier ones. A click stores the new selection,
 * redraws that row and reports it to the shared static listener.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.BottomTab.BottomTabActivity;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Home.HomeFragment;
import com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.LessonTabFragment;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;
import com.Zenlelia.s3dmedimagicapp.model.UserDatas;
import com.Zenlelia.s3dmedimagicapp.model.UserResponse;
import com.Zenlelia.s3dmedimagicapp.rest.ApiClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class LessonSubjectAdapter extends RecyclerView.Adapter<LessonSubjectAdapter.MyViewHolder> {

    public List<SubjectData> subjectDataList;
    public String selectedTabId,subName;
    public UserResponse userResponseDataInLesson;
    /**
     * Static, so constructing any new adapter replaces the listener that every instance calls.
     */
    public static OnSubjectlickListner onSubjectClick;

    public interface OnSubjectlickListner {
        void onClick(SubjectData subjectData, int pos);
    }

    public LessonSubjectAdapter(List<SubjectData> subjectDataList, String selectedTabId,String subName,UserResponse userResponseDataInLesson, OnSubjectlickListner listener) {
        this.subjectDataList = subjectDataList;
        onSubjectClick = listener;
        this.selectedTabId = selectedTabId;
        this.subName=subName;
        this.userResponseDataInLesson = userResponseDataInLesson;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_tab_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        SubjectData subjectData = subjectDataList.get(position);
        String baseurl = ApiClient.url() + "/App/subject_image/";

        // Any value containing the letter N loads the image from the app's subject_image path.
        // Every other value loads it from ApiClient.url() plus BaseurlImageUrl, caching the source
        // data on disk and using centerCrop.
        if (subjectData.getImageFromAdamin().contains("N")) {
            Glide.with(holder.mContext).load(baseurl + "/" + subjectData.getImage()).into(holder.subjectImage);
            Log.e("Image_url", baseurl + "/" + subjectData.getImage());

            // This first lock pass tests selectedTabId, not the row's own id, against
            // HomeFragment's id list. As a result, every row gets the same result here until a
            // later pass overrides it.
            if((HomeFragment.userResponseData.getOverall_subject_ids()!= null)){

                if (!HomeFragment.userResponseData.getOverall_subject_ids().contains(selectedTabId)) {
                    holder.lockView.setVisibility(View.VISIBLE);

                }
                else{


                    holder.lockView.setVisibility(View.GONE);
                }

            }

            } else {
                Glide.with(holder.mContext).load(ApiClient.url() + ApiClient.BaseurlImageUrl + subjectData.getImage())
                      .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop())
                        .into(holder.subjectImage);
                Log.e("Image_url", ApiClient.url() + ApiClient.BaseurlImageUrl + subjectData.getImage());

                if((HomeFragment.userResponseData.getOverall_subject_ids()!= null)){

                    if (!HomeFragment.userResponseData.getOverall_subject_ids().contains(selectedTabId)) {
                        holder.lockView.setVisibility(View.VISIBLE);

                    }
                    else{
                        holder.lockView.setVisibility(View.GONE);
                    }

                }
        }



        // A null course type or name leaves the text view as it was, which on a recycled holder is
        // the previous row's text.
        if (subjectData.getCourse_type() != null) {
            holder.typeText.setText(subjectData.getCourse_type());
        }
        if (subjectData.getName() != null) {
            holder.subjectText.setText(subjectData.getName());
        }

        // In notification mode the highlighted row is the one whose id matches
        // BottomTabActivity.strSubjectID, ignoring case. Otherwise, below, it is the row matching
        // selectedTabId.
        if (BottomTabActivity.isNotification) {
            if (BottomTabActivity.strSubjectID.equalsIgnoreCase(subjectData.getId())) {
                Log.e("selectedTabId::" + selectedTabId, "subId::" + subjectData.getId());
                holder.subjectIndicator.setVisibility(View.VISIBLE);
                holder.subjectIndicator.setColorFilter(holder.mContext.getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
                holder.cardViewSubject.setCardBackgroundColor(holder.mContext.getResources().getColor(R.color.new_colorPrimary));
                holder.selector_indicator1.setBackgroundColor(holder.mContext.getResources().getColor(R.color.new_colorPrimary));
                holder.typeText.setTextColor(holder.mContext.getResources().getColor(R.color.white));
                holder.subjectText.setTextColor(holder.mContext.getResources().getColor(R.color.white));
                // Any exception in this block is swallowed, so the lock state then stays as the
                // first pass set it.
                try {
                    if (userResponseDataInLesson != null) {
                        // Binding the highlighted row hides LessonTabFragment's lessonCountLayout
                        // whenever lesson user data is present.
                        LessonTabFragment.lessonCountLayout.setVisibility(View.GONE);
                        if ((userResponseDataInLesson.getOverall_subject_ids() != null)) {
                            // For the highlighted row, the lock depends on whether selectedTabId
                            // is in the user's subject ids.
                            if (!userResponseDataInLesson.getOverall_subject_ids().contains(selectedTabId)) {
                                holder.lockView.setVisibility(View.VISIBLE);

                            } else {
                                holder.lockView.setVisibility(View.GONE);
                            }

                        }
                    }
                } catch (Exception e) {

                }
            } else {
                holder.subjectIndicator.setVisibility(View.VISIBLE);
                holder.subjectIndicator.setColorFilter(holder.mContext.getResources().getColor(R.color.new_screen_bg_color), PorterDuff.Mode.SRC_ATOP);
                holder.cardViewSubject.setCardBackgroundColor(holder.mContext.getResources().getColor(android.R.color.white));
                holder.selector_indicator1.setBackgroundColor(holder.mContext.getResources().getColor(android.R.color.white));
                holder.typeText.setTextColor(holder.mContext.getResources().getColor(R.color.quiz_question1));
                holder.subjectText.setTextColor(holder.mContext.getResources().getColor(R.color.quiz_question11));
                // Unhighlighted rows are locked when their id is missing and the id list is
                // non-empty. For example, with ids ["3","5"], row "4" is locked.
                if (userResponseDataInLesson != null) {
                    if ((userResponseDataInLesson.getOverall_subject_ids() != null)) {
                        if (!userResponseDataInLesson.getOverall_subject_ids().contains(subjectData.getId())) {
                            if (userResponseDataInLesson.getOverall_subject_ids().size() != 0) {
                                holder.lockView.setVisibility(View.VISIBLE);
                            } else if (((UserDatas) userResponseDataInLesson.getData().get(0)).getExp_status().equals("1")) {
                                holder.lockView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.lockView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            // The same styling and lock rules as the notification branch, keyed on selectedTabId
            // instead.
            if (selectedTabId.equalsIgnoreCase(subjectData.getId())) {
                Log.e("selectedTabId::" + selectedTabId, "subId::" + subjectData.getId());
                holder.subjectIndicator.setVisibility(View.VISIBLE);
                holder.subjectIndicator.setColorFilter(holder.mContext.getResources().getColor(R.color.new_colorPrimary), PorterDuff.Mode.SRC_ATOP);
                holder.cardViewSubject.setCardBackgroundColor(holder.mContext.getResources().getColor(R.color.new_colorPrimary));
                holder.selector_indicator1.setBackgroundColor(holder.mContext.getResources().getColor(R.color.new_colorPrimary));
                holder.typeText.setTextColor(holder.mContext.getResources().getColor(R.color.white));
                holder.subjectText.setTextColor(holder.mContext.getResources().getColor(R.color.white));
                 try
                {
                    if (userResponseDataInLesson != null) {
                        LessonTabFragment.lessonCountLayout.setVisibility(View.GONE);
                        if ((userResponseDataInLesson.getOverall_subject_ids() != null)) {
                            if (!userResponseDataInLesson.getOverall_subject_ids().contains(selectedTabId)) {
                                holder.lockView.setVisibility(View.VISIBLE);

                            } else {
                                holder.lockView.setVisibility(View.GONE);
                            }

                        }
                    }
                } catch (Exception e) {

                }
            } else {
                holder.subjectIndicator.setVisibility(View.VISIBLE);
                holder.subjectIndicator.setColorFilter(holder.mContext.getResources().getColor(R.color.new_screen_bg_color), PorterDuff.Mode.SRC_ATOP);
                holder.cardViewSubject.setCardBackgroundColor(holder.mContext.getResources().getColor(android.R.color.white));
                holder.selector_indicator1.setBackgroundColor(holder.mContext.getResources().getColor(android.R.color.white));
                holder.typeText.setTextColor(holder.mContext.getResources().getColor(R.color.quiz_question1));
                holder.subjectText.setTextColor(holder.mContext.getResources().getColor(R.color.quiz_question11));
                if (userResponseDataInLesson != null) {
                    if ((userResponseDataInLesson.getOverall_subject_ids() != null)) {
                        if (!userResponseDataInLesson.getOverall_subject_ids().contains(subjectData.getId())) {
                            if (userResponseDataInLesson.getOverall_subject_ids().size() != 0) {
                                holder.lockView.setVisibility(View.VISIBLE);
                            } else if (((UserDatas) userResponseDataInLesson.getData().get(0)).getExp_status().equals("1")) {
                                holder.lockView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.lockView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        holder.cardViewSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new selection is stored in the adapter. Only the clicked row is redrawn
                // here; other rows see the new selectedTabId the next time they are bound.
                selectedTabId = subjectData.getId();
                subName=subjectData.getName();
                notifyItemChanged(holder.getAdapterPosition());
                // The listener gets the position captured when this row was bound, not the
                // holder's current adapter position.
                onSubjectClick.onClick(subjectData,position);
            }
        });
        // The final pass runs after the branch checks and decides the lock only for rows whose id
        // is missing from the list. Rows whose id is present keep what the earlier passes set. For
        // example, with an empty id list and exp_status "0", the row ends up GONE.
        if (userResponseDataInLesson!=null){
            if ((userResponseDataInLesson.getOverall_subject_ids()!= null)) {
                if (!userResponseDataInLesson.getOverall_subject_ids().contains(subjectData.getId())){
                    if (userResponseDataInLesson.getOverall_subject_ids().size() != 0) {
                        holder.lockView.setVisibility(View.VISIBLE);
                    } else if (((UserDatas) userResponseDataInLesson.getData().get(0)).getExp_status().equals("1")) {
                        holder.lockView.setVisibility(View.VISIBLE);
                    }
                    else{
                        holder.lockView.setVisibility(View.GONE);
                    }

                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return subjectDataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView typeText, subjectText;
        private AppCompatImageView subjectImage, subjectIndicator,selector_indicator1;
        private CardView cardViewSubject;
        private LinearLayout selectedLayout ,lockView;
        /**
         * The item view's context is cached so onBindViewHolder can load images with Glide and
         * resolve colours.
         */
        private Context mContext;

        public MyViewHolder(View view) {
            super(view);
            mContext = view.getContext();
            typeText = (AppCompatTextView) view.findViewById(R.id.type_txt);
            subjectText = (AppCompatTextView) view.findViewById(R.id.subject_txt);
            subjectImage = (AppCompatImageView) view.findViewById(R.id.subject_image);
            subjectIndicator = (AppCompatImageView) view.findViewById(R.id.selector_indicator);
            selector_indicator1 = (AppCompatImageView) view.findViewById(R.id.selector_indicator1);
            cardViewSubject = (CardView) view.findViewById(R.id.subject_card);
            selectedLayout = (LinearLayout) view.findViewById(R.id.color_shift_select);
            lockView = view.findViewById(R.id.lock_view);
        }
    }

}
