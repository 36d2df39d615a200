/*
 * Runs the mirror-effect photo editor: it shows a mirror fragment over the picked photo, lets the
 * user change the frame background, filter and stickers, and saves the composed layout as a JPEG.
 * onCreate creates the progress dialog and the ads, fills the effect and frame lists from
 * EffectData, binds the views in initViews, and then shows the fragment for index 0. Three
 * horizontal lists share the bottom panel, and only one is visible at a time: the snap list picks
 * which mirror fragment replaces the content of fl_editor, the filter list lists effects, and the
 * frame list sets the sticker container's background. Stickers come back from StickerActivity, and
 * selectedSticker keeps at most one of them in edit mode. Saving copies finalSaveLayout's drawing
 * cache into a bitmap, either at once or after the interstitial ad is dismissed, and saveBitmap
 * writes that bitmap and opens Prexissesta.
 */
package com.dorrovik.crazyeffect.CarzySnap;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrovik.crazyeffect.Cantista.Mantid;
import com.dorrovik.crazyeffect.Cantista.Prexissesta;
import com.dorrovik.crazyeffect.CarzySnap.adapter.CollageAdapter;
import com.dorrovik.crazyeffect.CarzySnap.adapter.FilterAdapter;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorFiveFragment;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorFragment1;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorFragment10;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorFragment12;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorFragment13;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorFragment14;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorFragment2;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorFragment3;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorFragment4;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorFragment5;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorFragment6;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorSixFragment;
import com.dorrovik.crazyeffect.CarzySnap.mirror.MirrorTwoFragment;
import com.dorrovik.crazyeffect.CarzySnap.stickerview.StickerDefaults;
import com.dorrovik.crazyeffect.CarzySnap.stickerview.StickerView;
import com.dorrovik.crazyeffect.R;
import com.dorrovik.crazyeffect.util.BitmapHolder;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class MirrorEditingActivity extends AppCompatActivity implements View.OnClickListener, FilterAdapter.FilterListener{

    /**
     * The sticker in edit mode, or null until the first sticker is added. Every path that ends an
     * edit clears edit mode on this sticker but keeps the reference, and the save paths clear it
     * before the snapshot, so the saved image is taken with no sticker in edit mode.
     */
    private StickerView selectedSticker;
    /**
     * Shown by the save button only when isAdLoaded is true; its dismissal callback then runs the
     * same save steps as the direct branch in onClick.
     */
    InterstitialAd interstitialAd;
    private ImageView saveButton;
    /**
     * Its drawing cache becomes the saved image, and the flip action rotates it about the Y axis.
     */
    private RelativeLayout finalSaveLayout;
    GPUImageView gpuImage;
    RecyclerView filterList;
    ImageView filterButton;
    /**
     * Created in onCreate before any save can happen, because saveBitmap configures and shows it
     * without creating it.
     */
    ProgressDialog progressDialog;
    private HorizontalListView snapList;
    private CollageAdapter snapAdapter;
    /**
     * Static, so every instance shares it; loadSnapIds replaces it with a fresh list each time
     * initSnapList runs.
     */
    private static ArrayList<Integer> snapIds;
    RecyclerView frameList;
    LinearLayout frameContainer;
    BorderAdapter frameAdapter;
    private FrameLayout editorLayout;
    private LinearLayout bottomLayout;
    ImageView backButton;
    /**
     * Snap list position from 0 to 12 that showEffectFragment maps to a fragment; it starts at 0,
     * so onCreate shows MirrorFragment1.
     */
    int currentEffectIndex = 0;
    /**
     * Replaced in onCreate by the list from EffectData before initViews hands it to the adapters,
     * so this initial empty list is never shown.
     */
    ArrayList<BackgroundItem> backgroundItems = new ArrayList<>();
    ArrayList<EffectItem> effectItems = new ArrayList<>();
    ArrayList<StickerView> stickerList=new ArrayList<>();
    RelativeLayout stickerContainer;
    /**
     * Stickers currently on screen. A sticker is removed when its delete control fires; the list
     * is created in onCreate before any sticker can be added.
     */
    private ArrayList<View> stickerViews;
    /**
     * The drawable from the most recent successful asset open in addSticker; if an open fails, the
     * earlier value stays.
     */
    private Drawable stickerDrawable;
    Activity activity = this;

    /**
     * True while finalSaveLayout sits at its unflipped rotation (0 or 360 degrees), so the next
     * flip tap turns it to 180.
     */
    private boolean isFlipped = true;
    /**
     * Set by saveBitmap after a write attempt. The interstitial's onError reads it to reopen
     * Prexissesta with the last saved file, or shows a toast while it is still null.
     */
    private String savedPath = null;

    /**
     * Returns a uniform int in [min, max] inclusive: nextInt(max - min + 1) yields 0..max - min,
     * and adding min shifts that range. For 1000000..5000000 it calls nextInt(4000001) and adds
     * 1000000.
     */
    private int randomInRange(int min, int max) {
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }


    /**
     * A BitmapDrawable hands back its own bitmap with no copy. Any other drawable is drawn at its
     * intrinsic size onto a new ARGB_8888 bitmap, so it must be non-null and have a positive
     * intrinsic width and height, or createBitmap throws.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable=(BitmapDrawable)drawable;
            return bitmapDrawable.getBitmap();
        }

        Bitmap myBitmap=Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(myBitmap);
        // The drawable fills the whole bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return myBitmap;
    }

    /**
     * Builds a new list on each call so repeated calls add no duplicates; its 13 ids fill
     * positions 0 to 12, which match the branches of showEffectFragment.
     */
    public static void loadSnapIds() {
        snapIds = new ArrayList<Integer>();
        snapIds.add(R.drawable.snap1);
        snapIds.add(R.drawable.snap2);
        snapIds.add(R.drawable.snap3);
        snapIds.add(R.drawable.snap4);
        snapIds.add(R.drawable.snap5);
        snapIds.add(R.drawable.snap6);
        snapIds.add(R.drawable.snap7);
        snapIds.add(R.drawable.snap8);
        snapIds.add(R.drawable.snap9);
        snapIds.add(R.drawable.snap10);
        snapIds.add(R.drawable.snap11);
        snapIds.add(R.drawable.snap12);
        snapIds.add(R.drawable.snap13);
    }


    /**
     * Moves edit mode from the previous sticker to the given one; the argument must be non-null
     * because setInEdit is called on it.
     */
    private void setSelectedSticker(StickerView selectedSticker) {
        if (this.selectedSticker != null){
            this.selectedSticker.setInEdit(false);
        }

        this.selectedSticker = selectedSticker;
        this.selectedSticker.setInEdit(true);
    }


    /**
     * Looks up the views and wires their listeners. effectItems and backgroundItems must already
     * hold their EffectData lists, because the adapters keep the list references they receive
     * here. initSnapList runs last because it sets the visibility of filterList, frameList and
     * snapList, which must all be found first.
     */
    private void initViews() {
        bottomLayout = findViewById(R.id.ll_abc);
        filterList = findViewById(R.id.recyclefilter);
        gpuImage = findViewById(R.id.gpuImageView);
        backButton = findViewById(R.id.imgbackky);
        // Back starts Mantid through BackClickListener; that listener does not call finish.
        backButton.setOnClickListener(new BackClickListener(this));

        frameContainer = findViewById(R.id.frame);
        frameList = findViewById(R.id.recyclerSnapFrame);
        stickerContainer = findViewById(R.id.borderRelative);
        // Tapping empty space in the container ends editing of the selected sticker.
        stickerContainer.setOnClickListener(new StickerDeselectListener());
        frameList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        frameAdapter = new BorderAdapter(activity, backgroundItems);
        frameList.setAdapter(frameAdapter);
        frameContainer.setOnClickListener(new FrameTabClickListener(this));
        filterList.setAdapter(new FilterAdapter(this,effectItems));
        // Item taps on the frame list reach BackgroundSelectListener with the adapter position.
        frameList.addOnItemTouchListener(new RecyclerItemClickListener(activity,new BackgroundSelectListener(this)) );
        filterButton = findViewById(R.id.iv_filter);
        filterButton.setOnClickListener(new FilterTabClickListener(this));
        // Mantid.currentBitmap is read only here, so it has to be set before this activity is
        // created.
        gpuImage.setImage(Mantid.currentBitmap);
        finalSaveLayout = findViewById(R.id.finalsave_layout);
        // Taps here reveal ll_bottom_main and swap the save button's image.
        finalSaveLayout.setOnClickListener(new HomeClickListener(this));
        editorLayout = findViewById(R.id.fl_editor);
        editorLayout.setOnClickListener(new EditorClickListener(this));
        snapList = findViewById(R.id.snap_effecthorizo);
        saveButton = findViewById(R.id.save_btn);
        saveButton.setOnClickListener(this);
        initSnapList();
    }

    /**
     * Opens Mantid; unlike the imgbackky branch of onClick, it does not finish this activity.
     */
    class BackClickListener implements View.OnClickListener {
        final MirrorEditingActivity activity;
        BackClickListener(MirrorEditingActivity activity) {
            this.activity = activity;
        }
        public void onClick(View v) {
            activity.startActivity(new Intent(activity, Mantid.class));
        }
    }

    /**
     * Shows only the frame list and hides the other two; FilterTabClickListener does the same for
     * the filter list.
     */
    class FrameTabClickListener implements View.OnClickListener {
        final MirrorEditingActivity activity;
        FrameTabClickListener(MirrorEditingActivity activity) {
            this.activity = activity;
        }
        public void onClick(View v) {
            activity.snapList.setVisibility(View.GONE);
            activity.filterList.setVisibility(View.GONE);
            activity.frameList.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Sets the tapped frame as the sticker container's background and marks it as selected in the
     * adapter.
     */
    class BackgroundSelectListener implements RecyclerItemClickListener.OnItemClickListener {
        final MirrorEditingActivity activity;

        BackgroundSelectListener(MirrorEditingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(View view, int position) {
            // Position 0 clears the background
            if (position == 0) {
                activity.stickerContainer.setBackgroundResource(R.drawable.transparent_background);

            }
            else {
               // The position indexes backgroundItems, the same list the adapter shows, so row n
               // uses the drawable id of item n.
               activity.stickerContainer.setBackgroundResource(activity.backgroundItems.get(position).getDrawableId());

            }

            // The adapter takes the selection as a String, for example "3". notifyDataSetChanged
            // rebinds every row, so the previous highlight is cleared too.
            frameAdapter.setSelectedPosition(String.valueOf(position));
            frameAdapter.notifyDataSetChanged();
        }
    }

    class FilterTabClickListener implements View.OnClickListener {
        final MirrorEditingActivity activity;

        FilterTabClickListener(MirrorEditingActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            activity.snapList.setVisibility(View.GONE);
            activity.frameList.setVisibility(View.GONE);
            activity.filterList.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Shows ll_bottom_main again and resets the save button to its home_unpresd image.
     */
    class HomeClickListener implements View.OnClickListener {
        final MirrorEditingActivity activity;

        HomeClickListener(MirrorEditingActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            activity.findViewById(R.id.ll_bottom_main).setVisibility(View.VISIBLE);
            activity.saveButton.setImageResource(R.drawable.home_unpresd);
        }

    }

    /**
     * Turns off edit mode but keeps selectedSticker, so the next setSelectedSticker or touch still
     * sees that sticker as the previous one.
     */
    class EditorClickListener implements View.OnClickListener {
        final MirrorEditingActivity activity;

        EditorClickListener(MirrorEditingActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            if (activity.selectedSticker != null) {
                activity.selectedSticker.setInEdit(false);
            }
        }

    }
    /**
     * Highlights the tapped snap and stores its position before calling showEffectFragment, which
     * reads currentEffectIndex instead of taking a parameter.
     */
    class SnapItemClickListener implements AdapterView.OnItemClickListener {
        final MirrorEditingActivity activity;

        SnapItemClickListener(MirrorEditingActivity activity) {
            this.activity = activity;
        }


        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            activity.snapAdapter.setSelectedIndex(position);
            activity.snapAdapter.notifyDataSetChanged();
            activity.currentEffectIndex = position;
            activity.showEffectFragment();
        }
    }
    /**
     * Maps currentEffectIndex to a mirror fragment and replaces the content of fl_editor with a
     * new instance through the platform FragmentManager. The mapping does not follow class
     * numbers: for example, index 2 shows MirrorFragment12 and index 10 shows MirrorFragment3.
     * Each branch first requests garbage collection and returns without a change below Honeycomb.
     * An index outside 0 to 12 matches no branch and changes nothing.
     */
    private void showEffectFragment() {

        int version = Build.VERSION.SDK_INT;

        if (this.currentEffectIndex == 0) {
            System.gc();
            Runtime.getRuntime().gc();
            if (version < Build.VERSION_CODES.HONEYCOMB) {
                return;
            }
            // replace removes whatever fragment fl_editor holds, so only one mirror fragment is
            // present at a time; commit schedules the change rather than applying it at once.
            getFragmentManager().beginTransaction().replace(R.id.fl_editor, new MirrorFragment1(), "Mirror_1").commit();

        } else if (this.currentEffectIndex == 1) {
            System.gc();
            Runtime.getRuntime().gc();
            if (version < Build.VERSION_CODES.HONEYCOMB) {
                return;
            }
            getFragmentManager().beginTransaction().replace(R.id.fl_editor, new MirrorFragment2(), "Mirror_2").commit();

        } else if (this.currentEffectIndex == 2) {
            System.gc();
            Runtime.getRuntime().gc();
            if (version < Build.VERSION_CODES.HONEYCOMB) {
                return;
            }
            getFragmentManager().beginTransaction().replace(R.id.fl_editor, new MirrorFragment12(), "Mirror_12").commit();

        } else if (this.currentEffectIndex == 3) {
            System.gc();
            Runtime.getRuntime().gc();
            if (version < Build.VERSION_CODES.HONEYCOMB) {
                return;
            }
            getFragmentManager().beginTransaction().replace(R.id.fl_editor, new MirrorFragment13(), "Mirror_13").commit();

        } else if (this.currentEffectIndex == 4) {
            System.gc();
            Runtime.getRuntime().gc();
            if (version < Build.VERSION_CODES.HONEYCOMB) {
                return;
            }
            getFragmentManager().beginTransaction().replace(R.id.fl_editor, new MirrorFragment5(), "Mirror_5").commit();

        } else if (this.currentEffectIndex == 5) {
            System.gc();
            Runtime.getRuntime().gc();
            if (version < Build.VERSION_CODES.HONEYCOMB) {
                return;
            }
            getFragmentManager().beginTransaction().replace(R.id.fl_editor, new MirrorFragment6(), "Mirror_6").commit();

        } else if (this.currentEffectIndex == 6) {
            System.gc();
            Runtime.getRuntime().gc();
            if (version < Build.VERSION_CODES.HONEYCOMB) {
                return;
            }
            // From here the tags stop following the class names: MirrorSixFragment is tagged
            // Mirror_7, MirrorFiveFragment Mirror_8 and MirrorTwoFragment Mirror_9.
            getFragmentManager().beginTransaction().replace(R.id.fl_editor, new MirrorSixFragment(), "Mirror_7").commit();

        } else if (this.currentEffectIndex == 7) {
            System.gc();
            Runtime.getRuntime().gc();
            if (version < Build.VERSION_CODES.HONEYCOMB) {
                return;
            }
            getFragmentManager().beginTransaction().replace(R.id.fl_editor, new MirrorFiveFragment(), "Mirror_8").commit();

        } else if (this.currentEffectIndex == 8) {
            System.gc();
            Runtime.getRuntime().gc();
            if (version < Build.VERSION_CODES.HONEYCOMB) {
                return;
            }
            getFragmentManager().beginTransaction().replace(R.id.fl_editor, new MirrorTwoFragment(), "Mirror_9").commit();

        } else if (this.currentEffectIndex == 9) {
            System.gc();
            Runtime.getRuntime().gc();
            if (version < Build.VERSION_CODES.HONEYCOMB) {
                return;
            }
            getFragmentManager().beginTransaction().replace(R.id.fl_editor, new MirrorFragment10(), "Mirror_10").commit();

        } else if (this.currentEffectIndex == 10) {
            System.gc();
            Runtime.getRuntime().gc();
            if (version < Build.VERSION_CODES.HONEYCOMB) {
                return;
            }
            getFragmentManager().beginTransaction().replace(R.id.fl_editor, new MirrorFragment3(), "Mirror_3").commit();

        } else if (this.currentEffectIndex == 11) {
            System.gc();
            Runtime.getRuntime().gc();
            if (version < Build.VERSION_CODES.HONEYCOMB) {
                return;
            }
            getFragmentManager().beginTransaction().replace(R.id.fl_editor, new MirrorFragment4(), "Mirror_4").commit();
        }
        else if (this.currentEffectIndex == 12) {
            System.gc();
            Runtime.getRuntime().gc();
            if (version < Build.VERSION_CODES.HONEYCOMB) {
                return;
            }
            getFragmentManager().beginTransaction().replace(R.id.fl_editor, new MirrorFragment14(), "Mirror_14").commit();
        }
    }
    /**
     * Hides all three lists and plays anim_bottom on the bottom bar. It runs before save, flip,
     * snap and sticker actions, and the snap action makes its list visible again right after.
     */
    private void hideEditorPanels() {
        filterList.setVisibility(View.GONE);
        frameList.setVisibility(View.GONE);
        snapList.setVisibility(View.GONE);
        bottomLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_bottom));
    }

    /**
     * Starts with the snap list visible, rebuilds the static ids, and attaches a new adapter and
     * click listener.
     */
    private void initSnapList() {
        filterList.setVisibility(View.GONE);
        frameList.setVisibility(View.GONE);
        snapList.setVisibility(View.VISIBLE);
        loadSnapIds();
        snapAdapter = new CollageAdapter(this, snapIds);
        snapList.setAdapter( snapAdapter);
        snapList.setOnItemClickListener(new SnapItemClickListener(this));
    }
    /**
     * An inner class that reads the activity's current selectedSticker when tapped.
     */
    class StickerDeselectListener  implements View.OnClickListener {

        public void onClick(View v) {
            if (selectedSticker != null) {
                selectedSticker.setInEdit(false);
            }
        }
    }
    private void addSticker()
    {
        final StickerView sticker=new StickerView(this);
        try {
            stickerDrawable=Drawable.createFromStream(getAssets().open("crown/"+ StickerDefaults.stickerFileName.replace("assets://crown/","")), null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the open failed, this uses the drawable from an earlier call.
        sticker.setBitmap(toBitmap(stickerDrawable));
        // After a touch, edit mode moves to the touched sticker. By then addSticker has finished,
        // so selectedSticker was already set by setSelectedSticker. Delete removes the sticker
        // from both the tracking list and the container.
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onTouchEnded(StickerView stickerView) {
                selectedSticker.setInEdit(false);
                selectedSticker = stickerView;
                selectedSticker.setInEdit(true);
            }

            @Override
            public void onDeleteClicked() {
                stickerViews.remove(sticker);
                stickerContainer.removeView(sticker);
            }
        });
        // Each sticker view covers the whole container.
        stickerContainer.addView(sticker,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Register first, then select, so the new sticker takes edit mode and the previous one
        // loses it.
        stickerViews.add(sticker);
        setSelectedSticker(sticker);
        stickerList.add(selectedSticker);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12 is the sticker picker
        if (resultCode == RESULT_OK && requestCode == 12) {
            // The sticker image comes from StickerDefaults.stickerFileName, not from the result
            // Intent.
            addSticker();
        }
    }

    /**
     * Creates the interstitial for the fb_full placement and starts loading it. Dismissal runs the
     * save steps, and an error falls back to the last saved file.
     */
    private void loadInterstitialAd(){
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.fb_full));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Toast.makeText(activity, "AddDisplayed...", Toast.LENGTH_SHORT).show();
                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }
                hideEditorPanels();
                // The cache is copied with createBitmap before it is disabled, because disabling
                // the drawing cache can release the cached bitmap.
                finalSaveLayout.setDrawingCacheEnabled(true);
                SharedBitmap.bitmap = Bitmap.createBitmap(finalSaveLayout.getDrawingCache());
                finalSaveLayout.setDrawingCacheEnabled(false);


                // For example, a draw of 3141592 gives "photox_3141592.jpg".
                saveBitmap(SharedBitmap.bitmap, "photox_" + randomInRange(1000000, 5000000) + ".jpg", Bitmap.CompressFormat.JPEG);

                // overridePendingTransition exists only from API level 5, which this check guards.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                    overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // If loading fails before any save, savedPath is still null and only the toast
                // shows.
                if (savedPath != null) {
                    Intent resultintent = new Intent(MirrorEditingActivity.this, Prexissesta.class);
                    resultintent.putExtra("FinalURI", savedPath);
                    MirrorEditingActivity.this.startActivity(resultintent);
                } else {
                    Toast.makeText(MirrorEditingActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
                Log.i("error","msg-->"+adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Toast.makeText(activity, "Add Loaded...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }
    /**
     * Adds a 320x50 banner for the fb_banner placement to adViewContainer, registers the given
     * test device string and starts loading.
     */
    private void loadBannerAd(){
        RelativeLayout adContainer = findViewById(R.id.adViewContainer);
        AdView adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_320_50);
        adContainer.addView(adView);
        AdSettings.addTestDevice("HASHED ID");
        adView.loadAd();
    }

    /**
     * Compresses the whole image into memory, writes it to RPMovieFXPhoto/Gallery under external
     * storage, and on success always opens Prexissesta with the path. The dialog is shown first
     * and is dismissed after writing, or when the file cannot be opened. The caller must create
     * progressDialog beforehand.
     */
    public String saveBitmap(Bitmap bitmap, String name, Bitmap.CompressFormat format) {
        // Non-cancelable, so neither back nor an outside tap can dismiss it while the file is
        // written.
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        try {

            File file;
            FileOutputStream outStream = null;
            String dirpath = Environment.getExternalStorageDirectory().toString();
            ByteArrayOutputStream outstr = new ByteArrayOutputStream();
            // The whole compressed image is held in memory before the write; quality 100 is the
            // highest JPEG setting.
            bitmap.compress(format, 100, outstr);
            File dir = new File(dirpath + "/RPMovieFXPhoto/Gallery/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(dir, name);
            try {
                // createNewFile returns false for an existing file, and FileOutputStream then
                // overwrites that file.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                outStream = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                // If the FileOutputStream could not be opened, outStream is still null here. The
                // resulting NullPointerException is caught by the outer handler, so the method
                // dismisses the dialog and returns "" without setting savedPath.
                outStream.write(outstr.toByteArray());
                outStream.close();
                Log.e("Success", "Final Image Saved - " + name);
            } catch (IOException e) {
                e.printStackTrace();
                // After a failed write, the method still continues below, sets savedPath and opens
                // Prexissesta.
                try {
                    outStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Stores the saved bitmap in the static BitmapHolder.finalBitmap.
            BitmapHolder.finalBitmap = bitmap;
            savedPath = dirpath + "/RPMovieFXPhoto/Gallery/" + name;
            ContentValues values = new ContentValues();
            // The parse and re-format turn a fixed string into "MMMM dd, yyyy" form for
            // date_added; parse declares ParseException, which the outer catch handles.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date date = sdf.parse("04/05/2010");
            sdf = new SimpleDateFormat("MMMM dd, yyyy");
            String strDate = sdf.format(date);
            values.put("title", name);
            values.put("_display_name", name);
            values.put("description", name);
            values.put("date_added", strDate);
            values.put("datetaken", "");
            values.put("date_modified", "");
            values.put("mime_type", "image/*");
            values.put("orientation", 0);
            File parent = file.getParentFile();
            // Both values are lowercased. For the parent ".../RPMovieFXPhoto/Gallery", the bucket
            // name is "gallery", and bucket_id is the String hashCode of the lowercased full path.
            String path = parent.toString().toLowerCase();
            String bucketName = parent.getName().toLowerCase();

            values.put("bucket_id", path.hashCode());

            values.put("bucket_display_name", bucketName);
            // file.length() is read after the stream is closed, so it reports the bytes actually
            // written.
            values.put("_size", file.length());
            values.put("_data", file.getAbsolutePath());

            if (savedPath != null) {
                Intent resultintent = new Intent(this, Prexissesta.class);
                resultintent.putExtra("FinalURI", savedPath);
                startActivity(resultintent);
            }
            return file.getPath();
        } catch (NullPointerException e2) {
            progressDialog.dismiss();
            Log.e("error", "SAve to disk");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Dispatches on the view id through nested checks: fliplay flips, imgbackky finishes, save_btn
     * shows the ad or saves, snaplay shows the snap list, and stickerlay opens StickerActivity
     * with request code 12. Any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.fliplay) {
            if (id != R.id.imgbackky) {
                if (id != R.id.save_btn) {
                    if (id != R.id.snaplay) {
                        if (id == R.id.stickerlay) {
                            hideEditorPanels();
                            // Replaces the editor's layout params with its current pixel width and
                            // height, which fixes its size; this requires its parent to accept
                            // RelativeLayout.LayoutParams.
                            editorLayout.setLayoutParams(new RelativeLayout.LayoutParams(editorLayout.getWidth(), editorLayout.getHeight()));
                            startActivityForResult(new Intent(getApplicationContext(), StickerActivity.class), 12);
                        }
                    } else {
                        hideEditorPanels();
                        snapList.setVisibility(View.VISIBLE);
                    }
                } else {


                    // With an ad loaded, saving waits for onInterstitialDismissed; otherwise the
                    // same steps run here at once.
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        if (selectedSticker != null) {
                            selectedSticker.setInEdit(false);
                        }
                        hideEditorPanels();
                        finalSaveLayout.setDrawingCacheEnabled(true);
                        SharedBitmap.bitmap = Bitmap.createBitmap(finalSaveLayout.getDrawingCache());
                        finalSaveLayout.setDrawingCacheEnabled(false);


                        saveBitmap(SharedBitmap.bitmap, "photox_" + randomInRange(1000000, 5000000) + ".jpg", Bitmap.CompressFormat.JPEG);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                        }
                    }

                }
            } else {
                finish();
            }
        } else {
            hideEditorPanels();
            // Alternates between 180 and 360 degrees: the first tap mirrors the layout, the next
            // one looks like 0 again. The return keeps the first branch from falling into the
            // second.
            if (this.isFlipped) {
                this.finalSaveLayout.setRotationY(180.0f);
                this.isFlipped = false;
                return;
            }
            this.finalSaveLayout.setRotationY(360.0f);
            this.isFlipped = true;
        }
    }
    /**
     * The order matters: the dialog exists before any save, the EffectData lists are assigned
     * before initViews passes them to adapters, and stickerViews exists before any sticker is
     * added. showEffectFragment runs last to show index 0.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mirror_editing);

        progressDialog = new ProgressDialog(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout adContainer = findViewById(R.id.adViewContainer);
        AdView adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_320_50);

        adContainer.addView(adView);
        AdSettings.addTestDevice("HASHED ID");
        adView.loadAd();
        loadInterstitialAd();
        loadBannerAd();

        // Clearing affects only the initial empty lists, because both fields are reassigned on the
        // next two lines.
        effectItems.clear();
        backgroundItems.clear();
        this.effectItems = EffectData.getEffectItems();
        this.backgroundItems = EffectData.getFrameItems();
        stickerViews = new ArrayList<>();
        initViews();
        showEffectFragment();
    }
}
