package com.dalvotix.bufu.fragment;

import static com.dalvotix.bufu.TestRequests.assertOtherSitesOpenInTheBrowser;
import static com.dalvotix.bufu.TestRequests.enter;
import static com.dalvotix.bufu.TestRequests.send;
import static com.dalvotix.bufu.TestRequests.tap;
import static com.dalvotix.bufu.TestRequests.tapRow;
import static com.dalvotix.bufu.fragment.BrowseJobTest.logIn;
import static com.dalvotix.bufu.fragment.BrowseJobTest.newPhone;
import static com.dalvotix.bufu.fragment.BrowseJobTest.openHomeList;
import static com.dalvotix.bufu.fragment.BrowseJobTest.publish;
import static com.dalvotix.bufu.fragment.BrowseJobTest.settle;
import static com.dalvotix.bufu.fragment.BrowseJobTest.settleOnce;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.UserVideoAllActivity;
import com.dalvotix.bufu.activity.VideoSpecialActivity;
import com.dalvotix.bufu.adapter.ChoiceSortAdapter;
import com.dalvotix.bufu.adapter.VideoListAdapter;
import com.dalvotix.bufu.adapter.VideoSpecialAdapter;
import com.dalvotix.bufu.bean.VideoPlaBean;
import com.dalvotix.bufu.bean.http.bean.BannerBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBaseBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.bean.RecommendMediaInfoBean;
import com.dalvotix.bufu.bean.http.params.SendVideoChallengeRequest;
import com.dalvotix.bufu.bean.http.params.SupportRequest;
import com.dalvotix.bufu.bean.http.results.MoreEventResult;
import com.dalvotix.bufu.bean.http.results.SupportResult;
import com.dalvotix.bufu.event.activity.EventActivity;
import com.dalvotix.bufu.event.activity.MoreEventActivity;
import com.dalvotix.bufu.find.activity.ChoiceMoreActivity;
import com.dalvotix.bufu.find.activity.ClassifyPlaActivity;
import com.dalvotix.bufu.message.activity.WebActivity;
import com.dalvotix.bufu.tools.RequestUtils;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apistub.ApiServer;
import apistub.ContestRoutes;
import apistub.Store;

