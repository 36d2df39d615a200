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

/**
 * Shows one bitmap in the five mirror image views of mirror_8, plus the touch view.
 */
public class MirrorFiveFragment extends Fragment {
    View rootView;
    MaskScrollImageViewTouch touchView;
    Bitmap sourceBitmap;
    private ImageView mirrorImage1;
    private ImageView mirrorImage2;
    private ImageView mirrorImage3;
    private ImageView mirrorImage4;
    private ImageView mirrorImage5;

    Bitmap currentBitmap;

    public MirrorFiveFragment() {
    }

    private void onViewReady() {
    }

    private void bindViews() {
        mirrorImage1 = rootView.findViewById(R.id.iv_Image1);
        mirrorImage2 = rootView.findViewById(R.id.iv_Image2);
        mirrorImage3 = rootView.findViewById(R.id.iv_Image3);
        mirrorImage4 = rootView.findViewById(R.id.iv_Image4);
        mirrorImage5 = rootView.findViewById(R.id.iv_Image5);
        // Every mirror view must be bound before setBitmapToAll below, which uses all five without
        // a null check.
        touchView = rootView.findViewById(R.id.mainTouchView);


        touchView.setImageBitmap(Mantid.currentBitmap);

        setBitmapToAll(Mantid.currentBitmap);
    }

    private void showSourceBitmap() {
        mirrorImage1.setImageBitmap(sourceBitmap);
    }

    // Shows the new bitmap in every mirror view, recycling the old one where nothing else draws it.
    public void setBitmapToAll(Bitmap bitmap) {

        // Recycling is skipped for the bitmap already held, for a null argument and when the old
        // bitmap is the shared Mantid.currentBitmap. Any other previous bitmap is recycled, so
        // nothing else may draw it afterwards.
        if (currentBitmap != bitmap && currentBitmap != Mantid.currentBitmap && bitmap != null) {
            if (currentBitmap != null) {
                if (!currentBitmap.isRecycled()) {
                    currentBitmap.recycle();
                }
            }
        }
        // A null argument only clears currentBitmap; the views keep what they were showing.
        currentBitmap = null;
        if (bitmap != null) {
            currentBitmap = bitmap;
            mirrorImage1.setImageBitmap(bitmap);
            mirrorImage2.setImageBitmap(bitmap);
            mirrorImage3.setImageBitmap(bitmap);
            mirrorImage4.setImageBitmap(bitmap);
            mirrorImage5.setImageBitmap(bitmap);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate first, because bindViews looks every view up under rootView.
        rootView = inflater.inflate(R.layout.mirror_8, container, false);

        bindViews();

        sourceBitmap = Mantid.currentBitmap;
        showSourceBitmap();

        onViewReady();

        return rootView;
    }

}
