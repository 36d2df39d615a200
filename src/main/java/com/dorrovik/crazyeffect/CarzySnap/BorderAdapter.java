/*
 * Binds frame thumbnails from a list of BackgroundItem into a RecyclerView and draws a highlight
 * border on the row whose index matches selectedPosition. onCreateViewHolder inflates
 * adapter_frame into a FrameHolder, and onBindViewHolder hands it to bindFrame. bindFrame sets the
 * border, shows a "none" label for entry 0, and loads the icon with Glide for every other entry.
 * setSelectedPosition only stores the new value, so the highlight moves only on rows bound after
 * the caller triggers a rebind.
 */
package com.dorrovik.crazyeffect.CarzySnap;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.dorrovik.crazyeffect.R;

import java.util.ArrayList;

public class BorderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    ArrayList<BackgroundItem> items;
    /**
     * Held as a string. bindFrame treats "" as no selection and parses anything else as a row
     * index, so a non-numeric value makes binding throw NumberFormatException.
     */
    String selectedPosition = "0";

    public class FrameHolder extends RecyclerView.ViewHolder {
        ImageView image;
        RelativeLayout border;
        TextView noneLabel;

        public FrameHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.imageView);
            this.border = itemView.findViewById(R.id.border);
            this.noneLabel = itemView.findViewById(R.id.txtNone);
        }
    }

    public BorderAdapter(Activity activity, ArrayList<BackgroundItem> items) {
        this.items = items;
        this.activity = activity;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFrame((FrameHolder)holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFrameHolder(parent, viewType);
    }

    public FrameHolder createFrameHolder(ViewGroup parent, int viewType) {
        return new FrameHolder(LayoutInflater.from(this.activity).inflate(R.layout.adapter_frame, parent, false));
    }

    public void setSelectedPosition(String selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void bindFrame(FrameHolder holder, int position) {
        // The empty check comes first so parseInt never sees "". For example, "3" shows the border
        // only on row 3.
        if (!this.selectedPosition.equals("") && position == Integer.parseInt(this.selectedPosition)) {
            holder.border.setVisibility(View.VISIBLE);
        } else {
            holder.border.setVisibility(View.INVISIBLE);
        }
        // The holder is kept out of the recycled pool, so a row's visibility settings are not
        // carried over to another position.
        holder.setIsRecyclable(false);
        // The first entry stands for "no frame"
        if (position == 0) {
            holder.noneLabel.setVisibility(View.VISIBLE);
            holder.image.setBackgroundColor(Color.WHITE);
            // Entry 0 returns before the Glide call, so its icon resource is never loaded and the
            // cell stays plain white.
            return;
        }
        // Every row other than 0 hides the label, so only the first cell reads as "none".
        holder.noneLabel.setVisibility(View.GONE);
        Glide.with(this.activity).load(this.items.get(position).getIconResId()).into(holder.image);
    }
}
