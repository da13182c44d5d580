/*
 * Fills a list of share targets, each row showing a name and an image taken from a ShareBean.
 * createViewHolder delegates to createShareHolder, which inflates the row and looks up its two
 * views. bindViewHolder delegates to bindShareItem, which copies the bean's name and image into
 * them.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.ViewHolderAdapter;
import com.dalvotix.bufu.onlive.bean.ShareBean;

import java.util.List;

public class ShareAdapter extends ViewHolderAdapter<BaseViewHolder, ShareBean> {
    @Override
    public void bindViewHolder(BaseViewHolder mHolder, int position) {
        ShareViewHolder holder = (ShareViewHolder) mHolder;
        bindShareItem(holder, position);

    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, View view) {
        return createShareHolder(parent,view);
    }

    public ShareAdapter(Context context) {
        super(context);
    }

    public ShareAdapter(Context context, List l) {
        super(context, l);
    }

    /**
     * Its views are filled in by createShareHolder after construction.
     */
    class ShareViewHolder extends BaseViewHolder {
        public TextView nameView;
        public ImageView imageView;

        public ShareViewHolder(View view) {
            super(view);
        }
    }

    public ShareViewHolder createShareHolder(ViewGroup parent, View view) {

        // Builds the row from list_share_item, whatever view the caller passes in.
        View item = inflater.inflate(R.layout.list_share_item, parent, false);
        ShareViewHolder holder = new ShareViewHolder(item);
        holder.nameView = (TextView) item.findViewById(R.id.share_name);
        holder.imageView = (ImageView) item.findViewById(R.id.share_img);
        return holder;
    }

    public void bindShareItem(ShareViewHolder holder, int position) {
        ShareBean item = getItem(position);
        holder.nameView.setText(item.getShareName());
        // getShareImg supplies a drawable resource id, which is set as the background rather than
        // the image content.
        holder.imageView.setBackgroundResource(item.getShareImg());
    }

}
