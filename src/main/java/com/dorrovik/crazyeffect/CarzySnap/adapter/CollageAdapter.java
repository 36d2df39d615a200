/*
 * Supplies a grid of drawable ids, loading each into an item view with Glide and outlining the
 * item at selectedIndex with rectangle_border1. getView reuses convertView when one is given,
 * looks up its views again on every call and stores them in fields, so those fields always hold
 * the views of the last row bound. selectedIndex starts at 0, so the first item is outlined until
 * setSelectedIndex is called. The caller must refresh the grid for a new selection to appear.
 */
package com.dorrovik.crazyeffect.CarzySnap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.dorrovik.crazyeffect.R;

import java.util.ArrayList;

public class CollageAdapter extends BaseAdapter {
    Context context;
    ImageView imageView;
    private LayoutInflater inflater;
    ArrayList<Integer> items;
    private LinearLayout frameLayout;
    TextView positionLabel;
    private int selectedIndex;

    public CollageAdapter(Context context, ArrayList<Integer> imageList) {
        this.context = context;
        this.items = imageList;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // Inflated with no parent, so layout_ attributes on the XML root are not applied.
            convertView = this.inflater.inflate(R.layout.snapcollage1, null);
        }
        this.imageView = convertView.findViewById(R.id.imageitem);
        this.frameLayout = convertView.findViewById(R.id.fl_Main);
        this.positionLabel = convertView.findViewById(R.id.tv_pos);
        Glide.with(this.context).load(this.items.get(position)).into(this.imageView);
        System.gc();
        // The position text is set and then hidden straight away, so it is never seen.
        this.positionLabel.setText(position + "");
        this.positionLabel.setVisibility(View.GONE);
        if (this.selectedIndex == position) {
            this.frameLayout.setBackgroundResource(R.drawable.rectangle_border1);
        } else {
            // Resource 0 clears the background, which removes an outline left on a reused view.
            this.frameLayout.setBackgroundResource(0);
        }
        return convertView;
    }
}
