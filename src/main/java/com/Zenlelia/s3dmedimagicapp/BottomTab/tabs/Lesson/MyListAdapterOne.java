/*
 * Shows one row per course-type title with a nested list of the subjects under it. For each bound
 * row it scans all subjects, keeps those whose course type occurs inside the title text, and gives
 * them with the title to a new SubTopicAdapterNew.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.adapter.SubTopicAdapterNew;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetSubjects.SubjectData;

import java.util.ArrayList;

public class MyListAdapterOne extends RecyclerView.Adapter<MyListAdapterOne.ViewHolder> {

    private Context context;
    private ArrayList<String> listdata = new ArrayList<>();
    private ArrayList<SubjectData> subjectDataone = new ArrayList<>();


    /**
     * Keeps the caller's lists themselves, not copies; the row count follows listdata, and
     * subjectDataone is searched in full for every row.
     */
    public MyListAdapterOne(Context context, ArrayList<String> listdata, ArrayList<SubjectData> subjectDataone) {
        this.listdata = listdata;
        this.subjectDataone = subjectDataone;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.subject_item_one, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        ArrayList<SubjectData> subjectDataFinal = new ArrayList<>();
        subjectDataFinal.clear();

        final String myListData = listdata.get(position);
        holder.textView.setText(myListData);
        Log.d("titlenone1:", "titleone1:" + myListData);
        Log.d("titlenone11:", "titleone11:" + subjectDataone.get(position).getCourse_type());

        for (int i = 0; i < subjectDataone.size(); i++) {
            // Matching uses contains, so a course type that is a substring of the title also
            // matches; e.g. title Pre clinical takes subjects typed Pre clinical and also those
            // typed clinical.
            if (myListData.contains(subjectDataone.get(i).getCourse_type())) {
                subjectDataFinal.add(subjectDataone.get(i));
            }

        }
        // A fresh nested adapter and layout manager are built on every bind, so scrolling rebuilds
        // each row's sub-list.
        SubTopicAdapterNew subTopicAdapter = new SubTopicAdapterNew(context, subjectDataFinal, myListData);
        holder.recyclerviewone.setHasFixedSize(true);
        holder.recyclerviewone.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerviewone.setAdapter(subTopicAdapter);


    }


    @Override
    public int getItemCount() {
        return listdata.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public RecyclerView recyclerviewone;

        public ViewHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.preclinicalTitleTV);
            this.recyclerviewone = (RecyclerView) itemView.findViewById(R.id.recyclerviewone);
        }
    }
}
