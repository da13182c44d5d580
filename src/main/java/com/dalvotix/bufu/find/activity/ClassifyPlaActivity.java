/*
 * Shows videos for one category inside a ClassifyPlaFragment. The category comes from the "tagId"
 * intent extra and the bar title from "title". A missing or negative tagId skips the fragment and
 * only shows an error toast, leaving the content area empty. Activity results are forwarded to the
 * Umeng SSO handler that matches the request code, so a share login started from this screen can
 * complete.
 */
package com.dalvotix.bufu.find.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.exceptions.DataErrorException;
import com.dalvotix.bufu.fragment.ClassifyPlaFragment;
import com.dalvotix.bufu.utils.ToastUtils;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import org.simple.eventbus.EventBus;

/**
 * 分类视频界面
 *
 */
public class ClassifyPlaActivity extends BaseActivity {
    private BarView titleBar;
    private ClassifyPlaFragment fragment;
    /**
     * Umeng share service under the "com.umeng.share" descriptor; here it is only used to find SSO
     * handlers in onActivityResult.
     */
    private final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragments are not restored: after a recreation initData adds the fragment anew,
        // and a restored one would lie under it.
        super.onCreate(null);
        setContentView(R.layout.activity_classify_pla);
        initViews();
        initData();
    }

    private void initViews() {
        titleBar = (BarView) findViewById(R.id.barView);
    }

    private void initData() {
        // An empty or missing title keeps the bar's default title.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }

        // A missing extra yields -1, so it falls into the error branch below.
        long tagId = getIntent().getLongExtra("tagId", -1);
        try {
            if (tagId < 0) {
                // Thrown and caught right below to reach the toast path; fragment then stays null
                // and no transaction runs.
                throw new DataErrorException("类型错误");
            }
            fragment = new ClassifyPlaFragment(tagId);

            // 开启事务
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // 向容器内加入Fragment
            fragmentTransaction.add(R.id.content,
                    fragment, "classifyPla");
            fragmentTransaction.commit();
        } catch (DataErrorException e) {
            e.printStackTrace();
            ToastUtils.show(this, e.getMessage() + "，请稍后再试！");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A handler exists only for request codes that belong to an SSO login; any other result is
        // ignored here.
        UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the default EventBus when it goes away.
        EventBus.getDefault().unregister(this);
    }
}
