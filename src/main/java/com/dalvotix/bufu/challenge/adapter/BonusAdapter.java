/*
 * Binds ranked prize-pool players from a list it holds by reference, not a copy, into reused rows.
 * Each row's subviews are cached in a ViewHolder stored in the row's tag. Whoever owns the list
 * must call notifyDataSetChanged after changing it. Every item must be a ChallengeBonusBean, or
 * getView fails on the cast.
 */
package com.dalvotix.bufu.challenge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.results.ChallengeBonusResult;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.HeaderView;

import java.util.List;
import java.util.Locale;

/**
 * 红包详情列表: one row per ranked player of the prize pool, in the normal rank row layout. The
 * coin count shows only while isShowCold is 1.
 */
public class BonusAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * This is the caller's own list; only reads happen here.
     */
    private final List<Object> items;
    /**
     * Starts at 1, so coin counts show until setShowCold passes another value.
     */
    private int showCold = 1;

    public BonusAdapter(Context context, List<Object> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Only rows bound after this call change, so visible rows need notifyDataSetChanged to redraw.
     */
    public void setShowCold(int showCold) {
        this.showCold = showCold;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it moves when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with attachToRoot false lets the list attach the row while the parent
            // still supplies its layout params.
            convertView = inflater.inflate(R.layout.item_challenge_rank_normal, parent, false);
            holder = new ViewHolder();
            holder.head = (HeaderView) convertView.findViewById(R.id.head);
            holder.rank = (TextView) convertView.findViewById(R.id.rank);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.sex = (ImageView) convertView.findViewById(R.id.sex);
            holder.level = (TextView) convertView.findViewById(R.id.level);
            holder.support = (TextView) convertView.findViewById(R.id.support);
            holder.coin = (TextView) convertView.findViewById(R.id.coin);
            holder.line = convertView.findViewById(R.id.line);
            // The listener is set once per inflated row. It reads the head view's tag at click
            // time, so a reused row opens the user it was bound to last.
            holder.head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The head view's tag holds the user id of the row.
                    UserUtils.openSpace(context, (Long) v.getTag());
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChallengeBonusResult.ChallengeBonusBean bean = (ChallengeBonusResult.ChallengeBonusBean) items.get(position);
        holder.head.setHeadImg(bean.getAvatars_url());
        holder.head.setSub(bean.getAuth_image());
        // The tag is reset on every bind, which is what keeps the click listener above pointing at
        // the current row's user.
        holder.head.setTag(bean.getUid());
        holder.name.setText(bean.getNick_name());
        // For example, a rowno of 4 shows as "NO.4", and a level of 3 shows as "LV.3".
        holder.rank.setText(String.format(Locale.getDefault(), "NO.%d", bean.getRowno()));
        holder.level.setText(String.format(Locale.getDefault(), "LV.%d", bean.getLevel()));
        holder.coin.setText(String.valueOf(bean.getCoin()));
        holder.coin.setVisibility(showCold == 1 ? View.VISIBLE : View.GONE);
        holder.support.setText(String.format("收获%s票", StringHelper.formatCount(bean.getVote_num())));
        // Only sex 0 uses the male icon; any other value gets the female one.
        if (bean.getSex() == 0) {
            holder.sex.setBackgroundResource(R.drawable.challenge_man);
        } else {
            holder.sex.setBackgroundResource(R.drawable.challenge_women);
        }
        // The divider is hidden only on the last row. With 5 items, position 4 hides it and
        // positions 0 to 3 show it.
        holder.line.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * Holds the row's subviews so that findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {
        HeaderView head;
        TextView rank;
        TextView name;
        ImageView sex;
        TextView level;
        TextView support;
        TextView coin;
        View line;
    }
}
