package com.dalvotix.bufu.challenge;

import static com.dalvotix.bufu.TestRequests.enter;
import static com.dalvotix.bufu.TestRequests.send;
import static com.dalvotix.bufu.TestRequests.settle;
import static com.dalvotix.bufu.TestRequests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.http.bean.ChallengeBean;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.bean.http.params.BasicInfoRequest;
import com.dalvotix.bufu.bean.http.params.FightVoteRequest;
import com.dalvotix.bufu.bean.http.params.SendVideoChallengeRequest;
import com.dalvotix.bufu.bean.http.results.BasicInfoResult;
import com.dalvotix.bufu.bean.http.results.VoteResult;
import com.dalvotix.bufu.challenge.activity.ChallengeActivity;
import com.dalvotix.bufu.challenge.adapter.ChallengeAdapter;
import com.dalvotix.bufu.challenge.component.ChallengeRankDialog;
import com.dalvotix.bufu.pgc.VoteWindowActivity;
import com.dalvotix.bufu.shooting.activity.GlRecordVideoActivity;
import com.dalvotix.bufu.tools.ActivityLauncher;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.JsToAndroidUtils;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;
import apistub.ContestRoutes;
import apistub.Store;

/**
 * The job "challenges and votes": an activity notice opens the challenge's screen, which shows the
 * entries the stand-in ranked by their votes, each with its share of the prize pool; a vote from
 * the screen counts at the stand-in, and its go button, once the stand-in allows an entry, opens the
 * recording for it. A PGC live's vote window lists its candidates by votes and
 * takes a signed vote.
 */
