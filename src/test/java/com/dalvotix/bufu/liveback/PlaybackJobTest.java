package com.dalvotix.bufu.liveback;

import static com.dalvotix.bufu.TestRequests.logIn;
import static com.dalvotix.bufu.TestRequests.quiet;
import static com.dalvotix.bufu.TestRequests.send;
import static com.dalvotix.bufu.TestRequests.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.TestRequests;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.bean.http.params.DestoryLiveRoomRequest;
import com.dalvotix.bufu.bean.http.params.JoinLiveRoomRequest;
import com.dalvotix.bufu.bean.http.results.JoinLiveRoomResult;
import com.dalvotix.bufu.bean.http.results.LiveResultResult;
import com.dalvotix.bufu.liveback.activity.PlaybackActivity;
import com.dalvotix.bufu.onlive.LiveHostJobTest;
import com.dalvotix.bufu.onlive.activity.LiveMainActivity;
import com.dalvotix.bufu.tools.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import apistub.ApiServer;
import apistub.Store;

/**
 * A past live: a host's room that went live from the room screen, was watched and was closed plays
 * back the stream it went out on, with its host and audience; a room still live has no playback.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackJobTest {

    private ActivityController<LiveMainActivity> room;

    private static int pair;

    private Store.User host;
    private Store.User viewer;
    private long roomId;
    private String stream;

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        UserUtils.logout();
        pair++;
        host = ApiServer.STORE.signIn(hostPhone());
        synchronized (ApiServer.STORE) {
            host.profile.put("nick_name", "Host Nick");
            host.profile.put("avatars_url", "http://127.0.0.1/a.jpg");
        }
        UserUtils.saveUserInfo(JSON.parseObject(host.info().toJSONString(), UserInfoBean.class));
        // The host goes live from the launch screen; the room screen reports the stream as it comes up.
        room = Robolectric.buildActivity(LiveMainActivity.class, LiveHostJobTest.launchIntent("evening songs")).setup();
        settle();
        synchronized (ApiServer.STORE) {
            roomId = ApiServer.STORE.roomOf(host.id).getLongValue("id");
            stream = ApiServer.STORE.roomOf(host.id).getString("hls");
        }
        quiet();
        UserUtils.logout();
        viewer = logIn(viewerPhone());
        send(new JoinLiveRoomRequest(String.valueOf(roomId), viewer.id), JoinLiveRoomResult.class);
    }

    @After
    public void tearDown() throws Exception {
        settle();
        // The host's room left open would beat on its timer thread for the rest of the run.
        room.pause().stop().destroy();
        quiet();
    }

    @Test
    public void aClosedLivePlaysBackWithItsHostAndAudience() throws Exception {
        UserUtils.logout();
        logIn(hostPhone());
        send(new DestoryLiveRoomRequest(String.valueOf(roomId)), LiveResultResult.class);
        UserUtils.logout();
        logIn(viewerPhone());

        PlaybackActivity screen = open();
        View header = screen.findViewById(R.id.liveHeader);
        assertEquals("Host Nick", ((TextView) header.findViewById(R.id.host_name)).getText().toString());
        assertEquals("1人", ((TextView) header.findViewById(R.id.user_num)).getText().toString());
        // The recording plays from the stream the live went out on.
        assertNotNull("the live went out on no stream", stream);
        assertEquals(stream, shadowOf((VideoView) screen.findViewById(R.id.videoView)).getVideoPath());
        // The viewer pauses the recording.
        tap(screen.findViewById(R.id.pause));
        assertTrue("the recording was not paused", screen.findViewById(R.id.pause).isSelected());
        // The host's avatar opens the host's card.
        tap(header.findViewById(R.id.normal_head_lay));
        synchronized (ApiServer.STORE) {
            assertEquals("不服号 " + host.profile.getString("disagree_no"),
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bufu_num)).getText().toString());
        }
    }

    @Test
    public void aRoomStillLiveHasNoPlayback() throws Exception {
        PlaybackActivity screen = open();
        assertEquals("该直播没有回放", ((TextView) screen.findViewById(R.id.live_load_text)).getText().toString());
        // The viewer closes the screen.
        tap(screen.findViewById(R.id.exit));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRoomStillLiveHasNothingToShare() throws Exception {
        PlaybackActivity screen = open();
        // No playback came back, so a tap on share finds nothing to share and the screen stays.
        tap(screen.findViewById(R.id.share));
        assertFalse(screen.isFinishing());
    }

    // ---- helpers ----

    private static String hostPhone() {
        return "1373000" + pair + "001";
    }

    private static String viewerPhone() {
        return "1373000" + pair + "002";
    }

    /** A finger's tap (TestRequests.tap), then what it starts runs. */
    private static void tap(View view) throws InterruptedException {
        TestRequests.tap(view);
        settle();
    }

    /** The playback screen for the host's live, with the extras it reads. */
    private PlaybackActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaybackActivity.class);
        intent.putExtra("uid", host.id);
        intent.putExtra("liveId", roomId);
        intent.putExtra("url", "http://127.0.0.1/c.jpg");
        PlaybackActivity screen = Robolectric.buildActivity(PlaybackActivity.class, intent).setup().get();
        settle();
        return screen;
    }
}
