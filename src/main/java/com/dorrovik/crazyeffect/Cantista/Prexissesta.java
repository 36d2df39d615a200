/*
 * Decodes the file whose path comes in the "FinalURI" extra and shows it in result_image. Both
 * Jentalmenata and the editor's save open this screen that way.
 */
package com.dorrovik.crazyeffect.Cantista;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrovik.crazyeffect.R;

/**
 * Shows the saved picture whose path comes in the extra "FinalURI".
 */
public class Prexissesta extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prexissesta);
        ImageView image = findViewById(R.id.result_image);
        // If the file cannot be read, decodeFile gives null and the view stays empty.
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("FinalURI")));
    }
}
