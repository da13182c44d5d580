/*
 * Hosts an OtherInfoFragment for the id passed in the intent, or the signed-in user's id when none
 * is given. When the activity is recreated, it reuses the fragment the FragmentManager restored
 * under the "otherInfo" tag rather than adding a second copy. Key presses reach the fragment
 * first. Activity results go to the share service's SSO handler, and on destroy the activity
 * cancels its queued Volley requests and unregisters from EventBus.
 */
package com.dalvotix.bufu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.fragment.OtherInfoFragment;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.UserSession;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.sso.UMSsoHandler;

import org.simple.eventbus.EventBus;

public class OtherInfoActivity extends BaseActivity {

    private final String tag = OtherInfoActivity.class.getSimpleName();

    private long infoId;

    private OtherInfoFragment infoFragment;

    private VolleyClient volleyClient = VolleyClient.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_info);
        loadIntentId();
        // After a configuration change or a restore, the manager already holds the fragment under
        // this tag. Adding a new one would stack two fragments, so the restored one is kept and
        // the arguments and transaction steps are skipped.
        OtherInfoFragment restored = (OtherInfoFragment) getSupportFragmentManager().findFragmentByTag("otherInfo");
        if (restored != null) { infoFragment = restored; return; }
        infoFragment = new OtherInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", infoId);
        infoFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.content, infoFragment, "otherInfo");
        // commitAllowingStateLoss does not throw when the state was already saved; the transaction
        // can then be lost on a later restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment gets the key first. Only when handleKeyDown returns false does the default
        // behaviour run, such as Back finishing the activity.
        return infoFragment.handleKeyDown(keyCode) || super.onKeyDown(keyCode, event);
    }

    private void loadIntentId() {
        // Falls back to the signed-in user's id when the caller passes no "id" extra.
        infoId = getIntent().getLongExtra("id", UserSession.getUserId());
    }

    @Override
    protected void onDestroy() {
        // Requests queued under this activity are cancelled so their callbacks do not run against
        // a destroyed screen.
        volleyClient.cancelAll(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**使用SSO授权必须添加如下代码 */
        UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
        // Only request codes that belong to an SSO login return a handler. Any other result gets
        // null and is ignored here.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

}
