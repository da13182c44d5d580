package com.dalvotix.bufu.onlive;

import static com.dalvotix.bufu.TestRequests.logIn;
import static com.dalvotix.bufu.TestRequests.quiet;
import static com.dalvotix.bufu.TestRequests.send;
import static com.dalvotix.bufu.TestRequests.settle;
import static com.dalvotix.bufu.TestRequests.scrollAndTap;
import static com.dalvotix.bufu.TestRequests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.LiveResultBean;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.bean.http.params.DestoryLiveRoomRequest;
import com.dalvotix.bufu.bean.http.params.SendGiftRequest;
import com.dalvotix.bufu.bean.http.results.LiveResultResult;
import com.dalvotix.bufu.bean.http.results.SendGiftResult;
import com.dalvotix.bufu.component.guideTips.GuideLayout;
import com.dalvotix.bufu.onlive.bean.LiveToActivityInfo;
import com.dalvotix.bufu.onlive.activity.LiveMainActivity;
import com.dalvotix.bufu.onlive.activity.LiveRankActivity;
import com.dalvotix.bufu.onlive.av.AvLoginControl;
import com.dalvotix.bufu.onlive.bean.GiftBean;
import com.dalvotix.bufu.onlive.component.dialog.LiveOperateDialog;
import com.dalvotix.bufu.onlive.component.gift.GiftItemView;
import com.dalvotix.bufu.onlive.helper.GiftManager;
import com.dalvotix.bufu.tools.ActivityLauncher;
import com.dalvotix.bufu.tools.UserUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;


import apistub.ApiServer;
import apistub.Store;

