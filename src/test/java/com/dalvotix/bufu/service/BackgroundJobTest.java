/*
 * Robolectric tests that run the app's background paths end to end against the ApiServer. They
 * cover push payloads through the push client into notifications and the launcher's routing, and a
 * hot-fix patch fetched through the file downloader and handed to Tinker's patch and result
 * services. They also cover the settings update check and its installer intent, reporting of time
 * online, the crash handler's hand-off, and connectivity and screen broadcasts. Every test starts
 * from the state setUp resets: server started, user logged out, push helper singleton cleared,
 * activity stack emptied. Asynchronous work is awaited by settle and settleOnce, which alternate
 * real sleeps with advances of the main looper's clock. Polling helpers give up after 20 seconds
 * and then let an assertion fail.
 */
package com.dalvotix.bufu.service;

import static com.dalvotix.bufu.TestRequests.logIn;
import static com.dalvotix.bufu.TestRequests.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.ActivityStack;
import com.dalvotix.bufu.activity.CrashHandler;
import com.dalvotix.bufu.activity.MainActivity;
import com.dalvotix.bufu.activity.WelcomeActivity;
import com.dalvotix.bufu.message.activity.ChatActivity;
import com.dalvotix.bufu.shooting.activity.ChannelDetailActivity;
import com.dalvotix.bufu.space.activity.MyspaceSettingActivity;
import com.dalvotix.bufu.tinker.service.SampleResultService;
import com.dalvotix.bufu.tools.HotfixPatchLoader;
import com.dalvotix.bufu.tools.PushHelper;
import com.dalvotix.bufu.tools.SpUtil;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ScreenEventManager;
import com.igexin.sdk.PushManager;
import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.orhanobut.hawk.Hawk;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.service.TinkerPatchService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apistub.ApiServer;
import apistub.Store;

