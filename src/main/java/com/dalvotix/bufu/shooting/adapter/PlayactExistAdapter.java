/*
 * Fills a list of playact entries, each with a rounded image loaded from the bean's image URL, its
 * name, and a divider line. Holders are built in createViewHolder and filled in bind, and the
 * divider depends on where the row sits in the list.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.BaseViewHolderAdapter;
import com.dalvotix.bufu.shooting.bean.PlayactBean;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;

public class PlayactExistAdapter extends BaseViewHolderAdapter<PlayactExistAdapter.PlayactExistViewHolder, PlayactBean> {

    public PlayactExistAdapter(Context context) {
        super(context);
    }

    @Override
    public PlayactExistViewHolder createViewHolder(ViewGroup parent, View convertView) {
        // A new row is inflated on each call, and convertView is not used.
        View itemView = inflater.inflate(R.layout.list_item_playact_exist, parent, false);
        PlayactExistViewHolder viewHolder = new PlayactExistViewHolder(itemView);
        viewHolder.image = (ImageView) itemView.findViewById(R.id.img);
        viewHolder.message = (TextView) itemView.findViewById(R.id.msg);
        viewHolder.line = itemView.findViewById(R.id.line);
        return viewHolder;
    }

    @Override
    public void bind(PlayactExistViewHolder holder, int position) {
        PlayactBean playactBean = getItem(position);
        // The corner radius is 4dp, converted to pixels for the current screen density.
        ImageLoader.loadImageRounded(context, playactBean.getImage_url(), holder.image, DensityUtils.dip2px(context, 4f));
        holder.message.setText(playactBean.getName());
        // The divider is hidden only on the last row, so no line hangs under the end of the list.
        if (position == getCount() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    public static class PlayactExistViewHolder extends BaseViewHolder {

        private ImageView image;
        private TextView message;
        private View line;

        public PlayactExistViewHolder(View itemView) {
            super(itemView);
        }
    }
}