/**
 * The list screens the home tab leads to: the carousel's video page with its owner's other videos,
 * the events and an event's entries, one user's entries in a contest, and a column's "more" list;
 * each shows the videos users published through the stand-in, newest or hottest, page by page.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreensJobTest {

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
    public void carouselOpensTheHottestVideoWithItsOwnersOtherVideos() throws Exception {
        String run = "b" + System.nanoTime() % 100000 + "-";
        logIn(newPhone());
        List<Long> ids = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            ids.add(publish(run + i));
        }
        // The oldest is made the hottest of all (liked by three): it leads the carousel.
        like(ids.get(0), 3);
        logIn(newPhone());
        ChoiceFragment choice = openHomeList();

        View page = bannerPage(choice.mRecyclerView.getRecyclerView());
        assertEquals(ids.get(0).longValue(), ((BannerBean) page.getTag()).getId());
        tap(page);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoSpecialActivity.class.getName(), intent.getComponent().getClassName());
        VideoSpecialActivity screen = Robolectric.buildActivity(VideoSpecialActivity.class, intent).setup().get();
        settle();

        // Below the video: its owner's other videos, newest first.
        VideoSpecialAdapter adapter = (VideoSpecialAdapter) ((RefreshRecyclerView) screen.findViewById(R.id.reRecyclerView))
                .getRecyclerView().getAdapter();
        List<Long> shown = new ArrayList<>();
        for (RecommendMediaInfoBean m : adapter.getItems()) {
            if (m != null) {
                shown.add(m.getId());
            }
        }
        assertEquals(Arrays.asList(ids.get(2), ids.get(1)), shown);
    }

    @Test
    public void eventsListTheContestsAndAnEventItsEntriesNewestFirst() throws Exception {
        logIn(newPhone());
        // A plain event of this case's own: the store outlives a case, and other cases offer theirs.
        long contest = ContestRoutes.addEvent("event", "entries newest first");
        long first = enter(new SendVideoChallengeRequest(), contest, 0, "event-a");
        long second = enter(new SendVideoChallengeRequest(), contest, 0, "event-b");
        RequestUtils.requestPlayVideo(0L, first);
        settle();

        MoreEventActivity more = Robolectric.buildActivity(MoreEventActivity.class).setup().get();
        settle();
        List<MoreEventResult.MoreEvent> events = new ArrayList<>();
        ListView listView = ((RefreshListView) more.findViewById(R.id.listView)).getListView();
        ListAdapter list = unwrap(listView.getAdapter());
        for (int i = 0; i < list.getCount(); i++) {
            events.add((MoreEventResult.MoreEvent) list.getItem(i));
        }
        // The latest offered first; the open event counts its entries' plays.
        MoreEventResult.MoreEvent latest = events.get(0);
        for (int i = 1; i < events.size(); i++) {
            assertTrue(events.get(i - 1).getId() > events.get(i).getId());
        }
        assertEquals(contest, latest.getId());
        assertTrue(latest.getView_count() >= 1);

        // A tap on it asks the stand-in for the activity; a plain one opens the event screen.
        tapRow(listView, listView.getHeaderViewsCount());
        Intent intent = nextStarted(more);
        assertEquals(EventActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(contest, intent.getLongExtra("activityId", 0));
        EventActivity event = Robolectric.buildActivity(EventActivity.class, intent).setup().get();
        settle();
        assertEquals(latest.getTitle(), ((TextView) event.findViewById(R.id.eventTitle)).getText().toString());
        VideoListAdapter entries = (VideoListAdapter) ((RecyclerView) event.findViewById(R.id.recyclerView)).getAdapter();
        List<Long> shown = new ArrayList<>();
        for (HandpickBaseBean m : entries.getData()) {
            if (m instanceof HandpickBean && (((HandpickBean) m).getId() == first || ((HandpickBean) m).getId() == second)) {
                shown.add(((HandpickBean) m).getId());
            }
        }
        assertEquals(Arrays.asList(second, first), shown);
    }

    @Test
    public void anEventThatIsAWebPageOpensThePage() throws Exception {
        logIn(newPhone());
        long page = ContestRoutes.addPage("page", "http://127.0.0.1/page.html");
        MoreEventActivity more = Robolectric.buildActivity(MoreEventActivity.class).setup().get();
        settle();
        ListView listView = ((RefreshListView) more.findViewById(R.id.listView)).getListView();
        assertEquals(page, ((MoreEventResult.MoreEvent) unwrap(listView.getAdapter()).getItem(0)).getId());

        tapRow(listView, listView.getHeaderViewsCount());
        Intent intent = nextStarted(more);
        assertNotNull("the web page was not opened", intent);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page.html", intent.getStringExtra("url"));
    }

    @Test
    public void aLinkToAnotherSiteOnAWebPageOpensInTheBrowser() throws Exception {
        logIn(newPhone());
        // As an event that is a web page opens it.
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1/page.html")).setup().get();
        // A link to another site opens in the browser, out of reach of the page's bridge.
        assertOtherSitesOpenInTheBrowser((android.webkit.WebView) web.findViewById(R.id.webView), "http://127.0.0.1/rules.html");
    }

    @Test
    public void aPlayersScreenListsOnlyTheirEntriesInThatGame() throws Exception {
        Store.User player = logIn(newPhone());
        long a = enter(new SendVideoChallengeRequest(), 20, 0, "fight-a");
        long b = enter(new SendVideoChallengeRequest(), 20, 0, "fight-b");
        publish("not-in-the-game");
        enter(new SendVideoChallengeRequest(), 1, 0, "other-contest");
        logIn(newPhone());

        // Opened as the fight screen opens a player (FightActivity.onUserClick).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserVideoAllActivity.class);
        intent.putExtra("gameId", 20L);
        intent.putExtra("id", player.id);
        UserVideoAllActivity screen = Robolectric.buildActivity(UserVideoAllActivity.class, intent).setup().get();
        settle();

        assertEquals(player.profile.getString("nick_name"), ((TextView) screen.findViewById(R.id.title)).getText().toString());
        ListAdapter list = unwrap(((RefreshListView) screen.findViewById(R.id.listView)).getListView().getAdapter());
        List<Long> shown = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            shown.add(((MediaInfoBean) list.getItem(i)).getId());
        }
        assertEquals(Arrays.asList(b, a), shown);
    }

    @Test
    public void hotColumnGoesOnHottestFirstPageByPage() throws Exception {
        // 14 videos, more than the column's page of 12; the stand-in may hold others' too.
        String run = "m" + System.nanoTime() % 100000 + "-";
        List<Long> ids = new ArrayList<>();
        for (int i = 1; i <= 14; i++) {
            if (i % 10 == 1) {
                logIn(newPhone());
            }
            ids.add(publish(run + i));
        }
        // The oldest two are the hottest among them, liked twice and once (videos of other cases with
        // comments but no likes come after them), and the second played.
        like(ids.get(0), 2);
        like(ids.get(1), 1);
        RequestUtils.requestPlayVideo(0L, ids.get(1));
        settle();
        List<Long> expected = new ArrayList<>(ids.subList(0, 2));
        for (int i = 13; i >= 2; i--) {
            expected.add(ids.get(i));
        }

        // The home list's hot row names no column (col_id 0).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoiceMoreActivity.class);
        intent.putExtra("col_id", 0L);
        intent.putExtra("title", "热门");
        ChoiceMoreActivity screen = Robolectric.buildActivity(ChoiceMoreActivity.class, intent).setup().get();
        settle();
        RefreshRecyclerView list = (RefreshRecyclerView) screen.findViewById(R.id.refreshRecyclerView);
        ChoiceSortAdapter adapter = (ChoiceSortAdapter) list.getRecyclerView().getAdapter();
        assertEquals(12, adapter.getItemCount());
        List<Long> own = ownShown(adapter, ids);
        assertTrue(own.size() >= 2);
        assertEquals(expected.subList(0, own.size()), own);

        // The next page goes on after the last one shown, with none shown twice.
        screen.onLoadMore();
        settle();
        List<Long> all = new ArrayList<>();
        for (Long id : ownShown(adapter, null)) {
            assertTrue("shown twice: " + id, !all.contains(id));
            all.add(id);
        }
        assertTrue(all.size() > 12);
        List<Long> more = ownShown(adapter, ids);
        assertTrue(more.size() > own.size());
        assertEquals(expected.subList(0, more.size()), more);
    }

    /** The given videos (null: all), in the order the list shows them. */
    private static List<Long> ownShown(ChoiceSortAdapter adapter, List<Long> ids) {
        List<Long> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof HandpickBean) {
                long id = ((HandpickBean) adapter.getItem(i)).getId();
                if (ids == null || ids.contains(id)) {
                    out.add(id);
                }
            }
        }
        return out;
    }

    @Test
    public void channelListShowsOnlyItsTagNewestFirstPageByPage() throws Exception {
        // 13 dance videos (tag 3), more than the list's page of 12, and a sport one (tag 6).
        List<Long> dance = new ArrayList<>();
        for (int i = 1; i <= 13; i++) {
            if (i % 10 == 1) {
                logIn(newPhone());
            }
            dance.add(publish("dance-" + i, 3));
        }
        long sport = publish("sport", 6);
        logIn(newPhone());

        // Opened as a video's tag opens its channel (HomeFragment's onTagClickListener).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyPlaActivity.class);
        intent.putExtra("title", "舞蹈");
        intent.putExtra("tagId", 3L);
        ClassifyPlaActivity screen = Robolectric.buildActivity(ClassifyPlaActivity.class, intent).setup().get();
        settle();
        ClassifyPlaFragment list = (ClassifyPlaFragment) screen.getSupportFragmentManager().findFragmentByTag("classifyPla");
        List<Long> shown = videoIds(list);
        assertEquals(12, shown.size());
        List<Long> newest = new ArrayList<>(dance);
        java.util.Collections.reverse(newest);
        assertEquals(newest.subList(0, 12), shown);

        // Page 2 begins with the oldest of them; the sport video is never shown.
        list.onLoadMore();
        settle();
        shown = videoIds(list);
        assertEquals(dance.get(0), shown.get(12));
        assertTrue(!shown.contains(sport));
    }

    // ---- helpers ----

    /** Likes a video through the app's like request, as a new user each time. */
    private static void like(long mediaId, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            logIn(newPhone());
            send(new SupportRequest(mediaId, UserUtils.getUserId(), 0L, 0L, 0L, "n" + i, "s"), SupportResult.class);
        }
    }

    /** The carousel's shown page on the home list. */
    private static View bannerPage(RecyclerView list) {
        View page = find(list.findViewHolderForAdapterPosition(0).itemView);
        assertNotNull("the home list shows no carousel", page);
        return page;
    }

    private static View find(View view) {
        if (view.getTag() instanceof BannerBean) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The videos the channel list shows, in order. */
    private static List<Long> videoIds(ClassifyPlaFragment list) {
        List<Long> out = new ArrayList<>();
        for (int i = 0; i < list.recyclerAdapter.getItemCount(); i++) {
            VideoPlaBean video = list.recyclerAdapter.getItem(i);
            if (video != null) {
                out.add(video.getId());
            }
        }
        return out;
    }

    private static ListAdapter unwrap(ListAdapter adapter) {
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The next screen the given one starts, waited for as the stand-in answers (20 s at most). */
    private static Intent nextStarted(Activity screen) throws InterruptedException {
        Intent intent = null;
        long end = System.currentTimeMillis() + 20000;
        while (intent == null && System.currentTimeMillis() < end) {
            settleOnce();
            intent = shadowOf(screen).getNextStartedActivity();
        }
        return intent;
    }
}