@RunWith(RobolectricTestRunner.class)
public class ContestJobTest {

    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    /** A new open challenge for each test, with a pool of 10000 coins. */
    private long challenge;
    private Store.User ann;
    private Store.User bob;
    private long annEntry;
    private long bobEntry;

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        UserUtils.logout();
        // The sign key (k14) the app signs votes with, loaded as the welcome screen loads it.
        ConfigManager.getInstance().saveBasicInfo(send(new BasicInfoRequest(), BasicInfoResult.class).getBody());
        challenge = ContestRoutes.addChallenge("Spring Cup", "most votes wins", 10000, ContestRoutes.OPEN);
        String tag = String.valueOf(System.nanoTime() % 100000);
        ann = logIn("1390" + tag + "01", "Ann" + tag);
        annEntry = enter(new SendVideoChallengeRequest(), challenge, 0, "ann's take");
        bob = logIn("1390" + tag + "02", "Bob" + tag);
        bobEntry = enter(new SendVideoChallengeRequest(), challenge, 0, "bob's take");
        // A third user votes for Bob's entry, as the screen's vote button sends it.
        logIn("1390" + tag + "03", "Cid" + tag);
        send(new FightVoteRequest(UserUtils.getUserId(), bobEntry, "N1", "S1"), VoteResult.class);
        logIn("1390" + tag + "04", "Viewer" + tag);
    }

    @After
    public void tearDown() throws Exception {
        settle();
        // The screens leave the app's shared EventBus and request queue before the next test.
        for (ActivityController<?> screen : SCREENS) {
            screen.pause().stop().destroy();
        }
        SCREENS.clear();
        settle();
    }

    @Test
    public void noticeOpensTheChallengeRankedByVotesAndAVoteCounts() throws Exception {
        ChallengeActivity screen = open(challenge);
        RecyclerView list = ((RefreshRecyclerView) screen.findViewById(R.id.challengeGridView)).getRecyclerView();
        ChallengeAdapter grid = (ChallengeAdapter) list.getAdapter();
        ChallengeBean bobs = entry(grid, bobEntry);
        ChallengeBean anns = entry(grid, annEntry);
        // Bob has the one vote: first, with the whole pool of 10000; Ann second with none of it.
        assertEquals(1, bobs.getRank());
        assertEquals(1, bobs.getVote_num());
        assertEquals(10000f, bobs.getCoin(), 0.001);
        assertEquals(2, anns.getRank());
        assertEquals(0f, anns.getCoin(), 0.001);
        assertEquals(ann.profile.getString("nick_name"), anns.getNick_name());
        // The rank button opens the ranking of the pool's shares: Bob first; the viewer closes it.
        tap(screen.findViewById(R.id.gold_btn));
        settle();
        Dialog ranking = ShadowDialog.getLatestDialog();
        assertTrue("the ranking is not shown", ranking instanceof ChallengeRankDialog && ranking.isShowing());
        RecyclerView ranks = ((RefreshRecyclerView) ranking.findViewById(R.id.recycler)).getRecyclerView();
        RecyclerView.ViewHolder top = ranks.findViewHolderForAdapterPosition(0);
        assertNotNull("the ranking's first row is not shown", top);
        assertEquals(bob.profile.getString("nick_name"), ((TextView) top.itemView.findViewById(R.id.name)).getText().toString());
        tap(ranking.findViewById(R.id.close));
        assertFalse(ranking.isShowing());

        View vote = voteButton(screen);

        // The viewer votes for the entry the screen plays; it counts at the stand-in and on screen.
        TextView title = (TextView) screen.findViewById(R.id.title);
        ChallengeBean playing = title.getText().toString().equals("ann's take") ? anns : bobs;
        int before = ContestRoutes.votes(playing.getMedia_id());
        tap(vote);
        settle();
        assertEquals(before + 1, ContestRoutes.votes(playing.getMedia_id()));
        // The screen counts it on the entry it plays.
        ChallengeBean now = entry(grid, playing.getMedia_id());
        assertEquals(before + 1, now.getVote_num());
        assertEquals(1, now.getIs_vote());

        // Bob's cell in the grid shows his name and the share of the pool he had when it loaded.
        list.scrollToPosition(grid.getItems().indexOf(bobs));
        settle();
        RecyclerView.ViewHolder cell = list.findViewHolderForAdapterPosition(grid.getItems().indexOf(bobs));
        assertNotNull("Bob's cell is not shown", cell);
        assertEquals(bob.profile.getString("nick_name"), ((TextView) cell.itemView.findViewById(R.id.userName)).getText().toString());
        assertEquals("10000", ((TextView) cell.itemView.findViewById(R.id.gold)).getText().toString());
    }

    @Test
    public void aSecondTapAnEndedChallengeAndOneNotStartedTakeNoVote() throws Exception {
        // A second tap on the vote button is refused on the screen; the stand-in keeps one vote.
        ChallengeActivity screen = open(challenge);
        View vote = voteButton(screen);
        TextView title = (TextView) screen.findViewById(R.id.title);
        long playing = title.getText().toString().equals("ann's take") ? annEntry : bobEntry;
        int before = ContestRoutes.votes(playing);
        tap(vote);
        settle();
        tap(vote);
        settle();
        assertEquals("您已经投过票了！", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, ContestRoutes.votes(playing));

        // An ended challenge still opens, but takes no vote.
        long ended = ContestRoutes.addChallenge("Old Cup", "over", 100, ContestRoutes.ENDED);
        logIn("13911100001", "Eve");
        long late = enter(new SendVideoChallengeRequest(), ended, 0, "too late");
        logIn("13911100002", "Viewer2");
        ChallengeActivity endedScreen = open(ended);
        tap(voteButton(endedScreen));
        settle();
        assertEquals("赛事已结束！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ContestRoutes.votes(late));

        // One not started yet does not open.
        long soon = ContestRoutes.addChallenge("Next Cup", "soon", 100, ContestRoutes.NOT_STARTED);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ActivityLauncher(host, soon).sendRequest();
        settle();
        assertEquals("赛事未开始！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void theGoButtonAsksTheServerAndOpensTheRecordingForTheChallenge() throws Exception {
        ChallengeActivity screen = open(challenge);
        tap(screen.findViewById(R.id.go_btn));
        settle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("no recording was opened: " + ShadowToast.getTextOfLatestToast(), next);
        assertEquals(GlRecordVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(challenge, ((MediaIntentDataBean) next.getParcelableExtra("mediaData")).getFightId());
    }

    @Test
    public void pgcVoteWindowRanksCandidatesAndTakesASignedVote() throws Exception {
        // The live's candidates are the challenge's entrants; the viewer votes for Bob from the window.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new JsToAndroidUtils(page).changeToVote(String.valueOf(challenge));
        settle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(VoteWindowActivity.class.getName(), next.getComponent().getClassName());
        VoteWindowActivity window = keep(Robolectric.buildActivity(VoteWindowActivity.class, next).setup()).get();
        settle();

        ListView list = ((RefreshListView) window.findViewById(R.id.listView)).getListView();
        View bobRow = row(list, bob.profile.getString("nick_name"));
        assertEquals("投票", ((TextView) bobRow.findViewById(R.id.vote_btn)).getText().toString());
        tap(bobRow.findViewById(R.id.vote_btn));
        settle();
        assertEquals(1, ContestRoutes.pgcVotes(challenge, bob.id));
        assertEquals("已投票", ((TextView) bobRow.findViewById(R.id.vote_btn)).getText().toString());
        assertEquals("1票", ((TextView) bobRow.findViewById(R.id.vote_num)).getText().toString());

        // Opened again, Bob leads with the viewer's vote marked.
        VoteWindowActivity again = keep(Robolectric.buildActivity(VoteWindowActivity.class, next).setup()).get();
        settle();
        ListView againList = ((RefreshListView) again.findViewById(R.id.listView)).getListView();
        View first = againList.getAdapter().getView(againList.getHeaderViewsCount(), null, againList);
        assertEquals(bob.profile.getString("nick_name"), ((TextView) first.findViewById(R.id.userName)).getText().toString());
        assertEquals("已投票", ((TextView) first.findViewById(R.id.vote_btn)).getText().toString());
    }

    // ---- helpers ----

    /** Opens a challenge as an activity notice does: ActivityLauncher asks the stand-in, then starts the screen. */
    private static ChallengeActivity open(long id) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ActivityLauncher(host, id).sendRequest();
        settle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("the challenge screen was not opened", next);
        assertEquals(ChallengeActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ChallengeActivity> controller = Robolectric.buildActivity(ChallengeActivity.class, next).setup();
        SCREENS.add(controller);
        settle();
        return controller.get();
    }

    private static <T extends Activity> ActivityController<T> keep(ActivityController<T> controller) {
        SCREENS.add(controller);
        return controller;
    }

    /** The vote button of the player, which is the grid's header row. */
    private static View voteButton(ChallengeActivity screen) {
        RecyclerView list = ((RefreshRecyclerView) screen.findViewById(R.id.challengeGridView)).getRecyclerView();
        RecyclerView.ViewHolder header = list.findViewHolderForAdapterPosition(0);
        assertNotNull("the player is not shown", header);
        return header.itemView.findViewById(R.id.vote_view);
    }

    private static ChallengeBean entry(ChallengeAdapter grid, long mediaId) {
        for (ChallengeBean b : grid.getItems()) {
            if (b != null && b.getMedia_id() == mediaId) {
                return b;
            }
        }
        throw new AssertionError("entry " + mediaId + " is not shown");
    }

    /** The row of the list that shows this name, as the list shows it (scrolled to it). */
    private static View row(ListView list, String name) throws InterruptedException {
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            TextView n = (TextView) v.findViewById(R.id.userName);
            if (n != null && name.equals(n.getText().toString())) {
                list.setSelection(i);
                settle();
                View shown = list.getChildAt(i - list.getFirstVisiblePosition());
                assertNotNull(name + "'s row is not shown", shown);
                return shown;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    private static Store.User logIn(String phone, String nick) {
        UserUtils.logout();
        Store.User user = ApiServer.STORE.signIn(phone);
        synchronized (ApiServer.STORE) {
            user.profile.put("nick_name", nick);
        }
        UserUtils.saveUserInfo(JSON.parseObject(user.info().toJSONString(), UserInfoBean.class));
        return user;
    }
}
