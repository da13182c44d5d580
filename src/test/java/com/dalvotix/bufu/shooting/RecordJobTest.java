package com.dalvotix.bufu.shooting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.onlive.bean.LiveMusicBean;
import com.dalvotix.bufu.shooting.activity.VideoMusicActivity;
import com.dalvotix.bufu.shooting.fragment.MusicFileFragment;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apistub.ApiServer;
import apistub.Store;

/**
 * The job "record a video", its music: the record screen's music library lists the kinds of music
 * the stand-in offers as tabs (the downloaded music last), each tab its songs, and the song tapped
 * goes back to the record screen. (The camera, GL surface and encoders are the device's and do not
 * run here.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RecordJobTest {

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        UserUtils.logout();
        Store.User user = ApiServer.STORE.signIn("136" + (10000000L + System.nanoTime() % 80000000L));
        UserUtils.saveUserInfo(JSON.parseObject(user.info().toJSONString(), UserInfoBean.class));
    }

    @After
    public void tearDown() throws Exception {
        settle();
    }

    @Test
    public void musicLibraryListsTheKindsAndTheTappedSongGoesBackToTheRecordScreen() throws Exception {
        // Opened as the record screen opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoMusicActivity.class);
        intent.putExtra("videoDuration", 17000L);
        intent.putExtra("type", 1);
        VideoMusicActivity screen = Robolectric.buildActivity(VideoMusicActivity.class, intent).setup().get();
        settle();

        ViewPager pager = (ViewPager) screen.findViewById(R.id.vPager);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            tabs.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        assertEquals(Arrays.asList("流行", "摇滚", "轻音乐", "我的音乐"), tabs);

        // The first tab: the songs of its kind.
        RecyclerView list = songList(screen);
        BaseRecyclerAdapter<?, ?> songs = (BaseRecyclerAdapter<?, ?>) list.getAdapter();
        assertEquals(2, songs.getItemCount());
        assertEquals("晴天的风", ((LiveMusicBean) songs.getItem(0)).getSongName());
        assertEquals("城市夜色", ((LiveMusicBean) songs.getItem(1)).getSongName());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        LiveMusicBean picked = shadowOf(screen).getResultIntent().getParcelableExtra("musicData");
        assertEquals("城市夜色", picked.getSongName());
        assertEquals("阿杰", picked.getSingerName());
        assertTrue(picked.getPath().endsWith("/" + picked.getZipName()));
    }

    // ---- helpers ----

    /** The list of the online page shown first. */
    private static RecyclerView songList(VideoMusicActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MusicFileFragment && f.getUserVisibleHint() && f.getView() != null) {
                return ((RefreshRecyclerView) f.getView().findViewById(R.id.list)).getRecyclerView();
            }
        }
        throw new AssertionError("no music page is shown");
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
