/*
 * Fills comment and reply notification rows from MsgListBean items. createViewHolder inflates one
 * layout, caches its views and saves the title's default text colours in the title view's tag.
 * bindView then picks the action label, the title text and colour, and whether the media thumbnail
 * shows. bindView also stores the author id in the head view's tag, which the shared click
 * listener reads to open that user's space.
 */
package com.dalvotix.bufu.message.list;

import android.content.Context;
import android.content.res.ColorStateList;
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

public class RemarkMessageAdapter extends BaseViewHolderAdapter<BaseViewHolder, MsgListBean> {
	
	public RemarkMessageAdapter(Context context) {
        super(context);
    }

	@Override
	public RemarkViewHolder createViewHolder(ViewGroup parent, View convertView) {
	    convertView = inflater.inflate(R.layout.activity_remark_message_item, parent, false);
	    
	    RemarkViewHolder holder = new RemarkViewHolder(convertView);
	    holder.headView = (HeaderView)convertView.findViewById(R.id.remark_head);
	    holder.nameText = (TextView)convertView.findViewById(R.id.remark_name);
	    holder.contentText = (TextView)convertView.findViewById(R.id.remark_content);
	    holder.timeText = (TextView)convertView.findViewById(R.id.remark_time);
	    holder.imageView = (ImageView)convertView.findViewById(R.id.remark_image);
	    holder.signText = (TextView)convertView.findViewById(R.id.remark_sign);
	    // Each holder gets its own listener, but the listener reads the user id from the head
	    // view's tag at click time, so it follows whatever item was bound last.
	    holder.headView.setOnClickListener(new RemarkHeadClickListener());
	    holder.titleText = (TextView)convertView.findViewById(R.id.title_tv);
	    // Keeps the layout's original ColorStateList so bindView can restore it after a recycled
	    // row was recoloured to the thin or red colour.
	    holder.titleText.setTag(holder.titleText.getTextColors());

        holder.titleView = convertView.findViewById(R.id.title_view);

	    return holder;
	}

	@Override
	public void bind(BaseViewHolder holder, int position) {
	    bindView((RemarkViewHolder) holder, position);
	}

	public void bindView(RemarkViewHolder rh, int position) {
	    MsgListBean item = getItem(position);
	    if (item.getIsRead()==1){
            
        }
	    rh.nameText.setText(TextUtils.isEmpty(item.getAuser_nick_name())?"":item.getAuser_nick_name());
        rh.contentText.setText(TextUtils.isEmpty(item.getContent())?"":item.getContent());
	    try {
			// A null create_time shows an empty string; a ParseException prints its stack trace
			// and leaves timeText with its previous text.
			rh.timeText.setText(item.getCreate_time()==null?"":DateUtil.timeAgo(DateUtil.parseMillis(item.getCreate_time(), "yyyy-MM-dd HH:mm:ss")));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	    rh.headView.setSub(item.getAuth_image());
	    rh.headView.setHeadImg(item.getAuser_avatars_url());
	    
	    // url stays empty unless the first media entry has a non-empty media_url, in which case it
	    // takes that entry's images_url; an empty url hides imageView further down.
	    String url = "";
	    if(item.getMedia()!=null && item.getMedia().size()>0 && item.getMedia().get(0).getMedia_url().length()>0){
	    	url = item.getMedia().get(0).getImages_url();
	    	rh.signText.setText("");
        } else{
            rh.signText.setText("评论了你的话题  ");
            rh.titleText.setTextColor((ColorStateList) rh.titleText.getTag());
            // Shows the topic name when it is non-empty, otherwise a fixed default title.
            if(item.getTopic_name()!=null && item.getTopic_name().length()!=0){
                rh.titleText.setText(item.getTopic_name());
            }else{
                rh.titleText.setText("不服作品");
            }
            
        }
	    
	    // A non-zero media_id overrides the label chosen above: with non-empty at_content it is
	    // the reply label, otherwise the work-comment label. Example: media_id 5 with at_content
	    // "" gives the work-comment label.
	    if (item.getMedia_id()!= 0){
	        if (item.getAt_content()!= null && !TextUtils.isEmpty(item.getAt_content())){
	            rh.signText.setText("回复你的评论 : ");
	        } else{
                rh.signText.setText("评论了你的作品  ");
            }
	    }
	    
	    if(url.length()==0){
	    	rh.imageView.setVisibility(View.GONE);
	    }else{
	    	rh.imageView.setVisibility(View.VISIBLE);
	    	// With a thumbnail, the title shows at_content in the thin colour when present,
	    	// otherwise the first media entry's title in red.
	    	if (item.getAt_content() != null && !TextUtils.isEmpty(item.getAt_content())){
	    	    rh.titleText.setTextColor(context.getResources().getColor(R.color.titleThinColor));
	    	    rh.titleText.setText(item.getAt_content());
	    	} else{
	    	    rh.titleText.setTextColor(context.getResources().getColor(R.color.redTextColor));
	            rh.titleText.setText(item.getMedia().get(0).getTitle());
            }
	    	ImageLoader.loadAvatar(context, url, rh.imageView);
	    }
	    	
	    // Only the first row shows titleView, so it acts as a header above the list.
	    if (position==0){
            rh.titleView.setVisibility(View.VISIBLE);
        }else {
            rh.titleView.setVisibility(View.GONE);
        }
	    
	    rh.headView.setTag(item.getAuser_id());
	}

	public static class RemarkViewHolder extends BaseViewHolder {
	    public HeaderView headView;
	    public TextView nameText;
	    public TextView contentText;
	    public TextView timeText;
	    public ImageView imageView;
	    public TextView signText;
    	public TextView titleText;
        public View titleView;

	    public RemarkViewHolder(View convertView) {
	        super(convertView);
	    }
	}
	
	
	private class RemarkHeadClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.remark_head:
				// Casts the tag to Long, so it relies on bindView having set the author id there.
				UserUtils.openSpace(context, (Long)v.getTag());
				break; 
			default:
				break;
			}
		}
	}
}
