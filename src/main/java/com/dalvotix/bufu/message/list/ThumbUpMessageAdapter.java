/*
 * Lists MsgListBean entries as thumb-up and mention rows, each with an avatar, name, relative
 * time, optional thumbnail and an HTML-styled content line. createViewHolder inflates the row,
 * caches its views and gives the avatar its own HeadClickListener. bindViewHolder chooses the
 * content from the first media item when that item has an image URL, otherwise from the topic
 * name, otherwise from an empty title. The avatar's tag carries the user id that the click
 * listener later reads to open that user's space.
 */
package com.dalvotix.bufu.message.list;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.BaseViewHolderAdapter;
import com.dalvotix.bufu.bean.http.bean.MsgListBean;
import com.dalvotix.bufu.tools.DateUtil;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.HeaderView;

import java.text.ParseException;

public class ThumbUpMessageAdapter extends BaseViewHolderAdapter<BaseViewHolder, MsgListBean> {

    public ThumbUpMessageAdapter(Context context) {
        super(context);
    }

    public static class ThumbUpViewHolder extends BaseViewHolder {
        public HeaderView head;
        public TextView name;
        public View titleView;
        public TextView content;
        public TextView time;
        public ImageView image;

        public ThumbUpViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void bind(BaseViewHolder baseViewHolder, int position) {
        bindViewHolder((ThumbUpViewHolder) baseViewHolder, position);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, View convertView) {
        return inflateViewHolder(parent, convertView);
    }

    public ThumbUpViewHolder inflateViewHolder(ViewGroup parent, View convertView) {
        View itemView = inflater.inflate(R.layout.activity_thumbup_message_item, parent, false);
        ThumbUpViewHolder holder = new ThumbUpViewHolder(itemView);
        holder.head = (HeaderView) itemView.findViewById(R.id.thumb_head);
        holder.name = (TextView) itemView.findViewById(R.id.thumb_name);
        holder.content = (TextView) itemView.findViewById(R.id.thumb_content);
        holder.time = (TextView) itemView.findViewById(R.id.thumb_time);
        holder.image = (ImageView) itemView.findViewById(R.id.thumb_image);
        // Each holder gets its own listener instance; it reads the user id from the tag at click
        // time, so rebinding a recycled row retargets it.
        HeadClickListener listener = new HeadClickListener();
        holder.head.setOnClickListener(listener);
        holder.titleView = itemView.findViewById(R.id.title_view);
        return holder;
    }

    public void bindViewHolder(ThumbUpViewHolder holder, int position) {
        MsgListBean bean = getItem(position);
        String name = bean.getAuser_nick_name();
        // A null or empty nickname becomes an empty string.
        holder.name.setText(TextUtils.isEmpty(name) ? "" : name);
        try {
            String time = bean.getCreate_time();
            // The time must match yyyy-MM-dd HH:mm:ss; it is parsed to millis and then shown
            // relative to now by DateUtil.timeAgo, and a null time becomes empty text.
            holder.time.setText(time == null ? "" : DateUtil.timeAgo(DateUtil.parseMillis(time,"yyyy-MM-dd HH:mm:ss")));
        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and the time view keeps its previous
            // text.
            e.printStackTrace();
        }

        // hasImage has already checked that media is non-null and non-empty and that the first URL
        // is non-empty, so get(0) is in range here.
        if (hasImage(bean)) {
            holder.image.setVisibility(View.VISIBLE);
            String url = bean.getMedia().get(0).getImages_url();
            // Because hasImage passed, the URL is non-empty, so the expression always passes the
            // first media item's URL.
            ImageLoader.loadAvatar(context, TextUtils.isEmpty(url) ? "" : bean.getMedia().get(0).getImages_url(), holder.image);
            String title = bean.getMedia().get(0).getTitle();
            holder.content.setText(buildTitleText("", title));
        } else {
            holder.image.setVisibility(View.GONE);
            // A null topic name and an empty one both fall through to the empty title.
            if (bean.getTopic_name() != null && bean.getTopic_name().length() != 0) {
                String title = bean.getTopic_name();
                holder.content.setText(buildTitleText("", title));
            } else {
                holder.content.setText(buildTitleText("", ""));
            }
        }

        holder.head.setSub(bean.getAuth_image());
        holder.head.setHeadImg(bean.getAuser_avatars_url());

        if (position == 0) {
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }

        // bindViewHolder sets this tag and HeadClickListener casts it back to Long.
        holder.head.setTag(bean.getAuser_id());
    }


    /**
     * 判断消息的第一个媒体是否带有图片地址
     */
    private boolean hasImage(MsgListBean bean) {
        // Every check short-circuits, so a null bean, null media, empty media or a missing or
        // empty first URL each gives false without throwing.
        if (bean != null && bean.getMedia() != null && bean.getMedia().size() != 0 && bean.getMedia().get(0).getImages_url() != null && bean.getMedia().get(0).getImages_url().length() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Builds an empty font tag for fromName, then the text in red, then the fixed suffix. For
     * example, text "Trip" gives <font></font><font color='#e23c50'>Trip</font><font> 中@了你</font>,
     * which Html.fromHtml turns into styled text.
     */
    private Spanned buildTitleText(String fromName, String text) {
        String html = "<font>" + fromName + "</font>" + "<font color='" + "#e23c50" + "'>" + text + "</font>";
        html = html + "<font>" + " 中@了你" + "</font>";
        return Html.fromHtml(html);
    }

    private class HeadClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only the thumb_head id is handled, and it opens the space of the user whose id is in
            // the tag.
            switch (v.getId()) {
                case R.id.thumb_head:
                    UserUtils.openSpace(context, (Long) v.getTag());
                    break;
            }
        }
    }
}
