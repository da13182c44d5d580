/*
 * Drives the follow, fans, blacklist, rank and contacts screens under Robolectric against
 * ApiServer, whose shared STORE holds every account the tests create. setUp starts the server,
 * signs in two fresh accounts whose nicknames are written into their server profiles, and stores
 * the fan's login in the app. Each test therefore acts as the fan unless it logs out and calls
 * logIn for another account. Each screen is built through a Robolectric controller, and settle()
 * then pumps the main looper so server replies reach the views before assertions read them. The
 * helpers find a space's header row, read nicknames out of list screens and tap dialog buttons by
 * their label.
 */
package com.dalvotix.bufu.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.dalvotix.bufu.TestRequests.nextStarted;
import static com.dalvotix.bufu.TestRequests.scrollAndTap;
import static com.dalvotix.bufu.TestRequests.send;
import static com.dalvotix.bufu.TestRequests.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.TestRequests;
import com.dalvotix.bufu.activity.MainActivity;
import com.dalvotix.bufu.activity.RankActivity;
import com.dalvotix.bufu.adapter.UserRankAdapter;
import com.dalvotix.bufu.bean.http.results.UserMonthRankResult;
import com.dalvotix.bufu.bean.http.params.BasicInfoRequest;
import com.dalvotix.bufu.bean.http.params.CreateLiveRoomRequest;
import com.dalvotix.bufu.bean.http.params.CreateLiveRoomSuccRequest;
import com.dalvotix.bufu.bean.http.params.SendGiftRequest;
import com.dalvotix.bufu.bean.http.results.BasicInfoResult;
import com.dalvotix.bufu.bean.http.results.ContactsBean;
import com.dalvotix.bufu.bean.http.results.CreateLiveRoomResult;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.bean.http.results.SendGiftResult;
import com.dalvotix.bufu.bean.http.bean.OtherUserItemInfoBean;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.fragment.ChoiceFragment;
import com.dalvotix.bufu.fragment.MainHomeFragment;
import com.dalvotix.bufu.space.activity.EditMyInfoActivity;
import com.dalvotix.bufu.space.activity.OtherSpaceActivity;
import com.dalvotix.bufu.message.activity.ChatActivity;
import com.dalvotix.bufu.myspace.activity.AttentionListActivity;
import com.dalvotix.bufu.myspace.activity.FansListActivity;
import com.dalvotix.bufu.space.activity.SpaceAttentionList;
import com.dalvotix.bufu.space.activity.SpaceFansList;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.user.activity.ContactsAttentionActivity;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apistub.ApiServer;
import apistub.Store;

