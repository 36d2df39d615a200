package com.dorrovik.crazyeffect.CarzySnap.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import com.dorrovik.crazyeffect.R;

import java.util.ArrayList;

public class MirrorAdapter extends BaseAdapter {
    LayoutInflater inflater;
    ArrayList<String> paths = new ArrayList<>();

    class ImageHolder {
        ImageView image;
    }

    public MirrorAdapter(Context context, ArrayList<String> paths) {
        // The given list replaces the default empty one and is read directly, so changes the
        // caller makes to it show up on the next refresh.
        this.paths = paths;
        configureLoader(context);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // Sets up the shared image loader that shows the sticker thumbnails
    public static void configureLoader(Context context) {
        DisplayImageOptions.Builder build = new DisplayImageOptions.Builder();
        build.cacheInMemory(true);
        build.cacheOnDisk(true);
        build.showImageOnLoading(android.R.drawable.stat_sys_download);
        build.showImageForEmptyUri(android.R.drawable.ic_dialog_alert);
        build.showImageOnFail(android.R.drawable.stat_notify_error);
        build.considerExifParams(true);
        build.bitmapConfig(Bitmap.Config.RGB_565);
        build.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        build.build();
        ImageLoader loader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(context);
        // Priority 3 is below Java's normal thread priority of 5, so image decoding yields to the
        // UI thread.
        configBuilder.threadPriority(3);
        // Only one decoded size per image URI is kept in the memory cache.
        configBuilder.denyCacheImageMultipleSizesInMemory();
        // Disk cache files are named by the MD5 hash of the image URI.
        configBuilder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // Newest requests run first, so rows that just scrolled into view are served before older
        // queued ones.
        configBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
        configBuilder.defaultDisplayImageOptions(null);
        // This runs for every new adapter, but ImageLoader keeps its first configuration and
        // ignores later init calls.
        loader.init(configBuilder.build());
    }

    public String getPath(int position) {
        return this.paths.get(position);
    }

    public int getCount() {
        return this.paths.size();
    }

    public Object getItem(int position) {
        return getPath(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is created on every call, but only one made together with a freshly inflated
        // view is kept as the tag.
        ImageHolder imageHolder = new ImageHolder();
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.mirrorsnap, null);
            imageHolder.image = convertView.findViewById(R.id.grid_item);
            convertView.setTag(imageHolder);
        }
        // Reads the tag rather than the local holder, so reused views still reach their ImageView.
        // The path prefix matches the folder StickerActivity lists, so each name resolves to the
        // same asset file.
        ImageLoader.getInstance().displayImage("assets://crown/" + this.paths.get(position), ((ImageHolder) convertView.getTag()).image);
        return convertView;
    }
}
