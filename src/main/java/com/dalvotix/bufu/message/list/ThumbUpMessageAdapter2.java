/*
 * Fills like-notification rows from MsgListBean items: the author's name, relative time, avatar
 * and badge, plus the cover and title of the first liked work. bindView stores the author id in
 * the head view's tag, and the click listener attached in createViewHolder reads it to open that
 * user's space. Only the first row shows the title view, so it acts as a header above the list.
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

public class ThumbUpMessageAdapter2 extends BaseViewHolderAdapter<BaseViewHolder, MsgListBean> {
	
	public ThumbUpMessageAdapter2(Context context) {
        super(context);
    }

	@Override
	public ThumbUpViewHolder createViewHolder(ViewGroup parent, View convertView) {
	    convertView = inflater.inflate(R.layout.activity_thumbup_message_item, parent, false);
	    
	    ThumbUpViewHolder holder = new ThumbUpViewHolder(convertView);
	    holder.headView = (HeaderView)convertView.findViewById(R.id.thumb_head);
	    holder.nameText = (TextView)convertView.findViewById(R.id.thumb_name);
	    holder.contentText = (TextView)convertView.findViewById(R.id.thumb_content);
	    holder.timeText = (TextView)convertView.findViewById(R.id.thumb_time);
	    holder.coverImage = (ImageView)convertView.findViewById(R.id.thumb_image);
	    // The listener reads the user id from the tag at click time, so one instance per holder
	    // serves every item bound to that holder.
	    holder.headView.setOnClickListener(new ThumbHeadClickListener());
	    
	    holder.titleView = convertView.findViewById(R.id.title_view);

	    return holder;
	}

	@Override
	public void bind(BaseViewHolder holder, int position) {
	    bindView((ThumbUpViewHolder) holder, position);
	}

	public void bindView(ThumbUpViewHolder rh, int position) {
	    MsgListBean item = getItem(position);
	    rh.nameText.setText(TextUtils.isEmpty(item.getAuser_nick_name())?"":item.getAuser_nick_name());
	    try {
			// A null create_time gives an empty string; a ParseException prints its stack trace
			// and leaves the previous text in place.
			rh.timeText.setText(item.getCreate_time()==null?"":DateUtil.timeAgo(DateUtil.parseMillis(item.getCreate_time(), "yyyy-MM-dd HH:mm:ss")));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	    
	    rh.headView.setSub(item.getAuth_image());
	    rh.headView.setHeadImg(item.getAuser_avatars_url());
	    
	    // Cover and caption are set only when the first media entry has an image. Otherwise
	    // coverImage and contentText are cleared for recycled rows.
	    if(item!=null && item.getMedia()!=null && item.getMedia().size()>0 && 
	    	item.getMedia().get(0).getImages_url()!=null && item.getMedia().get(0).getImages_url().length()>0){
	    	ImageLoader.loadAvatar(context, TextUtils.isEmpty(item.getMedia().get(0).getImages_url())?"":item.getMedia().get(0).getImages_url(), rh.coverImage);
			rh.contentText.setText(buildTitleHtml(item.getMedia().get(0).getTitle()));
	    } else {
	    	ImageLoader.loadAvatar(context, "", rh.coverImage);
	    	rh.contentText.setText("");
	    }
	    // onClick casts this tag to Long, so it must be set on every bind.
	    rh.headView.setTag(item.getAuser_id());
	    
	    if (position==0){
            rh.titleView.setVisibility(View.VISIBLE);
        }else {
            rh.titleView.setVisibility(View.GONE);
        }
	}

	/**
	 * Builds a three-span HTML string with the title in the middle, coloured #e23c50, and fixed
	 * text on either side. The title is appended as is, so any tags in it are parsed by
	 * Html.fromHtml, and a null title appends the text "null".
	 */
	private Spanned buildTitleHtml(String title){
		StringBuffer sb = new StringBuffer();
		sb.append("<font>")
				.append("在你的作品 ")
				.append("</font>");
		sb.append("<font color='#e23c50'>")
				.append(title)
				.append("</font>");
		sb.append("<font>")
				.append(" 中点赞了你")
				.append("</font>");
		return Html.fromHtml(sb.toString());
	}
	public static class ThumbUpViewHolder extends BaseViewHolder {
	    public HeaderView headView;
	    public TextView nameText;
	    public TextView contentText;
	    public TextView timeText;
	    public ImageView coverImage;

        public View titleView;

	    public ThumbUpViewHolder(View convertView) {
	        super(convertView);
	    }
	}
	
	private class ThumbHeadClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Switches on the view id, so only clicks on the thumb_head view open a user space;
			// any other id does nothing.
			switch (v.getId()) {
			case R.id.thumb_head:
				UserUtils.openSpace(context, (Long)v.getTag());
				break;
			default:
				break;
			}
		}
	}

	
	
}
