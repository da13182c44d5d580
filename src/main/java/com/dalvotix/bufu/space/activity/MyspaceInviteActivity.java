/*
 * Shows an invite screen with five rows, each starting a different way to invite friends: a
 * recommendation screen, a list built from the device's phone contacts, a Sina Weibo flow, and
 * WeChat or QQ shares. On creation it requests share title, text, image and link from the server
 * and stores them in fields that shareTo later reads. Until that request succeeds, those fields
 * stay empty strings. The Weibo flow authorizes through UMShareAPI only when no token and uid are
 * stored, saves both to preferences, and uploads them; a successful upload opens the Sina invite
 * screen.
 */
package com.dalvotix.bufu.space.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.params.ContactsPhone;
import com.dalvotix.bufu.bean.http.params.InviteShareRequest;
import com.dalvotix.bufu.bean.http.params.UpdateWeiBoFriendsRequest;
import com.dalvotix.bufu.bean.http.results.InviteQQ;
import com.dalvotix.bufu.bean.http.results.InviteShareResult;
import com.dalvotix.bufu.bean.http.results.InviteWX;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.find.activity.RecommendActivity;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.tools.ShareMediaNames;
import com.dalvotix.bufu.tools.SpUtil;
import com.dalvotix.bufu.tools.Validator;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.LoadingDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 邀请好友页面
 */
