/*
 * Shows the user's ticket balance and a money amount, with entries that open exchange and detail
 * screens. The ticket count first comes from the "ticketNum" intent extra. requestTicketNum then
 * replaces both numbers with the server's values, and later changes arrive through EventBus under
 * the "ticketUpdata" tag. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy, so receiveTicket only runs while the activity exists.
 */
package com.dalvotix.bufu.space.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.space.bean.params.TicketNumRequest;
import com.dalvotix.bufu.space.bean.results.TicketNumResult;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.CustomDialog;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @des 我的收益
 */
public class MyspaceIncomeActivity extends BaseActivity implements View.OnClickListener {
    private TextView payText;    //支付按钮
    private TextView coinText;  //兑换
    private TextView ticketNumText;//不服票数量
    private TextView moneyNumText; //人民币数量
    private RelativeLayout payDetailLayout; //兑换明细
    private RelativeLayout incomeDetailLayout; //收益明细
    private RelativeLayout commodityDetailLayout; //商品收益列表
    private int ticketCount;//不服票数量
    private MyspaceBarView barView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_income_activity);
        EventBus.getDefault().register(this);
        initViews();
    }

    private void initViews() {
        barView = (MyspaceBarView) findViewById(R.id.barView);
        barView.setTitle("我的不服票");
        barView.hideRightButton();
        ticketNumText = (TextView) findViewById(R.id.ticketNum);
        // Shows the count passed in, or 0 when the extra is missing, until the request below
        // returns.
        ticketNumText.setText("" + getIntent().getIntExtra("ticketNum", 0));
        moneyNumText = (TextView) findViewById(R.id.moneyNum);
        coinText = (TextView) findViewById(R.id.coinText);
        payText = (TextView) findViewById(R.id.payText);
        payDetailLayout = (RelativeLayout) findViewById(R.id.payDetail);
        incomeDetailLayout = (RelativeLayout) findViewById(R.id.incomeDetail);
        commodityDetailLayout = (RelativeLayout) findViewById(R.id.commodityDetail);
        // Only a getIs_e_business value of exactly 1 shows the commodity row; any other value
        // hides it.
        if (UserUtils.getUserInfo().getIs_e_business() == 1) {
            commodityDetailLayout.setVisibility(View.VISIBLE);
        } else {
            commodityDetailLayout.setVisibility(View.GONE);
        }
        requestTicketNum();
        bindListeners();
    }

    public void bindListeners() {
        coinText.setOnClickListener(this);
        payText.setOnClickListener(this);
        payDetailLayout.setOnClickListener(this);
        incomeDetailLayout.setOnClickListener(this);
        commodityDetailLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // incomeDetail and commodityDetail open the same MyspaceTicketDetail screen. The "type"
        // extra tells them apart: 0 for income detail and 1 for commodity income.
        switch (v.getId()) {
            case R.id.payDetail://兑换明细
                startActivity(new Intent(this, ApplyDetail.class));
                break;
            case R.id.incomeDetail://收益明细
                Intent mIntent = new Intent(this, MyspaceTicketDetail.class);
                mIntent.putExtra("type", 0);
                startActivity(mIntent);
                break;
            case R.id.commodityDetail: //商品收益
                Intent commodityIntent = new Intent(this, MyspaceTicketDetail.class);
                commodityIntent.putExtra("type", 1);
                startActivity(commodityIntent);
                break;
            case R.id.coinText: //兑换
                startActivity(new Intent(this, TicketExchangeActivity.class));
                break;
            case R.id.payText: //提现提示
                // The withdraw tap only shows a message dialog, and its single button just
                // dismisses it.
                final CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setMessage("请关注官方微信号“bufulive”操作提现");
                builder.create().show();
                break;
            default:
                break;
        }
    }

    //请求不服门票数量和金额
    private void requestTicketNum() {
        final TicketNumRequest request = new TicketNumRequest();
        request.setUid(UserUtils.getUserId());
        ObjectRequest mRequest = new ObjectRequest<>(request, TicketNumResult.class, new OnRequestListener() {
            @Override
            public void onRequestSuccess(Object response) {
                handleResult((TicketNumResult) response);
            }

            public void handleResult(TicketNumResult result) {
                // A null body leaves the intent's value on screen; otherwise both the ticket count
                // and the money text are replaced.
                if (result.getBody() != null) {
                    ticketCount = result.getBody().getFu_sum();
                    ticketNumText.setText("" + ticketCount);
                    moneyNumText.setText("" + result.getBody().getRmb_sum());
                }
            }

            // Errors and failures only show a toast, so whatever numbers are already displayed
            // stay.
            @Override
            public void onRequestError(int status, String msg) {
                ToastHelper.showShort(msg);
            }

            @Override
            public void onRequestFail(int reason, String msg) {
                ToastHelper.showShort(msg);
            }
        }, this);
        volleyClient.addRequest(mRequest);
    }

    /**
     * Updates the stored count and its label from an int posted under this tag, and leaves the
     * money text unchanged.
     */
    @Subscriber(tag = "ticketUpdata")
    private void receiveTicket(int ticket) {
        this.ticketCount = ticket;
        ticketNumText.setText("" + ticketCount);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
