/*
 * Asks for a phone number to start password recovery. Tapping next rejects an empty number, then
 * rejects one that Validator.isValidPhone refuses, each with its own toast. Otherwise it posts a
 * ForgetPwdParamBean through the VolleyClient singleton, and ForgetPwdCallback gets the ResultBean
 * response along with the number. The title bar's left button closes the screen through
 * dismissOrFinish.
 */
package com.dalvotix.bufu.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.results.ResultBean;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.SmsHelper;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.tools.Validator;
import com.dalvotix.bufu.user.bean.ForgetPwdParamBean;

public class ForgetPasswordPhoneActivity extends BaseActivity implements
		View.OnClickListener {


	private static final String TAG = "ForgetPasswordPhone";
	private Button nextButton;
	private BarView titleBar;
	private ImageView leftButton;
	private EditText phoneView;
	private VolleyClient volleyClient;
	SmsHelper smsSender;
	int requestCode = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_forget_password_phone);
		// The client is set here, before listeners are bound, so no click can reach
		// requestNewPassword while it is still null.
		volleyClient = VolleyClient.getInstance();
		initViews();
		bindListeners();
	}

	private void bindListeners() {
		nextButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
	}

	private void initViews() {
		nextButton = (Button) findViewById(R.id.next);
		titleBar = (BarView) findViewById(R.id.registerForgetPhone);
		leftButton = titleBar.getLeftButton();
		phoneView = (EditText) findViewById(R.id.forgetPwdPhone);
	}

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next:
			// 向服务器发送修改密码请求
			String tel = phoneView.getText().toString();
			// The format check runs only on non-empty input, so an empty field always gets the
			// empty-number toast rather than the illegal-format one.
			if (TextUtils.isEmpty(tel)) {
				ToastUtils.show(
						this,getResources().getString(R.string.point_input_empty_mobile));
			} else if (!Validator.isValidPhone(tel)) {
				ToastUtils.show(this,getResources().getString(R.string.point_input_mobile_illegal));
			} else {
				//提交修改密码请求
				requestNewPassword(tel);
			}

			break;
		case R.id.left_image:
			dismissOrFinish();
			break;
		default:
			break;
		}
	}

	

	
	private void requestNewPassword(String tel) {
		ForgetPwdParamBean bean = new ForgetPwdParamBean(tel);

		// The number goes to the callback as well as to the request bean, so the reply handler has
		// it without reading the field again.
		ObjectRequest<ResultBean> request = new ObjectRequest<ResultBean>(
				bean, ResultBean.class, new ForgetPwdCallback(this , tel));

		volleyClient.addRequest(request);
	}

	@Override
	protected void onDestroy() {
		if (smsSender != null) {
			smsSender.release();
		}
		
		
		super.onDestroy();
	}

}
