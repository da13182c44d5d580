/*
 * Shows a message list that mixes three row kinds in one adapter: String section titles,
 * MessageItemBean message rows and MessageItemPriBean private-letter rows. getItemViewType maps
 * each item's class to a type constant. createViewHolder inflates the matching layout and caches
 * its child views in a holder, and bind casts both holder and item back by that same type to fill
 * the views. Private-letter avatars get a HeadClickListener that reads clickMode from this
 * adapter, and addSectionTitle inserts a title row ahead of the private letters.
 */
package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.message.bean.MessageItemBean;
import com.dalvotix.bufu.message.bean.MessageItemPriBean;
import com.dalvotix.bufu.tools.DateUtil;
import com.dalvotix.bufu.widget.HeaderView;

import java.util.List;
import java.util.Locale;

public class MainMessageAdapter extends MultiTypeListAdapter<Object> {

    /**
     * The constructors pass a count of three view types to the superclass, which matches these
     * three constants.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_MESSAGE = 1;
    public static final int TYPE_PRIVATE = 2;
    /**
     * Package-private so HeadClickListener can read it when a tap happens; avatar taps open a
     * user's space only while this is 0.
     */
    int clickMode = 0;


    public MainMessageAdapter(Context context, List<Object> list) {
        super(context, list, 3);

    }

    public MainMessageAdapter(Context context) {
        super(context, 3);

    }

    /**
     * Each type inflates its own layout into convertView, so a passed-in view is never reused
     * here; an unknown viewType returns null.
     */
    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, View convertView, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case TYPE_TITLE:
                convertView = inflater.inflate(R.layout.fragment_main_first, parent, false);
                TitleHolder titleHolder = new TitleHolder(convertView);
                titleHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
                holder = titleHolder;
                break;

            case TYPE_MESSAGE:
                convertView = inflater.inflate(R.layout.fragment_main_second, parent, false);
                MessageLetterHolder messageHolder = new MessageLetterHolder(convertView);
                messageHolder.headImage = (ImageView) convertView.findViewById(R.id.messageLetterHead);
                messageHolder.dotView = (ImageView) convertView.findViewById(R.id.messageletterDot);
                messageHolder.typeText = (TextView) convertView.findViewById(R.id.messageLetterType);
                messageHolder.contentText = (TextView) convertView.findViewById(R.id.messageContent);
                messageHolder.numberText = (TextView) convertView.findViewById(R.id.messageLetterNumber);
                messageHolder.titleView = convertView.findViewById(R.id.title_view);
                holder = messageHolder;
                break;

            case TYPE_PRIVATE:
                convertView = inflater.inflate(R.layout.fragment_main_third, parent, false);
                PrivateLetterHolder priHolder = new PrivateLetterHolder(convertView);
                priHolder.headImage = (HeaderView) convertView.findViewById(R.id.privateletter_head);
                priHolder.dotView = (ImageView) convertView.findViewById(R.id.privateletter_dot);
                priHolder.nameText = (TextView) convertView.findViewById(R.id.privateletter_name);
                priHolder.contentText = (TextView) convertView.findViewById(R.id.privateletter_content);
                priHolder.timeText = (TextView) convertView.findViewById(R.id.privateletter_time);
                // Each private-letter holder gets its own listener, which reads the user id from
                // the avatar's tag; bind refreshes that tag whenever a row is bound.
                priHolder.headImage.setOnClickListener(HeadClickListener.create(this));
                holder = priHolder;
                break;
            default:

