/*
 * ArrayAdapter that shows each PacketData as an option_layout row whose text is the packet's video
 * name.
 */
package com.Zenlelia.s3dmedimagicapp.BottomTab.tabs.Lesson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;

import java.util.ArrayList;

public class CustomAdapter extends ArrayAdapter<PacketData> {
    private final Context mContext;
    private final ArrayList<PacketData> web;

    public CustomAdapter(Context context, ArrayList<PacketData> web) {
        // The list goes to super, so getCount and getItem follow the same web list the rows read
        // from.
        super(context, R.layout.option_layout, web);
        this.mContext = context;
        this.web = web;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // A fresh row is inflated on every call and the recycled view argument is not used. With a
        // null root the attach flag has no effect, and the row's root layout params are not
        // resolved against the parent.
        View rowView = inflater.inflate(R.layout.option_layout, null, true);
        AppCompatTextView txtTitle = (AppCompatTextView) rowView.findViewById(R.id.option_answer);
        LinearLayout btnTitle = (LinearLayout) rowView.findViewById(R.id.option_card);
        AppCompatImageView result_image = (AppCompatImageView) rowView.findViewById(R.id.result_image);
      // The title and image views are looked up, but only the text is filled, with the name of the
      // item at this position.
      txtTitle.setText(web.get(position).getVideo_name());
        return rowView;
    }
}
