package com.dorrovik.crazyeffect.Cantista;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrovik.crazyeffect.CarzySnap.MirrorEditingActivity;
import com.dorrovik.crazyeffect.R;
import com.dorrovik.crazyeffect.filter.FilterActivity;
import com.dorrovik.crazyeffect.menu.MenuFragment;

import java.io.IOException;
import java.io.InputStream;

/**
 * The app's start: hosts the menu in MainContainer, picks a photo for the chosen menu entry and
 * opens the screen that entry stands for.
 */
public class Mantid extends AppCompatActivity {
    private static final int PICK_IMAGE = 1;
    // The picked photo, which the editor and the filter screen show
    public static Bitmap currentBitmap;
    // Menu entry that asked for the photo: 3 is Photo Filter, the others open the editor
    public static int selectedOption;
    public static int launchFlag;
    private static Mantid instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.MainContainer, new MenuFragment()).commit();
        }
    }

    public static void startSelectedOption() {
        startGallery();
    }

    // Sends the photo picker; the answer arrives in onActivityResult
    public static void startGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        instance.startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick stays on the menu
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        try (InputStream input = getContentResolver().openInputStream(data.getData())) {
            currentBitmap = BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        startActivity(new Intent(this, selectedOption == 3 ? FilterActivity.class : MirrorEditingActivity.class));
    }
}
