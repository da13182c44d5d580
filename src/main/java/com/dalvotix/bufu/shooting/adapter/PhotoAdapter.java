/*
 * Backs a photo grid in which each item is an image path loaded into one ImageView. A new row
 * inflates list_item_grid_image_4 and keeps its ImageView in the view's tag. A recycled row reads
 * that tag back, so findViewById runs only once per row view. Paths come from the caller's own
 * list, and getCount treats a null list as empty.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.ImageLoader;

import java.util.List;

/*
* 照片网格的adapter，数据为照片路径
* */
public class PhotoAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Created once from the context, so each row inflation reuses it.
     */
    private final LayoutInflater inflater;
    /**
     * The caller's own list: later changes show after notifyDataSetChanged.
     */
    private final List<String> paths;

    public PhotoAdapter(Context context, List<String> paths) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the path used both as the item and as the image source in getView.
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imgView;
        // A recycled convertView always came from this adapter's inflate branch, so its tag is the
        // ImageView.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_grid_image_4, parent, false);
            imgView = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(imgView);
        } else {
            imgView = (ImageView) convertView.getTag();
        }
        // Loads on every bind, since a recycled view may still show another row's photo.
        ImageLoader.loadImage(context, getItem(position), imgView);
        return convertView;
    }
}
