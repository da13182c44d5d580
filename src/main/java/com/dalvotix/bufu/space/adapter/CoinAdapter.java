/*
 * Supplies recharge-option rows to a list view, one per CoinBean in the list passed in. The
 * adapter keeps that list by reference, so the count and the items follow the list's current
 * contents. getView inflates a row only when no recycled view is offered, and caches the row's
 * child views in a CoinViewHolder stored as the view's tag. On every call it fills the amount
 * text, a yuan price and a background that depends on the coin's flag.
 */
package com.dalvotix.bufu.space.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.space.bean.results.CoinBean;

import java.util.List;

public class CoinAdapter extends BaseAdapter {
    private Context context;
    private List<CoinBean> coins;

    public CoinAdapter(Context context, List<CoinBean> coins) {
        this.context = context;
        this.coins = coins;
    }

    @Override
    public int getCount() {
        return coins.size();
    }

    public CoinBean getCoin(int location) {
        return coins.get(location);
    }

    @Override
    public Object getItem(int position) {
        return getCoin(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order rather than item identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CoinBean coin = getCoin(position);
        CoinViewHolder holder;
        // A recycled row already carries its holder in the tag, so the findViewById lookups run
        // once per created view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.myspace_recharge_list_item, parent, false);
            holder = new CoinViewHolder();
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.itemLay);
            holder.goldNumView = (TextView) convertView.findViewById(R.id.goldNum);
            holder.moneyView = (TextView) convertView.findViewById(R.id.money);
            convertView.setTag(holder);
        } else {
            holder = (CoinViewHolder) convertView.getTag();
        }
        holder.goldNumView.setText(coin.getText());
        holder.moneyView.setText("¥" + ((int) coin.getPrice_coin()));
        // Both branches set a background so a recycled row never keeps the previous coin's
        // drawable.
        if (coin.getFlag() == 1) {
            holder.moneyView.setBackground(context.getResources()
                    .getDrawable(R.drawable.pay_yes));
        } else {
            holder.moneyView.setBackground(context.getResources()
                    .getDrawable(R.drawable.pay_no));
        }
        return convertView;
    }

    class CoinViewHolder {
        LinearLayout itemLayout;
        TextView goldNumView;
        TextView moneyView;
    }
}
