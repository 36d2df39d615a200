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
 * Shows one bitmap in the two mirror image views of mirror_9, plus the touch view.
 */
public class MirrorTwoFragment extends Fragment {
    View rootView;
    MaskScrollImageViewTouch touchView;
    Bitmap sourceBitmap;
    private ImageView mirrorImage1;
    private ImageView mirrorImage2;

    Bitmap currentBitmap;

    public MirrorTwoFragment() {
    }

    private void onViewReady() {

    }

    private void bindViews() {
        mirrorImage1 = rootView.findViewById(R.id.iv_Image1);
        mirrorImage2 = rootView.findViewById(R.id.iv_Image2);
        // Both mirror views must be bound before setBitmapToAll below, which uses them without a
        // null check.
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
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate first, because bindViews looks every view up under rootView.
        rootView = inflater.inflate(R.layout.mirror_9, container, false);

        bindViews();

        sourceBitmap  = Mantid.currentBitmap;
        showSourceBitmap();

        onViewReady();

        return rootView;
    }

}
