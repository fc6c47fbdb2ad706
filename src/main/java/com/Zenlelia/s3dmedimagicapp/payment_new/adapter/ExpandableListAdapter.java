/*
 * Feeds an ExpandableListView from two collections. The header list fixes the number and order of
 * groups, and the map supplies each group's rows keyed by the header text. Every child lookup goes
 * from header index to header string to map entry to row index. Row views are reused when the list
 * passes one back and only their text is reset, so any other per-row state in the layouts carries
 * over between rows.
 */
package com.Zenlelia.s3dmedimagicapp.payment_new.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.Zenlelia.s3dmedimagicapp.R;

import java.util.List;
import java.util.Map;

/**
 * The FAQ list of the plan screens: each header is a group, and its rows are the texts the map
 * holds under that header.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> listDataHeader;
    /**
     * Each header needs an entry here, because getChildrenCount and getChild throw
     * NullPointerException for a header the map lacks. Headers with equal text share one entry.
     */
    private Map<String, List<String>> listDataChild;

    /**
     * The lists and map are stored by reference, not copied. A caller that changes them afterwards
     * must call notifyDataSetChanged for the list to redraw.
     */
    public ExpandableListAdapter(Context context, List<String> listDataHeader, Map<String, List<String>> listDataChild) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    /**
     * Group and child ids are just positions, so one id can name different items after the data
     * changes. This is why hasStableIds reports false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_group, parent, false);
        }
        TextView listTitle = (TextView) convertView.findViewById(R.id.listTitle);
        // Bold is applied to the default font on every bind, reused views included, so header
        // style does not depend on the layout file.
        listTitle.setTypeface(null, Typeface.BOLD);
        listTitle.setText(headerTitle);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String childText = (String) getChild(groupPosition, childPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
        }
        TextView expandedListItem = (TextView) convertView.findViewById(R.id.expandedListItem);
        expandedListItem.setText(childText);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
