/*
 * Shows the user's ticket count in a list header and the exchange options below it. Both are
 * filled by a single request made during onCreate. The success handler writes the count into the
 * header through setTicketNum and appends the returned options to coinList, which the adapter
 * reads.
 */
package com.dalvotix.bufu.space.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSuccessListener;
import com.dalvotix.bufu.space.adapter.CoinExchangeAdapter;
import com.dalvotix.bufu.space.bean.params.AppCoinRequest;
import com.dalvotix.bufu.space.bean.results.AppCoinResult;
import com.dalvotix.bufu.space.bean.results.CoinBean;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.space.header.TicketNumView;
import com.dalvotix.bufu.tools.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class TicketExchangeActivity extends BaseActivity {

    private TicketNumView ticketHeader;
    private MyspaceBarView barView;
    private ListView listView;
    CoinExchangeAdapter coinAdapter;
    List<CoinBean> coinList;

    private int ticketNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_exchange_activity);
        initViews();
    }

    private void initViews() {
        barView = (MyspaceBarView) findViewById(R.id.barView);
        barView.setTitle("兑换");
        barView.hideRightButton();

        listView = (ListView) findViewById(R.id.listView);
        coinList = new ArrayList<>();
        coinAdapter = new CoinExchangeAdapter(this, coinList);
        // The header must exist before requestCoinData runs, because setTicketNum writes into it.
        ticketHeader = new TicketNumView(this);
        listView.addHeaderView(ticketHeader);

        // 附加项目
        TextView footerText = new TextView(this);
        footerText.setPadding(30, 30, 0, 0);
        footerText.setText("兑换遇到问题联系不服客服，客服QQ群123456789");
        footerText.setTextColor(getResources().getColor(R.color.titleThinColor));
        // Passing false makes the footer unselectable, so taps on the contact text are not treated
        // as item clicks.
        listView.addFooterView(footerText, null, false);

        listView.setAdapter(coinAdapter);
        // Called after the header, footer and adapter are attached, so the response only has to
        // add rows and notify.
        requestCoinData();
    }

    private void requestCoinData() {
        AppCoinRequest coinRequest = new AppCoinRequest();
        coinRequest.setUid(UserUtils.getUserId());
        coinRequest.setExchange_type(2);
        ObjectRequest<AppCoinResult> objectRequest = new ObjectRequest<AppCoinResult>(coinRequest, AppCoinResult.class,
                new OnRequestSuccessListener<AppCoinResult>() {
                    @Override
                    public void onRequestSuccess(AppCoinResult object) {
                        setTicketNum(object.getBody().getCoin_sum());
                        List<CoinBean> list = object.getBody().getCoinlist();
                        // A null or empty option list leaves the rows as they are, though the
                        // count has already been updated. Rows are appended, not replaced.
                        if (null != list && !list.isEmpty()) {
                            coinList.addAll(list);
                            coinAdapter.notifyDataSetChanged();
                        }
                    }
                }, this);
        volleyClient.addRequest(objectRequest);
    }

    public int getTicketNum() {
        return ticketNum;
    }

    /**
     * Stores the count and shows it in the header as decimal text, so 35 appears as "35".
     */
    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
        ticketHeader.setTicketNum(ticketNum + "");
    }


}
