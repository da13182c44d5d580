/*
 * Lets the user reset a password by entering the SMS code and a new password twice, then posts the
 * change to the server. onCreate finds the views, starts a 60-second ResendCountDownTimer on
 * timeButton and shows the stored mobile number. It also registers an SmsObserver on the SMS
 * provider and hands it validateView. The done button checks, in order, that the passwords match
 * and are non-empty, that Validator accepts the password, and that the code is non-empty. It then
 * hashes the password with Md5Utils and sends a ChangePwdParamBean through VolleyClient. onDestroy
 * undoes the observer, the timer and the latest SmsHelper.
 */
package com.dalvotix.bufu.user.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.results.ResultBean;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.Md5Utils;
import com.dalvotix.bufu.tools.SmsHelper;
import com.dalvotix.bufu.tools.SmsObserver;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.tools.Validator;
import com.dalvotix.bufu.user.bean.ChangePwdParamBean;
import com.dalvotix.bufu.user.bean.UserBean;
import com.dalvotix.bufu.widget.ResendCountDownTimer;

public class ForgetPasswordActivity extends BaseActivity implements
		View.OnClickListener, View.OnFocusChangeListener {

	
	
	private static final String TAG = "ForgetPasswordActivity";
	private Button doneButton;
	private BarView titleBar;
	private ImageView leftButton;
	private Button timeButton;
	EditText newPwdView;
	private EditText validateView;
	private ResendCountDownTimer countDownTimer;
	private String phone;
	private TextView phoneView;
	EditText againPwdView ;  
	private VolleyClient volleyClient;
	private SmsObserver smsObserver;
	private SmsHelper smsSender;
	
	/**
	 * The 62 ASCII letters and digits that filterInput keeps; it strips every other character.
	 */
	final String charset = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	 
	
	
	/**
	 * The client is fetched at construction, before onCreate, so it is already set when
	 * submitChange needs it.
	 */
	public ForgetPasswordActivity() {
		super();
		volleyClient = VolleyClient.getInstance();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		initViews();
		// initViews must run before initData and addTextWatchers, because both use the views it
		// finds.
		initData(savedInstanceState);
		
		//添加监听器
		addTextWatchers();
	}

	@Override
	protected void onDestroy() {
		if (smsObserver != null) {
			getContentResolver().unregisterContentObserver(smsObserver);
			smsObserver = null;
		}
		// countDownTimer is created in initData, so this call relies on onCreate having reached
		// that point.
		countDownTimer.cancel();
		if (smsSender != null) {
			smsSender.release();
		}
		super.onDestroy();
	}

	private void initViews() {
		doneButton = (Button) findViewById(R.id.forgetPwdDoneBtn);
		titleBar = (BarView) findViewById(R.id.registerInfoHead);
		leftButton = titleBar.getLeftButton();
		timeButton = (Button) findViewById(R.id.timeButton);
		newPwdView = (EditText) findViewById(R.id.forgetPwdNew);
		againPwdView = (EditText) findViewById(R.id.forgetPwdAgain);
		validateView = (EditText) findViewById(R.id.forgetPwdValidate);
		phoneView=(TextView)findViewById(R.id.forgetPwdPhone);
		
	}

	private void initData(Bundle savedInstanceState) {
		bindListeners();
		// 60,000 ms in total with 500 ms ticks, started as soon as the screen is created.
		countDownTimer = new ResendCountDownTimer(60 * 1000, 500, timeButton);
		countDownTimer.start();
		showPhone();
		
		// 内容观察者，监听发来短信的的内容
		smsObserver = new SmsObserver(this, new Handler(),
				validateView);
		getContentResolver().registerContentObserver(
				Uri.parse("content://sms/"), true, smsObserver);
	}
	
	
	private void bindListeners() {
		doneButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		timeButton.setOnClickListener(this);
		
		againPwdView.setOnFocusChangeListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.timeButton:
			
			// Only the exact label 重新发送 triggers a resend. A click while the button shows any
			// other text does nothing.
			if (timeButton.getText().toString().equals("重新发送")) {
				countDownTimer.start();
				// Each resend builds a new SmsHelper for the shown phone and keeps it in
				// smsSender, so onDestroy releases the latest one.
				smsSender = new SmsHelper(this,
						phone);
				// 再次发送验证码请求
				smsSender.registerSendReceiver();//install a receiver  for sending msg

				// 发送短信
				smsSender.sendSms();
				
				LogUtil.log(TAG,"timeButton  "+"发送短信成功");
			}
			
			break;
		case R.id.forgetPwdDoneBtn:
			String newPwd = newPwdView.getText().toString();  
			String  again=againPwdView.getText().toString();
			String validate = validateView.getText().toString();
			LogUtil.log(TAG,"ForgetPasswordActivity"+"forgetPwdDoneBtn");
			
			// The first failed check shows its own toast and nothing is sent. Two empty fields
			// fail here even though they are equal.
			if (newPwd.equals(again)  && !("".equals(again))) {
				
				   if (Validator.isValidPassword(newPwd)) {
					// Only the MD5 digest goes into UserBean; the plain password is not passed on.
					String encodeNewPwd = Md5Utils.digestString(newPwd);
					   
					// Reads the stored mobile number under the same key showPhone uses, but with
					// its own fallback value.
					String tel = LogUtil.get(
				    		"mobile", "13000000000");
					LogUtil.log(TAG,"ForgetPasswordActivity"+"forgetPwdDoneBtn"+"tel---" +tel);
				   //验证码不为空
					if (!("".equals(validate) || validate == null)) {
						
						// clientId is null when nothing is stored under that key, and UserBean
						// receives it as it is.
						String  clientId=(String) LogUtil.get("clientId", null);
					   UserBean userBean = new UserBean(encodeNewPwd, tel, clientId);
					   LogUtil.log(TAG, "userBean  "+userBean.toString());
					   //提交修改请求
					   submitChange(userBean, validate);
					   
					   LogUtil.log(TAG,"ForgetPasswordActivity"+"         "+ "success change ");
					} else {
						ToastUtils.show(
								this,getResources().getString(R.string.point_input_code));
					}
			   } else {
				   ToastUtils.show(
							this, "密码不符合规则，请检查！");
			 } 
			} else {
				ToastUtils.show(
						this,getResources().getString(R.string.point_input_error_password));
			}
			break;
		case R.id.left_image:
			dismissOrFinish();
			break;
		default:
			break;

		}

	}



	public void addTextWatchers() {
		newPwdView.addTextChangedListener(new 
				PasswordTextWatcher(this));
		againPwdView.addTextChangedListener(new ConfirmPwdTextWatcher(this));
	
	}
	
	/**
	 * Rebuilds the text, keeping only characters in charset. If anything was dropped, it replaces
	 * the field's text and moves the cursor back by the number removed. Example: ab#c with the
	 * cursor at 4 becomes abc with the cursor at 4 − (4 − 3) = 3. s must be a
	 * SpannableStringBuilder, or the cast throws ClassCastException. If a text watcher calls this,
	 * setText fires it again, but that second pass drops nothing and changes nothing.
	 */
	public    void filterInput(EditText numberPasswordEditText,CharSequence s) {
		int lengthBeforeReceivingInput;
		int lengthAfterReceivingInput;
		// The cursor is read before the text is replaced, because setText resets the selection.
		int startedCursorPosition = numberPasswordEditText.getSelectionStart();//得到最后的位置
		
		String resultStr = "";//最后结果字符串,存放输入的字符
		SpannableStringBuilder sb = (SpannableStringBuilder) s;
		

		for (int i = 0; i < sb.length(); i++) {
			char source = sb.charAt(i);
			//检查输入的字符是否在charset里面，charset是我们规定的字符集
			if (charset.indexOf(source) != -1) {
				resultStr += String.valueOf(source);//将输入的在charset里的字符添加到结果字符串里面
			}
		}

		
		if (!sb.toString().equals(resultStr)) {
			//进入这个函数，说明用户输入的字符有些不在charset里面，去掉这些字符并回退光标位置
			lengthBeforeReceivingInput = sb.toString().length();
			lengthAfterReceivingInput = resultStr.length();
			numberPasswordEditText.setText(resultStr);//我们自定好的字符串
			numberPasswordEditText.setSelection(startedCursorPosition - (lengthBeforeReceivingInput - lengthAfterReceivingInput));
			
		}
		
	}

	/**
	 * 提交修改密码请求
	 * 
	 * @param userBean
	 * @param validate
	 */
	private void submitChange(UserBean userBean, String validate) {
		// The SMS code travels next to the user data in ChangePwdParamBean. The response is parsed
		// as a ResultBean and handled by ChangePwdCallback.
		ChangePwdParamBean bean = new ChangePwdParamBean(userBean, validate);

		ObjectRequest<ResultBean> request = new ObjectRequest<ResultBean>(bean,
				ResultBean.class, new ChangePwdCallback(this));
		volleyClient.addRequest(request);
	}
	
	
	/**
	 * 显示保存的手机号码
	 */
	private void showPhone() {
		// phone feeds both the label and each resend's SmsHelper.
		phone = LogUtil.get("mobile","183");
		// Shown as +86, a space, then the stored number.
		phoneView.setText("+" + 86 + " " + phone);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.forgetPwdAgain:
			if (hasFocus) {
				
				LogUtil.log(TAG, "+ onFocusChange    ");


			} else {
				String againPwd = againPwdView.getText().toString();
				String newPwd = newPwdView.getText().toString();
				 
		        LogUtil.log(TAG, "compare againPwd with newPwd");
		        
		        // When the confirm field loses focus and the passwords differ, it toasts and
		        // clears the field. Two empty fields count as equal, so no toast appears.
		        if (!newPwd.equals(againPwd)) {
		        	ToastUtils.show(this,getResources().getString(R.string.point_input_error_password));
		        	 againPwdView.setText("");
		        }
			}
			
			break;

		default:
			break;
		}
		
		
	}
	

}
