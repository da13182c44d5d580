/*
 * Fills system notice rows from MsgListBean items: the message content goes into the title view,
 * and the creation time, formatted to the minute, goes into the content view. An optional image is
 * shown only when its width and height can be read from the URL, and its view height is then
 * scaled to the available width. A go icon, tip text and divider appear when the JSON in the
 * message field holds a non-zero type2.
 */
package com.dalvotix.bufu.message.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.BaseViewHolderAdapter;
import com.dalvotix.bufu.bean.http.bean.MsgListBean;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.DateUtil;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.CustomImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessageAdapter extends BaseViewHolderAdapter<BaseViewHolder, MsgListBean> {

    public SystemMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public SystemNoticeViewHolder createViewHolder(ViewGroup parent, View convertView) {
        convertView = inflater.inflate(R.layout.activity_system_message_item, parent, false);

        SystemNoticeViewHolder holder = new SystemNoticeViewHolder(convertView);
        holder.headIcon = (ImageView) convertView.findViewById(R.id.system_head);
        holder.titleText = (TextView) convertView.findViewById(R.id.system_title);
        holder.contentText = (TextView) convertView.findViewById(R.id.system_content);
        holder.contentImage = (CustomImageView) convertView.findViewById(R.id.system_image);
        holder.goIcon = (ImageView) convertView.findViewById(R.id.go_icon);
        // The go icon, tip text and divider start hidden; bindView sets all three on every bind,
        // so recycled rows do not keep an old state.
        holder.goIcon.setVisibility(View.GONE);
        holder.tipText = (TextView) convertView.findViewById(R.id.tv_text);
        holder.tipText.setVisibility(View.GONE);
        holder.dividerView = convertView.findViewById(R.id.view);
        holder.dividerView.setVisibility(View.GONE);

        return holder;
    }

    @Override
    public void bind(BaseViewHolder holder, int position) {
        bindView((SystemNoticeViewHolder) holder, position);
    }

    public void bindView(SystemNoticeViewHolder rh, int position) {
        MsgListBean item = getItem(position);
        rh.titleText.setText(item.getContent());
        rh.contentText.setText(DateUtil.toDateMinute(item.getCreate_time()));
        if (hasImage(item)) {
            // image names end in "_<width>_<height>.<ext>"
            String imgUrl = item.getImages();
            // Example: "pic_640_480.jpg" splits into ["pic","640","480.jpg"], giving width 640.
            // Then "480.jpg" splits on the dot to give height 480. Non-numeric parts leave the
            // image hidden.
            String[] imgUrls = imgUrl.split("_");
            // Hidden first so that any failed size parse below leaves the image hidden; it becomes
            // visible only after its height is set.
            rh.contentImage.setVisibility(View.GONE);
            // A name with fewer than two underscores, such as "pic.jpg", gives fewer than three
            // parts and no image.
            if (imgUrls.length >= 3) {
                Integer width = parseSize(imgUrls[imgUrls.length - 2]);
                String[] thirdUrls = imgUrls[imgUrls.length - 1].split("\\.");
                // The last part must split into exactly two pieces on dots: "480.jpg" works, but
                // "480.v2.jpg" gives three pieces and a null height.
                Integer height = thirdUrls.length == 2 ? parseSize(thirdUrls[0]) : null;
                if (width != null && width != 0 && height != null) {
                    ImageLoader.loadImageRounded(context, TextUtils.isEmpty(item.getImages()) ? "" : item.getImages(), rh.contentImage, DensityUtils.dp2px(context, 5));

                    // Keeps the aspect ratio at a width of screen minus 105dp. Example: a 1080px
                    // screen at density 3 gives 1080 - 315 = 765, so 480 * 765 / 640 = 573 (integer
                    // division). A width of 0 leaves the image hidden.
                    rh.contentImage.setHeight(height * (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 105)) / width);
                    rh.contentImage.setVisibility(View.VISIBLE);
                }
            }
        } else {
            rh.contentImage.setVisibility(View.GONE);
        }

        // parseType2 returns 0 for anything it cannot read, so only an explicit non-zero type2
        // shows the extra views.
        if (parseType2(item) != 0) {
            rh.goIcon.setVisibility(View.VISIBLE);
            rh.tipText.setVisibility(View.VISIBLE);
            rh.dividerView.setVisibility(View.VISIBLE);
        } else {
            rh.goIcon.setVisibility(View.GONE);
            rh.tipText.setVisibility(View.GONE);
            rh.dividerView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the integer type2 from the message JSON. Example: {"type2":3} gives 3, while
     * {"type2":null}, a missing key, a null or empty message, or text that fails to parse all give
     * 0; a JSONException is printed and swallowed.
     */
    private int parseType2(MsgListBean item) {
        int type = 0;
        if (item != null && item.getMessage() != null && item.getMessage().length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(item.getMessage());
                if (!jsonObject.isNull("type2")) {
                    type = jsonObject.getInt("type2");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        return type;
    }

    /**
     * True only for a non-null item whose images string is non-empty; bindView checks the encoded
     * sizes separately.
     */
    private boolean hasImage(MsgListBean item) {
        return item != null && item.getImages() != null && item.getImages().length() > 0;
    }

    /**
     * Returns null instead of throwing for non-numeric text: "abc" gives null and "640" gives 640.
     * Signs are accepted, so "-5" gives -5.
     */
    private static Integer parseSize(String value) {
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static class SystemNoticeViewHolder extends BaseViewHolder {
        public ImageView headIcon;
        public TextView titleText;
        public TextView contentText;
        public CustomImageView contentImage;
        public ImageView goIcon;
        public TextView tipText;
        public View dividerView;

        public SystemNoticeViewHolder(View convertView) {
            super(convertView);
        }
    }
}