public class MyspaceInviteActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Column indexes into PHONE_PROJECTION: 0 reads the display name and 1 reads the number.
	 */
	private static final int ZERO_FLAG=0;
	private static final int ONE_FLAG=1;
	private LoadingDialog.Builder progressDialog;
	private MyspaceBarView barView;
	/**
	 * Filled by loadShareInfo; a share tapped before the server answers uses these empty values.
	 */
	private String wxImage="",wxUrl="",wxTitle="",wxContent="";
	private String qqImage="",qqUrl="",qqTitle="",qqContent="";

	/**
	 * Column names for phone data rows; for the Phone kind, "data1" is the number column.
	 */
	private static final String[] PHONE_PROJECTION = new String[] {
		"display_name", "data1"
	};
	private RelativeLayout bufuLayout;    //邀请布夫好友页面
	private RelativeLayout phoneLayout;   //邀请通讯录页面
	private RelativeLayout sinaLayout;    //邀请新浪
	private RelativeLayout weixinLayout;  //邀请微信
	private RelativeLayout qqLayout;      //邀请QQ
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myspace_invite_activity);
		// initViews also fires the share-content request, so it runs once per creation.
		initViews();
	}
	
	private void initViews(){
		barView=(MyspaceBarView) findViewById(R.id.barView);
		barView.setTitle("发现好友");
		barView.hideRightButton();
		//初始化控件
		bufuLayout=(RelativeLayout) findViewById(R.id.bufuLay);
		phoneLayout=(RelativeLayout) findViewById(R.id.phoneLay);
		sinaLayout=(RelativeLayout) findViewById(R.id.sinaLay);
		weixinLayout=(RelativeLayout) findViewById(R.id.weixinLay);
		qqLayout=(RelativeLayout) findViewById(R.id.qqLay);
		//加载分享数据
		loadShareInfo();
		//设置点击监听
		bindListeners();
	}
	
	/**
	 * 设置点击监听
	 */
	private void bindListeners(){
		bufuLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		sinaLayout.setOnClickListener(this);
		weixinLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phoneLay:
			loadPhoneContacts();
			break;
		case R.id.bufuLay:
			startActivity(new Intent(MyspaceInviteActivity.this,RecommendActivity.class));
			break;
		case R.id.sinaLay:
			// Both stored values must be present; if either is null, a fresh authorization is
			// started.
			String weiboToken=SpUtil.getString("weibo_token", null);
			String weiboAccount=SpUtil.getString("weibo_account", null);
			if(weiboToken==null || weiboAccount==null){ //如果没有授权
				loginSina();
			}else { //已经授权
				// Already authorized: the upload step is skipped and the invite screen opens
				// directly.
				startActivity(new Intent(MyspaceInviteActivity.this,SinaInviteActivity.class));
			}
			break;
		case R.id.weixinLay:
			shareTo(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.qqLay:
			shareTo(SHARE_MEDIA.QQ);
			break;

		default:
			break;
		}
	}
	//读取通讯录
	private void loadPhoneContacts(){
		ArrayList<ContactsPhone> mContactsPhones=new ArrayList<ContactsPhone>();
		ContentResolver cr = activityContext.getContentResolver();
		// No selection, arguments or sort order, so every phone row is returned; a contact with
		// two numbers gives two rows and thus two separate ContactsPhone entries.
		Cursor phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONE_PROJECTION,
				null, null, null);
		if (phoneCursor != null) {
			while (phoneCursor.moveToNext()) {
				//得到手机号码
				String phoneNumber=phoneCursor.getString(ONE_FLAG);
				// 去掉空格，-等符号
				phoneNumber=formatPhone(phoneNumber);
				// Rows whose number is empty after stripping are skipped before the name is read.
				if(TextUtils.isEmpty(phoneNumber))
					continue;
				//得到联系人名称
				String contactName=phoneCursor.getString(ZERO_FLAG);
				// Only numbers accepted by Validator produce an entry, each holding a one-element
				// mobiles list.
				if(Validator.isValidPhone(phoneNumber)){
					ContactsPhone mContactsPhone=new ContactsPhone();
					List<String> mobiles=new ArrayList<String>();
					
					mContactsPhone.setName(contactName);
					mobiles.add(phoneNumber);
					mContactsPhone.setMobiles(mobiles);
					mContactsPhones.add(mContactsPhone);
				}
			}
			//如果通讯录中无联系人
			if(mContactsPhones.size()==0){
				ToastHelper.showShort("您的通讯录暂未存入联系人");
			}else {
				/**
				 * 跳转到手机联系人页面
				 */
				Intent intent=new Intent(this,PhoneInviteActivity.class);
				// The whole list travels as parcelables under the "phone_list" key.
				intent.putParcelableArrayListExtra("phone_list", mContactsPhones);
				startActivity(intent);
			}
			// The cursor is closed only after the loop and the navigation or toast.
			phoneCursor.close();
		}
	}
	
	/**
	 * Strips spaces and hyphens only, e.g. "138-0013 8000" becomes "13800138000"; other separators
	 * such as parentheses stay. Empty input returns "".
	 */
	public String formatPhone(String number){
		if (!"".equals(number)) {
			number = number.replaceAll(" ", "");
			number = number.replaceAll("-", "");
		} else {
			return "";
		}
		return number;
	}
	
	/**
	 * 分享登陆
	 */
	private void loginSina(){
		// Kept in a field so each of the three auth callbacks can dismiss it.
		progressDialog=new LoadingDialog.Builder(activityContext);
		progressDialog.setMessage("授权中，请稍侯...");
		progressDialog.build().show();
		// The SDK delivers this result through the onActivityResult forwarding below.
		UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.SINA, new UMAuthListener(){
            @Override
            public void onComplete(SHARE_MEDIA platform,int action,Map<String,String> data) {
            	if(data!=null){
            		// 只记录返回的字段名，不记录授权令牌
            		Logger.log(activityName, "获取的信息="+data.keySet().toString());
            	if (SHARE_MEDIA.SINA.equals(platform)) {
					// The upload is queued before the values are saved, and saving does not wait
					// for the upload's outcome.
					updateWeiboFriends(data.get("access_token"), data.get("uid"));
					//保存token以及uid
					SpUtil.putParam("weibo_token", (Object) data.get("access_token"));
					SpUtil.putParam("weibo_account", (Object) data.get("uid"));
				}
            	}else {
					// A null data map is treated as a failed authorization, and nothing is saved.
					ToastHelper.showShort("授权失败…");
				}
            	// Dismissed on every callback path: complete, error and cancel.
            	progressDialog.getDialog().dismiss();
            }
            @Override
            public void onError(SHARE_MEDIA platform,int action,Throwable t) {
            	ToastHelper.showShort("授权失败");
            	progressDialog.getDialog().dismiss();
            }
            @Override
            public void onCancel(SHARE_MEDIA platform,int action) {
            	ToastHelper.showShort("授权取消");
            	progressDialog.getDialog().dismiss();
            }
        });
	}
	
	/**
	 * 上传微博授权信息，成功后跳转到新浪邀请页面
	 */
	private void updateWeiboFriends(final String token,final String account){
		UpdateWeiBoFriendsRequest mRequest=new UpdateWeiBoFriendsRequest(token, account);
		ObjectRequest request=new ObjectRequest<NullResult>(mRequest,NullResult.class,new OnRequestSimpleListener() {
			
			@Override
			public void onRequestSuccess(Object successResult) {
				// The listener hands back an Object, so the result is cast to the type given to
				// ObjectRequest.
				handleSuccess((NullResult)successResult);
			}
			// The result's content is not read; success alone opens the invite screen.
			public void handleSuccess(NullResult mLoginResult){
				Intent intent=new Intent(MyspaceInviteActivity.this,SinaInviteActivity.class);
				startActivity(intent);
			}
			@Override
			public void onError(int errorCode, String errorMessage) {
				// A failed upload only shows a toast, yet the token and uid are already saved, so
				// the next tap on the Sina row skips authorization and the upload.
				ToastHelper.showShort(errorMessage);
			}
		}, this);
		volleyClient.addRequest(request);
	}
	
	/**
	 * 加载分享内容
	 */
	private void loadShareInfo(){
		Logger.log(activityName, "开始请求分享的内容");
		InviteShareRequest mInviteShareRequest=new InviteShareRequest();
		ObjectRequest mObjectRequest=new ObjectRequest<InviteShareResult>(mInviteShareRequest,InviteShareResult.class,new OnRequestSimpleListener() {
			
			@Override
			public void onRequestSuccess(Object successResult) {
				handleSuccess((InviteShareResult)successResult);
			}
			
			public void handleSuccess(InviteShareResult mInviteShareResult){
				// A null body leaves the earlier share values untouched.
				if (mInviteShareResult.getBody()==null) {
					return;
				}
				InviteWX mInviteWX=mInviteShareResult.getBody().getInvite_wx();
				InviteQQ mInviteQQ=mInviteShareResult.getBody().getInvite_qq();
				// Each platform's fields are updated only if its block is present, independently
				// of the other.
				if (mInviteWX!=null) { //更新微信分享信息
					wxImage=mInviteWX.getShare_image();
					wxUrl=mInviteWX.getShare_url();
					wxTitle=mInviteWX.getShare_title();
					wxContent=mInviteWX.getShare_content();
				}
				if (mInviteQQ!=null) { //更新QQ分享信息
					qqImage=mInviteQQ.getShare_image();
					qqUrl=mInviteQQ.getShare_url();
					qqTitle=mInviteQQ.getShare_title();
					qqContent=mInviteQQ.getShare_content();
				}
			}
			
			@Override
			public void onError(int errorCode, String errorMessage) {
				ToastHelper.showShort(errorMessage);
			}
		}, this);
		volleyClient.addRequest(mObjectRequest);
	}
	
	/**
	 * 微信分享，其他平台使用QQ分享内容
	 */
	private void shareTo(SHARE_MEDIA mType){
		ShareAction mShareAction = new ShareAction(this);
		// Only WEIXIN uses the WeChat fields; every other platform passed in gets the QQ content.
		if (mType.equals(SHARE_MEDIA.WEIXIN)) {
			// The same listener is given both as callback and in the listener list.
			mShareAction.setCallback(shareListener)
			.withTitle(wxTitle)
			.withText(wxContent)
			.withMedia(new UMImage(this,wxImage))
			.withTargetUrl(wxUrl)
			.setPlatform(mType)
			.setListenerList(shareListener)
			.share();
		}else {
			mShareAction.setCallback(shareListener)
			.withTitle(qqTitle)
			.withText(qqContent)
			.withMedia(new UMImage(this,qqImage))
			.withTargetUrl(qqUrl)
			.setPlatform(mType)
			.setListenerList(shareListener)
			.share();
		}
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is needed for the SDK to receive the results of authorization and shares
        // started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the SDK state held for this activity once the screen is gone.
		UMShareAPI.get(this).release();
	}
	
	/**
	 * Each toast is prefixed with the platform's display name looked up in ShareMediaNames.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		
		@Override
		public void onResult(SHARE_MEDIA platform) {
			ToastHelper.showShort(ShareMediaNames.getMediaName(platform)+" 分享成功");
		}
		
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			ToastHelper.showShort(ShareMediaNames.getMediaName(platform)+" 分享失败");
		}
		
		@Override
		public void onCancel(SHARE_MEDIA platform) {
			ToastHelper.showShort(ShareMediaNames.getMediaName(platform)+" 分享取消");
		}
	};
}
