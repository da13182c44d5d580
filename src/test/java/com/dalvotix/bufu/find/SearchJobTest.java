/*
 * Robolectric cases drive SearchVideoActivity and SearchActivity by typing into their edit field
 * and firing the search editor action, then read the results back from the adapters of the
 * screens' RefreshListViews. setUp seeds the shared ApiServer store with one fresh word per case:
 * a first poster whose nick holds the word publishes a video without it, and a second poster
 * publishes one video with it and one without. The searches then run under a third login. The
 * live-tab case also creates thirteen rooms through the app's own request beans before searching.
 */
package com.dalvotix.bufu.find;

import static com.dalvotix.bufu.TestRequests.logIn;
import static com.dalvotix.bufu.TestRequests.quiet;
import static com.dalvotix.bufu.TestRequests.send;
import static com.dalvotix.bufu.TestRequests.settle;
import static com.dalvotix.bufu.TestRequests.swipeUp;
import static com.dalvotix.bufu.TestRequests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.MainActivity;
import com.dalvotix.bufu.bean.BaseValueTypeBean;
import com.dalvotix.bufu.bean.SearchUserItemBean;
import com.dalvotix.bufu.bean.http.bean.LiveInfoBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.bean.http.params.AddVideoRequest;
import com.dalvotix.bufu.bean.http.params.CreateLiveRoomRequest;
import com.dalvotix.bufu.bean.http.params.CreateLiveRoomSuccRequest;
import com.dalvotix.bufu.bean.http.results.CreateLiveRoomResult;
import com.dalvotix.bufu.bean.http.results.MoreUserResult;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.bean.http.results.SendVideoResult;
import com.dalvotix.bufu.find.activity.SearchActivity;
import com.dalvotix.bufu.find.activity.SearchVideoActivity;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.refresh.RefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;
import apistub.Store;

