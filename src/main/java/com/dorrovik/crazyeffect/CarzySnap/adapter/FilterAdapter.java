/*
 * Lists effect previews from a list of EffectItem in a RecyclerView. Each row shows the preview
 * image, the title, and a border when its index equals selectedPosition. The constructor casts the
 * activity to FilterListener, so the hosting activity must implement that interface or
 * construction throws ClassCastException. selectedPosition starts at "0" and has no setter here,
 * so the highlight stays on the first row unless code in the package changes the field.
 */
package com.dorrovik.crazyeffect.CarzySnap.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrovik.crazyeffect.CarzySnap.EffectItem;
import com.dorrovik.crazyeffect.R;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    FilterListener listener;
    ArrayList<EffectItem> items;
    /**
     * Parsed with Integer.parseInt on every bind with no empty check, so it must always hold a
     * decimal integer.
     */
    String selectedPosition = "0";

    public class FilterHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        RelativeLayout border;
        TextView titleView;

        public FilterHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.thumbnail);
            this.border = itemView.findViewById(R.id.border);
            this.titleView = itemView.findViewById(R.id.txtTitle);
        }
    }

    // Implemented by the hosting activity
    public interface FilterListener {
    }

    /**
     * Attaching this listener makes the thumbnail clickable, and its onClick does nothing, so taps
     * on the thumbnail produce no action from this adapter.
     */
    class NoOpClickListener implements View.OnClickListener {
        NoOpClickListener() {
        }

        public void onClick(View view) {
        }
    }

    public FilterAdapter(Activity activity, ArrayList<EffectItem> items) {
        this.items = items;
        this.activity = activity;
        this.listener = (FilterListener) activity;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFilter((FilterHolder)holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFilterHolder(parent, viewType);
    }

    public FilterHolder createFilterHolder(ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(this.activity).inflate(R.layout.adapter_filter, parent, false));
    }

    public void bindFilter(FilterHolder holder, int position) {
        holder.thumbnail.setImageResource(this.items.get(position).getResId());
        holder.titleView.setText(this.items.get(position).getTitle());
        if (position == Integer.parseInt(this.selectedPosition)) {
            holder.border.setVisibility(View.VISIBLE);
        } else {
            holder.border.setVisibility(View.INVISIBLE);
        }
        // A new listener object is created on each bind.
        holder.thumbnail.setOnClickListener(new NoOpClickListener());
    }
}
