/*
 * Runs one Alipay payment from start to result. The constructor shows a loading dialog; pay() asks
 * the app server for signed order fields, builds the quoted order string and runs the SDK PayTask
 * on a new thread. The handler receives the raw result back on its own thread, shows a status
 * toast and, for a recharge, updates task 7 and reloads coins. The context is cast to Activity for
 * PayTask, and to MyspaceRecharge for recharge type.
 */
package com.dalvotix.bufu.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.space.PayResult;
import com.dalvotix.bufu.space.activity.MyspaceRecharge;
import com.dalvotix.bufu.space.bean.params.AlipayRequest;
import com.dalvotix.bufu.space.bean.results.AlipayInfo;
import com.dalvotix.bufu.space.bean.results.AlipayResult;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.LoadingDialog;

public class AlipayPayment {
/**
 * Message code for a PayTask result posted from the worker thread.
 */
public static  final int PAY_FLAG=1;
/**
 * The only pay type that gets extra handling after a successful payment.
 */
public static final int RECHARGE_PAY_TYPE = 0;
private Context context;        
private int payType;  
private LoadingDialog.Builder loadingDialog;
@SuppressLint("HandlerLeak")
private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case PAY_FLAG: {
            // msg.obj holds the string returned by PayTask.pay.
            PayResult payResult = new PayResult((String) msg.obj);
            payResult.parseResult();
                String resultStatus=payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                   ToastHelper.showShort("支付成功");
                    switch (payType) {
					case RECHARGE_PAY_TYPE:
						// Marks system task 7 at most once, then reloads the coin balance; a
						// non-MyspaceRecharge context throws ClassCastException on the cast.
						if(!TaskManager.getInstance().isTaskDone(7)){
							//系统任务第7个,充值
							TaskManager.getInstance().markTaskDone(7);
							}
						((MyspaceRecharge)context).loadCoinData();
						break;
					default:
						break;
					}
                } else {
                    // "8000"代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastHelper.showShort("支付结果确认中");
                    } else {
                        // 其他值判断为支付失败
                       ToastHelper.showShort("支付失败");
                    }
                }
            break;
        }
        default:
            break;
        }
    };
};
/**
 * The loading dialog appears at construction and stays until the server responds, whatever the
 * outcome.
 */
public AlipayPayment(Context context,int payType) {
    super();
    this.context = context;
    this.payType=payType;
    loadingDialog=new LoadingDialog.Builder(context);
    loadingDialog.setMessage("支付宝支付中，请稍侯...");
	loadingDialog.build().show();

}

/**
 * Sends the amount with the user id and pay type. The signed string sent to the SDK is the order
 * string followed by &sign="..." and &sign_type="RSA".
 */
public void pay(float total_fee) {
	AlipayRequest ar =new AlipayRequest();
	ar.setUid(UserInfoHolder.getUserId());
	ar.setTotal_fee(total_fee);
	ar.setPay_type(payType);
	ObjectRequest<AlipayResult> orq=new ObjectRequest<AlipayResult>(ar,AlipayResult.class,new OnRequestListener() {
		public void handleResult(AlipayResult averResult){
			loadingDialog.getDialog().dismiss();
			// A null body only dismisses the dialog; no toast is shown.
			if (averResult.getBody()!= null) {
				AlipayInfo ai=averResult.getBody();
				    String orderInfo = buildOrderString(ai.getPartner(), ai.getSeller_id(),ai.getOut_trade_no(), ai.getSubject(),ai.getBody(),ai.getTotal_fee(),ai.getNotify_url(),ai.getIt_b_pay()) + "&"
    						+ "sign=\"" + ai.getSign() + "\"&" + getSignType();
                    ConditionalLogger.log("支付宝", orderInfo);
                    startAlipayTask(orderInfo);
                }
		}
		@Override
		public void onRequestSuccess(Object response) {
			handleResult((AlipayResult)response);
		}
		@Override
		public void onRequestError(int error_code, String msg) {
			loadingDialog.getDialog().dismiss();
			ToastHelper.showShort(msg);
		}
		@Override
		public void onRequestFail(int error_code, String msg) {
			loadingDialog.getDialog().dismiss();
			ToastHelper.showShort(msg);
		}
		
	},this);
	VolleyClient.getInstance().addRequest(orq);
}



/**
 * PayTask.pay blocks until the SDK returns, so it runs on a separate thread, and only the result
 * string comes back through the handler.
 */
private void startAlipayTask(final String orderInfo) {
	
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) context);
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.what = PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        new Thread(payRunnable).start();
   
        
}


/**
 * Joins key="value" pairs with &; each append of the form \"&key=\" closes the previous value's
 * quote and opens the next one. Values are appended unescaped, e.g. partner P and seller S give
 * partner="P"&seller_id="S"&...
 */
private String buildOrderString(String parnter, String seller_id, String out_trade_no, String subject, String body, String total_fee, String notify_url,String it_b_pay) {
    StringBuilder sb = new StringBuilder();

    sb.append("partner=\"");
    sb.append(parnter);
    sb.append("\"&seller_id=\"");
    sb.append(seller_id);
    sb.append("\"&out_trade_no=\"");
    sb.append(out_trade_no);
    sb.append("\"&subject=\"");
    sb.append(subject);
    sb.append("\"&body=\"");
    sb.append(body);
    sb.append("\"&total_fee=\"");
    sb.append(total_fee);
    sb.append("\"&notify_url=\"");
    sb.append(notify_url);

    // 接口名称， 固定值
    sb.append("\"&service=\"mobile.securitypay.pay");

    // 支付类型， 固定值
    sb.append("\"&payment_type=\"1");

    // 参数编码， 固定值
    sb.append("\"&_input_charset=\"utf-8");

    // 设置未付款交易的超时时间
    sb.append("\"&it_b_pay=\"");
    sb.append(it_b_pay);

    // 支付宝处理完请求后跳转的页面
    sb.append("\"&show_url=\"");
    sb.append("m.alipay.com");
    // Closes the quote of the last value.
    sb.append("\"");

    return sb.toString();
}


/**
* sign_type
*/
private String getSignType() {
    // Yields sign_type="RSA", which pay() places after the sign pair.
    String getSignType = "sign_type=" + "\"" + "RSA" + "\"";

    return getSignType;
}
 
}
