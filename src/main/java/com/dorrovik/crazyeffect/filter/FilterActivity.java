/*
 * Shows Mantid.currentBitmap in a GPUImageView above a list of filters from FilterRepository. A
 * row tap marks that row as selected in the adapter. It then builds the row's filter through
 * FilterFactory and applies it to the image. One filters list feeds both the adapter and the click
 * handler, so a tapped position maps to its FilterItem. Mantid sets currentBitmap from the picked
 * photo before it starts this screen.
 */
package com.dorrovik.crazyeffect.filter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrovik.crazyeffect.Cantista.Mantid;
import com.dorrovik.crazyeffect.FilterFactory;
import com.dorrovik.crazyeffect.R;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Photo Filter: the picked photo over the list of filters; a tap puts that row's filter on it.
 */
public class FilterActivity extends AppCompatActivity {
    GPUImageView imageView;
    FilterListAdapter adapter;
    List<FilterItem> filters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        imageView = findViewById(R.id.filter_image);
        imageView.setImage(Mantid.currentBitmap);
        filters = FilterRepository.getInstance().getFilters();
        adapter = new FilterListAdapter(this, filters, Mantid.currentBitmap);
        ListView list = findViewById(R.id.filter_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                adapter.setSelected(position);
                // Each tap builds a new filter, so an ACV_ filter rereads its curve resource every
                // time it is chosen.
                imageView.setFilter(FilterFactory.createFilter(FilterActivity.this, filters.get(position).getType()));
            }
        });
    }
}
