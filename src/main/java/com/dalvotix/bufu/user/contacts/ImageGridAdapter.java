/*
 * Grid adapter that shows one image per item, where each data item is a String path. It overrides
 * the BaseViewHolderAdapter hooks. createViewHolder inflates list_item_grid_image into an
 * ImageViewHolder, and bind casts that holder and loads the item's image into it through
 * ImageLoader.
 */
package com.dalvotix.bufu.user.contacts;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.BaseViewHolderAdapter;
import com.dalvotix.bufu.tools.ImageLoader;

import java.io.File;
import java.util.List;

public class ImageGridAdapter extends BaseViewHolderAdapter {

    public ImageGridAdapter(Context context, List dataSource) {
        super(context, dataSource);
    }

    @Override
    public void bind(BaseViewHolder holder, int position) {
        loadImage((ImageViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, View convertView) {
        // convertView is not reused here; every call inflates a new view.
        return inflateHolder(parent, convertView);
    }

    public ImageViewHolder inflateHolder(ViewGroup parent, View convertView) {
        // inflater comes from BaseViewHolderAdapter.
        View view = inflater.inflate(R.layout.list_item_grid_image, parent, false);
        ImageViewHolder holder = new ImageViewHolder(view);
        holder.imageView = (ImageView) view.findViewById(R.id.imgv_item);
        return holder;
    }

    public void loadImage(ImageViewHolder holder, int position) {
        // Every item must be a String, or this cast throws ClassCastException.
        String imagePath = (String) getItem(position);
        // A null or empty path gives no File, and the loader then receives that same null or empty
        // value.
        File imageFile = TextUtils.isEmpty(imagePath) ? null : new File(imagePath);
        // For a path naming an existing file, the loader gets File.toString(), which is the file's
        // path. Any other string, such as one naming no local file, is passed unchanged.
        String path = imageFile != null && imageFile.exists() ? imageFile.toString()
                : imagePath;
        ImageLoader.loadImage(context, path, holder.imageView);
    }

    public class ImageViewHolder extends BaseViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
        }
    }
}
