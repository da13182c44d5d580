/*
 * Lets a WebView page report that self-info was written. On a non-empty message it posts the
 * white-info event with the code given at construction and closes the hosting BaseActivity;
 * otherwise it shows an error toast.
 */
package com.dalvotix.bufu.tools;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.utils.ToastUtils;

public class JsToWriteSelfInfo {
	/**
	 * Created with the object on that thread's Looper; the JavaScript call arrives on another
	 * thread and is posted here.
	 */
	final Handler myHandler = new Handler();

	private Context mContext;
	private String mCode;

	public JsToWriteSelfInfo(Context context,String code) {
		mContext = context;
		mCode = code;
	}
	
	@JavascriptInterface
	public void ChangeToActivity(final String message) {
		myHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if (TextUtils.isEmpty(message)) {
					ToastUtils.show("发生未知错误，请退出页面重试！");
				}else {
					// The event is posted before the activity is dismissed, and mContext must be a
					// BaseActivity or the cast below throws.
					EventBusPoster.postWhiteInfo(mCode);
					((BaseActivity)mContext).dismissOrFinish();
				}
			}
		});
	}
}
