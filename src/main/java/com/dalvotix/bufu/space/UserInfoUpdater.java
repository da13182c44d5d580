/*
 * Collects profile edits into one update request, sends it, and then mirrors the accepted edits
 * into the locally cached user info. Callers invoke any of the setters and then submit, and any
 * field never set stays unset in the request. On success, applyToUserInfo copies the changes,
 * saves them and posts an update event, and only then do the listener and the optional finish run.
 * cancel drops the requests queued for the context and unregisters the context from the event bus
 * the constructor registered it with.
 */
package com.dalvotix.bufu.space;

import android.app.Activity;
import android.content.Context;

import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.bean.http.params.UpdateUserInfoRequest;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;

import org.simple.eventbus.EventBus;

/**
 * 设置或修改用户信息工具类
 * <p/>
 * 使用说明： 1.设置或修改哪一项，就调用相应的 setXXX 方法，不调用则表示该项目不修改。 2.调用 submit 提交修改请求
 */
public class UserInfoUpdater {

    /**
     * The cached user info is read once at construction. A successful submit writes into this same
     * object.
     */
    private UserInfoBean userInfo;
    private Context context;
    private VolleyClient volleyClient;

    private UpdateUserInfoRequest request;

    /**
     * When true, the context must be an Activity, because a successful submit casts it and
     * finishes it.
     */
    private boolean finishOnSuccess;

    /**
     * The request's int fields have no unset value, so these flags record whether sex or zmxy
     * status was set at all.
     */
    private boolean sexChanged;

    private boolean zmxyStatusChanged;

    private UpdateListener listener;


    public UserInfoUpdater(Context context) {
        this(context, false);
    }

    public UserInfoUpdater(Context context, boolean finishOnSuccess) {
        this.context = context;
        this.finishOnSuccess = finishOnSuccess;
        userInfo = UserUtils.getUserInfo();
        volleyClient = VolleyClient.getInstance();
        request = new UpdateUserInfoRequest();
        // The request is tied to the user id current at construction time.
        request.setUid(UserUtils.getUserId());
        // Registers the context with the default event bus. cancel does the matching unregister.
        EventBus.getDefault().register(context);
    }

    /**
     * 修改昵称
     *
     * @param nickName 要修改成的昵称
     */
    public void setNickName(String nickName) {
        request.setNick_name(nickName);
    }

    /**
     * 修改真实姓名
     *
     * @param nameZh 要修改成的真实姓名
     */
    public void setNameZh(String nameZh) {
        request.setName_zh(nameZh);
    }

    /**
     * 修改性别
     *
     * @param sex 要修改成的性别
     */
    public void setSex(int sex) {
        request.setSex(sex);
        sexChanged = true;
    }

    /**
     * 修改地址
     *
     * @param province_name 省级地址
     * @param city_name     市级地址
     */
    public void setLocation(String province_name, String city_name) {
        request.setProvince_name(province_name);
        request.setCity_name(city_name);
    }

    /**
     * 更换头像
     *
     * @param avatarUrl 新的头像地址
     */
    public void setAvatarsUrl(String avatarUrl) {
        request.setAvatars_url(avatarUrl);
    }

    /**
     * 设置生日
     *
     * @param birthday 要设置的生日
     */
    public void setBirthday(String birthday) {
        request.setBirthday(birthday);
    }

    /**
     * 设置手机号码
     *
     * @param mobile 要设置的手机号码
     * @param code   验证码
     */
    public void setMobileAndCode(String mobile, String code) {
        request.setMobile(mobile);
        request.setCode(code);
    }

    /**
     * 设置身高
     *
     * @param height 身高，如 "175 cm"
     */
    public void setHeight(String height) {
        request.setHeight(height);
    }

    /**
     * 设置体重
     *
     * @param weight 体重，如 "60 kg"
     */
    public void setWeight(String weight) {
        request.setWeight(weight);
    }

