package com.dalvotix.bufu.onlive;

import static com.dalvotix.bufu.TestRequests.fetch;
import static com.dalvotix.bufu.TestRequests.settle;
import static com.dalvotix.bufu.TestRequests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.onlive.activity.LiveMusicActivity;
import com.dalvotix.bufu.onlive.bean.LiveMusicBean;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;


import apistub.ApiServer;
import apistub.Store;

/**
 * The host's music for the live: the hit list comes from the stand-in, a first tap fetches the
 * song, a second tap picks it and hands it back to the room.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMusicJobTest {

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        UserUtils.logout();
        Store.User host = ApiServer.STORE.signIn("13750000001");
        UserUtils.saveUserInfo(JSON.parseObject(host.info().toJSONString(), UserInfoBean.class));
    }

    @After
    public void tearDown() throws Exception {
        settle();
    }

    @Test
    public void aHitSongIsFetchedThenPickedForTheLive() throws Exception {
        LiveMusicActivity screen = Robolectric.buildActivity(LiveMusicActivity.class).setup().get();
        settle();
        RecyclerView hits = ((RefreshRecyclerView) screen.findViewById(R.id.list)).getRecyclerView();
        assertEquals(4, hits.getAdapter().getItemCount());
        assertEquals("晴天的风", ((TextView) hits.getChildAt(0).findViewById(R.id.song)).getText().toString());

        assertFetchedThenPicked(screen, hits, 0, "晴天的风");
    }

    @Test
    public void aSongWhoseZipDoesNotUnpackCanBeFetchedAgain() throws Exception {
        // The second song's zip arrives cut short: it downloads but does not unpack.
        String key = "music_2.zip";
        byte[] zip = fetch(System.getProperty("bufu.api") + "/files/" + key);
        ApiServer.STORE.putFile(key, Arrays.copyOf(zip, zip.length / 2));
        LiveMusicActivity screen = Robolectric.buildActivity(LiveMusicActivity.class).setup().get();
        settle();
        RecyclerView hits = ((RefreshRecyclerView) screen.findViewById(R.id.list)).getRecyclerView();
        assertEquals("城市夜色", ((TextView) hits.getChildAt(1).findViewById(R.id.song)).getText().toString());
        tap(hits.getChildAt(1));
        settle();
        assertEquals("《城市夜色》解压出错，请重试！", ShadowToast.getTextOfLatestToast());

        // The retry the message asks for fetches the whole zip; a further tap picks the song.
        ApiServer.STORE.putFile(key, zip);
        assertFetchedThenPicked(screen, hits, 1, "城市夜色");
    }

    @Test
    public void thePagesRebuiltAsOnRotationKeepTheirListsAndPickASong() throws Exception {
        ActivityController<LiveMusicActivity> controller = Robolectric.buildActivity(LiveMusicActivity.class).setup();
        settle();
        // 奔跑吧 is fetched from the hit list, then the screen is rebuilt as on rotation.
        RecyclerView hits = shownList(controller.get());
        assertEquals("奔跑吧", ((TextView) hits.getChildAt(2).findViewById(R.id.song)).getText().toString());
        tap(hits.getChildAt(2));
        settle();
        controller.recreate();
        settle();
        LiveMusicActivity screen = controller.get();
        assertEquals(4, shownList(screen).getAdapter().getItemCount());

        // 我的音乐 lists the songs fetched on this phone, not the hit list; a tap on 奔跑吧 picks it.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabs)).getChildAt(0);
        tap(tabs.getChildAt(1));
        settle();
        drawFrames(screen);
        RecyclerView mine = shownList(screen);
        View fetched = null;
        for (int i = 0; i < mine.getChildCount(); i++) {
            String song = ((TextView) mine.getChildAt(i).findViewById(R.id.song)).getText().toString();
            assertTrue(song + " was never fetched", !"海边清晨".equals(song));
            fetched = "奔跑吧".equals(song) ? mine.getChildAt(i) : fetched;
        }
        assertNotNull("奔跑吧 is not listed", fetched);
        tap(fetched);
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        LiveMusicBean picked = shadowOf(screen).getResultIntent().getParcelableExtra("liveMusicData");
        assertEquals("奔跑吧", picked.getSongName());
    }

    /** Draws the screen's frames for half a second: the pager moves to the tapped tab's page as it is drawn. */
    private static void drawFrames(LiveMusicActivity screen) {
        View root = screen.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int t = 0; t < 500; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** The song list of the page on the screen. */
    private static RecyclerView shownList(LiveMusicActivity screen) {
        ViewGroup pager = (ViewGroup) screen.findViewById(R.id.vPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View list = pager.getChildAt(i).findViewById(R.id.list);
            if (list != null && list.getGlobalVisibleRect(new Rect())) {
                return ((RefreshRecyclerView) list).getRecyclerView();
            }
        }
        throw new AssertionError("no song list on the screen");
    }

    /** A first tap on the song's row fetches it, a second picks it for the live. */
    private static void assertFetchedThenPicked(LiveMusicActivity screen, RecyclerView hits, int row, String song)
            throws Exception {
        tap(hits.getChildAt(row));
        settle();
        tap(hits.getChildAt(row));
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        LiveMusicBean picked = shadowOf(screen).getResultIntent().getParcelableExtra("liveMusicData");
        assertEquals(song, picked.getSongName());
    }
}
