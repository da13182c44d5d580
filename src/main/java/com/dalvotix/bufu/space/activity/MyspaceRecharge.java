/*
 * Lists coin recharge packages in a ListView whose header shows the balance (first from the
 * launching intent) and whose footer holds the WeChat and Alipay buttons. loadCoinData requests
 * the packages; on success it writes the returned coin total into the cached user info, posts two
 * update events and refills the shared coinList in place. Tapping a package moves the flag-1
 * marker to it and stores its price in selectedPrice, which the pay handlers hand to their payment
 * helper. The activity registers with EventBus in initViews and unregisters in onDestroy. In
 * between, a successful WeChat payment event reloads the list.
 */
package com.dalvotix.bufu.space.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.space.adapter.CoinAdapter;
import com.dalvotix.bufu.space.bean.params.AppCoinRequest;
import com.dalvotix.bufu.space.bean.results.AppCoinResult;
import com.dalvotix.bufu.space.bean.results.CoinBean;
import com.dalvotix.bufu.space.header.RechargeFooterView;
import com.dalvotix.bufu.space.header.RechargeHeaderView;
import com.dalvotix.bufu.tools.AlipayPayment;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.tools.WxPayManager;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyspaceRecharge extends BaseActivity {
    private ImageView backBtn;

    private ListView gridView;
    private RechargeHeaderView headerView;
    private RechargeFooterView footerView;


    CoinAdapter coinAdapter;
    /**
     * Owned by the adapter as well; it is cleared and refilled, never replaced, so
     * notifyDataSetChanged keeps working on the same list.
     */
    private List<CoinBean> coinList;

    /**
     * selectedPrice starts at 0 and stays 0 until a load selects a package. selectedPosition
     * indexes coinList, not the ListView, so it is one less than the tapped row.
     */
    float selectedPrice;
    int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_recharge_activity);

        initViews();
    }


    private void initViews() {
        backBtn = (ImageView) findViewById(R.id.backBtn);
        gridView = (ListView) findViewById(R.id.grid_view);
        headerView = new RechargeHeaderView(this);
        footerView = new RechargeFooterView(this);
        headerView.setInfo(getIntent());

        coinList = new ArrayList<>();
        coinAdapter = new CoinAdapter(this, coinList);

        // Header and footer are added before setAdapter, which older Android versions require.
        gridView.addHeaderView(headerView);
        gridView.addFooterView(footerView);
        gridView.setAdapter(coinAdapter);


        // Must stay paired with the unregister in onDestroy; receiveWxpaySucc is the subscriber
        // this enables.
        EventBus.getDefault().register(this);
        loadCoinData();
        bindListeners();
    }

    private void bindListeners() {
        backBtn.setOnClickListener(MyspaceRechargeClickListener.create(this));
        // The listeners read selectedPrice when tapped, so payment uses the latest selection
        // rather than the price at bind time.
        footerView.setWxPayListener(MyspaceRechargeCallbackA.create(this));
        footerView.setAliPayListener(MyspaceRechargeCallbackB.create(this));
        gridView.setOnItemClickListener(MyspaceRechargeItemListener.create(this));
    }

    /**
     * Ignores the view it is given and closes the screen through dismissOrFinish.
     */
    final void handleClick(View view) {
        dismissOrFinish();
    }

    final void handleWxPay() {
        new WxPayManager(context, WxPayManager.PAY_TYPE_DEFAULT).pay(selectedPrice);
    }

    final void handleAliPay() {
        new AlipayPayment(context, AlipayPayment.RECHARGE_PAY_TYPE).pay(selectedPrice);
    }

    /**
     * ListView positions include the header, so position - 1 is the coin index. With 5 coins,
     * tapping position 3 clears the flag on the old selection, flags coin 2 and copies its price.
     * Position 6 is the footer and is ignored. The old flag is cleared first through
     * selectedPosition, so only one package is marked.
     */
    final void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the header, count + 1 the footer
        if (position != 0 && position != coinAdapter.getCount() + 1) {
            coinAdapter.getCoin(selectedPosition).setFlag(0);
            coinAdapter.getCoin(position - 1).setFlag(1);
            coinAdapter.notifyDataSetChanged();
            selectedPrice = coinAdapter.getCoin(position - 1).getPrice_coin();
            selectedPosition = position - 1;
        }
    }

    /**
     * Gates the default selection in the load handler.
     */
    private boolean isFirstLoad = true;


    public void loadCoinData() {
        AppCoinRequest params = new AppCoinRequest();
        params.setUid(UserUtils.getUserId());
        params.setExchange_type(1);
        ObjectRequest<AppCoinResult> request = new ObjectRequest<AppCoinResult>(
                params, AppCoinResult.class, new OnRequestListener<AppCoinResult>() {
            @Override
            public void onRequestSuccess(AppCoinResult result) {
                handleResult(result);
            }

            @Override
            public void onRequestError(int errorCode, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onRequestFail(int failType, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            private void handleResult(AppCoinResult result) {
                if (result.getBody() != null) {
                    UserInfoBean userInfo = UserUtils.getUserInfo();
                    // The balance is stored and broadcast before the list is checked, so it
                    // updates even when no packages come back.
                    userInfo.setApp_coin_sum(result.getBody().getCoin_sum());
                    EventBusPoster.postUserInfoUpdate(userInfo);
                    EventBusPoster.postUpdateCoin(result.getBody().getCoin_sum());
                    // Cleared before the empty check, so an empty or null package list empties the
                    // screen.
                    coinList.clear();
                    List<CoinBean> dataList = result.getBody().getCoinlist();
                    if (dataList == null || dataList.isEmpty()) {
                        coinAdapter.notifyDataSetChanged();
                        return;
                    }
                    //初始化
                    if (isFirstLoad) {
                        selectedPrice = dataList.get(0).getPrice_coin();
                        selectedPosition = 0;
                        dataList.get(0).setFlag(1);
                    }
                    // The header balance is only refreshed when the package list is non-empty,
                    // because the empty case returned above.
                    headerView.setCoinNum(String.valueOf(result.getBody().getCoin_sum()));
                    coinList.addAll(dataList);
                    coinAdapter.notifyDataSetChanged();
                }
            }
        }, this);
        volleyClient.addRequest(request);
    }

    //微信支付成功
    @Subscriber(tag = "sendWxpaySucc")
    private void receiveWxpaySucc(boolean succ) {
        // A successful payment reloads packages and balance; a failed one only logs.
        if (succ) {
            loadCoinData();
        }
        Logger.log("EventBus", "接收微信支付成功通知");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
