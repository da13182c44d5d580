/*
 * Shows the Alipay withdrawal form. The current ticket balance and the ticket-to-money proportion
 * arrive as intent extras, and the minimum ticket count comes from config key k31 and appears as
 * the input hint. The submit listener and the ticket text watcher each receive this activity and
 * reach its package-private views and fields. A withdrawal goes through requestWithdraw, which
 * posts the ticket count with the Alipay account and name and hands the reply to a callback that
 * also holds the ticket count. EventBus registration in initData is undone in onDestroy, together
 * with cancelling this activity's requests.
 */
package com.dalvotix.bufu.space.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.results.AddCoinResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.space.bean.params.AlipayMoneyRequest;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.UserManager;

import org.simple.eventbus.EventBus;

/**
 * @desc 支付宝提现
 */
public class AlipayMoneyActivity extends BaseActivity {
    private MyspaceBarView titleBar; //标题栏
    TextView ticketNumView; //当前服票
    EditText applyTicketInput; //申请提现服票
    TextView moneyNumView; //可提取金额
    EditText alipayAccountInput; //支付宝账号
    EditText alipayNameInput; //支付宝账户姓名
    private Button applyButton; //申请提现
    /**
     * Read from the ticketAble extra; 0 when the extra is absent.
     */
    int ticketAble; //当前服票
    int ticketThreshold;
    /**
     * Read from the proportion extra; 0 when the extra is absent.
     */
    float proportion; //服票、人民币转换比例
    int minTicketCount; //服票下限
    private VolleyClient volleyClient = VolleyClient.getInstance(); //http请求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_alipay);

        initViews();
        initData();
    }

    private void initViews() {
        titleBar = (MyspaceBarView) findViewById(R.id.barView);
        titleBar.setTitle("支付宝提现");
        titleBar.hideRightButton();
        ticketNumView = (TextView) findViewById(R.id.ticketNum);
        applyTicketInput = (EditText) findViewById(R.id.applyTicket);
        moneyNumView = (TextView) findViewById(R.id.moneyNum);
        alipayAccountInput = (EditText) findViewById(R.id.alipayAccount);
        alipayNameInput = (EditText) findViewById(R.id.alipayName);
        applyButton = (Button) findViewById(R.id.apply);
    }

    private void initData() {
        EventBus.getDefault().register(this);

        // Integer.parseInt throws if the k31 value is absent or not a whole number, so the screen
        // cannot finish opening without a valid value.
        minTicketCount = Integer.parseInt(ConfigManager.getInstance().getValue("k31"));
        applyTicketInput.setHint("不服票余额满" + minTicketCount + "票才可提现");

        ticketAble = getIntent().getIntExtra("ticketAble", 0);
        proportion = getIntent().getFloatExtra("proportion", 0);

        ticketNumView.setText(String.valueOf(ticketAble)); //当前服票数

        bindListeners();
    }

    private void bindListeners() {
        applyButton.setOnClickListener(new AlipaySubmitListener(this)); //申请提交
        applyTicketInput.addTextChangedListener(new AlipayTicketWatcher(this)); //申请的服票文本框监听
    }

    /**
     * Called from outside this class by holders of this activity. The uid is read from UserManager
     * at call time, and the ticket count is also handed to the reply callback.
     */
    final void requestWithdraw(int ticketCount, String account, String accountName) {
        AlipayMoneyRequest request = new AlipayMoneyRequest();
        request.setUid(UserManager.getUid());
        request.setFu_coin(ticketCount);
        request.setAli_account(account);
        request.setAli_name(accountName);

        ObjectRequest objectRequest = new ObjectRequest<>(request, AddCoinResult.class,
                new AlipayWithdrawCallback(this, ticketCount), this);
        volleyClient.addRequest(objectRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tied to this activity, which is the object passed as the last argument
        // to each ObjectRequest.
        volleyClient.cancelAll(this);
        EventBus.getDefault().unregister(this);
    }
}
