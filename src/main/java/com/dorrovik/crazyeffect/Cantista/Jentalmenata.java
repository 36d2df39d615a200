/*
 * Lists the .jpg files in RPMovieFXPhoto/Gallery on external storage as a grid of decoded
 * pictures. Tapping a cell starts Prexissesta with that file's path in the "FinalURI" extra. Back
 * starts Mantid and then finishes this screen. The file list is built once in onCreate, and both
 * the grid's adapter and the click handler read that same list.
 */
package com.dorrovik.crazyeffect.Cantista;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrovik.crazyeffect.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * My Work: the pictures the editor saved in RPMovieFXPhoto/Gallery. A tap opens one in
 * Prexissesta; back returns to the menu, which was finished on the way here.
 */
public class Jentalmenata extends AppCompatActivity {
    /**
     * Filled only in onCreate. It is the adapter's data and the list the click listener indexes,
     * so a grid position picks the same file in both.
     */
    ArrayList<File> savedFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jentalmenata);
        // The trailing slash does no harm, because File drops it when it normalises the path.
        File dir = new File(Environment.getExternalStorageDirectory() + "/RPMovieFXPhoto/Gallery/");
        File[] files = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File folder, String name) {
                // The match is case-sensitive and only checks the ending, so a file ending in .JPG
                // or .txt is left out.
                return name.endsWith(".jpg");
            }
        });
        // listFiles gives null when the folder does not exist
        if (files != null) {
            savedFiles.addAll(Arrays.asList(files));
        }
        GridView grid = findViewById(R.id.saved_grid);
        // The layout resource 0 is never inflated, because getView is overridden and builds the
        // ImageView itself.
        grid.setAdapter(new ArrayAdapter<File>(this, 0, savedFiles) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled cell when the grid offers one. Every cell this adapter makes
                // is an ImageView, so the cast holds.
                ImageView image = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                image.setAdjustViewBounds(true);
                // The whole file is decoded again each time a cell is bound. If decodeFile cannot
                // read the file it gives null, and the cell stays blank.
                image.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath()));
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(Jentalmenata.this, Prexissesta.class);
                // Passes a plain file path, not a URI, under the key that Prexissesta reads.
                intent.putExtra("FinalURI", savedFiles.get(position).getPath());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The menu was finished when this screen opened, so back starts a new Mantid instead of
        // relying on the back stack.
        startActivity(new Intent(this, Mantid.class));
        finish();
        // Called after startActivity so the slide animation applies to this change of screen.
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
