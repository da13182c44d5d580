package com.dalvotix.bufu.onlive;

import static com.dalvotix.bufu.TestRequests.logIn;
import static com.dalvotix.bufu.TestRequests.quiet;
import static com.dalvotix.bufu.TestRequests.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.onlive.activity.LaunchLiveActivity;
import com.dalvotix.bufu.onlive.activity.LiveMainActivity;
import com.dalvotix.bufu.onlive.av.AvLoginControl;
import com.dalvotix.bufu.onlive.av.ZegoLoginManager;
import com.dalvotix.bufu.onlive.bean.LiveToActivityInfo;
import com.dalvotix.bufu.onlive.component.dialog.LiveOperateDialog;
import com.dalvotix.bufu.onlive.component.dialog.LiveVerticalUserInfoDialog;
import com.dalvotix.bufu.tools.ActivityLauncher;
import com.dalvotix.bufu.tools.UserUtils;

import com.zego.zegoliveroom.ZegoLiveRoom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;
import apistub.Store;

/**
 * The job "host a live room": the launch screen opens a room at the stand-in with the title typed
 * in, the room screen publishes and beats, shows the host, and gifts of viewers count for the host;
 * a viewer who comes in shows in the host's audience, both rooms show the viewer's chat lines, and
 * the host mutes the viewer from the viewer's card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LiveHostJobTest {

    /** The room screens a case opened, destroyed at its end. */
    private final List<ActivityController<?>> rooms = new ArrayList<>();

    private static int pair;

    private Store.User host;

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        UserUtils.logout();
        pair++;
        host = ApiServer.STORE.signIn("1372000" + pair + "001");
        synchronized (ApiServer.STORE) {
            host.profile.put("nick_name", "Host Nick");
            host.profile.put("avatars_url", "http://127.0.0.1/a.jpg");
        }
        UserUtils.saveUserInfo(JSON.parseObject(host.info().toJSONString(), UserInfoBean.class));
    }

    @After
    public void tearDown() throws Exception {
        settle();
        // A host's room left open beats on its timer thread for the rest of the run, as whoever is
        // signed in then.
        for (ActivityController<?> room : rooms) {
            room.pause().stop().destroy();
        }
        rooms.clear();
        quiet();
    }

    @Test
    public void hostLaunchesARoomThatGoesLiveAtTheServerAndBeats() throws Exception {
        LiveMainActivity screen = launch("evening songs");
        JSONObject room;
        synchronized (ApiServer.STORE) {
            room = ApiServer.STORE.roomOf(host.id);
            assertNotNull("no room at the stand-in", room);
            assertEquals("evening songs", room.getString("title"));
            assertEquals(1, room.getIntValue("status"));
            assertTrue("no heartbeat", room.getLongValue("beat") > 0);
        }
        assertEquals("Host Nick", ((TextView) roomView().findViewById(R.id.host_name)).getText().toString());
        assertTrue(screen.findViewById(R.id.videoView) != null);
    }

    @Test
    public void backOnTheRoomAsksAndEndsTheLiveWithItsTotals() throws Exception {
        launch("late show");
        long roomId;
        synchronized (ApiServer.STORE) {
            roomId = ApiServer.STORE.roomOf(host.id).getLongValue("id");
        }
        LiveOperateDialog panel = panel();
        panel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        panel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(hasText(ask.getWindow().getDecorView(), "是否结束本次直播？"));
        // Still live until the host confirms.
        synchronized (ApiServer.STORE) {
            assertNotNull(ApiServer.STORE.roomOf(host.id));
        }
        findText(ask.getWindow().getDecorView(), "确定").performClick();
        settle();
        synchronized (ApiServer.STORE) {
            assertNull(ApiServer.STORE.roomOf(host.id));
            assertTrue(ApiServer.STORE.viewersOf(roomId).isEmpty());
        }
        // The result panel shows the server's totals: no gifts, no viewers.
        assertTrue(texts(panel.getContentView(), R.id.bufu_ticket_num).contains("0"));
        assertTrue(texts(panel.getContentView(), R.id.see_user_num).contains("0"));
    }

    @Test
    public void aViewerComingInIsSeenByTheHostBothSeeTheirLinesAndTheHostMutesThem() throws Exception {
        launch("quiet hour");
        LiveOperateDialog hostPanel = panel();
        String roomId;
        synchronized (ApiServer.STORE) {
            roomId = ApiServer.STORE.roomOf(host.id).getString("id");
        }
        // The room's controls stay on screen once it is up.
        assertEquals(View.VISIBLE, hostPanel.getWindow().getDecorView().getVisibility());
        assertEquals(View.VISIBLE, hostPanel.getContentView().findViewById(R.id.chat_list_views).getVisibility());

        // A viewer joins the room once it is up, from the list, as the home list's live row joins it.
        quiet();
        UserUtils.logout();
        Store.User fan = logIn("1372000" + pair + "002");
        AvLoginControl.getInstance().requestLogin();
        settle();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.joinLive(list, new LiveToActivityInfo(roomId, host.id, "http://127.0.0.1/c.jpg"));
        rooms.add(Robolectric.buildActivity(LiveMainActivity.class, shadowOf(list).getNextStartedActivity()).setup());
        // One process plays both phones, and the app's signed-in user is the phone in hand: the
        // viewer's phone enters the room, then the room's entry notice, a moment later, is taken
        // in on the host's.
        for (int i = 0; i < 500 && !inRoom(roomId, fan); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        use(host);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ZegoLiveRoom.LATENCY_MS));
        use(fan);
        settle();
        LiveOperateDialog fanPanel = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LiveOperateDialog && dialog != hostPanel) {
                fanPanel = (LiveOperateDialog) dialog;
            }
        }
        assertEquals(View.VISIBLE, fanPanel.getWindow().getDecorView().getVisibility());

        // The viewer's two lines, typed and sent from the room's footer.
        say(fanPanel, "hello host");
        say(fanPanel, "nice song");
        for (LiveOperateDialog room : new LiveOperateDialog[]{fanPanel, hostPanel}) {
            List<String> lines = chatLines(room);
            assertTrue(lines.toString(), lines.contains("hello host") && lines.contains("nice song"));
        }

        // The host's audience row shows the viewer who came in; a tap opens the viewer's card.
        use(host);
        RecyclerView audience = (RecyclerView) hostPanel.getContentView().findViewById(R.id.headerRecyclerView);
        lay(audience);
        assertEquals(1, audience.getAdapter().getItemCount());
        audience.getChildAt(0).performClick();
        settle();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof LiveVerticalUserInfoDialog);
        card.findViewById(R.id.gag).performClick();
        settle();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "禁言").performClick();
        settle();
        synchronized (ApiServer.STORE) {
            assertTrue(ApiServer.STORE.roomOf(host.id).getJSONArray("gagged").contains(fan.id));
        }
        // The muted viewer's next line stays in the box and reaches no one.
        use(fan);
        say(fanPanel, "still here");
        assertTrue(ShadowToast.showedToast("您已经被禁言"));
        assertEquals("still here", ((EditText) fanPanel.getContentView().findViewById(R.id.editMsg)).getText().toString());
        assertTrue(!chatLines(hostPanel).contains("still here"));
    }

    // ---- helpers ----

    private LiveMainActivity launch(String title) throws Exception {
        ActivityController<LiveMainActivity> room = Robolectric.buildActivity(LiveMainActivity.class, launchIntent(title)).setup();
        rooms.add(room);
        settle();
        return room.get();
    }

    /** A network, and the camera and microphone granted as the system asks for them: what going live needs. */
    public static void allowLive() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
    }

    /** Opens a room from the launch screen; the intent that starts its room screen. */
    public static Intent launchIntent(String title) throws Exception {
        allowLive();
        // The launch screen loads the live video module as it opens.
        LaunchLiveActivity launcher = Robolectric.buildActivity(LaunchLiveActivity.class).setup().get();
        settle();
        assertTrue("the live module is loaded", ZegoLoginManager.getInstance().isSdkInitialized());
        // Without the location: it turns off with one tap.
        if (launcher.findViewById(R.id.local).isSelected()) {
            launcher.findViewById(R.id.local).performClick();
            settle();
        }
        ((EditText) launcher.findViewById(R.id.edit)).setText(title);
        launcher.findViewById(R.id.launch).performClick();
        settle();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertNotNull("the room screen is not started: " + ShadowToast.getTextOfLatestToast(), intent);
        return intent;
    }

    /** The room's panel: the operate dialog over the video. */
    private static LiveOperateDialog panel() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LiveOperateDialog) {
                return (LiveOperateDialog) dialog;
            }
        }
        throw new AssertionError("the room panel is not shown");
    }

    private static boolean inRoom(String roomId, Store.User user) {
        synchronized (ApiServer.STORE) {
            return ApiServer.STORE.viewersOf(Long.parseLong(roomId)).contains(user.id);
        }
    }

    /** Hands the app to this user's phone: the app's signed-in user. */
    private static void use(Store.User user) {
        UserUtils.logout();
        UserUtils.saveUserInfo(JSON.parseObject(user.info().toJSONString(), UserInfoBean.class));
    }

    /** Types a line into the room's footer and sends it. */
    private static void say(LiveOperateDialog room, String line) throws Exception {
        room.getContentView().findViewById(R.id.chat_edit_view).performClick();
        settle();
        ((EditText) room.getContentView().findViewById(R.id.editMsg)).setText(line);
        room.getContentView().findViewById(R.id.sendMsg).performClick();
        settle();
    }

    /** The lines the room's chat shows. */
    private static List<String> chatLines(LiveOperateDialog room) {
        RecyclerView chat = (RecyclerView) room.getContentView().findViewById(R.id.chat_recyclerView);
        lay(chat);
        return texts(chat, R.id.msg);
    }

    /** Lays a list out as the screen would, so its rows are made and bound. */
    private static void lay(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
    }

    private static View roomView() {
        return panel().getContentView();
    }

    /** The texts of every view with this id (the room switcher holds two result panels). */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    private static boolean hasText(View root, String text) {
        return findText(root, text) != null;
    }

    private static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
