package com.dalvotix.bufu.onlive;

import static com.dalvotix.bufu.TestRequests.fetch;
import static com.dalvotix.bufu.TestRequests.settle;
import static com.dalvotix.bufu.TestRequests.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowToast;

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