/**
 * The job "follow people, see fans and other users' spaces": following from another user's space
 * counts on both spaces and shows in the fans and following lists; unfollowing takes it back; a
 * user who blacklisted you ends the follow and refuses a new one; fans count on the popularity rank;
 * a new user's home hint uploads the phone's contacts and shows the friends among them.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowJobTest {

    /**
     * Seeds the phone counter between 10,000,000 and 89,999,999, so "139" plus the counter gives
     * an 11-digit number. For example, nanoTime % 80,000,000 = 12,345,678 gives 22,345,678, and
     * the first phone is "13922345678". The seed differs between runs, which lowers the chance
     * that a new account reuses a phone already signed in at the server.
     */
    private static long nextPhone = 10000000L + System.nanoTime() % 80000000L;

    /**
     * The followed account; fan is the account the app is logged in as by default.
     */
    private Store.User star;
    private Store.User fan;

    @Before
    public void setUp() throws Exception {
        // The server must be up before any request below; the logout then drops whatever login an
        // earlier test left in the app.
        ApiServer.startForApp();
        UserUtils.logout();
        // named writes the nickname into the server profile, so spaces and lists that fetch this
        // account show "Star Nick".
        star = named(ApiServer.STORE.signIn(newPhone()), "Star Nick");
        fan = named(ApiServer.STORE.signIn(newPhone()), "Fan Nick");
        // Done last, so the app's session belongs to the fan when each test starts.
        logIn(fan);
    }

    @After
    public void tearDown() throws Exception {
        // Runs what the screens posted (ButterKnife re-enables clicks on the next frame).
        settle();
    }

    @Test
    public void followCountsOnBothSpacesAndShowsInTheLists() throws Exception {
        OtherSpaceActivity space = openSpace(star.id);
        assertEquals("Star Nick", ((TextView) space.findViewById(R.id.user_name)).getText().toString());
        // The star is a fresh account, so its fan count starts at zero.
        assertEquals("0", text(header(space), R.id.fansNum));

        scrollAndTap(header(space).findViewById(R.id.attentionBtn));
        // Lets the follow request get its answer; the header updates in place, so the count reads
        // 1 without reopening the screen.
        settle();
        assertEquals("关注成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(header(space), R.id.fansNum));

        // Both spaces, read afresh from the server: one fan there, one followed here.
        OtherSpaceActivity starSpace = openSpace(star.id);
        // A newly built screen fetches the profile again, so this count comes from the server, not
        // from the tapped header.
        assertEquals("1", text(header(starSpace), R.id.fansNum));
        OtherSpaceActivity mySpace = openSpace(fan.id);
        // attentionNum counts the follows the space's owner has made.
        assertEquals("1", text(header(mySpace), R.id.attentionNum));
        // The counts open the lists; my own space offers the edit screen.
        scrollAndTap(header(starSpace).findViewById(R.id.fansLay));
        // openStarted builds the list from the intent the tap started, so it uses the id that the
        // header put in.
        assertEquals(listOf("Fan Nick"), names(openStarted(SpaceFansList.class)));
        scrollAndTap(header(mySpace).findViewById(R.id.attentionLay));
        assertEquals(listOf("Star Nick"), names(openStarted(SpaceAttentionList.class)));
        scrollAndTap(header(mySpace).findViewById(R.id.edit));
        // The edit button is tapped on the fan's own space, because the fan is the logged-in
        // account.
        assertNotNull(nextStarted(EditMyInfoActivity.class));
        // The letter button opens the chat with the star.
        scrollAndTap(header(starSpace).findViewById(R.id.msgBtn));
        // The "buid" extra carries the chat partner's id; reading 0 would mean it is missing.
        assertEquals(star.id, nextStarted(ChatActivity.class).getLongExtra("buid", 0));
        // The lists of my space's settings show the same.
        assertEquals(listOf("Fan Nick"), names(filled(openList(FansListActivity.class, star.id))));
        assertEquals(listOf("Star Nick"), names(filled(openList(AttentionListActivity.class, fan.id))));

        // Tapping again unfollows.
        scrollAndTap(header(space).findViewById(R.id.attentionBtn));
        settle();
        assertEquals("已取消关注!", ShadowToast.getTextOfLatestToast());
        // Both spaces are reopened, so the zeros are the server's counts after the unfollow.
        assertEquals("0", text(header(openSpace(star.id)), R.id.fansNum));
        assertEquals("0", text(header(openSpace(fan.id)), R.id.attentionNum));
        // The comparison is by contents, so this asserts that the star's fans list has no rows.
        assertEquals(new ArrayList<String>(), names(openList(SpaceFansList.class, star.id)));
    }

    @Test
    public void blacklistingEndsTheFollowAndRefusesANewOne() throws Exception {
        OtherSpaceActivity space = openSpace(star.id);
        scrollAndTap(header(space).findViewById(R.id.attentionBtn));
        settle();
        assertEquals("1", text(header(openSpace(star.id)), R.id.fansNum));

        // The followed user blacklists the fan from the fan's space.
        UserUtils.logout();
        // The blacklisting has to be done by the followed account, so the app switches its login
        // to the star.
        logIn(star);
        OtherSpaceActivity fanSpace = openSpace(fan.id);
        // The blacklist button is looked up on the screen itself, not in the header row.
        tap(fanSpace.findViewById(R.id.pullBlackBtn));
        // The dialog's confirm button is found by its label text.
        clickText(ShadowDialog.getLatestDialog(), "拉黑");
        settle();
        assertEquals("添加黑名单成功!", ShadowToast.getTextOfLatestToast());

        UserUtils.logout();
        logIn(fan);
        OtherSpaceActivity again = openSpace(star.id);
        // Blacklisting removed the existing follow, so the star's fan count is back to zero.
        assertEquals("0", text(header(again), R.id.fansNum));
        scrollAndTap(header(again).findViewById(R.id.attentionBtn));
        settle();
        // The server refuses the new follow; the toast carries its refusal and the count stays at
        // zero.
        assertEquals("对方已将你拉黑", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(header(openSpace(star.id)), R.id.fansNum));
    }

    @Test
    public void aSpaceWithMoreThanThreeGiversShowsThree() throws Exception {
        // The star goes live and four users give a gift each (10 coins), as the room's gift page sends it.
        UserUtils.logout();
        logIn(star);
        // Creates the star's room as the star's session; the room id from the reply addresses the
        // later requests.
        long roomId = send(new CreateLiveRoomRequest(star.id, "http://127.0.0.1/c.jpg", "Lhasa", "", "0", "0", "songs", 0),
                CreateLiveRoomResult.class).getBody().getLive_id();
        send(new CreateLiveRoomSuccRequest(String.valueOf(roomId), "hls://x", null), NullResult.class);
        // Four givers, one more than the three giver slots the test name expects the space to
        // show.
        for (int i = 0; i < 4; i++) {
            Store.User giver = ApiServer.STORE.signIn(newPhone());
            // Locks STORE around this direct change to it, as named does.
            synchronized (ApiServer.STORE) {
                ApiServer.STORE.addCoins(giver, 10);
            }
            UserUtils.logout();
            // Each giver logs in so the gift request is sent under that giver's own session.
            logIn(giver);
            send(new SendGiftRequest(String.valueOf(roomId), giver.id, star.id, 1L, 2L, 0, 1), SendGiftResult.class);
        }
        UserUtils.logout();
        logIn(fan);
        View header = header(openSpace(star.id));
        // The third giver slot is shown when there are more than three givers.
        assertEquals(View.VISIBLE, header.findViewById(R.id.gifter3).getVisibility());
        // The star has posted no videos, so the count stays at zero.
        assertEquals("0", text(header, R.id.videoNum));
    }

    @Test
    public void popularityRankCountsTheFans() throws Exception {
        scrollAndTap(header(openSpace(star.id)).findViewById(R.id.attentionBtn));
        settle();

        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        settle();
        RecyclerView list = ((RefreshRecyclerView) rank.findViewById(R.id.list)).getRecyclerView();
        List<UserMonthRankResult.UserRankBean> rows = new ArrayList<>();
        // Skips null entries the adapter holds, so only real rows are checked for order and
        // content.
        for (UserMonthRankResult.UserRankBean row : ((UserRankAdapter) list.getAdapter()).getItems()) {
            if (row != null) {
                rows.add(row);
            }
        }
        // -1 marks "star not found", so a missing row fails the final check with -1 instead of 1.
        int starScore = -1;
        for (int i = 0; i < rows.size(); i++) {
            assertTrue("not the fan, who has no fans", rows.get(i).getId() != fan.id);
            if (i > 0) {
                assertTrue("most popular first", rows.get(i - 1).getScore() >= rows.get(i).getScore());
            }
            if (rows.get(i).getId() == star.id) {
                starScore = rows.get(i).getScore();
            }
        }
        // A score of 1 matches the single follow made above.
        assertEquals(1, starScore);
    }

    @Test
    public void aNewUsersHomeHintLeadsToTheContactsUploadAndFindsFriends() throws Exception {
        // Puts a device contact holding the star's mobile, which the upload should match to the
        // star.
        TestRequests.addressBook(new Object[]{"Star", star.profile.getString("mobile")});
        // The start-up config, loaded as the welcome screen loads it, and a user signed up just now.
        ConfigManager.getInstance().saveBasicInfo(send(new BasicInfoRequest(), BasicInfoResult.class).getBody());
        UserUtils.logout();
        // A brand-new phone, so the app is logged in as a new user.
        TestRequests.logIn(newPhone());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // The user leaves the app (it goes to the background) and comes back: the home list greets
        // the new user with its hint.
        ActivityManager system = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), 1, null);
        // The app's process is reported as cached while the screen stops and as foreground before
        // it restarts, so the app sees a trip to the background and back.
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(system).setProcesses(Collections.singletonList(app));
        controller.pause().stop();
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        MainActivity main = controller.restart().resume().get();
        settle();
        View hint = null;
        // Searches the home fragment's child pages for the choice page's hint view; hint stays
        // null if none is found, and the visibility check then throws.
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : home instanceof MainHomeFragment ? home.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                hint = page instanceof ChoiceFragment ? page.getView().findViewById(R.id.view) : hint;
            }
        }
        assertEquals(View.VISIBLE, hint.getVisibility());
        tap(hint);
        settle();
        // Confirms the dialog the hint opened, which starts the contacts upload.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        settle();
        Intent next;
        // Drains the started activities until the friends screen appears; next ends as null if it
        // never does.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !ContactsAttentionActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull("the friends found are not shown", next);
        // One contact was added, and it matches the star's account, so exactly one friend is
        // expected.
        ArrayList<ContactsBean> found = next.getParcelableArrayListExtra("user_list");
        assertEquals(1, found.size());
        assertEquals("Star Nick", found.get(0).getNick_name());
    }

    // ---- helpers ----

    /** Opens a user's space as tools/UserInfoHolder.openSpace does. */
    private static OtherSpaceActivity openSpace(long id) throws InterruptedException {
        // The space reads the user's id from the "id" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherSpaceActivity.class);
        intent.putExtra("id", id);
        OtherSpaceActivity screen = Robolectric.buildActivity(OtherSpaceActivity.class, intent).setup().get();
        settle();
        return screen;
    }

    /** Opens a fans or following list as the space header's counts do. */
    private static Activity openList(Class<? extends Activity> type, long id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("id", id);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return screen;
    }

    /** Opens the list screen that a tap started, as the app would. */
    private static Activity openStarted(Class<? extends Activity> type) throws InterruptedException {
        // nextStarted supplies the intent the tap started, extras included.
        Activity screen = Robolectric.buildActivity(type, nextStarted(type)).setup().get();
        settle();
        return screen;
    }

    /** Waits (20 s at most) until the list screen shows a row. */
    private static Activity filled(Activity listScreen) throws InterruptedException {
        // Gives up after 20 seconds and returns the screen even if it is still empty, so the
        // caller's assertion reports the failure.
        long end = System.currentTimeMillis() + 20000;
        while (names(listScreen).isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            // Each round runs the callbacks posted to the main looper, which is where the server's
            // answer fills the list.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return listScreen;
    }

    private static View header(OtherSpaceActivity screen) {
        RecyclerView list = ((RefreshRecyclerView) screen.findViewById(R.id.listView)).getRecyclerView();
        // The header is the row at adapter position 0; the holder is null if that row is not laid
        // out.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        assertNotNull("the header is not shown", holder);
        return holder.itemView;
    }

    private static List<String> names(Activity listScreen) {
        ListAdapter adapter = ((RefreshListView) listScreen.findViewById(R.id.refreshListView)).getListView().getAdapter();
        List<String> out = new ArrayList<>();
        // A null adapter (nothing loaded yet) gives an empty list instead of an error.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Only user rows add a name; other adapter items are skipped.
            if (adapter.getItem(i) instanceof OtherUserItemInfoBean) {
                out.add(((OtherUserItemInfoBean) adapter.getItem(i)).getNick_name());
            }
        }
        return out;
    }

    private static void clickText(Dialog dialog, String text) {
        assertNotNull(dialog);
        // Searches from the decor view, so any view in the dialog's window can match.
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " on the dialog", view);
        tap(view);
    }

    /**
     * Depth-first search in child order that returns the first TextView whose whole text equals
     * the given text, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static List<String> listOf(String name) {
        List<String> out = new ArrayList<>();
        out.add(name);
        return out;
    }

    /**
     * Each call takes the next counter value, so phones within one run never repeat.
     */
    private static String newPhone() {
        return "139" + (nextPhone++);
    }

    private static Store.User named(Store.User user, String nick) {
        // Locks STORE around this direct change to a profile.
        synchronized (ApiServer.STORE) {
            user.profile.put("nick_name", nick);
        }
        return user;
    }

    /** Signs the account in afresh at the stand-in and stores the result as the app's login does. */
    private static void logIn(Store.User user) {
        Store.User again = ApiServer.STORE.signIn(user.profile.getString("mobile"));
        // The account's info goes through JSON, so its fields map by name into the app's user
        // bean.
        UserUtils.saveUserInfo(JSON.parseObject(again.info().toJSONString(), UserInfoBean.class));
    }

    private static void settle() throws InterruptedException {
        // About one second: 20 rounds of 50 ms, each running the callbacks posted to the main
        // looper so server replies handled on other threads reach the screens.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
