package com.dalvotix.bufu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.provider.ContactsContract;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.bean.http.params.MediaListByUserRequest;
import com.dalvotix.bufu.bean.http.params.SendVideoRequest;
import com.dalvotix.bufu.bean.http.results.MediaListByUserResult;
import com.dalvotix.bufu.bean.http.results.SendVideoResult;
import com.dalvotix.bufu.http.BeanRequestDecoration;
import com.dalvotix.bufu.http.BeanRespone;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.UserUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import apistub.ApiServer;
import apistub.Store;

/** Steps the job tests share with the API stand-in: a sign-in, a request answered, a stored file, the waits (no tests here). */
public final class TestRequests {

    private TestRequests() {
    }

    /**
     * Signs a phone in at the stand-in and stores the result as the app's login does, then waits for
     * the requests the login starts (the IM token, asked for by every main screen earlier cases left
     * registered) to be answered under this user: sent after a later logout, they would come back
     * lapsed and log the next user out.
     */
    public static Store.User logIn(String phone) throws InterruptedException {
        Store.User user = ApiServer.STORE.signIn(phone);
        UserUtils.saveUserInfo(JSON.parseObject(user.info().toJSONString(), UserInfoBean.class));
        quiet();
        return user;
    }

    /** Queues the bean through the app's client and settles the main looper until it is answered. */
    @SuppressWarnings("unchecked")
    public static <T extends BeanRespone> T send(BeanRequestDecoration bean, Class<T> type) throws Exception {
        Object out = answer(bean, type);
        assertTrue("the stand-in answered " + out, type.isInstance(out));
        return (T) out;
    }

    /** Queues the bean through the app's client; the result, or the error message (null: no answer in 20 s). */
    public static <T extends BeanRespone> Object answer(BeanRequestDecoration bean, Class<T> type) throws Exception {
        final Object[] out = new Object[1];
        VolleyClient.getInstance().addRequest(new ObjectRequest<>(bean, type, new OnRequestSimpleListener<T>() {
            @Override
            public void onRequestSuccess(T result) {
                out[0] = result;
            }

            @Override
            public void onError(int code, String msg) {
                out[0] = msg;
            }
        }));
        long end = System.currentTimeMillis() + 20000;
        while (out[0] == null && System.currentTimeMillis() < end) {
            settleOnce();
        }
        return out[0];
    }

    /** Publishes a video into a contest's group (or none) through the app's publish request; returns its id. */
    public static long enter(SendVideoRequest publish, long contest, long group, String title) throws Exception {
        publish.setSub_match_id(contest);
        publish.setGroup_id(group);
        publish.setUid(UserUtils.getUserId());
        publish.setTitle(title);
        publish.setContent(title);
        publish.setMedia_url("http://127.0.0.1/v/" + title.hashCode() + ".mp4");
        publish.setImages_url("http://127.0.0.1/v/" + title.hashCode() + ".jpg");
        publish.setWidth(720);
        publish.setHeight(1280);
        publish.setMedia_duration(15);
        return send(publish, SendVideoResult.class).getBody().getMedia_id();
    }

    /** Waits until the user's video list at the stand-in holds the given number of videos. */
    public static List<MediaInfoBean> awaitVideos(long userId, int count) throws Exception {
        List<MediaInfoBean> mine = videos(userId);
        for (int i = 0; i < 200 && mine.size() < count; i++) {
            settle();
            mine = videos(userId);
        }
        assertEquals(count, mine.size());
        return mine;
    }

    /** The user's videos as the space screen asks for them. */
    public static List<MediaInfoBean> videos(long userId) throws Exception {
        MediaListByUserRequest request = new MediaListByUserRequest();
        request.setBuid(userId);
        request.setUid(userId);
        request.setPagesize(20);
        request.setLastid(0L);
        List<MediaInfoBean> body = send(request, MediaListByUserResult.class).getBody();
        return body == null ? new ArrayList<MediaInfoBean>() : body;
    }

