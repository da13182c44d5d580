/*
 * List adapter for coin exchange offers, each row showing what is received and its price in
 * tickets. The price text carries an ExchangeClickListener. That listener checks the hosting
 * activity's ticket balance and asks for confirmation using buildConfirmHtml and formatPrice, and
 * the confirm button then calls exchangeCoin. A successful exchange pushes the new ticket and coin
 * totals to the activity, the cached user info and event bus listeners.
 */
package com.dalvotix.bufu.space.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.space.activity.TicketExchangeActivity;
import com.dalvotix.bufu.space.bean.params.ExchangeRequest;
import com.dalvotix.bufu.space.bean.results.CodeResult;
import com.dalvotix.bufu.space.bean.results.CoinBean;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;

import java.util.List;

public class CoinExchangeAdapter extends BaseAdapter {

    private static final String TAG = "MyspaceCoinAdapter";
    Context context;
    private List<CoinBean> items;
    /**
     * Set from context in each getView call; ExchangeClickListener reads it, so it stays null
     * until the first row is drawn.
     */
    TicketExchangeActivity ticketActivity;

    public CoinExchangeAdapter( Context context, List<CoinBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        CoinBean coin = (CoinBean) getItem(i);
        CoinHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.myspace_exchange_list_item, viewGroup, false);
            holder = new CoinHolder();
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.itemLay);
            holder.goldText = (TextView) convertView.findViewById(R.id.goldNum);
            holder.moneyText = (TextView) convertView.findViewById(R.id.money);
            convertView.setTag(holder);
        } else {
            holder = (CoinHolder) convertView.getTag();
        }
        holder.goldText.setText(coin.getText());
        // Prices under 1 keep their fraction, others are cut to a whole number: 0.5 shows as
        // '0.5票', 3.0 as '3票', and 2.7 as '2票'.
        if(coin.getPrice_coin() < 1.0F){
            holder.moneyText.setText(coin.getPrice_coin() + "票");
        } else {
            holder.moneyText.setText((int) coin.getPrice_coin() + "票");
        }
        // Requires the context to be a TicketExchangeActivity; any other context throws
        // ClassCastException here.
        ticketActivity = (TicketExchangeActivity) context;
        // A new listener on each bind ties the button to this row's coin, so a recycled view never
        // keeps the old offer.
        holder.moneyText.setOnClickListener(new ExchangeClickListener(this, coin));

        return convertView;
    }

    class CoinHolder {
        RelativeLayout itemLayout;
        TextView goldText, moneyText;
    }

    /**
     * Sends the offer id with the current user id. On success, the returned ticket sum updates the
     * activity, then the cached user's coin and ticket sums, then both update events, and a toast
     * confirms.
     */
    void exchangeCoin(Long id) {
        ExchangeRequest param = new ExchangeRequest();
        param.setId(id);
        param.setUid(UserUtils.getUid());
        ObjectRequest<CodeResult> obrequest = new ObjectRequest<>(
                param,
                CodeResult.class,
                new OnRequestSimpleListener<CodeResult>() {
                    @Override
                    public void onRequestSuccess(CodeResult result) {
                        onExchangeSuccess(result);
                    }

                    public void onExchangeSuccess(CodeResult result) {
                        int fuCount = result.getBody().getFu_sum();
                        ticketActivity.setTicketNum(fuCount);
                        UserInfoBean user = UserUtils.getUserInfo();
                        user.setApp_coin_sum(result.getBody().getCoin_sum());
                        user.setFu_sum(fuCount);
                        EventBusPoster.postUserInfoUpdate(user);
                        EventBusPoster.postTicketUpdate(fuCount);
                        ToastUtils.show("兑换成功");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.show(msg);
                    }
                },
                context);
        VolleyClient.getInstance().addRequest(obrequest);
    }

    /**
     * 创建一个确定兑换的提示信息
     *
     * @param fu
     *            要兑换的不服票
     * @param coin
     *            兑换后获得的货币
     * @return 提示信息的 HTML 文本
     */
    final String buildConfirmHtml(String fu, String coin) {
        String html = "<font>确认将</font><font color='#e23c50'>" + fu + "</font>";
        html += "<font>不服票兑换</font> <br><font>成</font>";
        html += "<font color='#F1AB48'>" + coin + "</font>";
        html += "<font>不服币吗</font>";
        return html;
    }

    /**
     * 格式化票的价格
     */
    String formatPrice(float price) {

        if (price < 1.0F){
            return "" + price;
        }
        // Same rule as getView: the int cast truncates, so 4.9 becomes '4'.
        return "" +(int)price;
    }
}
