/*
 * Robolectric tests that seed contests, users, entries, votes, flowers and coins into the
 * in-process Store through ContestRoutes and the request helpers. They then open the matching
 * activities from intents and check what lists, toasts and buttons show, and what reached the
 * Store. The order of logIn, enter and vote calls matters: logIn replaces the app's saved user, so
 * the user saved last owns each new entry and casts each vote. Every screen a case builds is
 * registered through keep in one static list; tearDown destroys each of them and empties the list.
 * Cases call settle between steps so that answers land before assertions.
 */
package com.dalvotix.bufu.challenge;

import static com.dalvotix.bufu.TestRequests.answer;
import static com.dalvotix.bufu.TestRequests.assertOtherSitesOpenInTheBrowser;
import static com.dalvotix.bufu.TestRequests.enter;
import static com.dalvotix.bufu.TestRequests.quiet;
import static com.dalvotix.bufu.TestRequests.send;
import static com.dalvotix.bufu.TestRequests.settle;
import static com.dalvotix.bufu.TestRequests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.bean.http.params.BasicInfoRequest;
import com.dalvotix.bufu.bean.http.params.FightVoteRequest;
import com.dalvotix.bufu.bean.http.params.OnlineVideoPKRequest;
import com.dalvotix.bufu.bean.http.params.SendVideoElectionRequest;
import com.dalvotix.bufu.bean.http.params.SendVideoFightRequest;
import com.dalvotix.bufu.bean.http.params.SendVideoRequest;
import com.dalvotix.bufu.bean.http.results.BasicInfoResult;
import com.dalvotix.bufu.bean.http.results.OnlineVideoPKReslutBean;
import com.dalvotix.bufu.bean.http.results.VoteResult;
import com.dalvotix.bufu.activity.GameActivity;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.find.activity.GameNoticeActivity;
import com.dalvotix.bufu.election.activity.ElectionHomeActivity;
import com.dalvotix.bufu.election.activity.ElectionRoomActivity;
import com.dalvotix.bufu.election.activity.SendElectionActivity;
import com.dalvotix.bufu.fight.activity.FightActivity;
import com.dalvotix.bufu.fight.activity.FightGameActivity;
import com.dalvotix.bufu.fight.activity.FightUploadActivity;
import com.dalvotix.bufu.fight.controller.FightVideoController;
import com.dalvotix.bufu.match.PromotedActivity;
import com.dalvotix.bufu.match.activity.MatchActivity;
import com.dalvotix.bufu.message.navigation.MessageRouter;
import com.dalvotix.bufu.pk.activity.FlowerListActivity;
import com.dalvotix.bufu.pk.activity.PkDetailActivity;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.refresh.RefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;
import apistub.ContestRoutes;
import apistub.Store;

/**
 * The jobs "elections, fights, PK results and the slot game": an election's page lists its rooms
 * and a room ranks its users by the votes of their entries; a fight group's players are judged
 * and a vote counts once; a video PK shows its comments and who gave it the most flowers; a
 * message opens the slot game, whose round is paid from the coins.
 */
@RunWith(RobolectricTestRunner.class)
public class FightElectionJobTest {