/**
 * The job "watch a live room": the room a host opened from the launch screen is joined from the
 * app's launcher, the room screen shows the host, a barrage line runs with its text, a gift costs
 * the viewer coins at the stand-in, and too few coins bring the server's refusal; when the host
 * ends the live, the viewer's room shows its totals and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveWatchJobTest {

    /** Each test signs in its own pair of users (the stand-in keeps its data between tests). */
    private static int pair;

    private Store.User host;
    private Store.User viewer;
    private long roomId;
    private ActivityController<LiveMainActivity> hostRoom;

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        UserUtils.logout();
        pair++;
        host = ApiServer.STORE.signIn("1371000" + pair + "001");
        synchronized (ApiServer.STORE) {
            host.profile.put("nick_name", "Host Nick");
        }
        UserUtils.saveUserInfo(JSON.parseObject(host.info().toJSONString(), UserInfoBean.class));
        // The host goes live from the launch screen, the room's chat group with it.
        hostRoom = Robolectric.buildActivity(LiveMainActivity.class, LiveHostJobTest.launchIntent("evening songs")).setup();
        settle();
        synchronized (ApiServer.STORE) {
            roomId = ApiServer.STORE.roomOf(host.id).getLongValue("id");
        }
        quiet();
        UserUtils.logout();
        viewer = logIn("1371000" + pair + "002");
    }

    @After
    public void tearDown() throws Exception {
        settle();
        // The host's room left open would beat on its timer thread for the rest of the run.
        hostRoom.pause().stop().destroy();
        quiet();
    }

    @Test
    public void viewerSeesTheHostAndAGiftCostsCoinsAtTheServer() throws Exception {
        synchronized (ApiServer.STORE) {
            ApiServer.STORE.addCoins(viewer, 25);
        }
        LiveMainActivity screen = join();
        synchronized (ApiServer.STORE) {
            assertTrue(ApiServer.STORE.viewersOf(roomId).contains(viewer.id));
        }
        View room = roomView();
        assertEquals("Host Nick", ((TextView) room.findViewById(R.id.host_name)).getText().toString());

        // A barrage line (10 coins), typed with the footer's barrage switch on, runs along a barrage row with its text.
        List<String> barrage = barrageLines(room);
        tap(room.findViewById(R.id.chat_edit_view));
        settle();
        tap(room.findViewById(R.id.switchBarrage));
        settle();
        assertEquals("弹幕", ((TextView) room.findViewById(R.id.switchBarrage)).getText().toString());
        tap(room.findViewById(R.id.editMsg));
        ((EditText) room.findViewById(R.id.editMsg)).setText("hello all");
        assertEquals("发送", ((TextView) room.findViewById(R.id.sendMsg)).getText().toString());
        tap(room.findViewById(R.id.sendMsg));
        settle();
        assertEquals(Arrays.asList("hello all"), barrage);
        // A tap on the room's picture closes the edit row (and counts as a like), bringing back the footer's bar.
        tap(room.findViewById(R.id.main));
        settle();

        // The gift page opens from the footer with the balance from the stand-in.
        tap(room.findViewById(R.id.gift_img));
        settle();
        assertEquals("15", ((TextView) room.findViewById(R.id.gift_gold_num)).getText().toString());
        scrollAndTap(giftCell(room, "掌声"));
        tap(room.findViewById(R.id.gift_send_btn));
        settle();
        synchronized (ApiServer.STORE) {
            assertEquals(5, ApiServer.STORE.coins(viewer));
            assertEquals(10, ApiServer.STORE.coinsGivenTo(host.id, viewer.id));
        }
        assertTrue(screen.findViewById(R.id.videoView) != null);

        // The host ends the live (the host's phone, through the app's request): the stand-in tells
        // the room, and the viewer's room shows the live's result with the host's totals, the
        // viewer's gift and the viewer among them.
        LiveHostJobTest.use(host);
        LiveResultBean totals = send(new DestoryLiveRoomRequest(String.valueOf(roomId)), LiveResultResult.class).getBody();
        LiveHostJobTest.use(viewer);
        settle();
        assertEquals(10, totals.getSum_card());
        assertEquals(1, totals.getOnline_number());
        View result = LiveHostJobTest.shown(room, R.id.resultLay);
        assertNotNull("the result panel is not shown", result);
        assertEquals("Host Nick", ((TextView) result.findViewById(R.id.user_name)).getText().toString());
        assertEquals("10", ((TextView) result.findViewById(R.id.bufu_ticket_num)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.see_user_num)).getText().toString());
        assertEquals(String.valueOf(totals.getSupport_num()),
                ((TextView) result.findViewById(R.id.bufu_goods_view)).getText().toString());
        // 关闭 closes the viewer's room.
        tap(result.findViewById(R.id.close));
        settle();
        assertTrue("关闭 does not close the room", screen.isFinishing());
    }

    @Test
    public void aGiftTheServerRefusesForTooFewCoinsTakesNothingAndOffersATopUp() throws Exception {
        synchronized (ApiServer.STORE) {
            ApiServer.STORE.addCoins(viewer, 5);
        }
        join();
        View room = roomView();
        tap(room.findViewById(R.id.gift_img));
        settle();
        // Spent elsewhere meanwhile: the page still shows 5, the server holds none.
        synchronized (ApiServer.STORE) {
            ApiServer.STORE.addCoins(viewer, -5);
        }
        scrollAndTap(giftCell(room, "鲜花"));
        tap(room.findViewById(R.id.gift_send_btn));
        settle();
        synchronized (ApiServer.STORE) {
            assertEquals(0, ApiServer.STORE.coins(viewer));
            assertEquals(0, ApiServer.STORE.coinsGivenTo(host.id, viewer.id));
        }
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(refusal.isShowing());
        assertTrue(hasText(refusal.getWindow().getDecorView(), "当前余额不足，充值才能继续送礼，是否去充值？"));
    }

    @Test
    public void aGiftBeyondTheShownBalanceOffersTheTopUpTip() throws Exception {
        join();
        View room = roomView();
        tap(room.findViewById(R.id.gift_img));
        settle();
        assertEquals("0", ((TextView) room.findViewById(R.id.gift_gold_num)).getText().toString());
        scrollAndTap(giftCell(room, "鲜花"));
        tap(room.findViewById(R.id.gift_send_btn));
        settle();
        // Nothing is sent; the top-up tip lies over the gift page.
        synchronized (ApiServer.STORE) {
            assertEquals(0, ApiServer.STORE.coinsGivenTo(host.id, viewer.id));
        }
        GuideLayout tip = guide(room);
        assertTrue("the top-up tip is not shown", tip != null && tip.getVisibility() == View.VISIBLE
                && tip.getChildCount() == 1 && hasShape(tip.getChildAt(0)));
        // One tap takes it away.
        tap(tip);
        settle();
        assertNull(guide(room));
    }

    @Test
    public void theDayRankingListsTheHostByTheGiftsGot() throws Exception {
        synchronized (ApiServer.STORE) {
            ApiServer.STORE.addCoins(viewer, 500);
        }
        // A rocket (500 coins, 500 fu points), as the room's gift page sends it.
        send(new SendGiftRequest(String.valueOf(roomId), viewer.id, host.id, 1L, 4L, 0, 1), SendGiftResult.class);
        // Opened as the home list's live title row opens it.
        LiveRankActivity ranks = Robolectric.buildActivity(LiveRankActivity.class).setup().get();
        settle();
        assertEquals("Host Nick", ((TextView) ranks.findViewById(R.id.name)).getText().toString());
        assertEquals("500", ((TextView) ranks.findViewById(R.id.coin)).getText().toString());
    }

    // ---- helpers ----

    /** The viewer's room panel: the operate dialog's content over the video, the last one shown (the host's came first). */
    private static View roomView() {
        View panel = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LiveOperateDialog) {
                panel = ((LiveOperateDialog) dialog).getContentView();
            }
        }
        if (panel == null) {
            throw new AssertionError("the room panel is not shown");
        }
        return panel;
    }

    /** The gift page's cell of the named gift. */
    private static View giftCell(View root, String name) {
        if (root instanceof GiftItemView && root.getTag() instanceof GiftBean
                && name.equals(((GiftBean) root.getTag()).getName())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = giftCell(((ViewGroup) root).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        if (root.getParent() == null) {
            throw new AssertionError("no gift " + name);
        }
        return null;
    }

    /** The guide overlay (GuideTips) in the view, or null. */
    private static GuideLayout guide(View root) {
        if (root instanceof GuideLayout) {
            return (GuideLayout) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                GuideLayout found = guide(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the view or one inside it shows a shape: visible, laid out on the screen, with a background. */
    private static boolean hasShape(View root) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root.getBackground() != null && root.getGlobalVisibleRect(new Rect())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (hasShape(((ViewGroup) root).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean hasText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (hasText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private LiveMainActivity join() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // On Wi-Fi, as the list joins a room without the mobile-data warning.
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // What the main screen does at start: the gift list, and the live module's sign-in.
        GiftManager.getInstance().refreshGifts();
        AvLoginControl.getInstance().requestLogin();
        settle();
        assertTrue("the live module signed in: " + ShadowToast.getTextOfLatestToast(), AvLoginControl.getInstance().isImLoggedIn());
        // Joined as the home list's live row joins it, from the list's screen.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.joinLive(list, new LiveToActivityInfo(String.valueOf(roomId), host.id, "http://127.0.0.1/c.jpg"));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertNotNull("the room screen is not started", intent);
        LiveMainActivity screen = Robolectric.buildActivity(LiveMainActivity.class, intent).setup().get();
        settle();
        return screen;
    }

    /**
     * The texts of the lines the room's two barrage rows are given from now on, as each shows its
     * line when it comes in (a line scrolls off and leaves its row within the frames a settle runs).
     */
    private static List<String> barrageLines(View room) {
        final List<String> lines = new ArrayList<>();
        View barrage = room.findViewById(R.id.chat_danmu);
        for (int row : new int[]{R.id.lay1, R.id.lay2}) {
            ((ViewGroup) barrage.findViewById(row)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View line) {
                    lines.add(String.valueOf(((TextView) line.findViewById(R.id.danmaku_content)).getText()));
                }

                @Override
                public void onChildViewRemoved(View parent, View line) {
                }
            });
        }
        return lines;
    }
}
