package com.dorrovik.crazyeffect.CarzySnap.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import c.c.a.b.e_2;
import c.c.a.b.j.d_2;
import c.c.a.b.j.g;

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
        c.c.a.b.c_2.b_2 build = new c.c.a.b.c_2.b_2();
        build.v(true);
        build.w(true);
        build.D(android.R.drawable.stat_sys_download);
        build.B(android.R.drawable.ic_dialog_alert);
        build.C(android.R.drawable.stat_notify_error);
        build.z(true);
        // RGB_565 stores 2 bytes per pixel with no alpha channel.
        build.t(Bitmap.Config.RGB_565);
        build.A(d_2.EXACTLY_STRETCHED);
        build.u();
        c.c.a.b.d_2 loader = c.c.a.b.d_2.f();
        e_2.b_2 configBuilder = new e_2.b_2(context);
        configBuilder.A(3);
        configBuilder.v();
        configBuilder.w(new c.c.a.a.a.c.c_2());
        configBuilder.z(g.LIFO);
        configBuilder.u(null);
        loader.g(configBuilder.t());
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
        c.c.a.b.d_2.f().c("assets://crown/" + ((String) this.paths.get(i)), ((ImageHolder) view.getTag()).image);
        return view;
    }
}