    /**
     * 设置芝麻信用认证状态
     *
     * @param zmxyStatus 认证状态，1 为已通过
     */
    public void setZmxyStatus(int zmxyStatus) {
        request.setZmxy_status(zmxyStatus);
        zmxyStatusChanged = true;
    }

    /**
     * 设置个人介绍
     */
    public void setSignature(String signature) {
        request.setSignature(signature);
    }

    /**
     * 设置接收推送
     *
     * @param pushStatus 推送状态
     */
    public void setPushStatus(int pushStatus) {
        request.setPush_status(pushStatus);
    }

    /**
     * 设置背景图
     *
     * @param bgUrl 背景图地址
     */
    public void setBgUrl(String bgUrl) {
        request.setBg_url(bgUrl);
    }

    /**
     * 提交修改
     */
    public void submit() {
        // The local request shadows the field. this.request is the payload being sent.
        ObjectRequest request = new ObjectRequest(this.request, NullResult.class, new OnRequestListener<NullResult>() {
            @Override
            public void onRequestSuccess(NullResult data) {
                // Local data is updated before the listener runs, so a listener reading the cached
                // user info already sees the new values.
                applyToUserInfo();
                if (listener != null)
                    listener.onSuccess();
                // The toast is shown only in this mode. Otherwise success is silent apart from the
                // listener.
                if (finishOnSuccess) {
                    ((Activity) context).finish();
                    ToastHelper.showShort("修改成功！");
                }
            }

            @Override
            public void onRequestError(int code, String errorMessage) {
                // Error and fail only show the server's message. The listener is not called and
                // the cached info is left untouched.
                ToastHelper.showShort(errorMessage);
            }

            @Override
            public void onRequestFail(int code, String failMessage) {
                ToastHelper.showShort(failMessage);
            }
        }, this);
        volleyClient.addRequest(request);
    }

    private void applyToUserInfo() {
        // String fields are applied only when non-null and non-empty, so an empty string cannot
        // clear a cached value. For example, setNickName("") sends an empty nickname but keeps the
        // cached one.
        if (request.getAvatars_url() != null && !request.getAvatars_url().isEmpty())
            userInfo.setAvatars_url(request.getAvatars_url());
        if (request.getNick_name() != null && !request.getNick_name().isEmpty())
            userInfo.setNick_name(request.getNick_name());
        if (request.getName_zh() != null && !request.getName_zh().isEmpty())
            userInfo.setName_zh(request.getName_zh());
        if (sexChanged)
            userInfo.setSex(request.getSex());
        if (zmxyStatusChanged)
            userInfo.setZmxy_status(request.getZmxy_status());
        // City follows province: it is copied only when a province was set, and then even if the
        // city is null.
        if (request.getProvince_name() != null && !request.getProvince_name().isEmpty()) {
            userInfo.setProvince_name(request.getProvince_name());
            userInfo.setCity_name(request.getCity_name());
        }
        if (request.getBirthday() != null && !request.getBirthday().isEmpty())
            userInfo.setBirthday(request.getBirthday());
        if (request.getMobile() != null && !request.getMobile().isEmpty())
            userInfo.setContact_mobile(request.getMobile());
        if (request.getSignature() != null && !request.getSignature().isEmpty()) {
            userInfo.setSignature(request.getSignature());
        }
        if (request.getBg_url() != null && !request.getBg_url().isEmpty()) {
            userInfo.setBg_url(request.getBg_url());
        }
        if (request.getHeight() != null && !request.getHeight().isEmpty())
            userInfo.setHeight(request.getHeight());
        if (request.getWeight() != null && !request.getWeight().isEmpty())
            userInfo.setWeight(request.getWeight());
        // Saving before posting means subscribers receive the already persisted object.
        userInfo.saveToSP();
        EventBusPoster.postUserInfoUpdate(userInfo);
    }

    public void cancel() {
        // Cancels the requests queued under this context. Call it when the screen goes away, since
        // it also undoes the constructor's event bus registration.
        volleyClient.cancelAll(context);
        EventBus.getDefault().unregister(context);
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }


    public interface UpdateListener {
        void onSuccess();
    }
}
