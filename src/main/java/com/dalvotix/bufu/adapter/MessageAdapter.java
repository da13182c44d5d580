/*
 * A multi-type ListView adapter over a mixed Object list. getItemViewType picks the row kind from
 * each item's runtime class: String headers, MessageItemBean summary rows and MessageItemPriBean
 * private-letter rows. createViewHolder inflates the matching layout and caches its child views.
 * bindViewHolder casts the item to the same class and fills those views. layoutStyle decides which
 * private-letter layout is inflated, and MessageClickListener checks it to decide whether an
 * avatar tap opens a user space.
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
import com.dalvotix.bufu.tools.DateUtils;
import com.dalvotix.bufu.widget.HeaderView;

import java.util.List;
import java.util.Locale;

public class MessageAdapter extends MultiTypeAdapter<Object> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_MESSAGE = 1;
    public static final int TYPE_PRIVATE_LETTER = 2;
    /**
     * Read when a private-letter row is created and again on each avatar click. ListView reuses
     * rows by type, so a change affects only rows created afterwards, while clicks see the new
     * value at once.
     */
    int layoutStyle = 0;

    public MessageAdapter(Context context, List<Object> items) {
        // Declares 4 view types, and the type constants 0 to 2 fall inside that range as ListView
        // requires.
        super(context, items, 4);
    }

    public MessageAdapter(Context context) {
        super(context, 4);
    }


    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, View convertView, int type) {
        BaseViewHolder holder = null;
        View view = null;
        // getItemViewType returns only these three values; any other type would leave the holder
        // null.
        switch (type) {
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.fragment_main_first, parent, false);
                SystemMessageViewHolder firstMessageViewHolder = new SystemMessageViewHolder(view);
                firstMessageViewHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
                holder = firstMessageViewHolder;
                break;
            case TYPE_MESSAGE:
                view = inflater.inflate(R.layout.fragment_main_second, parent, false);
                MessageItemViewHolder secondMessageViewHolder = new MessageItemViewHolder(view);
                secondMessageViewHolder.headImage = (ImageView) view.findViewById(R.id.messageLetterHead);
                secondMessageViewHolder.dotImage = (ImageView) view.findViewById(R.id.messageletterDot);
                secondMessageViewHolder.typeView = (TextView) view.findViewById(R.id.messageLetterType);
                secondMessageViewHolder.contentView = (TextView) view.findViewById(R.id.messageContent);
                secondMessageViewHolder.numberView = (TextView) view.findViewById(R.id.messageLetterNumber);
                secondMessageViewHolder.titleView = view.findViewById(R.id.title_view);
                holder = secondMessageViewHolder;
                break;
            case TYPE_PRIVATE_LETTER:
                // Style 1 selects the alternate private-letter layout, and every other value
                // selects the default one. Both layouts must contain the same view ids.
                if (layoutStyle == 1) {
                    view = inflater.inflate(R.layout.fragment_main_four, parent, false);
                } else {
                    view = inflater.inflate(R.layout.fragment_main_third, parent, false);
                }
                PrivateLetterViewHolder viewHolder = new PrivateLetterViewHolder(view);
                viewHolder.headView = (HeaderView) view.findViewById(R.id.privateletter_head);
                viewHolder.dotView = (ImageView) view.findViewById(R.id.privateletter_dot);
                viewHolder.nameView = (TextView) view.findViewById(R.id.privateletter_name);
                viewHolder.contentView = (TextView) view.findViewById(R.id.privateletter_content);
                viewHolder.timeView = (TextView) view.findViewById(R.id.privateletter_time);
                // The listener reads the user id from the avatar's tag, which bindViewHolder sets
                // on every bind.
                viewHolder.headView.setOnClickListener(MessageClickListener.create(this));
                holder = viewHolder;
                break;
        }
        return holder;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position, int type) {
        switch (type) {
            case TYPE_HEADER:
                SystemMessageViewHolder firstMessageViewHolder = (SystemMessageViewHolder) holder;
                // A header item that is not a String leaves the title unchanged, so a reused row
                // keeps its old text.
                if (getItem(position) instanceof String) {
                    firstMessageViewHolder.titleView.setText((String) getItem(position));
                }
                break;
            case TYPE_MESSAGE:

                MessageItemViewHolder secondMessageViewHolder = (MessageItemViewHolder) holder;
                MessageItemBean bean = (MessageItemBean) getItem(position);
                // The head field is parsed as a drawable resource id. Empty gives 0, which clears
                // the background, and a non-numeric value throws NumberFormatException.
                secondMessageViewHolder.headImage.setBackgroundResource(TextUtils.isEmpty(bean.getHeadUrl()) ? 0 : Integer.parseInt(bean.getHeadUrl()));
                secondMessageViewHolder.typeView.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
                // Empty content falls back to a fixed placeholder string.
                secondMessageViewHolder.contentView.setText(TextUtils.isEmpty(bean.getContent()) ? "暂无新的消息" : bean.getContent());
                // The count is shown only when non-zero: 5 shows "5" and 0 shows an empty label
                // with the dot hidden.
                secondMessageViewHolder.numberView.setText(bean.getNumber() != 0 ? bean.getNumber() + "" : "");
                if (bean.getNumber() == 0) {
                    secondMessageViewHolder.dotImage.setVisibility(View.INVISIBLE);
                } else {
                    secondMessageViewHolder.dotImage.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_PRIVATE_LETTER:
                PrivateLetterViewHolder letterViewHolder = (PrivateLetterViewHolder) holder;
                MessageItemPriBean priBean = (MessageItemPriBean) getItem(position);
                letterViewHolder.headView.setHeadImg(priBean.getHeadUrl());
                letterViewHolder.headView.setSub(priBean.getAuth_image());
                // MessageClickListener casts this tag to Long when the avatar is clicked.
                letterViewHolder.headView.setTag(priBean.getUserId());
                letterViewHolder.headView.setStyle(2, -1);
                letterViewHolder.nameView.setText(TextUtils.isEmpty(priBean.getTitle()) ? "" : priBean.getTitle());
                // The prefix appears only for counts above 1; for example, cnt 3 with content "hi"
                // gives "[3条]hi".
                if (priBean.getCnt() > 1) {
                    letterViewHolder.contentView.setText(String.format(Locale.getDefault(), "[%d条]%s", priBean.getCnt(), priBean.getContent()));
                }else{
                    letterViewHolder.contentView.setText(priBean.getContent());
                }

                // createTime must not be null; an empty string shows a blank time.
                letterViewHolder.timeView.setText(priBean.getCreateTime().length() == 0 ? "" : DateUtils.formatTime(priBean.getCreateTime()));
                // The dot shows for any cnt above 0, so a count of 1 shows the dot without the
                // prefix.
                if (priBean.getCnt() > 0) {
                    letterViewHolder.dotView.setVisibility(View.VISIBLE);
                } else {
                    letterViewHolder.dotView.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is neither bean class is treated as a header, including Strings and any
        // other type.
        int type = TYPE_HEADER;
        if (getItem(position) instanceof MessageItemBean) {
            type = TYPE_MESSAGE;
        } else if (getItem(position) instanceof MessageItemPriBean) {
            type = TYPE_PRIVATE_LETTER;
        }
        return type;
    }

    private class SystemMessageViewHolder extends BaseViewHolder {
        private TextView titleView;

        private SystemMessageViewHolder(View view) {
            super(view);
        }

    }

    /**
     * 消息总类
     */
    private class MessageItemViewHolder extends BaseViewHolder {

        private ImageView headImage, dotImage;

        private TextView typeView, contentView, numberView;

        private View titleView;

        private MessageItemViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 私信
     */

    private class PrivateLetterViewHolder extends BaseViewHolder {

        private HeaderView headView;

        private ImageView dotView;

        private TextView nameView, contentView, timeView;

        private PrivateLetterViewHolder(View view) {
            super(view);
        }

    }

    /**
     * Set this before the list creates its rows, because existing private-letter rows keep the
     * layout they were inflated with.
     */
    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
    }
}
