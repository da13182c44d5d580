/*
 * Grid adapter that shows one image per string item, inflating list_item_grid_image rows and
 * handing each path to ImageLoader.loadDefault.
 */
package com.dalvotix.bufu.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.ViewHolderAdapter;
import com.dalvotix.bufu.tools.ImageLoader;

import java.io.File;
import java.util.List;

public class ImageGridAdapter extends ViewHolderAdapter {


    public ImageGridAdapter(Context context, List itemList) {
        super(context, itemList);
    }

    public ImageHolder createHolder(ViewGroup parent, View convertView) {
        View view = inflater.inflate(R.layout.list_item_grid_image, parent, false);
        ImageHolder holder = new ImageHolder(view);
        holder.imageView = (ImageView) view.findViewById(R.id.imgv_item);
        return holder;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindHolder((ImageHolder) holder, position);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent,View convertView) {
        return createHolder(parent,convertView);
    }

    public void bindHolder(ImageHolder holder, int position) {
        // Items must be Strings; a null or empty path skips the File check and is passed on
        // unchanged.
        String path = ((String) getItem(position));
        File image = null;
        if (!TextUtils.isEmpty(path)) {
            image = new File(path);
        }
        String wrap;
        // An existing file is passed as its path string; otherwise the original string is used, so
        // values that are not local files still reach ImageLoader.
        if (image != null && image.exists()) {
            wrap = image.toString();
        } else {
            wrap = path;
        }
        ImageLoader.loadDefault(context, wrap, holder.imageView);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ImageHolder extends BaseViewHolder {
        public ImageView imageView;

        public ImageHolder(View viewRoot) {
            super(viewRoot);
        }
    }
}