/**
 * The job "search for videos and people": the search screen finds the stored videos and users
 * whose text holds the word, keeps the word in its history on the device, and sends no empty search.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    /** The stand-in's store outlives a case: each case's names carry a word of its own. */
    private String word;

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        quiet();
        UserUtils.logout();
        // nanoTime modulo 1000000 keeps up to six digits, so for example a nanoTime of 987654321
        // gives "zq654321".
        word = "zq" + System.nanoTime() % 1000000;
        Store.User poster = ApiServer.STORE.signIn("136" + System.nanoTime() % 100000000L);
        synchronized (ApiServer.STORE) {
            poster.profile.put("nick_name", word + "Kite");
        }
        // The poster's info goes through a JSON round trip into UserUtils, so that publish, which
        // reads UserUtils.getUserId, files the next video under this poster.
        UserUtils.saveUserInfo(JSON.parseObject(poster.info().toJSONString(), UserInfoBean.class));
        // This title does not hold the word; it must still match through its author's nick, which
        // was set just above.
        publish("morning tea");
        quiet();
        UserUtils.logout();
        // Another user, whose name does not hold the word.
        logIn("134" + System.nanoTime() % 100000000L);
        publish(word + " kites over the bay");
        publish("evening news");
        quiet();
        UserUtils.logout();
        // The cases run under this third account, whose profile is never given the word.
        logIn("135" + System.nanoTime() % 100000000L);
    }

    @After
    public void tearDown() throws Exception {
        settle();
    }

    @Test
    public void searchShowsMatchingVideosAndUsersAndKeepsTheWord() throws Exception {
        ActivityController<SearchVideoActivity> controller = Robolectric.buildActivity(SearchVideoActivity.class).setup();
        SearchVideoActivity screen = controller.get();
        settle();
        // Before a search: the hot words (the titles of the hottest videos) under the panel's header.
        assertTrue(texts(screen.findViewById(R.id.hot)).size() > 1);

        search(screen, word);
        // The message carries the latest toast and the status text, so a failure shows what the
        // screen reported instead of results.
        assertEquals("toast " + ShadowToast.getTextOfLatestToast() + ", text "
                + ((TextView) screen.findViewById(R.id.text)).getText(), View.VISIBLE, screen.findViewById(R.id.vPager).getVisibility());
        List<Object> rows = rows(page(screen, 0));
        List<String> titles = new ArrayList<>();
        String user = null;
        // Rows mix value types; only videos and user groups are read, and user takes the first
        // nick of the last user group seen.
        for (Object row : rows) {
            Object value = ((BaseValueTypeBean) row).getValue();
            if (value instanceof MediaInfoBean) {
                titles.add(((MediaInfoBean) value).getTitle());
            } else if (value instanceof SearchUserItemBean) {
                user = ((SearchUserItemBean) value).getData()[0].getNick_name();
            }
        }
        // Videos whose title holds the word, and those of users whose name does.
        java.util.Collections.sort(titles);
        // Sorting makes the server's order irrelevant, and "morning tea" comes first because 'm'
        // sorts before the word's 'z'. "evening news" must be absent, since neither its title nor
        // its author's nick holds the word.
        assertEquals("[morning tea, " + word + " kites over the bay]", titles.toString());
        assertEquals(word + "Kite", user);
        // The word joins the history, which the device keeps for the next visit.
        assertTrue(texts(screen.findViewById(R.id.history)).contains(word));
        // The first screen is destroyed before a second one is built, so the history check on the
        // new screen can only pass if the word was stored outside the activity.
        controller.pause().stop().destroy();
        SearchVideoActivity again = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        settle();
        assertTrue(texts(again.findViewById(R.id.history)).contains(word));
    }

    @Test
    public void aWordThatMatchesNothingShowsTheNotFoundView() throws Exception {
        SearchVideoActivity screen = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        settle();
        search(screen, word + "nothing");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.notData).getVisibility());
        assertEquals("亲，无法找到您搜索的信息", ((TextView) screen.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void peopleSearchFindsTheUserAndSendsNoEmptySearch() throws Exception {
        // Opened with a tap on the home tab's search entry.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(main.findViewById(R.id.search));
        Intent opened = shadowOf(main).getNextStartedActivity();
        // getNextStartedActivity hands out the started intents one at a time, so the loop skips
        // every activity other than SearchActivity; null means none was started.
        while (opened != null && !SearchActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull("the search entry opens no search", opened);
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        settle();
        // The fragment tagged "search" must already exist with a view, or this line throws before
        // any search.
        RefreshListView results = (RefreshListView) screen.getSupportFragmentManager().findFragmentByTag("search")
                .getView().findViewById(R.id.listView);

        // An empty search must raise the tip toast and leave the list with no rows.
        search(screen, "");
        assertEquals(screen.getString(R.string.tip_input_scarch_content), ShadowToast.getTextOfLatestToast());
        assertTrue(rows(results).isEmpty());

        // Only the first poster's nick holds the word, so exactly one user row is expected.
        search(screen, word);
        List<Object> users = rows(results);
        assertEquals("toast " + ShadowToast.getTextOfLatestToast() + ", text "
                + ((TextView) screen.findViewById(R.id.text)).getText(), 1, users.size());
        assertEquals(word + "Kite", ((MoreUserResult.MoreUser) users.get(0)).getNick_name());
        assertFalse(screen.getSupportFragmentManager().findFragmentByTag("search").isHidden());
    }

    @Test
    public void theLiveTabLoadsTheRoomsPastItsFirstPage() throws Exception {
        // Thirteen hosts are live in rooms whose titles hold the word: more than the tab's page of 12.
        UserUtils.logout();
        // The name pattern is "133%06d%02d", so run 42 and i 7 give "13300004207": one
        // eleven-digit number per host.
        long run = System.nanoTime() % 1000000L;
        for (int i = 0; i < 13; i++) {
            Store.User host = logIn(String.format("133%06d%02d", run, i));
            // The room id comes from the create result and is passed back as a string to mark the
            // room as started.
            long roomId = send(new CreateLiveRoomRequest(host.id, "http://127.0.0.1/c.jpg", "Lhasa", "", "0", "0", word + " room " + i, 0),
                    CreateLiveRoomResult.class).getBody().getLive_id();
            send(new CreateLiveRoomSuccRequest(String.valueOf(roomId), "hls://x", null), NullResult.class);
            UserUtils.logout();
        }
        // The searcher logs in only after the last host has logged out.
        logIn("135" + System.nanoTime() % 100000000L);
        SearchVideoActivity screen = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        settle();
        search(screen, word);

        // The live tab shows the first page; a finger's swipe to the list's end loads the thirteenth room.
        tap(((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(2));
        frames(screen.getWindow().getDecorView());
        RefreshListView lives = page(screen, 2);
        // The first page must hold exactly 12 of the 13 rooms.
        assertEquals(12, rooms(lives));
        // There are at most six swipes, and the loop stops as soon as the count moves off 12, so
        // the next assert sees whatever the last page load gave.
        for (int i = 0; i < 6 && rooms(lives) == 12; i++) {
            swipeUp(lives.getListView());
            frames(screen.getWindow().getDecorView());
            settle();
        }
        assertEquals(13, rooms(lives));
    }

    // ---- helpers ----

    /** The live rooms a result list shows. */
    private static int rooms(RefreshListView list) {
        // Only rows whose value is a LiveInfoBean count, so other row types on the same list are
        // ignored.
        int count = 0;
        for (Object row : rows(list)) {
            if (((BaseValueTypeBean) row).getValue() instanceof LiveInfoBean) {
                count++;
            }
        }
        return count;
    }

    /** Draws the screen's frames for a second: the pager's and the list's scrolls move as they are drawn. */
    private static void frames(View screen) {
        // Bitmap.createBitmap throws on a zero width or height, so a screen not yet laid out still
        // gets a 1x1 canvas.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888));
        // t runs from 0 to 992 in steps of 16, so this makes 63 steps, about 1008 ms of
        // main-looper time, with one draw after each.
        for (int t = 0; t < 1000; t += 16) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }

    private static void search(android.app.Activity screen, String text) throws InterruptedException {
        EditText edit = (EditText) screen.findViewById(R.id.edit);
        edit.setText(text);
        // Calling onEditorAction with IME_ACTION_SEARCH runs the field's editor-action handling as
        // the keyboard's search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** The result list of the pager's page (0 = all). */
    private static RefreshListView page(SearchVideoActivity screen, int position) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.vPager);
        Fragment fragment = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
        // The assert fails if the fragment handed back by the adapter has no view.
        assertNotNull(fragment.getView());
        return (RefreshListView) fragment.getView().findViewById(R.id.listView);
    }

    private static List<Object> rows(RefreshListView list) {
        ListAdapter adapter = list.getListView().getAdapter();
        List<Object> out = new ArrayList<>();
        // A null adapter gives an empty list instead of throwing, which is what the empty-search
        // check relies on.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Null items are left out, so the returned size counts only rows that carry an object.
            if (adapter.getItem(i) != null) {
                out.add(adapter.getItem(i));
            }
        }
        return out;
    }

    /** The texts a history or hot panel shows. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only LinearLayouts are walked into; a TextView inside any other kind of group adds
        // nothing.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof LinearLayout) {
            LinearLayout group = (LinearLayout) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    private static void publish(String title) throws Exception {
        AddVideoRequest publish = new AddVideoRequest();
        // The uid comes from UserUtils, so a user must be saved or logged in before each call.
        publish.setUid(UserUtils.getUserId());
        publish.setTitle(title);
        publish.setContent(title);
        publish.setMedia_url("http://127.0.0.1/v/a.mp4");
        publish.setImages_url("http://127.0.0.1/v/a.jpg");
        publish.setWidth(720);
        publish.setHeight(1280);
        // Only the call's effect on the store matters here; the returned result is not kept.
        send(publish, SendVideoResult.class);
    }
}
