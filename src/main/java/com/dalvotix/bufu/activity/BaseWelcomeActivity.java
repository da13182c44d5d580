/*
 * Base class for welcome screens that queues a basic-info request on the shared Volley client as
 * soon as the screen is created. It also consumes the first Back press, so the user cannot leave
 * the screen with Back.
 */
package com.dalvotix.bufu.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.dalvotix.bufu.bean.http.params.BasicInfoRequest;
import com.dalvotix.bufu.bean.http.results.BasicInfoResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSuccessListener;
import com.dalvotix.bufu.http.VolleyClient;

/**
 * 欢迎界面基类
 */
public class BaseWelcomeActivity extends BaseActivity {

    protected VolleyClient volleyClient = VolleyClient.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1.请求基础数据接口
        requestBasicInfo();
    }

    private void requestBasicInfo() {
        ObjectRequest objectRequest = new ObjectRequest(
                new BasicInfoRequest(),
                BasicInfoResult.class,
                new OnRequestSuccessListener<BasicInfoResult>() {
                    @Override
                    public void onRequestSuccess(BasicInfoResult basicInfoResult) {

                    }
                }, this
        );
        volleyClient.addRequest(objectRequest);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the initial Back event is consumed. Auto-repeat Back events (repeat count above
        // zero) and all other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
