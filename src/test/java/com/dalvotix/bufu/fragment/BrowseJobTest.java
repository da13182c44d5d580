package com.dalvotix.bufu.fragment;

import static com.dalvotix.bufu.TestRequests.send;
import static com.dalvotix.bufu.TestRequests.pullDown;
import static com.dalvotix.bufu.TestRequests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.MainActivity;
import com.dalvotix.bufu.adapter.ChannelVideoRecyclerAdapter;
import com.dalvotix.bufu.adapter.TopicAdapter;
import com.dalvotix.bufu.bean.http.bean.ChoiceSortBean;
import com.dalvotix.bufu.bean.http.bean.HandpickClassBean;
import com.dalvotix.bufu.bean.http.bean.HandpickMediasBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.bean.TopicBean;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.bean.http.params.AddVideoRequest;
import com.dalvotix.bufu.bean.http.results.ChannelDetailResult;
import com.dalvotix.bufu.bean.http.results.SendVideoResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.shooting.activity.ChannelDetailActivity;
import com.dalvotix.bufu.tools.RequestUtils;
import com.dalvotix.bufu.bean.http.params.SupportRequest;
import com.dalvotix.bufu.bean.http.results.SupportResult;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apistub.ApiServer;
import apistub.Store;

/**
 * The job "browse videos on the home tabs and their lists": users publish videos through the app's
 * publish request, and the home tab's first page (the choice list) shows them newest first, page by
 * page, with the hottest ones in its hot row; pulled down, or its tab tapped again, it shows the
 * newest again.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobTest {

    /** Each case signs up new phones: the stand-in's store outlives a case, and each user may publish 10 a week. */
    private static long nextPhone = 10000000L + System.nanoTime() % 80000000L;

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        UserUtils.logout();
    }

    @After
    public void tearDown() throws Exception {
        settle();
    }

    @Test
    public void homeListShowsPublishedVideosNewestFirstPageByPage() throws Exception {
        // 25 videos, 10 per user (the weekly allowance): more than the list's page of 20.
        String run = "r" + System.nanoTime() % 100000 + "-";
        for (int i = 1; i <= 25; i++) {
            if (i % 10 == 1) {
                logIn(newPhone());
            }
            publish(run + i);
        }
        logIn(newPhone());
        ChoiceFragment choice = openHomeList();

        // Page 1: the 20 newest, newest first, after the hot row.
        List<String> shown = mediaTitles(choice, run);
        assertEquals(20, shown.size());
        assertEquals(run + 25, shown.get(0));
        assertEquals(run + 6, shown.get(19));
        assertNotNull(hotRow(choice));

        // Loading more asks for page 2: the 5 older ones follow on the same list.
        choice.onLoadMore();
        settle();
        shown = mediaTitles(choice, run);
        assertEquals(25, shown.size());
        for (int i = 0; i < 25; i++) {
            assertEquals(run + (25 - i), shown.get(i));
        }
    }

    @Test
    public void pullingTheHomeListDownShowsTheNewestVideos() throws Exception {
        String run = "p" + System.nanoTime() % 100000 + "-";
        logIn(newPhone());
        publish(run + 1);
        ChoiceFragment choice = openHomeList();
        assertEquals(Arrays.asList(run + 1), mediaTitles(choice, run));

        // A newer video comes; the list is pulled down past its threshold and its spinner starts.
        publish(run + 2);
        RefreshRecyclerView list = choice.mRecyclerView;
        pullDown(list, 540);
        assertTrue(list.isRefreshing());
        // Once in place the spinner calls the list's refresh (its move is not drawn here, so the
        // call is made for it); the newest video then shows first.
        list.refresh();
        settle();
        assertEquals(Arrays.asList(run + 2, run + 1), mediaTitles(choice, run));

        // Another comes; a second tap on the selected 发现 tab, at the top of the list, shows it too.
        publish(run + 3);
        ViewGroup tabs = (ViewGroup) ((MainHomeFragment) choice.getParentFragment()).mPagerTab.getChildAt(0);
        assertEquals("发现", ((TextView) tabs.getChildAt(0)).getText().toString());
        // The pull's spinner stays up for a second at least; till then a new refresh is not started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(tabs.getChildAt(0));
        settle();
        assertEquals(Arrays.asList(run + 3, run + 2, run + 1), mediaTitles(choice, run));
    }

    @Test
    public void hotRowShowsTheMostPlayedVideosFirst() throws Exception {
        String run = "h" + System.nanoTime() % 100000 + "-";
        logIn(newPhone());
        List<Long> ids = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            ids.add(publish(run + i));
        }
        // The oldest is played twice and the middle one once; both are liked, so that videos of other
        // cases with comments but no likes don't take the row.
        logIn(newPhone());
        send(new SupportRequest(ids.get(0), UserUtils.getUserId(), 0L, 0L, 0L, "n", "s"), SupportResult.class);
        send(new SupportRequest(ids.get(1), UserUtils.getUserId(), 0L, 0L, 0L, "n", "s"), SupportResult.class);
        RequestUtils.requestPlayVideo(0L, ids.get(0));
        RequestUtils.requestPlayVideo(0L, ids.get(0));
        RequestUtils.requestPlayVideo(0L, ids.get(1));
        settle();
        ChoiceFragment choice = openHomeList();

        HandpickClassBean hot = hotRow(choice);
        List<String> hotTitles = new ArrayList<>();
        for (HandpickMediasBean m : hot.getMedias()) {
            if (m.getTitle().startsWith(run)) {
                hotTitles.add(m.getTitle());
            }
        }
        // Other cases' videos may be in the row too; of this case's, the most played lead.
        assertTrue("hot row: " + hotTitles, hotTitles.size() >= 2);
        assertEquals(Arrays.asList(run + 1, run + 2), hotTitles.subList(0, 2));
        // The list itself stays newest first.
        assertEquals(Arrays.asList(run + 3, run + 2, run + 1), mediaTitles(choice, run));
    }

    @Test
    public void channelTabListsEachChannelWithItsVideosPlays() throws Exception {
        String run = "c" + System.nanoTime() % 100000 + "-";
        logIn(newPhone());
        long id = publish(run + 1, 3);
        logIn(newPhone());
        MainHomeFragment home = openHome();
        // The second tab, 悬赏, shows the channels.
        TextView second = (TextView) ((ViewGroup) home.mPagerTab.getChildAt(0)).getChildAt(1);
        assertEquals("悬赏", second.getText().toString());
        tap(second);
        settle();
        ChannelFragment channels = shownPage(home, ChannelFragment.class);
        int before = channelPlays(channels, "舞蹈");

        // Two plays of the dance video: the channel list, refreshed, counts them.
        RequestUtils.requestPlayVideo(0L, id);
        RequestUtils.requestPlayVideo(0L, id);
        settle();
        channels.onRefresh();
        settle();
        assertEquals(before + 2, channelPlays(channels, "舞蹈"));
    }

    @Test
    public void channelScreenListsItsVideosHottestFirstThenNewest() throws Exception {
        logIn(newPhone());
        long older = publish("sport-a", 6);
        long newer = publish("sport-b", 6);
        RequestUtils.requestPlayVideo(0L, older);
        RequestUtils.requestPlayVideo(0L, older);
        settle();
        logIn(newPhone());

        // Opened as the channel tab opens a channel.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelDetailActivity.class);
        intent.putExtra("id", 6L);
        ChannelDetailActivity screen = Robolectric.buildActivity(ChannelDetailActivity.class, intent).setup().get();
        settle();
        RecyclerView list = ((RefreshRecyclerView) screen.findViewById(R.id.channelRecyclerView)).getRecyclerView();
        assertEquals("#运动#", ((android.widget.TextView) screen.findViewById(R.id.tv_topic_title)).getText().toString());
        // The hot tab first: the played video leads.
        assertEquals(Arrays.asList(older, newer), channelIds(list, older, newer));

        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.newVideo));
        settle();
        assertEquals(Arrays.asList(newer, older), channelIds(list, older, newer));

        // And back to the hot tab.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hotVideo));
        settle();
        assertEquals(Arrays.asList(older, newer), channelIds(list, older, newer));
    }

    // ---- helpers ----

    /** The given videos in the order the channel screen lists them. */
    private static List<Long> channelIds(RecyclerView list, long... ids) {
        List<Long> out = new ArrayList<>();
        for (ChannelDetailResult.VideoBean video : ((ChannelVideoRecyclerAdapter) list.getAdapter()).dataList) {
            for (long id : ids) {
                if (video != null && video.getId() == id) {
                    out.add(id);
                }
            }
        }
        return out;
    }

    static String newPhone() {
        return "139" + nextPhone++;
    }

    /** Signs a phone in at the stand-in and stores the result as the app's login does. */
    static Store.User logIn(String phone) {
        // Another user: the former one logs out first, as the app's settings screen does.
        UserUtils.logout();
        Store.User user = ApiServer.STORE.signIn(phone);
        UserUtils.saveUserInfo(JSON.parseObject(user.info().toJSONString(), UserInfoBean.class));
        return user;
    }

    /** Publishes a video as SendVideoActivity does once its files are uploaded; returns its id. */
    static long publish(String title) throws InterruptedException {
        return publish(title, 0);
    }

    static long publish(String title, long tagId) throws InterruptedException {
        RequestUtils.requestSendVideo();
        AddVideoRequest request = new AddVideoRequest();
        request.setUid(UserUtils.getUid());
        request.setUname(UserUtils.getUserName());
        request.setTitle(title);
        request.setContent(title);
        request.setMedia_url("http://files.local/" + title + ".mp4");
        request.setImages_url("http://files.local/" + title + ".jpg");
        request.setWidth(540);
        request.setHeight(960);
        request.setSize(1000);
        request.setMedia_duration(15);
        request.setBack_color("0xffffff");
        request.setSupport_download(1);
        request.setTag_id(tagId);
        final SendVideoResult[] result = new SendVideoResult[1];
        final String[] error = new String[1];
        VolleyClient.getInstance().addRequest(new ObjectRequest<>(request, SendVideoResult.class,
                r -> result[0] = r, (code, msg) -> error[0] = msg, null));
        long end = System.currentTimeMillis() + 20000;
        while (result[0] == null && error[0] == null && System.currentTimeMillis() < end) {
            settleOnce();
        }
        assertNotNull("publishing failed: " + error[0], result[0]);
        return result[0].getBody().getMedia_id();
    }

    /** Opens the main screen and returns the list its home tab shows first. */
    static ChoiceFragment openHomeList() throws InterruptedException {
        return shownPage(openHome(), ChoiceFragment.class);
    }

    static MainHomeFragment openHome() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        MainHomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainHomeFragment) {
                home = (MainHomeFragment) f;
            }
        }
        assertNotNull("the home tab is not shown", home);
        return home;
    }

    /** The home tab's page of this type, which must be the one shown. */
    static <T extends Fragment> T shownPage(MainHomeFragment home, Class<T> type) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getUserVisibleHint()) {
                return type.cast(f);
            }
        }
        throw new AssertionError("the home tab does not show " + type.getSimpleName());
    }

    /** The home list's hot row (after the carousel, when there is one). */
    static HandpickClassBean hotRow(ChoiceFragment choice) {
        for (int i = 0; i < choice.adapter.getItemCount(); i++) {
            if (choice.adapter.getItem(i) instanceof HandpickClassBean) {
                return (HandpickClassBean) choice.adapter.getItem(i);
            }
        }
        return null;
    }

    /** The plays the channel list shows for the named channel. */
    private static int channelPlays(ChannelFragment channels, String name) {
        TopicAdapter adapter = (TopicAdapter) channels.mRecyclerView.getRecyclerView().getAdapter();
        for (TopicBean topic : adapter.getList()) {
            if (topic != null && name.equals(topic.getTitle())) {
                return topic.getBnumber();
            }
        }
        throw new AssertionError("the channel list does not show " + name);
    }

    /** The titles of this run's videos, in the order the list shows them. */
    private static List<String> mediaTitles(ChoiceFragment choice, String run) {
        assertTrue(choice.mRecyclerView.getRecyclerView().getAdapter() == choice.adapter);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < choice.adapter.getItemCount(); i++) {
            ChoiceSortBean item = choice.adapter.getItem(i);
            if (item instanceof MediaInfoBean && ((MediaInfoBean) item).getTitle().startsWith(run)) {
                out.add(((MediaInfoBean) item).getTitle());
            }
        }
        return out;
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            settleOnce();
        }
    }

    static void settleOnce() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
