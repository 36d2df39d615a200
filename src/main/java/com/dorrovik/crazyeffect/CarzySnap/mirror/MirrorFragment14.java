/*
 * Inflates the mirror_14 layout and shows the shared Mantid.currentBitmap in its three image views
 * and its touch view. onCreateView inflates rootView and runs bindViews, which finds the views,
 * sets the touch view and calls setBitmap to fill the three image views. showSourceBitmap then
 * sets the first view again. Later setBitmap calls change only the three image views, recycling
 * the replaced bitmap unless it is the shared one.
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

public class MirrorFragment14 extends Fragment {
    Bitmap sourceBitmap;
    /**
     * Only bitmap setBitmap recycles, and it is null until the first non-null setBitmap call.
     */
    Bitmap displayedBitmap;

    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;


    MaskScrollImageViewTouch touchView;

    View rootView;

    public MirrorFragment14() {
    }

    private void onSetup() {

    }

    private void bindViews() {
        imageView1 = rootView
                .findViewById(R.id.iv_Image1);
        imageView2 = rootView
                .findViewById(R.id.iv_Image2);
        imageView3 = rootView
                .findViewById(R.id.iv_Image3);

        touchView = rootView.findViewById(R.id.mainTouchView);
        touchView.setImageBitmap(Mantid.currentBitmap);
        setBitmap(Mantid.currentBitmap);
    }


    private void showSourceBitmap() {
        imageView1.setImageBitmap(sourceBitmap);


    }

    /**
     * For example, with A shown and a call with B, A is recycled and B fills all three views. On
     * the first call displayedBitmap is null, so nothing is recycled.
     */
    public void setBitmap(Bitmap bitmap) {
        // The shared Mantid.currentBitmap is never recycled here, and a null argument recycles
        // nothing, because the views keep showing the old bitmap.
        if (displayedBitmap != bitmap && displayedBitmap != Mantid.currentBitmap && bitmap != null){
            if (displayedBitmap != null && !displayedBitmap.isRecycled()) {
                displayedBitmap.recycle();
            }
        }
        displayedBitmap = null;
        if (bitmap != null) {
            displayedBitmap = bitmap;
            imageView1.setImageBitmap(bitmap);
            imageView2.setImageBitmap(bitmap);
            imageView3.setImageBitmap(bitmap);
        }
    }

    @Override

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mirror_14,
                container, false);
        bindViews();
        sourceBitmap = Mantid.currentBitmap;
        showSourceBitmap();
        onSetup();

        return rootView;
    }

}
