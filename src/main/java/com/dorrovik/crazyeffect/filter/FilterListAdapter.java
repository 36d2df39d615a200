/*
 * Adapter for a list of filter previews that all show the same bitmap, each with the filter
 * FilterFactory builds from that row's type. Row views are inflated once and then recycled, and a
 * ViewHolder kept in the view's tag skips the lookup on reuse.
 */
package com.dorrovik.crazyeffect.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrovik.crazyeffect.FilterFactory;
import com.dorrovik.crazyeffect.R;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class FilterListAdapter extends BaseAdapter {
    List<FilterItem> items;
    Context context;
    /**
     * Index of the chosen row, starting at the first; callers set and read it, and getView does
     * not consult it.
     */
    private int selected = 0;
    private Bitmap bitmap;
    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
    public FilterListAdapter(Context context, List<FilterItem> items, Bitmap bitmap) {
        this.items = items;
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids hold only while the list order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A view is inflated only when there is none to recycle; its holder is stored as the tag
        // so findViewById runs once per view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xpro_bottom_filter, null);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.small_filter);
            convertView.setTag(holder);
        } else {
            holder = (FilterListAdapter.ViewHolder) convertView.getTag();
        }
        FilterItem filterItem = (FilterItem) getItem(position);
        // Image and filter are set on every bind, because a recycled view still carries the
        // previous row's filter.
        holder.imageView.setImage(bitmap);
        holder.imageView.setFilter(FilterFactory.createFilter(context, filterItem.getType()));
        return convertView;
    }

    class ViewHolder {
        GPUImageView imageView;
    }
}
