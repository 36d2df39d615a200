package com.dorrovik.crazyeffect.CarzySnap.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import com.dorrovik.crazyeffect.R;

import java.util.ArrayList;

/**
 * Grid of sticker images loaded by file name from the assets "crown" folder.
 */
public class MirrorAdapter extends BaseAdapter {
    LayoutInflater inflater;
    ArrayList<String> paths = new ArrayList();

    class ImageHolder {
        ImageView image;

        ImageHolder(MirrorAdapter mirrorAdapter) {
        }
    }

    /**
     * configureLoader runs again for every new adapter.
     */
    public MirrorAdapter(Context context, ArrayList<String> arrayList) {
        this.paths = arrayList;
        configureLoader(context);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // Sets up the shared image loader that shows the sticker thumbnails
    public static void configureLoader(Context context) {
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder build = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        build.cacheInMemory(true);
        build.cacheOnDisk(true);
        build.showImageOnLoading(android.R.drawable.stat_sys_download);
        build.showImageForEmptyUri(android.R.drawable.ic_dialog_alert);
        build.showImageOnFail(android.R.drawable.stat_notify_error);
        build.considerExifParams(true);
        // RGB_565 stores 2 bytes per pixel with no alpha channel.
        build.bitmapConfig(Bitmap.Config.RGB_565);
        build.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        build.build();
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(context);
        configBuilder.threadPriority(3);
        configBuilder.denyCacheImageMultipleSizesInMemory();
        configBuilder.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
        configBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
        configBuilder.defaultDisplayImageOptions(null);
        loader.init(configBuilder.build());
    }

    public String getPath(int i) {
        return (String) this.paths.get(i);
    }

    public int getCount() {
        return this.paths.size();
    }

    public Object getItem(int i) {
        return getPath(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // A holder is built on each call but only stored when a view is inflated. Reused views
        // keep the holder from their tag.
        ImageHolder imageHolder = new ImageHolder(this);
        if (view == null) {
            view = this.inflater.inflate(R.layout.mirrorsnap, null);
            imageHolder.image = (ImageView) view.findViewById(R.id.grid_item);
            view.setTag(imageHolder);
        }
        // The prefix plus the file name forms the asset path. It must match the folder
        // StickerActivity lists.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("assets://crown/" + ((String) this.paths.get(i)), ((ImageHolder) view.getTag()).image);
        return view;
    }
}
