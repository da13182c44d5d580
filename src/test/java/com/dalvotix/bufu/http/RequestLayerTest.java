package com.dalvotix.bufu.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalvotix.bufu.activity.MainActivity;
import com.dalvotix.bufu.bean.http.params.LoginRequest;
import com.dalvotix.bufu.bean.http.params.SmsCodeRequest;
import com.dalvotix.bufu.bean.http.params.UserDetailRequest;
import com.dalvotix.bufu.bean.http.results.LoginResult;
import com.dalvotix.bufu.bean.http.results.SmsCodeResult;
import com.dalvotix.bufu.bean.http.bean.UserDetailBean;
import com.dalvotix.bufu.tools.UserSession;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.tools.video.RequestParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;

/**
 * Request beans sent through VolleyClient's queue (OkHttp3Stack) to the API stand-in, the answers
 * decoded by ObjectRequest and handed to the listeners on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    /** What a listener was handed. */
    static class Outcome<T> extends OnRequestSimpleListener<T> {
        /**
         * Set only by onRequestSuccess, so it stays null on an error.
         */
        T result;
        /**
         * Boxed so that null means no error yet, since an error code 0 could not be told apart
         * otherwise.
         */
        Integer code;
        String message;

        @Override
        public void onRequestSuccess(T respone) {
            result = respone;
        }

        @Override
        public void onError(int code, String msg) {
            this.code = code;
            message = msg;
        }

        /**
         * send polls this to know when to stop waiting.
         */
        boolean done() {
            return result != null || code != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        // Wipes the login left by an earlier case, so no stale uid or token goes out with the
        // requests.
        UserSession.getInstance().clearUserInfo();
        RequestParams.getInstance().clearAuth();
    }

    @Test
    public void smsCodeThenLoginSignsUpAndAKnownPhoneLogsInAgain() throws Exception {
        String phone = "13900139001";
        assertNotNull(send(new SmsCodeRequest(phone), SmsCodeResult.class).result);
        String code = ApiServer.STORE.smsCodeFor(phone);
        assertNotNull(code);

        // Chooses a code that surely differs from the real one: 1111 when the real code is 0000,
        // otherwise 0000.
        Outcome<LoginResult> refused = send(login(phone, code.equals("0000") ? "1111" : "0000"), LoginResult.class);
        assertNull(refused.result);
        assertEquals(Integer.valueOf(1), refused.code);
        assertEquals("验证码错误", refused.message);

        LoginResult first = send(login(phone, code), LoginResult.class).result;
        assertNotNull(first);
        long id = first.getBody().getId();
        assertNotNull(ApiServer.STORE.session(String.valueOf(id), first.getBody().getToken()));
        // The code is used up.
        assertEquals(Integer.valueOf(1), send(login(phone, code), LoginResult.class).code);

        // A fresh code for a known phone must return the same user id, not sign up a new one.
        send(new SmsCodeRequest(phone), SmsCodeResult.class);
        LoginResult again = send(login(phone, ApiServer.STORE.smsCodeFor(phone)), LoginResult.class).result;
        assertEquals(id, again.getBody().getId());
    }

    @Test
    public void lapsedTokenEndsInTheAppsLoginHandling() throws Exception {
        String phone = "13900139002";
        send(new SmsCodeRequest(phone), SmsCodeResult.class);
        UserUtils.saveUserInfo(send(login(phone, ApiServer.STORE.smsCodeFor(phone)), LoginResult.class).result.getBody());
        assertTrue(UserUtils.isLoggedIn());
        // The same phone signs in elsewhere: the token this app holds lapses.
        send(new SmsCodeRequest(phone), SmsCodeResult.class);
        send(login(phone, ApiServer.STORE.smsCodeFor(phone)), LoginResult.class);
        // Each call pops one queued intent, so this drains what the login started and leaves only
        // the lapsed request's intents for the checks below.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the login started
        }

        UserDetailRequest detail = new UserDetailRequest();
        detail.setUid(UserUtils.getUserId());
        Outcome<UserDetailBean> lapsed = send(detail, UserDetailBean.class);

        assertEquals(Integer.valueOf(-2), lapsed.code);
        assertFalse(UserUtils.isLoggedIn());
        assertEquals(0, UserUtils.getUserId());
        assertEquals("Token失效，请重新登录！", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isLogin", false));
    }

    private static LoginRequest login(String phone, String code) {
        // Only phone and code vary; the other arguments are fixed values.
        return new LoginRequest(phone, code, "", "127.0.0.1", "robolectric", "ANDROID15", "", "nonce", "sign", null);
    }

    /** Queues the bean through the app's client and settles the main looper until it is answered. */
    private static <T extends BeanRespone> Outcome<T> send(BeanRequestDecoration bean, Class<T> type) throws Exception {
        Outcome<T> outcome = new Outcome<>();
        VolleyClient.getInstance().addRequest(new ObjectRequest<>(bean, type, outcome));
        // Waits at most 20 seconds: each 50 ms sleep gives the network thread time to answer, and
        // idling the main looper runs the listener callback posted there.
        long end = System.currentTimeMillis() + 20000;
        while (!outcome.done() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer from the stand-in", outcome.done());
        // One more idle runs whatever the callback posted in turn, such as the toast and the
        // activity start after a lapsed token.
        shadowOf(Looper.getMainLooper()).idle();
        return outcome;
    }
}
