package com.dalvotix.bufu.onlive;

import static com.dalvotix.bufu.TestRequests.logIn;
import static com.dalvotix.bufu.TestRequests.quiet;
import static com.dalvotix.bufu.TestRequests.settle;
import static com.dalvotix.bufu.TestRequests.tap;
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
import android.os.Message;
import android.os.MessageQueue;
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
import com.dalvotix.bufu.onlive.helper.LiveMessageHelper;
import com.dalvotix.bufu.rongcloud.RongCloudEngine;
import com.dalvotix.bufu.tools.ActivityLauncher;
import com.dalvotix.bufu.tools.UserUtils;

import com.zego.zegoliveroom.entity.ZegoRoomMessage;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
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
        LiveMainActivity screen = launch("late show");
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
        tap(findText(ask.getWindow().getDecorView(), "确定"));
        settle();
        synchronized (ApiServer.STORE) {
            assertNull(ApiServer.STORE.roomOf(host.id));
            assertTrue(ApiServer.STORE.viewersOf(roomId).isEmpty());
        }
        // The result panel shows the server's totals: no gifts, no viewers.
        assertTrue(texts(panel.getContentView(), R.id.bufu_ticket_num).contains("0"));
        assertTrue(texts(panel.getContentView(), R.id.see_user_num).contains("0"));
        View result = shown(panel.getContentView(), R.id.resultLay);
        assertNotNull("the result panel is not shown", result);
        assertEquals("Host Nick", ((TextView) result.findViewById(R.id.user_name)).getText().toString());
        assertEquals("0", ((TextView) result.findViewById(R.id.bufu_ticket_num)).getText().toString());
        assertEquals("0", ((TextView) result.findViewById(R.id.see_user_num)).getText().toString());
        tap(result.findViewById(R.id.close));
        settle();
        assertTrue("关闭 does not close the room", screen.isFinishing());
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
        // One process plays both phones, and the app's signed-in user is the phone in hand: the
        // viewer's phone enters the room, and the room's entry notice, which the stand-in posts to
        // the main looper for each screen in the room (the host's first), is taken in on the
        // host's phone. Frames wait for the clock meanwhile: Robolectric otherwise runs each frame
        // at once and moves the clock a frame on, so while a list scrolls (the rooms' chat lists
        // do as lines come in) one idle of the looper moves the clock by seconds, and the notice
        // would be taken in during the viewer's screen's start, with the viewer signed in. The
        // viewer's phone runs what comes before the notice, the host's phone takes its copy.
        ShadowChoreographer.setPaused(true);
        try {
            Activity list = Robolectric.buildActivity(Activity.class).setup().get();
            ActivityLauncher.joinLive(list, new LiveToActivityInfo(roomId, host.id, "http://127.0.0.1/c.jpg"));
            rooms.add(Robolectric.buildActivity(LiveMainActivity.class, shadowOf(list).getNextStartedActivity()).setup());
            for (int i = 0; i < 500 && !inRoom(roomId, fan); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The stand-in posts the notice from its own thread: an empty queue waits for it (10 s at most).
            long end = System.currentTimeMillis() + 10000;
            for (Message next = nextMessage(); !isEntryNotice(next, fan); next = nextMessage()) {
                if (next == null) {
                    assertTrue("the room's entry notice is not on its way", System.currentTimeMillis() < end);
                    Thread.sleep(10);
                } else {
                    shadowOf(Looper.getMainLooper()).runOneTask();
                }
            }
            use(host);
            shadowOf(Looper.getMainLooper()).runOneTask();
            use(fan);
        } finally {
            ShadowChoreographer.setPaused(false);
        }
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
        settle();
        assertEquals(1, audience.getAdapter().getItemCount());
        tap(audience.getChildAt(0));
        settle();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof LiveVerticalUserInfoDialog);
        tap(card.findViewById(R.id.gag));
        settle();
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "禁言"));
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

    @Test
    public void aGameWinTheGameServerTellsTheRoomShowsInTheChat() throws Exception {
        // What the main screen does at start: the sign-in to the IM service, whose chat room the
        // room joins for the room's messages.
        RongCloudEngine.getInstance().connect();
        settle();
        launch("game night");
        String roomId;
        synchronized (ApiServer.STORE) {
            roomId = ApiServer.STORE.roomOf(host.id).getString("id");
        }
        Store.User player = ApiServer.STORE.signIn("1372000" + pair + "003");
        // The game's server tells the room that a player won: the player in actionParam, the game
        // and the coins in body, each as a JSON text.
        JSONObject user = new JSONObject();
        user.put("roomId", roomId);
        user.put("uid", player.id);
        user.put("nickName", "Lucky Nick");
        user.put("level", 3);
        JSONObject win = new JSONObject();
        win.put("game", "骰子");
        win.put("coin", "200");
        JSONObject message = new JSONObject();
        message.put("userAction", LiveMessageHelper.ACTION_GAME_WIN);
        message.put("actionParam", user.toJSONString());
        message.put("body", win.toJSONString());
        RongIMClient gameServer = RongIMClient.connect("game-server", null);
        gameServer.sendMessage(Conversation.ConversationType.CHATROOM, roomId,
                TextMessage.obtain(message.toJSONString()), "", "", null, null);
        gameServer.disconnect();
        settle();
        // The host's chat shows the player's line under the player's name.
        List<String> lines = chatLines(panel());
        assertTrue(lines.toString(), lines.contains("我在骰子中赢得了200个金币"));
        assertTrue(texts(roomView(), R.id.name).contains("Lucky Nick："));
    }

    @Test
    public void onMobileDataTheLaunchAsksBeforeGoingLive() throws Exception {
        allowLive();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        LaunchLiveActivity launcher = Robolectric.buildActivity(LaunchLiveActivity.class).setup().get();
        settle();
        if (launcher.findViewById(R.id.local).isSelected()) {
            tap(launcher.findViewById(R.id.local));
        }
        ((EditText) launcher.findViewById(R.id.edit)).setText("on the go");
        tap(launcher.findViewById(R.id.launch));
        settle();
        assertNull("went live without asking", shadowOf(launcher).getNextStartedActivity());
        Dialog ask = ShadowDialog.getLatestDialog();
        tap(findText(ask.getWindow().getDecorView(), "确定"));
        settle();
        assertNotNull("the room screen is not started", shadowOf(launcher).getNextStartedActivity());
    }

    // ---- helpers ----

    private LiveMainActivity launch(String title) throws Exception {
        ActivityController<LiveMainActivity> room = Robolectric.buildActivity(LiveMainActivity.class,
                launchIntent(title, fromTheChoiceDialog())).setup();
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

    /**
     * The choice the main screen's record button opens (going live or recording): its live button,
     * once the buttons have moved out from the close button, starts the launch screen; its intent.
     */
    private static Intent fromTheChoiceDialog() throws Exception {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.showSelectPatternDialogWithNum(main, -1);
        settle();
        settle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.live));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LaunchLiveActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens a room from the launch screen; the intent that starts its room screen. */
    public static Intent launchIntent(String title) throws Exception {
        return launchIntent(title, null);
    }

    /** Opens a room from the launch screen the intent starts (null: started directly). */
    private static Intent launchIntent(String title, Intent toLauncher) throws Exception {
        allowLive();
        // The launch screen loads the live video module as it opens.
        LaunchLiveActivity launcher = Robolectric.buildActivity(LaunchLiveActivity.class, toLauncher).setup().get();
        settle();
        assertTrue("the live module is loaded", ZegoLoginManager.getInstance().isSdkInitialized());
        // Without the location: it turns off with one tap.
        if (launcher.findViewById(R.id.local).isSelected()) {
            tap(launcher.findViewById(R.id.local));
            settle();
        }
        tap(launcher.findViewById(R.id.edit));
        ((EditText) launcher.findViewById(R.id.edit)).setText(title);
        tap(launcher.findViewById(R.id.launch));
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

    /** The message the main looper runs next (past a sync barrier, the next asynchronous one), or null. */
    private static Message nextMessage() throws ReflectiveOperationException {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        head.setAccessible(true);
        Field link = Message.class.getDeclaredField("next");
        link.setAccessible(true);
        synchronized (queue) {
            Message next = (Message) head.get(queue);
            boolean barrier = next != null && next.getTarget() == null;
            while (next != null && (next.getTarget() == null || (barrier && !next.isAsynchronous()))) {
                next = (Message) link.get(next);
            }
            return next;
        }
    }

    /** Whether the message hands a screen the live service's room message telling that this user came in. */
    private static boolean isEntryNotice(Message message, Store.User user) throws IllegalAccessException {
        if (message == null || message.getCallback() == null) {
            return false;
        }
        for (Field field : message.getCallback().getClass().getDeclaredFields()) {
            if (field.getType() == ZegoRoomMessage.class) {
                field.setAccessible(true);
                JSONObject notice = JSON.parseObject(((ZegoRoomMessage) field.get(message.getCallback())).content);
                return notice.getIntValue("userAction") == 203
                        && JSON.parseObject(notice.getString("actionParam")).getLongValue("uid") == user.id;
            }
        }
        return false;
    }

    private static boolean inRoom(String roomId, Store.User user) {
        synchronized (ApiServer.STORE) {
            return ApiServer.STORE.viewersOf(Long.parseLong(roomId)).contains(user.id);
        }
    }

    /** Hands the app to this user's phone: the app's signed-in user. */
    static void use(Store.User user) {
        UserUtils.logout();
        UserUtils.saveUserInfo(JSON.parseObject(user.info().toJSONString(), UserInfoBean.class));
    }

    /** Types a line into the room's footer and sends it (the edit row opens from the footer's chat entry). */
    private static void say(LiveOperateDialog room, String line) throws Exception {
        View footer = room.getContentView();
        if (!footer.findViewById(R.id.editLay).isShown()) {
            tap(footer.findViewById(R.id.chat_edit_view));
            settle();
        }
        tap(footer.findViewById(R.id.editMsg));
        ((EditText) footer.findViewById(R.id.editMsg)).setText(line);
        tap(footer.findViewById(R.id.sendMsg));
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

    /** The view with this id that is shown on the screen (of the switcher's load panels, the current one's). */
    static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
