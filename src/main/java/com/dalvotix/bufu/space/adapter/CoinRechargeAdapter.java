/*
 * Feeds a list of CoinBean entries into an AdapterView, one inflated row per coin showing its text
 * and its price in yuan. getView reuses recycled rows through a view holder kept as the row's tag.
 * It restyles every row on each call from the coin's flag, so a recycled row never keeps the
 * previous coin's colours.
 */
package com.dalvotix.bufu.space.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.space.bean.results.CoinBean;

import java.util.List;

/**
 * 个人中心充值列表adapter
 */
public class CoinRechargeAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, and read directly by getCount and getCoin, so it must be
     * non-null and changes to it show on the next refresh.
     */
    private List<CoinBean> coins;

    private Context context;


    public CoinRechargeAdapter(Context context, List<CoinBean> coins) {
        this.context = context;
        this.coins = coins;
    }

    @Override
    public int getCount() {
        return coins.size();
    }

    @Override
    public Object getItem(int position) {
        return getCoin(position);
    }

    public CoinBean getCoin(int position) {
        return coins.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow an item when the list is reordered or
        // changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CoinBean coin = getCoin(position);
        RechargeViewHolder holder;
        // Only a freshly inflated row looks up its three views; a recycled row gets them back from
        // the holder stored as its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.myspace_recharge_list_item, parent, false);
            holder = new RechargeViewHolder();
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.itemLay);
            holder.goldNum = (TextView) convertView.findViewById(R.id.goldNum);
            holder.priceText = (TextView) convertView.findViewById(R.id.money);
            convertView.setTag(holder);
        } else {
            holder = (RechargeViewHolder) convertView.getTag();

        }
        holder.goldNum.setText(coin.getText());
        // The int cast drops any fraction before the yuan sign is prefixed, e.g. a price of 6.5
        // shows as ￥6.
        holder.priceText.setText("￥" + (int) (coin.getPrice_coin()));
        // Both branches set the background and both text colours, so no styling leaks between
        // recycled rows; only flag 1 gets pay_yes with white text, and any other value gets pay_no
        // with dark and light grey text.
        if (coin.getFlag() == 1) {
            holder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.pay_yes));
            holder.goldNum.setTextColor(Color.WHITE);
            holder.priceText.setTextColor(Color.WHITE);
        } else {
            holder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.pay_no));
            holder.goldNum.setTextColor(0xFF545454);
            holder.priceText.setTextColor(0xFFAAAAAA);
        }
        return convertView;
    }

    class RechargeViewHolder {
        LinearLayout itemLayout;
        TextView goldNum;
        TextView priceText;
    }
}