    /**
     * Static so the static helpers can add to it; tearDown clears it after each case, so it only
     * holds the current case's screens.
     */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    private String tag;

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        quiet();
        UserUtils.logout();
        // Loads the basic info into ConfigManager before any screen opens, so screens and signed
        // votes that read it find it.
        ConfigManager.getInstance().saveBasicInfo(send(new BasicInfoRequest(), BasicInfoResult.class).getBody());
        // Five digits from nanoTime keep the names and phones of one case apart from earlier ones
        // in the same Store; tag 4821 gives phone 1370482101.
        tag = String.valueOf(System.nanoTime() % 100000);
    }

    @After
    public void tearDown() throws Exception {
        // Settles first so pending answers reach screens that are still alive, then takes each
        // kept screen through pause, stop and destroy.
        settle();
        for (ActivityController<?> screen : SCREENS) {
            screen.pause().stop().destroy();
        }
        SCREENS.clear();
        // Settles again to run what the destroyed screens posted on the way out.
        settle();
    }

    @Test
    public void electionListsItsRoomsAndARoomRanksItsUsersByVotes() throws Exception {
        // Two rooms are created; the test addresses them as election * 100 + n, so room one of
        // election 7 would be 701.
        long election = ContestRoutes.addGrouped(false, "Campus " + tag, "the best take goes on", "Room one", "Room two");
        long room = election * 100 + 1;
        // Ann and Bob enter room one and Cid enters room two; Cid then votes for Bob, and Dan
        // votes for Bob and Ann, leaving Bob 2 votes and Ann 1.
        logIn("1370" + tag + "01", "Ann" + tag);
        long ann = enter(new SendVideoElectionRequest(), election, room, "ann sings");
        logIn("1370" + tag + "02", "Bob" + tag);
        long bob = enter(new SendVideoElectionRequest(), election, room, "bob dances");
        logIn("1370" + tag + "03", "Cid" + tag);
        enter(new SendVideoElectionRequest(), election, election * 100 + 2, "cid in room two");
        vote(bob);
        logIn("1370" + tag + "04", "Dan" + tag);
        vote(bob);
        vote(ann);

        Intent home = new Intent().putExtra("matchId", election);
        ElectionHomeActivity page = keep(Robolectric.buildActivity(ElectionHomeActivity.class, home).setup()).get();
        settle();
        assertEquals("Campus " + tag, ((TextView) page.findViewById(R.id.electionTitle)).getText().toString());
        // Three entries were made, by Ann, Bob and Cid; Dan only voted.
        assertEquals("3", ((TextView) page.findViewById(R.id.match_num)).getText().toString());
        RecyclerView rooms = (RecyclerView) page.findViewById(R.id.roomList);
        assertEquals(2, rooms.getAdapter().getItemCount());

        // A tap on the first room opens it; its rank tab lists Bob (2 votes) above Ann (1).
        RecyclerView.ViewHolder first = rooms.findViewHolderForAdapterPosition(0);
        assertNotNull("the room strip is not shown", first);
        tap(first.itemView);
        // tap starts the room screen without settling, so the intent is read directly from the
        // page's shadow.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ElectionRoomActivity.class.getName(), next.getComponent().getClassName());
        ElectionRoomActivity roomScreen = keep(Robolectric.buildActivity(ElectionRoomActivity.class, next).setup()).get();
        assertEquals("Room one", ((TextView) roomScreen.findViewById(R.id.roomTitle)).getText().toString());
        settle();
        // It opens on the room's entries, most votes first: Bob's with two.
        ViewGroup content = (ViewGroup) roomScreen.findViewById(R.id.content);
        // holder scrolls to the position and settles, so the row is laid out before its texts are
        // read.
        View topVideo = holder(shownList(content), 0);
        assertEquals("Bob" + tag, text(topVideo, R.id.name));
        assertEquals("2", text(topVideo, R.id.like));
        // Its rank tab lists the users by the votes of their entries. The room's code makes this tab
        // unclickable (no finger can select it), so the test checks it as before.
        ((RadioGroup) roomScreen.findViewById(R.id.roomChoice)).check(R.id.room_rank);
        // Checking the RadioGroup switches which page of content is visible, so shownList
        // afterwards returns the rank list rather than the video list.
        settle();
        RecyclerView ranks = shownList(content);
        assertEquals(2, ranks.getAdapter().getItemCount());
        // row binds a fresh holder through the adapter, so ranks are read without depending on the
        // list's layout.
        View top = row(ranks, 0);
        assertEquals("Bob" + tag, text(top, R.id.name));
        assertEquals("NO.1", text(top, R.id.rank));
        assertEquals("收获2票", text(top, R.id.support));
        assertEquals("Ann" + tag, text(row(ranks, 1), R.id.name));

        // Ann's publish page (as the election's publish button opens it) holds her entry.
        logIn("1370" + tag + "01", "Ann" + tag);
        Intent publish = new Intent().putExtra("matchId", election).putExtra("title", "Campus " + tag);
        SendElectionActivity send = keep(Robolectric.buildActivity(SendElectionActivity.class, publish).setup()).get();
        settle();
        assertEquals(1, ((RecyclerView) send.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("继续上传Campus " + tag + "作品", ((TextView) send.findViewById(R.id.sendVideo)).getText().toString());
    }

    @Test
    public void fightGroupShowsItsPlayersAndAVoteCountsOnce() throws Exception {
        // One group, addressed as fight * 100 + 1 like the election rooms. Fay is logged in when
        // vote(eve) runs, so Fay's vote gives Eve her single vote.
        long fight = ContestRoutes.addGrouped(true, "Duel " + tag, "half of each group goes on", "Group A");
        long group = fight * 100 + 1;
        logIn("1371" + tag + "01", "Eve" + tag);
        long eve = enter(new SendVideoFightRequest(), fight, group, "eve's round");
        logIn("1371" + tag + "02", "Fay" + tag);
        long fay = enter(new SendVideoFightRequest(), fight, group, "fay's round");
        vote(eve);
        // From here the judge is the saved user, so every later vote in this case is the judge's.
        logIn("1371" + tag + "03", "Judge" + tag);

        // The fight's page lists its group with the players, most votes first.
        Intent main = new Intent().putExtra("gameId", fight);
        FightActivity page = keep(Robolectric.buildActivity(FightActivity.class, main).setup()).get();
        settle();
        ListView groups = ((RefreshListView) page.findViewById(R.id.refreshListView)).getListView();
        // Adapter position 0 is the head view, a FightVideoController; the group row is read one
        // position past the first row after the headers.
        ViewGroup groupRow = (ViewGroup) groups.getAdapter().getView(groups.getHeaderViewsCount() + 1, null, groups);
        assertEquals("Group A", ((TextView) groupRow.getChildAt(0)).getText().toString());
        assertEquals("Eve" + tag, ((TextView) groupRow.getChildAt(1)).getText().toString());
        assertEquals("Fay" + tag, ((TextView) groupRow.getChildAt(2)).getText().toString());
        // Above the groups the fight's head offers the judge to upload a work into this fight.
        TextView upload = (TextView) ((FightVideoController) groups.getAdapter().getView(0, null, groups)).getChildAt(1);
        assertEquals("上传参赛作品", upload.getText().toString());
        tap(upload);
        Intent uploading = shadowOf(page).getNextStartedActivity();
        assertEquals(FightUploadActivity.class.getName(), uploading.getComponent().getClassName());
        // The upload screen must receive this fight's id under fightId; a missing extra would read
        // as 0 and fail the check.
        assertEquals(fight, uploading.getLongExtra("fightId", 0));

        Intent start = new Intent().putExtra("gameId", fight).putExtra("title", "Duel " + tag).putExtra("type", 1);
        FightGameActivity game = keep(Robolectric.buildActivity(FightGameActivity.class, start).setup()).get();
        settle();
        // The judge's group: Eve leads with her vote and is the one of two who goes on.
        RecyclerView works = (RecyclerView) game.findViewById(R.id.recyclerView);
        assertEquals(2, works.getAdapter().getItemCount());
        View eveRow = holder(works, 0);
        assertEquals("Eve" + tag + " 已晋级", name(eveRow));
        assertEquals("Fay" + tag, name(holder(works, 1)));

        // The judge picks Fay's work and passes it: the vote counts at the stand-in.
        View fayRow = holder(works, 1);
        // Tapping a row selects that work; the pass button then votes for whatever work is
        // selected.
        tap(fayRow);
        settle();
        tap(game.findViewById(R.id.pass));
        settle();
        // Fay had no votes before, so the judge's one vote leaves exactly 1 at the server and on
        // screen.
        assertEquals(1, ContestRoutes.votes(fay));
        assertEquals("1", ((TextView) game.findViewById(R.id.support)).getText().toString());

        // A second vote for the same work is refused.
        Object again = answer(new FightVoteRequest(UserUtils.getUserId(), fay, "N2", "S2"), VoteResult.class);
        assertEquals("您已经投过票了！", again);
        assertEquals(1, ContestRoutes.votes(fay));
    }

    @Test
    public void theFightPageStillListsItsGroupsWhenTheUserComesBackToIt() throws Exception {
        long fight = ContestRoutes.addGrouped(true, "Bout " + tag, "half of each group goes on", "Group B");
        logIn("1376" + tag + "01", "Pia" + tag);
        enter(new SendVideoFightRequest(), fight, fight * 100 + 1, "pia's round");
        ActivityController<FightActivity> page = keep(Robolectric.buildActivity(FightActivity.class,
                new Intent().putExtra("gameId", fight)).setup());
        settle();
        // The user opens the upload screen, then comes back to the fight's page.
        ListView groups = ((RefreshListView) page.get().findViewById(R.id.refreshListView)).getListView();
        tap(((FightVideoController) groups.getAdapter().getView(0, null, groups)).getChildAt(1));
        // pause, stop, restart and resume play out leaving for the upload screen and coming back;
        // the group rows must still be there afterwards.
        page.pause().stop().restart().resume();
        settle();
        // Reuses the ListView found before the restart, so the check is on the same list instance
        // the page still shows.
        View groupRow = groups.getAdapter().getView(groups.getHeaderViewsCount() + 1, null, groups);
        // Checks that the first child is a TextView before reading its text, so a missing group
        // fails with this message rather than a cast error.
        assertTrue("the groups are gone", ((ViewGroup) groupRow).getChildAt(0) instanceof TextView);
        assertEquals("Group B", child(groupRow, 0));
    }

    @Test
    public void pkShowsItsCommentsAndFlowerGiversMostFirst() throws Exception {
        logIn("1372" + tag + "01", "Gus" + tag);
        // Plain uploads with no contest: Gus owns a and Hal owns b; the PK request passes both ids
        // and Hal's id, and its answer gives the PK id.
        long a = enter(new SendVideoRequest("/media/addVideo.action"), 0, 0, "gus solo");
        Store.User hal = logIn("1372" + tag + "02", "Hal" + tag);
        long b = enter(new SendVideoRequest("/media/addVideo.action"), 0, 0, "hal solo");
        long pk = send(new OnlineVideoPKRequest(a, 0, 0, b, hal.id, 0, 0), OnlineVideoPKReslutBean.class).getBody().getPkId();

        // Opened from the PK history as HistoryItemClickListener opens it; a comment is kept and listed.
        Intent open = new Intent().putExtra("pkId", pk);
        PkDetailActivity detail = keep(Robolectric.buildActivity(PkDetailActivity.class, open).setup()).get();
        settle();
        ((EditText) detail.findViewById(R.id.edit_text)).setText("hal wins it");
        tap(detail.findViewById(R.id.send));
        settle();
        ListView comments = ((RefreshListView) detail.findViewById(R.id.refreshListView)).getListView();
        int firstRow = comments.getHeaderViewsCount();
        // Counts the rows between headers and footers: exactly one, the comment just sent.
        assertEquals(1, comments.getAdapter().getCount() - firstRow - comments.getFooterViewsCount());

        // Flowers: Ivy gives 3, Hal 5, Ivy 4 more: Ivy (7) first, then Hal (5).
        Store.User ivy = logIn("1372" + tag + "03", "Ivy" + tag);
        // Gifts add up per giver: Ivy 3 + 4 = 7 and Hal 5, so Ivy comes first even though Hal's
        // single gift was the largest.
        ContestRoutes.giveFlowers(pk, b, ivy.id, 3);
        ContestRoutes.giveFlowers(pk, b, hal.id, 5);
        ContestRoutes.giveFlowers(pk, b, ivy.id, 4);
        Intent flowers = new Intent().putExtra("pkgroupId", pk).putExtra("mediaId", b);
        FlowerListActivity list = keep(Robolectric.buildActivity(FlowerListActivity.class, flowers).setup()).get();
        settle();
        ListView givers = ((RefreshListView) list.findViewById(R.id.refreshListView)).getListView();
        int head = givers.getHeaderViewsCount();
        // Reads the first giver row straight from the adapter, at the first position after the
        // headers.
        View top = givers.getAdapter().getView(head, null, givers);
        assertEquals("Ivy" + tag, text(top, R.id.fansName));
        assertEquals("7朵", text(top, R.id.fansTime));
        assertEquals("Hal" + tag, text(givers.getAdapter().getView(head + 1, null, givers), R.id.fansName));
    }

    @Test
    public void aGameMessageOpensTheSlotGameWhoseRoundIsPaidFromTheCoins() throws Exception {
        Store.User kim = logIn("1373" + tag + "01", "Kim" + tag);
        // setCoins adds the difference to the current balance, so Kim holds exactly 1000 whatever
        // she had before.
        setCoins(kim, 1000);
        GameActivity game = openSlotGameFromAMessage();
        // The check below takes 200 off the 1000, matching the bet this tap picks before start.
        tap(game.findViewById(R.id.iv_money_200));
        tap(game.findViewById(R.id.iv_game_start));
        settle();
        // won is what came back on top of 800: 0, 400 or 2000, that is nothing, twice or ten times
        // the 200 bet.
        long won = coins(kim) - 800;
        assertTrue("won " + won, won == 0 || won == 400 || won == 2000);

        // With too few coins the round is refused and nothing is taken.
        setCoins(kim, 100);
        // The player waits for the wheels to stop and closes the round's result, then plays again.
        View start = game.findViewById(R.id.iv_game_start);
        spinUntilStopped(game, start);
        closeResult();
        // Kim holds the 100 coins set above when start is tapped; the checks expect the refusal
        // toast and an unchanged 100.
        tap(start);
        settle();
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
        assertEquals(100, coins(kim));
    }

    @Test
    public void aSecondTapOnStartBeforeTheAnswerPaysNoSecondRound() throws Exception {
        Store.User kim = logIn("1377" + tag + "01", "Kim" + tag);
        setCoins(kim, 1000);
        GameActivity game = openSlotGameFromAMessage();
        View start = game.findViewById(R.id.iv_game_start);
        tap(start);
        // The player taps again before the round's answer is back, as a finger does: only if it takes a tap.
        if (start.isEnabled()) {
            tap(start);
        }
        settle();
        // One round of 100: nothing, twice or ten times the bet comes back.
        long won = coins(kim) - 900;
        // Only one paid round fits these values: two rounds without a win would leave 800, a won
        // of -100, and no pair of outcomes gives 0, 200 or 1000.
        assertTrue("won " + won, won == 0 || won == 200 || won == 1000);
    }

    @Test
    public void theAgreementLinkOpensTheNoticePageSignedForTheUser() throws Exception {
        // As the login page's agreement link opens it (type 2: a title and the page's address).
        Store.User lea = logIn("1374" + tag + "01", "Lea" + tag);
        // Opens the page with a title, an address and TYPE_URL.
        Intent open = new Intent().putExtra("title", "不服服务和隐私条约").putExtra("url", "about:blank")
                .putExtra("type", GameNoticeActivity.TYPE_URL);
        GameNoticeActivity notice = keep(Robolectric.buildActivity(GameNoticeActivity.class, open).setup()).get();
        assertEquals("不服服务和隐私条约", ((BarView) notice.findViewById(R.id.barView)).getTitle());
        ShadowWebView web = shadowOf((WebView) notice.findViewById(R.id.webView));
        assertEquals("about:blank", web.getLastLoadedUrl());
        // The load carries an extra uid header holding the signed-in user's id as text.
        assertEquals(String.valueOf(lea.id), web.getLastAdditionalHttpHeaders().get("uid"));

        // Without an address it shows nothing and says so.
        keep(Robolectric.buildActivity(GameNoticeActivity.class, new Intent().putExtra("title", "x")
                .putExtra("type", GameNoticeActivity.TYPE_URL)).setup());
        // The toast is read right after setup with no settle, so it is raised while the screen is
        // being created.
        assertEquals("链接为空，请稍后再试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLinkToAnotherSiteOnTheNoticePageOpensInTheBrowser() throws Exception {
        logIn("1374" + tag + "02", "Lin" + tag);
        Intent open = new Intent().putExtra("title", "不服服务和隐私条约").putExtra("url", "http://127.0.0.1/terms.html")
                .putExtra("type", GameNoticeActivity.TYPE_URL);
        GameNoticeActivity notice = keep(Robolectric.buildActivity(GameNoticeActivity.class, open).setup()).get();
        // A link to another site opens in the browser, out of reach of the page's bridge.
        assertOtherSitesOpenInTheBrowser((WebView) notice.findViewById(R.id.webView), "http://127.0.0.1/privacy.html");
    }

    @Test
    public void aMatchPageShowsItsRoundPrizeAndEntriesAndWhoGoesOn() throws Exception {
        // A challenge with a pool of 3000. Max, Ned and Oli enter through the match upload path,
        // and Oli, logged in last, casts the one vote, for Ned.
        long cup = ContestRoutes.addChallenge("Match " + tag, "three rounds", 3000, ContestRoutes.OPEN);
        logIn("1375" + tag + "01", "Max" + tag);
        enter(new SendVideoRequest("/boxing_match/uploadMatchMedia.action"), cup, 0, "max plays");
        logIn("1375" + tag + "02", "Ned" + tag);
        long ned = enter(new SendVideoRequest("/boxing_match/uploadMatchMedia.action"), cup, 0, "ned plays");
        logIn("1375" + tag + "03", "Oli" + tag);
        enter(new SendVideoRequest("/boxing_match/uploadMatchMedia.action"), cup, 0, "oli plays");
        vote(ned);

        // Opened as a match of the challenge list opens it: the round, the prize, the entries by votes.
        Intent open = new Intent().putExtra("id", cup).putExtra("title", "Match " + tag);
        MatchActivity match = keep(Robolectric.buildActivity(MatchActivity.class, open).setup()).get();
        settle();
        RecyclerView items = (RecyclerView) match.findViewById(R.id.recyclerView);
        // Five items: the title at 0, the prize at 1, then the three entries, with Ned, the only
        // one with a vote, first at 2.
        assertEquals(5, items.getAdapter().getItemCount());
        assertEquals("Match " + tag, child(holder(items, 0), 0));
        assertEquals("奖池", child(holder(items, 1), 0));
        assertEquals("3000币", child(holder(items, 1), 1));
        assertEquals("Ned" + tag, child(holder(items, 2), 1));

        // Who goes on: the first half (rounded up) of the three by votes; the final ranking lists all.
        Intent rise = new Intent().putExtra("name", "Match " + tag).putExtra("matchId", cup);
        ListView risen = ranks(keep(Robolectric.buildActivity(PromotedActivity.class, rise).setup()).get());
        int head = risen.getHeaderViewsCount();
        // Half of three entrants, rounded up, is 2, so two go on, with Ned ahead of Max.
        assertEquals(2, risen.getAdapter().getCount() - head - risen.getFooterViewsCount());
        assertEquals("Ned" + tag, text(risen.getAdapter().getView(head, null, risen), R.id.name));
        assertEquals("Max" + tag, text(risen.getAdapter().getView(head + 1, null, risen), R.id.name));
        ListView all = ranks(keep(Robolectric.buildActivity(PromotedActivity.class,
                new Intent(rise).putExtra("type", 1)).setup()).get());
        assertEquals(3, all.getAdapter().getCount() - all.getHeaderViewsCount() - all.getFooterViewsCount());
        assertEquals("Oli" + tag, text(all.getAdapter().getView(all.getHeaderViewsCount() + 2, null, all), R.id.name));
    }

    @Test
    public void aMatchPageTurnedOnItsSideStillShowsItsMatchOnce() throws Exception {
        long cup = ContestRoutes.addChallenge("Turn " + tag, "one round", 1000, ContestRoutes.OPEN);
        Intent open = new Intent().putExtra("id", cup).putExtra("title", "Turn " + tag);
        ActivityController<MatchActivity> controller = keep(Robolectric.buildActivity(MatchActivity.class, open).setup());
        settle();
        // The screen is rebuilt as on rotation: one match page, still this match's.
        controller.recreate();
        settle();
        int pages = 0;
        // Counts the fragments placed in R.id.content; a rebuild that added a second match page
        // beside the restored one would count 2.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            pages += f != null && f.getId() == R.id.content ? 1 : 0;
        }
        assertEquals(1, pages);
        RecyclerView items = (RecyclerView) controller.get().findViewById(R.id.recyclerView);
        assertEquals("Turn " + tag, child(holder(items, 0), 0));
    }

    // ---- helpers ----

    /** The slot game, opened as a game message opens it. */
    private static GameActivity openSlotGameFromAMessage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // MessageRouter routes this JSON payload to GameActivity, as the next check asserts.
        MessageRouter.open(host, "{\"type2\":3}");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        return keep(Robolectric.buildActivity(GameActivity.class, next).setup()).get();
    }

    private static <T extends Activity> ActivityController<T> keep(ActivityController<T> controller) {
        SCREENS.add(controller);
        return controller;
    }

    private static View holder(RecyclerView list, int position) throws InterruptedException {
        // A RecyclerView only binds holders for laid-out rows, so the list is scrolled and settled
        // first; otherwise an off-screen position gives null.
        list.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not shown", h);
        return h.itemView;
    }

    /** A row of the list as its adapter makes it, without laying the list out. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Creates and binds the holder through the adapter directly; the holder is never attached
        // to the list.
        RecyclerView.ViewHolder h = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(h, position);
        return h.itemView;
    }

    private static String text(View row, int id) {
        // When the view is missing, the failure message carries the row's view tree built by
        // describe.
        assertNotNull("no view " + id + " in " + describe(row), row.findViewById(id));
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds a one-line dump of a view tree: the class, then #entry name or the numeric id, then
     * children in brackets and texts in quotes, for example LinearLayout#row[TextView#name'Ann',].
     */
    private static String describe(View v) {
        StringBuilder b = new StringBuilder(v.getClass().getSimpleName());
        if (v.getId() > 0) {
            try {
                // getResourceEntryName throws for ids that have no resource entry, and the numeric
                // id is written instead.
                b.append("#").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                b.append("#").append(v.getId());
            }
        }
        if (v instanceof ViewGroup) {
            b.append("[");
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(describe(((ViewGroup) v).getChildAt(i))).append(",");
            }
            b.append("]");
        } else if (v instanceof TextView) {
            b.append("'").append(((TextView) v).getText()).append("'");
        }
        return b.toString();
    }

    /** The name under a work of the fight list (its second child). */
    private static String name(View work) {
        return ((TextView) ((ViewGroup) work).getChildAt(1)).getText().toString();
    }

    /** The list of the fragment the room shows (the other one is hidden). */
    private static RecyclerView shownList(ViewGroup content) {
        for (int i = 0; i < content.getChildCount(); i++) {
            // Returns the list of the first visible child; the hidden page's views stay inside
            // content and are skipped.
            View page = content.getChildAt(i);
            if (page.getVisibility() == View.VISIBLE) {
                return (RecyclerView) page.findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("the room shows nothing: " + describe(content));
    }

    private static String child(View row, int index) {
        return ((TextView) ((ViewGroup) row).getChildAt(index)).getText().toString();
    }

    private static ListView ranks(PromotedActivity screen) throws InterruptedException {
        settle();
        return ((RefreshListView) screen.findViewById(R.id.promotedList)).getListView();
    }

    /** Draws the game's frames while its wheels turn (a wheel moves as it is drawn) until the start button is back. */
    private static void spinUntilStopped(GameActivity game, View start) {
        View screen = game.getWindow().getDecorView();
        // Math.max(1, …) keeps the bitmap at least 1x1, since createBitmap refuses a zero size
        // before the window has been measured.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888));
        // Advances the looper 16 ms and draws one frame per pass, for at most 10000 ms of looper
        // time, stopping as soon as start is enabled again.
        for (int t = 0; t < 10000 && !start.isEnabled(); t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }

    /** Closes the round's result, a dialog over the whole screen, with a tap on it. */
    private static void closeResult() {
        Dialog result = ShadowDialog.getLatestDialog();
        if (result != null && result.isShowing()) {
            // Taps the first child of the dialog's content root, the full-screen view that closes
            // the result.
            tap(((ViewGroup) result.findViewById(android.R.id.content)).getChildAt(0));
        }
    }

    private static void setCoins(Store.User user, long coins) {
        synchronized (ApiServer.STORE) {
            // Adds the difference to reach the target: with 1000 held and 100 wanted it adds -900.
            ApiServer.STORE.addCoins(user, coins - ApiServer.STORE.coins(user));
        }
    }

    private static long coins(Store.User user) {
        synchronized (ApiServer.STORE) {
            return ApiServer.STORE.coins(user);
        }
    }

    private static void vote(long mediaId) throws Exception {
        // Votes as the saved user, which logIn sets, with the same two fixed strings on every
        // call.
        send(new FightVoteRequest(UserUtils.getUserId(), mediaId, "N1", "S1"), VoteResult.class);
    }

    private static Store.User logIn(String phone, String nick) throws InterruptedException {
        quiet();
        UserUtils.logout();
        Store.User user = ApiServer.STORE.signIn(phone);
        synchronized (ApiServer.STORE) {
            user.profile.put("nick_name", nick);
        }
        // Saves the Store's JSON for this user as UserInfoBean, so later requests and screens act
        // as this user until the next logIn.
        UserUtils.saveUserInfo(JSON.parseObject(user.info().toJSONString(), UserInfoBean.class));
        return user;
    }
}
