/*
 * Feeds an expandable FAQ list: each key of the supplied map becomes a bold group header, and each
 * FaqData stored under that key becomes a child row that shows only its answer text. The
 * constructor copies the keys into a list once. Group positions index that list, and the map is
 * then looked up by the title found there. Header and child rows reuse a recycled view when one is
 * passed in and inflate their layout otherwise.
 */
package com.Zenlelia.s3dmedimagicapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.FaqData;

import java.util.ArrayList;
import java.util.HashMap;

public class FaqAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<String> listTitle;
    /**
     * Maps each group title to its FAQ entries; the group count and each group's child count are
     * read straight from this map.
     */
    private HashMap<String,ArrayList<FaqData>> expandableListDetail;

    public FaqAdapter(Context context, HashMap<String,ArrayList<FaqData>> expandableListDetail) {
        this.context = context;
        this.expandableListDetail = expandableListDetail;
        // Group order is the map's key iteration order at this moment and stays fixed for the
        // adapter's life; a key added to the map later has no title in this list.
        listTitle=new ArrayList<>(expandableListDetail.keySet());
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        // Turns the group position into a title through listTitle, fetches that title's list, and
        // returns the entry's answer string, which getChildView casts back to String and displays.
        return this.expandableListDetail.get(this.listTitle.get(listPosition)).get(expandedListPosition).getAnswer();
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // Child ids are unique only within one group, which agrees with hasStableIds returning
        // false.
        return expandedListPosition;
    }

    @Override
    public View getChildView(int listPosition, final int expandedListPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final String expandedListText = (String) getChild(listPosition, expandedListPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_item, null);
        }
        TextView expandedListTextView = (TextView) convertView.findViewById(R.id.expandedListItem);
        expandedListTextView.setText(expandedListText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        return this.expandableListDetail.get(this.listTitle.get(listPosition)).size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.expandableListDetail.keySet();
    }

    @Override
    public int getGroupCount() {
        return this.expandableListDetail.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String listTitle = (String) this.listTitle.get(listPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_group, null);
        }
        TextView listTitleTextView = (TextView) convertView.findViewById(R.id.listTitle);
        // Bold is applied on every bind, so a recycled header is always bold too.
        listTitleTextView.setTypeface(null, Typeface.BOLD);
        listTitleTextView.setText(listTitle);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }
}
