/*
 * Drives the sign-in screens under Robolectric against ApiServer, then reads back what its STORE
 * recorded: SMS codes, sessions, passwords and profiles. setUp resets the session, the request
 * auth and LoginOtherActivity's static showing flag. Tests type into fields, tap, settle, and then
 * check the latest toast, UserUtils' login state and the server's session. assertServerSession
 * ties the app's stored uid and token to a live STORE session. After a logout or a lapsed token,
 * signInPageOf follows MainActivity's restarts until the single sign-in page is left.
 */
package com.dalvotix.bufu.user;

import static com.dalvotix.bufu.TestRequests.tap;
import static com.dalvotix.bufu.TestRequests.scrollAndTap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.MainActivity;
import com.dalvotix.bufu.space.activity.MyspaceSettingActivity;
import com.dalvotix.bufu.tools.Md5Utils;
import com.dalvotix.bufu.tools.UserSession;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.tools.video.RequestParams;
import com.dalvotix.bufu.user.activity.ForgetPasswordActivity;
import com.dalvotix.bufu.user.activity.ForgetPasswordPhoneActivity;
import com.dalvotix.bufu.user.activity.LoginInfoActivity;
import com.dalvotix.bufu.user.activity.LoginOtherActivity;
import com.dalvotix.bufu.user.activity.LoginPhoneActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import apistub.ApiServer;
import apistub.Store;

