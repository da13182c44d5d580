package com.dalvotix.bufu.circle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvotix.bufu.circle.bean.PostItemBean;
import com.dalvotix.bufu.circle.callback.PostsCallback;
import com.dalvotix.bufu.tools.DensityUtils;

import java.util.List;

/**
 * 帖子详细页列表：首条为讨论本身，其后为各楼层评论。点评论楼层即回复该楼（交给PostsCallback）
 */
public class PostsAdapter extends BaseAdapter {
    private final Context context;
    private final int type;
    private final List<Object> posts;
    private AdapterListener adapterListener;

    /**
     * @param context 页面，实现PostsCallback时点评论可回复
     * @param type    列表类型，1为讨论详细页
     * @param posts   列表数据本身，调用方改动后notifyDataSetChanged
     */
    public PostsAdapter(Context context, int type, List<Object> posts) {
        this.context = context;
        this.type = type;
        this.posts = posts;
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    public int getCount() {
        return posts == null ? 0 : posts.size();
    }

    @Override
    public Object getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            int padding = DensityUtils.dp2px(context, 12);
            textView.setPadding(padding, padding, padding, padding);
        }
        Object item = getItem(position);
        if (item instanceof PostItemBean) {
            final PostItemBean post = (PostItemBean) item;
            textView.setText(post.getBody() == null ? "" : post.getBody());
            if (position > 0 && context instanceof PostsCallback) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterListener != null) {
                            adapterListener.onSupportClick(v, type, position, false);
                        }
                        String floorId = post.getFloorid();
                        if (floorId != null && floorId.length() > 0) {
                            ((PostsCallback) context).onReply(Long.valueOf(floorId), floorId + "楼");
                        }
                    }
                });
            } else {
                textView.setOnClickListener(null);
            }
        } else {
            textView.setText(item == null ? "" : item.toString());
            textView.setOnClickListener(null);
        }
        return textView;
    }

    /**
     * 列表里的点击，如点赞
     */
    public interface AdapterListener {
        void onSupportClick(View view, int type, int id, boolean isSupport);
    }
}