    /** A stored file, fetched where the app finds it (the file host, sysconfig's k3, plus its key). */
    public static byte[] fetchStored(String key) throws IOException {
        return fetch(ConfigManager.getInstance().getString("k3") + key);
    }

    /** The bytes the address serves. */
    public static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                out.write(chunk, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The phone's address book holds these rows (name, number), as the contacts provider answers them. */
    public static void addressBook(final Object[]... rows) {
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new QueryProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(projection);
                for (Object[] row : rows) {
                    cursor.addRow(row);
                }
                return cursor;
            }
        });
    }

    /** When quiet() first saw each request in flight (weak: a finished request is not kept). */
    private static final Map<Request<?>, Long> FIRST_SEEN = new WeakHashMap<>();

    /**
     * Waits (30 s at most) until no request is in flight: one that a sign-in started and that went out
     * after a logout would come back lapsed and log the next user out. A cancelled request, or one in
     * flight for 15 s, is not waited for: an answer posted to the main looper just before a case ended
     * is dropped when Robolectric resets the looper for the next case, and its request never leaves the
     * queue (the stand-in answers the others in milliseconds).
     */
    public static void quiet() throws InterruptedException {
        final int[] open = new int[1];
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            open[0] = 0;
            final long now = System.currentTimeMillis();
            VolleyClient.getInstance().cancelFilter(request -> {
                Long seen = FIRST_SEEN.putIfAbsent(request, now);
                if (!request.isCanceled() && (seen == null || now - seen < 15000)) {
                    open[0]++;
                }
                return false;
            });
            if (open[0] == 0) {
                return;
            }
            settleOnce();
        }
    }

    /** Lets the requests come back and the main looper run what they post, for about a second. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            settleOnce();
        }
    }

    public static void settleOnce() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * A finger's tap: what is due on the main looper runs (the screen is laid out), the view is shown,
     * has room, is enabled and lies on the screen, then it is clicked.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not shown", view.isShown());
        assertTrue("no room", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue("not enabled", view.isEnabled());
        assertTrue("not on the screen", view.getGlobalVisibleRect(new Rect()));
        view.performClick();
    }

    /** A finger's scroll: the lists and scrolling forms around the view bring it onto the screen, then a tap. */
    public static void scrollAndTap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        tap(view);
    }

    /**
     * A finger's tap on a list's or grid's row: the list brings the row onto the screen, the row passes
     * tap's checks and takes the tap: its own click, or else the list's item click, as the list's touch
     * handling does.
     */
    public static void tapRow(AbsListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("row " + position + " is not shown", row);
        tap(row);
        if (!row.hasOnClickListeners()) {
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        }
    }

    /** A finger pulls the list down from its top, at x, far enough for its refresh spinner. */
    public static void pullDown(View list, int x) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        for (int y = 150; y <= 1200; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, 1200, 0));
    }

    /** A finger's swipe up across a list, from near its bottom to near its top, toward the list's end. */
    public static void swipeUp(View list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float from = list.getHeight() - 20;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 20; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, from - i * (list.getHeight() - 40) / 20f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 20, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A link followed on a web screen reaches its page's client first: one on the page's own site (ownLink) loads
     * in the page with the app's headers; one to another site opens in the browser, and the page stays where it was.
     */
    public static void assertOtherSitesOpenInTheBrowser(WebView page, String ownLink) {
        WebViewClient client = shadowOf(page).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(page, ownLink));
        assertEquals(ownLink, shadowOf(page).getLastLoadedUrl());
        assertEquals("android", shadowOf(page).getLastAdditionalHttpHeaders().get("logintype"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertTrue(client.shouldOverrideUrlLoading(page, "http://news.example/a.html"));
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the link was not opened in the browser", browser);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://news.example/a.html", browser.getDataString());
        assertEquals(ownLink, shadowOf(page).getLastLoadedUrl());
    }

    /** The next screen started of that type, skipping others. */
    public static Intent nextStarted(Class<? extends Activity> type) {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !type.getName().equals(next.getComponent().getClassName()));
        assertNotNull(type.getSimpleName() + " was not started", next);
        return next;
    }
}
