/*
 * Shows a searched list of users with avatar, name, signature and a follow button, highlighting
 * the search keyword inside each name. Row taps and follow taps go to two separate listener
 * classes that call back into the adapter; a follow tap ends in requestAttention, which sends the
 * request, sets the item's follow flag from the response and redraws the list. matchStart and
 * matchEnd are scratch state used only inside highlightName.
 */
package com.dalvotix.bufu.find.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.ViewHolderAdapter;
import com.dalvotix.bufu.bean.http.results.AttentionResult;
import com.dalvotix.bufu.bean.http.results.MoreUserResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.tools.video.VideoRequests;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.HeaderView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 更多用户列表
 */
public class MoreUserAdapter extends ViewHolderAdapter<MoreUserAdapter.ViewHolder, MoreUserResult.MoreUser> {

    private HighlightSpan highlightSpan = new HighlightSpan();
    private int matchStart;
    private int matchEnd;
    public String keyword;

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, View view) {
        View v = inflater.inflate(R.layout.list_item_more_user, parent, false);
        ViewHolder holder = new ViewHolder(v);
        // UserClickListener reads the row's holder from this view's tag when tapped.
        v.setOnClickListener(UserClickListener.create(this));
        holder.headView.setStyle(2, -1);
        holder.attentionBtn.setOnClickListener(AttentionClickListener.create(this));
        return holder;
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, int position) {
        final MoreUserResult.MoreUser item = getItem(position);
        holder.nameView.setText(highlightName(item.getNick_name()));
        holder.headView.setHeadImg(item.getAvatars_url());
        holder.headView.setSub(item.getAuth_image());
        if (!TextUtils.isEmpty(item.getSignature()))
            holder.signView.setText(item.getSignature());
        else
            holder.signView.setText("");
        // Hides the follow button on the signed-in user's own entry.
        if (item.getId() == UserUtils.getUserId())
            holder.attentionBtn.setVisibility(View.GONE);
        else {
            holder.attentionBtn.setVisibility(View.VISIBLE);
            // An is_attention of 1 leaves the button unselected and clickable; any other value
            // selects it and disables clicks.
            if (item.getIs_attention() == 1) {
                holder.attentionBtn.setSelected(false);
            }else{
                holder.attentionBtn.setSelected(true);
            }
            if (holder.attentionBtn.isSelected())
                holder.attentionBtn.setClickable(false);
            else
                holder.attentionBtn.setClickable(true);
        }
        holder.userId = item.getId();
        // AttentionClickListener reads this tag back to find the row's position.
        holder.attentionBtn.setTag(holder);
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    private SpannableString highlightName(String name) {
        SpannableString spannVal = new SpannableString(name);
        String finderKeywords = keyword;

        if (!TextUtils.isEmpty(finderKeywords)) {
            // escape regex metacharacters so the keyword is matched literally
            String[] exchanges = new String[]{"\\", "$", "(", ")", "*", "+",
                    ".", "[", "]", "?", "^", "{", "}", "|", "/", "_"};
            // Backslash is first in the list so the backslashes added for later marks are not
            // escaped again; for example "a.b" becomes "a\.b" and is matched literally.
            for (String mark : exchanges) {
                if (finderKeywords.contains(mark)) {
                    finderKeywords = finderKeywords.replace(mark, "\\" + mark);
                }
            }
            Pattern pattern=Pattern.compile(finderKeywords);
            Matcher matcher=pattern.matcher(name);
            // The loop keeps only the last match: for name "abcab" and keyword "ab" the matches
            // are 0–2 and 3–5, so only 3–5 is highlighted. With no match both stay 0 and the span
            // covers nothing.
            while (matcher.find()){
               matchStart = matcher.start();
                matchEnd = matcher.end();
            }
            spannVal.setSpan(highlightSpan, matchStart, matchEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Reset so the next name does not inherit this call's bounds.
            matchStart = 0;
            matchEnd = 0;
        }

        return spannVal;
    }


    void requestAttention(final MoreUserResult.MoreUser item) {
        // Set before sending so AttentionClickListener rejects taps until this request succeeds or
        // fails; both callbacks clear it.
        item.isRequested = true;
        VideoRequests.follow(item.getId(), new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object object) {
                handleResult((AttentionResult) object);
            }

            @Override
            public void onError(int code, String msg) {
                item.isRequested = false;
                ToastUtils.show(msg);
            }

            public void handleResult(AttentionResult result) {
                item.isRequested = false;
                // A body code of 1 stores is_attention 0 and any other code stores 1;
                // notifyDataSetChanged rebinds so the button shows the new value.
                item.setIs_attention(result.getBody().getCode() == 1 ? 0 : 1);
                notifyDataSetChanged();
                ToastUtils.show(result.responseMessage);
            }
        }, context);
    }

    /**
     * Fields are package-private so the generated binding class can assign them; userId is set on
     * each bind and read by UserClickListener.
     */
    public static class ViewHolder extends BaseViewHolder {
        long userId;
        @BindView(R.id.head)
        HeaderView headView;
        @BindView(R.id.name)
        TextView nameView;
        @BindView(R.id.sign)
        TextView signView;
        @BindView(R.id.attention)
        View attentionBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public MoreUserAdapter(Context context) {
        super(context);
    }

    public MoreUserAdapter(Context context, List<MoreUserResult.MoreUser> items) {
        super(context, items);
    }

    private class HighlightSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#E5313E"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {

        }
    }

}
