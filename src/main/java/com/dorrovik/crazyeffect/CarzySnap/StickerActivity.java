/*
 * Shows a full-screen grid of sticker images found in the "crown" assets folder, plus a native ad
 * that is added to the layout once it loads. onCreate sets the layout, wires the views, starts the
 * ad request, lists the folder and passes the names to a MirrorAdapter. A tap copies the chosen
 * name into the static StickerDefaults.stickerFileName, sets RESULT_OK and finishes. The caller
 * therefore reads the choice from that field rather than from result data, and the back button
 * just calls onBackPressed.
 */
package com.dorrovik.crazyeffect.CarzySnap;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrovik.crazyeffect.CarzySnap.adapter.MirrorAdapter;
import com.dorrovik.crazyeffect.CarzySnap.stickerview.StickerDefaults;
import com.dorrovik.crazyeffect.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid of sticker images listed from the "crown" assets folder. Tapping one stores its file name
 * in StickerDefaults.stickerFileName and finishes with RESULT_OK.
 */
public class StickerActivity extends AppCompatActivity {
    GridView gridView;
    /**
     * Filled in onCreate and read by ItemClickListener, so a grid position indexes straight into
     * this array.
     */
    String[] filePath = null;
    ImageView imageStop;
    private NativeAd nativeAd;

    private void initViews() {

        this.gridView = findViewById(R.id.imggriddy);
        this.imageStop = findViewById(R.id.btnBack);
        imageStop.setOnClickListener(new BackClickListener(this));

    }


    /**
     * Returns the entry names directly inside the given asset folder, or null when listing throws.
     */
    private String[] getPathLayouts(String assetDir) {
        try {
            return getAssets().list(assetDir);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    class BackClickListener implements View.OnClickListener {
        final StickerActivity activity;

        BackClickListener(StickerActivity stickerActivity) {
            this.activity = stickerActivity;
        }

        @Override
        public void onClick(View view) {
            this.activity.onBackPressed();
        }
    }

    private void loadNativeAd() {

        // The placement id comes from the fb_nativ string resource.
        nativeAd = new NativeAd(this, getString(R.string.fb_nativ));
        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // The ad is rendered with the SDK's HEIGHT_400 template inside the load callback,
                // which runs only after a successful load.
                View adView = NativeAdView.render(StickerActivity.this, nativeAd, NativeAdView.Type.HEIGHT_400);

                LinearLayout nativeAdContainer = findViewById(R.id.MainContainer);

                // The ad view is appended to MainContainer, so the grid's position in that
                // container depends on the layout order.
                nativeAdContainer.addView(adView);

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Load failures are only logged, and the sticker grid works the same without the
                // ad.
                Log.i("error", "msg-->" + adError.getErrorMessage());
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        nativeAd.loadAd();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.lack_add_sticker);
        // Set after setContentView, so the screen hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();
        // The ad loads asynchronously, so the grid below is set up without waiting for it.
        loadNativeAd();

        filePath = getPathLayouts("crown");
        // Arrays.asList gives a fixed-size list, so it is copied into the ArrayList the adapter
        // constructor requires.
        gridView.setAdapter(new MirrorAdapter(getApplicationContext(), new ArrayList<>(Arrays.asList(filePath))));
        gridView.setOnItemClickListener(new ItemClickListener(this));

    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        final StickerActivity activity;

        ItemClickListener(StickerActivity stickerActivity) {
            this.activity = stickerActivity;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Hand the chosen sticker file back to the caller
            StickerDefaults.stickerFileName = this.activity.filePath[position];
            // No Intent is attached, so RESULT_OK only signals that
            // StickerDefaults.stickerFileName was just updated.
            this.activity.setResult(RESULT_OK);
            this.activity.finish();
        }
    }

}