/**
 * What runs in the background: a pushed message becomes a notification that opens what it names; a
 * hot-fix patch and a new version are fetched from the stand-in and handed on; the time online is
 * reported; connectivity and screen broadcasts reach the receivers the app registers.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobTest {

    /**
     * The Robolectric application, fetched afresh in each setUp; its shadow records the activities
     * and services started, which tests read and clear.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The server is started and the session dropped before each test, so no login carries
        // over; tests that need a user log in after this.
        ApiServer.startForApp();
        UserUtils.logout();
        app = RuntimeEnvironment.getApplication();
        // The push helper keeps the application context it was first given: a new one each test.
        Field instance = PushHelper.class.getDeclaredField("instance");
        // The field is static, so it is written with a null target; setAccessible lets the
        // reflective write through whatever access the field declares.
        instance.setAccessible(true);
        instance.set(null, null);
        // A new process starts with no screens: the stack is the app's own, kept across tests.
        ActivityStack.getInstance().getActivities().clear();
    }

    /**
     * Idling the main looper after each test runs what the test left posted, so it does not run
     * inside the next test.
     */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- push ----

    @Test
    public void pushedMessageBecomesNotificationThatOpensItsTopic() throws Exception {
        // The splash is marked as shown before any screen opens; the launcher is later built from
        // the notification's second intent.
        UserUtils.setSplashShown();
        Store.User user = logIn("13900000001");
        // The main screen starts the push client, which hands its client id to the receiver.
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // A stored client id shows that the push client registered before a message is sent
        // through it.
        assertFalse(TextUtils.isEmpty(SpUtil.getString("clientId", null)));

        // Message JSON type2 2 with id 5 is expected to route to the channel detail screen with id
        // 5; uid 0 leaves the uid key out of the body.
        assertTrue(PushManager.getInstance().sendMessage(push(77, "A new topic", "{\"type2\":2,\"id\":5}", 0)));
        settle();
        // The helper asserts that exactly one notification was posted and returns it.
        Notification n = onlyNotification();
        assertEquals("不服", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("A new topic", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Its intent opens the main screen with the launcher on top, which routes the message.
        Intent[] intents = shadowOf(n.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), intents[0].getComponent().getClassName());
        // Cleared so that the next started activity read afterwards is the one the launcher
        // starts.
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(WelcomeActivity.class, intents[1]).setup();
        settle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ChannelDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5L, next.getLongExtra("id", 0));
        // The launcher told the server the message was opened.
        assertEquals(Collections.singletonList(77L), ApiServer.STORE.pushesOpenedBy(user.id));
    }

    @Test
    public void forcedOfflinePushForThisUserSignsOutAndOpensTheLauncherAlone() throws Exception {
        UserUtils.setSplashShown();
        Store.User user = logIn("13900000002");
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // Passing the user's own id puts a uid in the body that matches the logged-in user; type2
        // 6 is the offline message.
        PushManager.getInstance().sendMessage(push(8, "Signed in elsewhere", "{\"type2\":6}", user.id));
        settle();
        // The app in use signs the user out and says why.
        assertFalse(UserUtils.isLoggedIn());
        // The latest dialog is the one the sign-out showed; its message view holds the pushed
        // text.
        Dialog told = ShadowDialog.getLatestDialog();
        assertTrue(told.isShowing());
        assertEquals("Signed in elsewhere", ((TextView) told.findViewById(android.R.id.message)).getText().toString());
        Notification n = onlyNotification();
        assertEquals("下线通知", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        // The launcher intent carries logOut 1.
        assertEquals(1, intent.getIntExtra("logOut", 0));
    }

    @Test
    public void chatPushOpensTheChatWithItsSender() throws Exception {
        UserUtils.setSplashShown();
        logIn("13900000009");
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // The sender id arrives as the string "4242" and is expected as the long 4242 in the buid
        // extra of the chat screen.
        PushManager.getInstance().sendMessage(push(12, "Bob: hi",
                "{\"type2\":1111,\"userid\":\"4242\",\"userName\":\"Bob\"}", 0));
        settle();
        Intent[] intents = shadowOf(onlyNotification().contentIntent).getSavedIntents();
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(WelcomeActivity.class, intents[1]).setup();
        settle();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(4242L, chat.getLongExtra("buid", 0));
        assertEquals("Bob", chat.getStringExtra("userName"));
    }

    @Test
    public void pushWhileLoggedOutShowsNothing() throws Exception {
        // The push client is started directly with no user logged in and no main screen; the
        // message must then post no notification at all.
        PushManager.getInstance().initialize(app);
        PushManager.getInstance().sendMessage(push(9, "Hello", "{\"type2\":14}", 0));
        settle();
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    // ---- hot fix ----

    @Test
    public void hotfixPatchIsFetchedAndHandedToTinkerOnce() throws Exception {
        logIn("13900000006");
        // Arbitrary bytes, compared byte for byte with the file handed to the patch service.
        byte[] patch = "tinker patch 3.1.8-1".getBytes(StandardCharsets.UTF_8);
        ApiServer.STORE.publishHotfix("patch-3.1.8-1.apk", patch);
        // Removing the recorded path means no applied patch is on record before the main screen
        // checks.
        Hawk.delete("tinkerPath");
        // The downloader's service must be bound before the main screen starts the download.
        bindFileDownloader();

        // The main screen asks for a patch; the one fetched is handed to Tinker's patch service.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Polls up to 20 seconds for a start of the patch service and fails if none came.
        Intent started = awaitService(TinkerPatchService.class);
        String path = TinkerPatchService.getPatchPathExtra(started);
        assertEquals(SampleResultService.class.getName(), TinkerPatchService.getPatchResultExtra(started));
        assertArrayEquals(patch, Files.readAllBytes(new File(path).toPath()));

        // Tinker reports it applied: the path is kept and the raw patch removed; the same patch is not fetched again.
        PatchResult result = new PatchResult();
        result.isSuccess = true;
        result.rawPatchFilePath = path;
        Robolectric.buildService(SampleResultService.class).create().get().onPatchResult(result);
        assertEquals(path, Hawk.get("tinkerPath"));
        assertFalse(new File(path).exists());
        // A new loader instance runs the check again; with the path recorded, the asserts expect
        // no new file and no new patch service start.
        HotfixPatchLoader.newInstance();
        settle();
        assertFalse(new File(path).exists());
        // nextService drains the started-service queue, so null means no patch service start after
        // the first.
        assertNull(nextService(TinkerPatchService.class));
    }

    // ---- app update ----

    @Test
    public void settingsUpdateDownloadsTheNewVersionAndOpensTheInstaller() throws Exception {
        logIn("13900000003");
        byte[] apk = "new version package".getBytes(StandardCharsets.UTF_8);
        // Version 37 is expected to count as newer than the app's own, while 36 in the next test
        // counts as current.
        ApiServer.STORE.publishRelease(37, "Faster start", "bufu-37", apk);
        // A connected Wi-Fi network is active before the update download starts.
        setNetwork(ConnectivityManager.TYPE_WIFI);
        bindFileDownloader();

        MyspaceSettingActivity settings = Robolectric.buildActivity(MyspaceSettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.updateLay));
        Dialog dialog = updateAnswer();
        assertEquals("发现新版本，是否更新？", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // Cleared just before the confirm tap, so the first started activity the loop finds is the
        // installer.
        shadowOf(app).clearNextStartedActivities();
        tap(dialog.findViewById(R.id.ok));

        Intent install = null;
        // Polls up to 20 seconds; each round lets the download threads run and the looper clock
        // advance.
        long end = System.currentTimeMillis() + 20000;
        while (install == null && System.currentTimeMillis() < end) {
            settleOnce();
            install = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no installer opened", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer's data path must point to a file holding exactly the published package
        // bytes.
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void settingsUpdateWithTheNewestVersionSaysSo() throws Exception {
        logIn("13900000004");
        ApiServer.STORE.publishRelease(36, "Same version", "bufu-36", new byte[]{1});
        MyspaceSettingActivity settings = Robolectric.buildActivity(MyspaceSettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.updateLay));
        Dialog dialog = updateAnswer();
        assertEquals("你的不服已经是最新版本啦！", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
    }

    // ---- time online, crash handler ----

    @Test
    public void timeOnlineLeftFromLastRunIsReportedOnce() throws Exception {
        Store.User user = logIn("13900000005");
        // 90 seconds left from an earlier run; opening the settings screen is expected to report
        // them and reset the key to 0.
        SpUtil.putLong("newDurationTime", 90L);
        Robolectric.buildActivity(MyspaceSettingActivity.class).setup();
        settle();
        assertEquals(90, ApiServer.STORE.onlineSecondsOf(user.id));
        // The default -1 tells a missing key apart from one reset to 0.
        assertEquals(0, SpUtil.getLong("newDurationTime", -1));
    }

    @Test
    public void crashHandlerHandsANullOnToTheHandlerItReplaced() {
        // The sentinel handler records one entry per call; it proves the crash handler forwarded
        // to the handler it replaced.
        List<Throwable> seen = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // The previous default handler is restored in finally, so later tests keep theirs even if
        // an assert fails.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen.add(new Throwable("reached")));
        try {
            CrashHandler.getInstance().init();
            assertEquals(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
            // With a null throwable the forwarding must still happen exactly once.
            CrashHandler.getInstance().uncaughtException(Thread.currentThread(), null);
            assertEquals(1, seen.size());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    // ---- device events ----

    @Test
    public void launcherWithoutNetworkOffersToTurnOnWifi() throws Exception {
        UserUtils.setSplashShown();
        // A null active network plus a sticky broadcast lets a receiver registered later by the
        // launcher still get the no-network state.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.no_network_isopen), ((TextView) dialog.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void screenBroadcastsReachTheListenerUntilUnregistered() {
        List<String> events = new ArrayList<>();
        // The broadcasts are delivered only when the main looper idles, so the looper is idled
        // before unregister; the SCREEN_OFF sent afterwards must add nothing.
        ScreenEventManager manager = new ScreenEventManager(app);
        manager.setListener(new ScreenEventManager.ScreenListener() {
            public void onScreenOff() {
                events.add("off");
            }

            public void onScreenOn() {
                events.add("on");
            }

            public void onUserPresent() {
                events.add("present");
            }
        });
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // Runs the three queued deliveries in order: off, on, present.
        shadowOf(Looper.getMainLooper()).idle();
        manager.unregister();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("off", "on", "present"), events);
    }

    // ---- helpers ----

    /** A pass-through message as the push service sends it: its body holds the id, text and message to open. */
    private static byte[] push(long id, String content, String message, long uid) {
        // pushmsgid is stored as a string; uid is added only when non-zero, so 0 means a message
        // for no particular user.
        JSONObject body = new JSONObject();
        body.put("pushmsgid", String.valueOf(id));
        body.put("content", content);
        body.put("message", message);
        if (uid != 0) {
            body.put("uid", uid);
        }
        JSONObject payload = new JSONObject();
        // The body is nested as a JSON string inside the payload, so it is encoded twice.
        payload.put("body", body.toJSONString());
        return payload.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification onlyNotification() {
        // Fails unless exactly one notification is posted.
        List<Notification> all = shadowOf(notifications()).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    private void setNetwork(int type) {
        // A connected network of the given type becomes the active one.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The download service runs in its own process on a device; here its binder is handed to the app's bind. */
    private void bindFileDownloader() throws Exception {
        // The download client is process-wide: the service an earlier test bound is gone, as its process would be.
        if (FileDownloader.getImpl().isServiceConnected()) {
            // The proxy keeps its connection in this field; calling onServiceDisconnected on it
            // makes the client drop the connection an earlier test made.
            Field guard = FileDownloadServiceProxy.class.getDeclaredField("handler");
            guard.setAccessible(true);
            ((ServiceConnection) guard.get(FileDownloadServiceProxy.getImpl())).onServiceDisconnected(null);
        }
        // The service is created in this process with the class the app binds to, so its binder
        // can be handed over.
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get();
        // Its handler took the process-wide message flow, which in its own process it would not share: the app's gate takes it back.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // Maps the component to the service's binder, so the app's bindService connects to this
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(intent));
    }

    private Intent awaitService(Class<?> type) throws InterruptedException {
        Intent found = null;
        long end = System.currentTimeMillis() + 20000;
        while (found == null && System.currentTimeMillis() < end) {
            settleOnce();
            found = nextService(type);
        }
        assertNotNull(type.getSimpleName() + " was not started", found);
        return found;
    }

    /**
     * Non-matching services are dropped from the queue as it is drained, so a later call never
     * sees them.
     */
    private Intent nextService(Class<?> type) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** The dialog the update check shows once the stand-in has answered (20 s at most). */
    private static Dialog updateAnswer() throws InterruptedException {
        // Polls until the latest dialog has a content view or 20 seconds pass; after the timeout
        // it returns whatever dialog is latest.
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (long until = System.currentTimeMillis() + 20000; (dialog == null || dialog.findViewById(R.id.content) == null)
                && System.currentTimeMillis() < until; dialog = ShadowDialog.getLatestDialog()) {
            settleOnce();
        }
        return dialog;
    }

    /**
     * Twenty rounds: about two seconds of real time and two seconds of looper time.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            settleOnce();
        }
    }

    /** Lets background threads run and the main looper's clock move on (the download service posts with a delay). */
    private static void settleOnce() throws InterruptedException {
        Thread.sleep(100);
        // The looper clock is moved on by the same 100 ms that was slept, so delayed posts come
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }
}
