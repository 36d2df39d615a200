/*
 * Inflates the mirror_10 layout and puts the shared Mantid.currentBitmap into its six image views
 * and its touch view. Control runs from onCreateView, which inflates rootView, to bindViews, which
 * finds the views, sets the touch view and calls setBitmap to fill all six image views. It then
 * reaches showSourceBitmap, which sets the first view once more. Later calls to setBitmap change
 * only the six image views, never the touch view.
 */
package com.dorrovik.crazyeffect.CarzySnap.mirror;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrovik.crazyeffect.Cantista.Mantid;
import com.dorrovik.crazyeffect.CarzySnap.MaskScrollImageViewTouch;
import com.dorrovik.crazyeffect.R;

public class MirrorFragment10 extends Fragment {
    /**
     * Set from Mantid.currentBitmap after bindViews has run, so at that point it is the same
     * reference setBitmap already shows.
     */
    Bitmap sourceBitmap;
    Bitmap displayedBitmap;

    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView imageView4;
    private ImageView imageView5;
    private ImageView imageView6;
    MaskScrollImageViewTouch touchView;

    View rootView;

    public MirrorFragment10() {
    }

    private void onSetup() {

    }

    /**
     * Must run after rootView is inflated and before any setBitmap call, since setBitmap writes to
     * every image view found here.
     */
    private void bindViews() {
        imageView1 = rootView
                .findViewById(R.id.iv_Image1);
        imageView2 = rootView
                .findViewById(R.id.iv_Image2);
        imageView3 = rootView
                .findViewById(R.id.iv_Image3);
        imageView4 = rootView
                .findViewById(R.id.iv_Image4);
        imageView5 = rootView
                .findViewById(R.id.iv_Image5);
        imageView6 = rootView
                .findViewById(R.id.iv_Image6);

        touchView = rootView.findViewById(R.id.mainTouchView);
        touchView.setImageBitmap(Mantid.currentBitmap);
        setBitmap(Mantid.currentBitmap);
    }


    private void showSourceBitmap() {
        imageView1.setImageBitmap(sourceBitmap);

    }

    public void setBitmap(Bitmap bitmap) {
        // The shared Mantid.currentBitmap is never recycled here, and a null argument recycles
        // nothing, because the views keep showing the old bitmap.
        if (displayedBitmap != bitmap && displayedBitmap != Mantid.currentBitmap && bitmap != null){
            if (displayedBitmap != null && !displayedBitmap.isRecycled()) {
                displayedBitmap.recycle();
            }
        }
        // Cleared even when the argument is null, so after setBitmap(null) the previously shown
        // bitmap is no longer tracked and a later call cannot recycle it.
        displayedBitmap = null;
        if (bitmap != null) {
            displayedBitmap = bitmap;
            imageView1.setImageBitmap(bitmap);
            imageView2.setImageBitmap(bitmap);
            imageView3.setImageBitmap(bitmap);
            imageView4.setImageBitmap(bitmap);
            imageView5.setImageBitmap(bitmap);
            imageView6.setImageBitmap(bitmap);
        }
    }

    @Override

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mirror_10,
                container, false);
        bindViews();
        sourceBitmap = Mantid .currentBitmap;
        showSourceBitmap();
        onSetup();

        return rootView;
    }

}