                break;

        }
        return holder;
    }

    private class TitleHolder extends BaseViewHolder {

        private TextView titleText;

        private TitleHolder(View itemView) {
            super(itemView);
        }
    }

    private class MessageLetterHolder extends BaseViewHolder {

        private ImageView headImage;
        private ImageView dotView;
        private TextView typeText;
        private TextView contentText;
        private TextView numberText;
        private View titleView;

        private MessageLetterHolder(View itemView) {
            super(itemView);

        }
    }

    private class PrivateLetterHolder extends BaseViewHolder {
        private HeaderView headImage;
        private ImageView dotView;
        private TextView nameText;
        private TextView contentText;
        private TextView timeText;

        private PrivateLetterHolder(View itemView) {
            super(itemView);
        }
    }


    @Override
    public void bind(BaseViewHolder holder, int position, int type) {
        switch (type) {
            case TYPE_TITLE:
                TitleHolder titleHolder = (TitleHolder) holder;

                // A title holder is filled only when its item is a String; any other item leaves
                // the text from the previous row in place.
                if (getItem(position) instanceof String) {
                    titleHolder.titleText.setText((String) getItem(position));
                }
                break;
            case TYPE_MESSAGE:
                MessageLetterHolder messageHolder = (MessageLetterHolder) holder;
                MessageItemBean bean = (MessageItemBean) getItem(position);
                // The value from getHeadUrl is parsed as a drawable resource id, not loaded as a
                // URL. An empty value clears the background with 0, and a non-numeric string
                // throws NumberFormatException.
                messageHolder.headImage.setBackgroundResource(TextUtils.isEmpty(bean.getHeadUrl()) ? 0 : Integer.parseInt(bean.getHeadUrl()));
                messageHolder.typeText.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
                messageHolder.contentText.setText(TextUtils.isEmpty(bean.getContent()) ? "暂无新的消息" : bean.getContent());
                // A count of 0 shows no number and hides the dot; INVISIBLE keeps the dot's space
                // in the layout. For example, a count of 5 shows "5" with a visible dot.
                messageHolder.numberText.setText(bean.getNumber() != 0 ? bean.getNumber() + "" : "");

                if (bean.getNumber() == 0)
                    messageHolder.dotView.setVisibility(View.INVISIBLE);
                else
                    messageHolder.dotView.setVisibility(View.VISIBLE);
                break;
            case TYPE_PRIVATE:
                PrivateLetterHolder priHolder = (PrivateLetterHolder) holder;
                MessageItemPriBean itemPriBean = (MessageItemPriBean) getItem(position);
                priHolder.headImage.setHeadImg(itemPriBean.getHeadUrl());
                priHolder.headImage.setSub(itemPriBean.getAuth_image());
                priHolder.headImage.setTag(itemPriBean.getUserId());
                priHolder.nameText.setText(TextUtils.isEmpty(itemPriBean.getTitle()) ? "" : itemPriBean.getTitle());
                // getCnt can be null, so it is checked before unboxing. Only counts above 1 get a
                // prefix: a count of 3 with content "hi" shows "[3条]hi", while null, 0 or 1 show
                // the content alone.
                if (itemPriBean.getCnt() != null && itemPriBean.getCnt() > 1) {
                    priHolder.contentText.setText(String.format(Locale.getDefault(), "[%d条]%s", itemPriBean.getCnt(), itemPriBean.getContent()));
                } else {
                    priHolder.contentText.setText(itemPriBean.getContent());
                }
                // getCreateTime must not be null because length() is called on it; an empty string
                // shows no time.
                priHolder.timeText.setText(itemPriBean.getCreateTime().length() == 0 ? "" : DateUtil.toRelativeTime(itemPriBean.getCreateTime()));
                // When the count is null, the dot's visibility is not touched, so a recycled
                // holder keeps whatever the previous row set.
                if (itemPriBean.getCnt() != null) {
                    if (itemPriBean.getCnt() > 0) {
                        priHolder.dotView.setVisibility(View.VISIBLE);
                    } else {
                        priHolder.dotView.setVisibility(View.INVISIBLE);
                    }
                }
                break;

        }

    }

    /**
     * Any item that is neither bean type, including title Strings, falls through to 0, which is
     * TYPE_TITLE.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (getItem(position) instanceof MessageItemBean) {
            type = TYPE_MESSAGE;
        } else if (getItem(position) instanceof MessageItemPriBean) {
            type = TYPE_PRIVATE;
        }
        return type;
    }


    /**
     * Puts a section title over the private letters, once: before the first private letter, or at
     * the end when there is none.
     */
    public void addSectionTitle(String title) {
        // contains compares with equals, so a title with the same text anywhere in the list blocks
        // a second insert.
        List<Object> rows = getItems();
        if (rows.contains(title)) {
            return;
        }
        // The index starts at the end, so a list with no private letters gets the title appended.
        // For example, rows [msg, msg, pri, pri] give index 2.
        int index = rows.size();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof MessageItemPriBean) {
                index = i;
                break;
            }
        }
        insert(title, index);
    }

    /**
     * The listener reads this field at click time, so a change applies at once to rows that are
     * already bound.
     */
    public void setClickMode(int clickMode) {
        this.clickMode = clickMode;
    }
}
