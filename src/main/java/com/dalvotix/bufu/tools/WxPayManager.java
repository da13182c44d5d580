/*
 * Starts a WeChat payment. The constructor shows a loading dialog and creates the SDK API object.
 * pay() checks that the WeChat app is installed, then requests prepay fields from the app server.
 * Those fields are copied into a PayReq and passed to the SDK. Nothing here receives the payment
 * outcome.
 */
package com.dalvotix.bufu.tools;

import android.content.Context;

import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.space.bean.params.WxPayRequest;
import com.dalvotix.bufu.space.bean.results.WxInfo;
import com.dalvotix.bufu.space.bean.results.WxInfoResult;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.LoadingDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付
 */
public class WxPayManager {
	public static final int PAY_TYPE_DEFAULT =0;
	private Context context;
	private int payType;
	private IWXAPI wxApi;
	private LoadingDialog.Builder loadingDialog;

	public WxPayManager(Context context,int payType) {
		this.context = context;
		this.payType=payType;
		loadingDialog = new LoadingDialog.Builder(context);
		loadingDialog.setMessage("微信支付中，请稍侯...");
		loadingDialog.build().show();
		this.wxApi = WXAPIFactory.createWXAPI(this.context, "YOUR_WX_APP_ID");
	}

	public void pay(float total_fee) {
		// Without the app installed, no server request is made; the dialog is closed and a toast
		// shown.
		if (this.wxApi.isWXAppInstalled()) {
			requestWxPrepay(total_fee);
		} else {
			loadingDialog.getDialog().dismiss();
			ToastHelper.showShort("请安装WEIXIN客户端");
		}
	}

	/**
	 * Calling this directly skips the install check that pay() performs.
	 */
	public void requestWxPrepay(float total_fee) {
		WxPayRequest wr = new WxPayRequest();
		wr.setUid(UserInfoHolder.getUserId());
		wr.setTotal_fee(total_fee);
		wr.setPay_type(payType);
		ObjectRequest<WxInfoResult> orq = new ObjectRequest<WxInfoResult>(wr, WxInfoResult.class, new OnRequestSimpleListener() {
				@Override
				public void onRequestSuccess(Object response) {
					handleResult((WxInfoResult) response);
					
				}
				public void handleResult(WxInfoResult wiResult) {
					// The dialog closes on any server response; a null body then stops here with
					// no message.
					loadingDialog.getDialog().dismiss();
					if (wiResult.getBody() != null) {
						WxInfo wi = wiResult.getBody();

						PayReq req = new PayReq();

						req.appId = "YOUR_WX_APP_ID"; // 微信app appid

						// The ids are converted with String.valueOf because the PayReq fields are
						// strings.
						req.partnerId = String.valueOf(wi.getPartnerid());

						req.prepayId = String.valueOf(wi.getPrepayid());

						req.nonceStr = wi.getNoncestr();

						req.timeStamp = wi.getTimestamp();

						req.packageValue = wi.getPackageValue();

						req.sign = wi.getSign();

						// Hands the request to the SDK, which was created with the same app id.
						wxApi.sendReq(req);
					}
				}
				@Override
				public void onError(int error_code, String msg) {
					// On an error, the dialog is closed and the server's message is shown.
					loadingDialog.getDialog().dismiss();
					ToastHelper.showShort(msg);
				}

			}, context);
		VolleyClient.getInstance().addRequest(orq);

	}
}
