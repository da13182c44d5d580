/*
 * Shows the WeChat withdrawal form, which works like the Alipay one but sends only the uid and
 * ticket count. The balance and the ticket-to-money proportion come from intent extras, and the
 * minimum ticket count from config key k31 is shown in the input hint. The submit listener and the
 * ticket watcher receive this activity and use its package-private views and fields.
 * requestWithdraw posts the request and passes the ticket count to the reply callback. EventBus
 * registration in initData is undone in onDestroy, together with cancelling this activity's
 * requests.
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
import com.dalvotix.bufu.space.bean.params.WxpayMoneyRequest;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.UserManager;

import org.simple.eventbus.EventBus;

/**
 * @desc 微信提现
 */
public class WxpayMoneyActivity extends BaseActivity {
    private MyspaceBarView titleBar; //标题
    TextView             ticketNumView; //可提现服票
    EditText             applyTicketInput; //提现服票输入
    TextView             moneyNumView; //提现金额
    private Button       applyButton; //提现申请按钮
    /**
     * Read from the ticketAble extra; 0 when the extra is absent.
     */
    int                  ticketAble; //可提现服票
    int ticketThreshold;
    /**
     * Read from the proportion extra; 0 when the extra is absent.
     */
    float proportion; //服票和人民币的兑换比例
    int minTicketCount; //最少提取服票门槛
    private VolleyClient volleyClient = VolleyClient.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_wxpay);

        initViews();
        initData();
    }

    private void initViews() {
        titleBar = (MyspaceBarView) findViewById(R.id.barView);
        titleBar.setTitle("微信提现");
        titleBar.hideRightButton();
        ticketNumView = (TextView) findViewById(R.id.ticketNum);
        applyTicketInput = (EditText) findViewById(R.id.applyTicket);
        moneyNumView = (TextView) findViewById(R.id.moneyNum);
        applyButton = (Button) findViewById(R.id.apply);
    }

    private void initData() {
        EventBus.getDefault().register(this);

        // Integer.parseInt throws if the k31 value is absent or not a whole number, so a valid
        // value is needed before this screen opens.
        minTicketCount = Integer.parseInt(ConfigManager.getInstance().getValue("k31"));
        applyTicketInput.setHint("不服票余额满" + minTicketCount + "票才可提现");

        ticketAble = getIntent().getIntExtra("ticketAble", 0);
        proportion = getIntent().getFloatExtra("proportion", 0);

        ticketNumView.setText("" + ticketAble); //可提现服票金额

        bindListeners();
    }

    private void bindListeners() {
        applyButton.setOnClickListener(new WxpaySubmitListener(this)); //申请提现按钮
        applyTicketInput.addTextChangedListener(new WxpayTicketWatcher(this)); //提现服票输入框
    }

    /**
     * 提现申请
     *
     * @param ticketCount 服票数
     */
    final void requestWithdraw(int ticketCount) {
        WxpayMoneyRequest request = new WxpayMoneyRequest();
        request.setUid(UserManager.getUid());
        request.setFu_coin(ticketCount);

        ObjectRequest objectRequest = new ObjectRequest<>(request, AddCoinResult.class,
                new WxpayWithdrawCallback(this, ticketCount), this);
        volleyClient.addRequest(objectRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tied to this activity, the object passed to each ObjectRequest, before
        // unregistering from EventBus.
        volleyClient.cancelAll(this);
        EventBus.getDefault().unregister(this);
    }
}