/**
 * The job "sign up, log in and out": the phone login screen asks the API stand-in for an SMS code,
 * signs in with it, and the settings screen logs out again; a third-party account signs in through
 * the sign-in stand-in; a forgotten password is reset with an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        // The session is a process-wide singleton: each test starts logged out, no sign-in page open.
        UserSession.getInstance().clearUserInfo();
        // Request auth is kept apart from the session, so it has to be cleared on its own.
        RequestParams.getInstance().clearAuth();
        // The flag is static and so outlives a test; it is reset so each test starts with no
        // sign-in page marked as open.
        LoginOtherActivity.isShowing = false;
    }

    @After
    public void tearDown() throws Exception {
        // Runs what the screens posted (ButterKnife re-enables clicks on the next frame).
        settle();
    }

    @Test
    public void phoneMissingOrMalformedIsRefusedWithoutSendingACode() throws Exception {
        LoginPhoneActivity screen = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();

        tap(screen.findViewById(R.id.getCode));
        settle();
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        // No code was stored for an empty phone, which shows the request never reached the server.
        assertNull(ApiServer.STORE.smsCodeFor(""));

        ((EditText) screen.findViewById(R.id.phone)).setText("1380013");
        tap(screen.findViewById(R.id.getCode));
        settle();
        assertEquals("手机号格式不正确！", ShadowToast.getTextOfLatestToast());
        assertNull(ApiServer.STORE.smsCodeFor("1380013"));
    }

    @Test
    public void smsCodeSignsUpAndAWrongCodeIsRefused() throws Exception {
        // Each test that signs up uses its own fixed phone.
        String phone = "13800138001";
        LoginPhoneActivity screen = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        String code = requestCode(screen, phone);

        // A wrong code: the server's refusal on the screen, still logged out.
        ((EditText) screen.findViewById(R.id.code)).setText(code.equals("0000") ? "1111" : "0000");
        tap(screen.findViewById(R.id.submit));
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserUtils.isLoggedIn());
        // A refused code keeps the login screen open for another try.
        assertFalse(screen.isFinishing());

        // The code from the SMS: a new account, logged in, and the screen closes.
        ((EditText) screen.findViewById(R.id.code)).setText(code);
        tap(screen.findViewById(R.id.submit));
        settle();
        assertTrue(UserUtils.isLoggedIn());
        assertServerSession();
        assertTrue(screen.isFinishing());
        // The profile is stored: a session read afresh from storage holds the same account.
        assertEquals(UserUtils.getUserId(), new UserSession().getUserInfo().getId());
    }

    @Test
    public void settingsScreenLogsOutToTheSignInPageAndTheSameAccountSignsInAgain() throws Exception {
        String phone = "13800138002";
        // Logs the phone in first, so the settings screen has an account to log out.
        long id = signInByPhone(phone);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();

        MyspaceSettingActivity settings = Robolectric.buildActivity(MyspaceSettingActivity.class).setup().get();
        scrollAndTap(settings.findViewById(R.id.exit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        tap(confirm.findViewById(R.id.ok));
        settle();
        // The stored profile now reads id 0, the logged-out value.
        assertEquals(0, new UserSession().getUserInfo().getId());

        // Back on the main screen, logged out, with the sign-in page open once.
        Intent page = signInPageOf(main);
        assertFalse(UserUtils.isLoggedIn());
        assertEquals(0, UserUtils.getUserId());
        assertEquals("", UserUtils.getToken());

        // The sign-in page is built from the intent the restarts opened, extras included.
        LoginOtherActivity login = Robolectric.buildActivity(LoginOtherActivity.class, page).setup().get();
        tap(login.findViewById(R.id.phoneLay));
        // The phone button starts the phone login screen instead of signing in itself.
        Intent byPhone = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginPhoneActivity.class.getName(), byPhone.getComponent().getClassName());
        // Signing in again returns the same id, so the phone maps back to the existing account.
        assertEquals(id, signIn(Robolectric.buildActivity(LoginPhoneActivity.class, byPhone).setup().get(), phone));
        // A completed phone sign-in also closes the sign-in page that opened it.
        assertTrue(login.isFinishing());
        assertServerSession();
    }

    @Test
    public void aLapsedLoginOpensTheSignInPageOnce() throws Exception {
        String phone = "13800138004";
        signInByPhone(phone);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // The account signs in on another phone: this one's token lapses at the server.
        ApiServer.STORE.signIn(phone);

        // Opening the profile tab sends a request with the old token, which the server refuses.
        tap(main.get().findViewById(R.id.navImg_myinfo));
        settle();
        // showedToast checks every toast shown, not only the latest.
        assertTrue(ShadowToast.showedToast("Token失效，请重新登录！"));
        signInPageOf(main);
        assertFalse(UserUtils.isLoggedIn());
    }

    @Test
    public void thirdPartyAccountSignsUpAndANonePlatformCancels() throws Exception {
        LoginOtherActivity screen = Robolectric.buildActivity(LoginOtherActivity.class).setup().get();
        // No QQ account on this device: the sign-in is cancelled, still logged out.
        tap(screen.findViewById(R.id.login_qq));
        settle();
        assertEquals(screen.getString(R.string.cancel_allow), ShadowToast.getTextOfLatestToast());
        assertFalse(UserUtils.isLoggedIn());

        // The platform profile handed to the app; gender "2" is expected to arrive as sex 1 in the
        // stored user info.
        Map<String, String> wx = new HashMap<>();
        wx.put("openid", "wx-openid-7");
        wx.put("screen_name", "Weixin Nick");
        wx.put("profile_image_url", "http://127.0.0.1/a/wx.jpg");
        wx.put("gender", "2");
        // Registers this profile for the platform; the finally block clears it, so later tests see
        // no account there.
        UMShareAPI.signInPlatform(SHARE_MEDIA.WEIXIN, wx);
        try {
            tap(screen.findViewById(R.id.login_weixin));
            settle();
        } finally {
            UMShareAPI.signInPlatform(SHARE_MEDIA.WEIXIN, null);
        }
        assertTrue(UserUtils.isLoggedIn());
        assertServerSession();
        assertEquals("Weixin Nick", UserUtils.getUserInfo().getNick_name());
        assertEquals(1, UserUtils.getUserInfo().getSex());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void newAccountWithoutANameIsAskedForOne() throws Exception {
        // Only an openid, no name, so the new account has no nickname and the app must ask for
        // one.
        Map<String, String> qq = new HashMap<>();
        qq.put("openid", "qq-openid-9");
        UMShareAPI.signInPlatform(SHARE_MEDIA.QQ, qq);
        LoginOtherActivity screen = Robolectric.buildActivity(LoginOtherActivity.class).setup().get();
        try {
            tap(screen.findViewById(R.id.login_qq));
            settle();
        } finally {
            UMShareAPI.signInPlatform(SHARE_MEDIA.QQ, null);
        }
        assertTrue(UserUtils.isLoggedIn());
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Skips other started screens until the profile page; next is null if it never opened.
        while (next != null && !LoginInfoActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull("the first profile page is not opened", next);

        LoginInfoActivity info = Robolectric.buildActivity(LoginInfoActivity.class, next).setup().get();
        ((EditText) info.findViewById(R.id.name)).setText("QQ Nick");
        tap(info.findViewById(R.id.submit));
        settle();
        // The name reaches both the server profile and the app's stored user info.
        assertEquals("QQ Nick", ApiServer.STORE.user(UserUtils.getUserId()).profile.getString("nick_name"));
        assertEquals("QQ Nick", UserUtils.getUserInfo().getNick_name());
        assertTrue(info.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        String phone = "13800138003";
        ForgetPasswordPhoneActivity ask = Robolectric.buildActivity(ForgetPasswordPhoneActivity.class).setup().get();
        // An unknown phone is refused with the server's message.
        ((EditText) ask.findViewById(R.id.forgetPwdPhone)).setText(phone);
        tap(ask.findViewById(R.id.next));
        settle();
        assertEquals("该手机号尚未注册", ShadowToast.getTextOfLatestToast());
        // No code was stored for the unknown phone.
        assertNull(ApiServer.STORE.smsCodeFor(phone));

        // Registers the phone at the server, so the same tap now succeeds.
        ApiServer.STORE.signIn(phone);
        tap(ask.findViewById(R.id.next));
        settle();
        String code = ApiServer.STORE.smsCodeFor(phone);
        assertNotNull(code);
        Intent next = shadowOf(ask).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The phone screen closes once it hands over to the reset screen.
        assertTrue(ask.isFinishing());

        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
        ((EditText) reset.findViewById(R.id.forgetPwdNew)).setText("secret88");
        ((EditText) reset.findViewById(R.id.forgetPwdAgain)).setText("secret88");
        ((EditText) reset.findViewById(R.id.forgetPwdValidate)).setText(code.equals("0000") ? "1111" : "0000");
        tap(reset.findViewById(R.id.forgetPwdDoneBtn));
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The wrong code left no password stored for the phone.
        assertNull(ApiServer.STORE.passwordOf(phone));

        ((EditText) reset.findViewById(R.id.forgetPwdValidate)).setText(code);
        tap(reset.findViewById(R.id.forgetPwdDoneBtn));
        settle();
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The server keeps the digest the app sends, never the password itself.
        assertEquals(Md5Utils.digestString("secret88"), ApiServer.STORE.passwordOf(phone));
    }

    @Test
    public void aResendAnsweredAfterTheResetScreenClosedNoLongerReachesIt() throws Exception {
        String phone = "13800138004";
        ApiServer.STORE.signIn(phone);
        ForgetPasswordPhoneActivity ask = Robolectric.buildActivity(ForgetPasswordPhoneActivity.class).setup().get();
        ((EditText) ask.findViewById(R.id.forgetPwdPhone)).setText(phone);
        tap(ask.findViewById(R.id.next));
        settle();
        Intent next = shadowOf(ask).getNextStartedActivity();
        ActivityController<ForgetPasswordActivity> reset = Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup();

        // Once the countdown ends the user asks for the code again, then leaves before the answer comes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Button again = reset.get().findViewById(R.id.timeButton);
        assertEquals("重新发送", again.getText().toString());
        tap(again);
        // The user leaves right after tapping resend, and the screen is destroyed before settle
        // lets the reply arrive.
        reset.get().onBackPressed();
        reset.pause().stop().destroy();
        // Clears the earlier toasts, so a null afterwards means the late reply showed nothing.
        ShadowToast.reset();
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Signs the phone in on the phone login screen; returns the account's id. */
    private static long signInByPhone(String phone) throws Exception {
        return signIn(Robolectric.buildActivity(LoginPhoneActivity.class).setup().get(), phone);
    }

    private static long signIn(LoginPhoneActivity screen, String phone) throws Exception {
        ((EditText) screen.findViewById(R.id.code)).setText(requestCode(screen, phone));
        tap(screen.findViewById(R.id.submit));
        settle();
        assertTrue(UserUtils.isLoggedIn());
        // The id of the account just logged in, read from the app's stored user info.
        return UserUtils.getUserId();
    }

    /**
     * Hands the main screen (a single task) each restart the app asks for until none follows, and
     * returns the one sign-in page the restarts opened.
     */
    private static Intent signInPageOf(ActivityController<MainActivity> main) throws Exception {
        // Holds every sign-in page started across the rounds; exactly one is allowed.
        List<Intent> pages = new ArrayList<>();
        // At most five rounds; a main screen still restarting after them fails the test.
        for (int round = 0; round < 5; round++) {
            boolean restarted = false;
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                String name = next.getComponent().getClassName();
                if (name.equals(MainActivity.class.getName())) {
                    // Every restart the app asks for must carry isLogin set to true; it is handed
                    // to the existing main screen through newIntent.
                    assertTrue(next.getBooleanExtra("isLogin", false));
                    main.newIntent(next);
                    restarted = true;
                } else if (name.equals(LoginOtherActivity.class.getName())) {
                    pages.add(next);
                }
            }
            // Once a round starts no restart, the activity starts have stopped and the sign-in
            // page count is checked.
            if (!restarted) {
                assertEquals(1, pages.size());
                return pages.get(0);
            }
            // Lets the restarted main screen run what it posted before the next round drains new
            // starts.
            settle();
        }
        throw new AssertionError("the main screen keeps restarting");
    }

    /** Types the phone, taps "get code" and reads the code the SMS would carry. */
    private static String requestCode(LoginPhoneActivity screen, String phone) throws Exception {
        ((EditText) screen.findViewById(R.id.phone)).setText(phone);
        // A complete phone number enables submit.
        assertTrue(screen.findViewById(R.id.submit).isSelected());
        // The get-code tap asks the server to issue a code for the typed phone.
        tap(screen.findViewById(R.id.getCode));
        settle();
        assertEquals("验证码已经发送成功！", ShadowToast.getTextOfLatestToast());
        // Reads the issued code straight from STORE, in place of the SMS.
        String code = ApiServer.STORE.smsCodeFor(phone);
        assertNotNull(code);
        return code;
    }

    /** The app's stored uid and token name a live session of that account on the server. */
    private static void assertServerSession() {
        assertNotEquals(0, UserUtils.getUserId());
        // STORE looks the session up by uid and token; null means the app holds no live session.
        Store.User account = ApiServer.STORE.session(String.valueOf(UserUtils.getUserId()), UserUtils.getToken());
        assertNotNull(account);
        assertEquals(UserUtils.getUserId(), account.id);
    }

    /**
     * Same settle as FollowJobTest: 20 rounds of 50 ms, each running what is posted to the main
     * looper.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
