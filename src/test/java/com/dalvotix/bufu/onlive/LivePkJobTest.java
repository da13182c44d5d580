/*
 * Robolectric tests drive a host-versus-host PK against the in-process ApiServer store. setUp
 * signs in three fresh users, gives the fan coins and has the left host create a PK room naming
 * the right host; each test then joins users, sends gifts and reads the outcome from the result
 * dialog. Every server call goes through a listener that writes into a one-slot array, and await
 * or gift polls that slot with settleOnce until a value arrives or 20 seconds pass. logIn swaps
 * the saved user before each request, so each call goes out as the user the step is about.
 */
package com.dalvotix.bufu.onlive;

import static com.dalvotix.bufu.TestRequests.quiet;
import static com.dalvotix.bufu.TestRequests.settle;
import static com.dalvotix.bufu.TestRequests.settleOnce;
import static com.dalvotix.bufu.TestRequests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.bean.http.params.CreateLiveSimplePkRoomRequest;
import com.dalvotix.bufu.bean.http.results.CreateLiveSimplePkRoomResult;
import com.dalvotix.bufu.bean.http.results.JoinLiveSimplePkRoomResult;
import com.dalvotix.bufu.bean.http.results.LiveResultSimplePkResult;
import com.dalvotix.bufu.bean.http.results.SendGiftResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.component.dialog.LivePkHorizontalResultDialog;
import com.dalvotix.bufu.onlive.component.dialog.PkLiveDialog;
import com.dalvotix.bufu.onlive.component.gift.GiftPageView;
import com.dalvotix.bufu.onlive.component.pk.PkLiveMainView;
import com.dalvotix.bufu.onlive.helper.LiveRoomRequests;
import com.dalvotix.bufu.tools.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiServer;
import apistub.Store;

/**
 * The job "PK against another host": a host opens a PK room challenging another host by bufu
 * number, the other host joins and the PK starts, a viewer's gifts score for the side they are
 * sent to, and the result screen shows the winner the server computed.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePkJobTest {

    /**
     * Static so the count outlives each test instance; each test builds distinct phone numbers
     * from it, e.g. round 1 gives 13740001001, 13740001002 and 13740001003.
     */
    private static int round;

    private Store.User left;
    private Store.User right;
    private Store.User fan;
    private LiveRoomInfoBean room;

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        quiet();
        UserUtils.logout();
        round++;
        left = ApiServer.STORE.signIn("1374000" + round + "001");
        right = ApiServer.STORE.signIn("1374000" + round + "002");
        fan = ApiServer.STORE.signIn("1374000" + round + "003");
        // Enough for every gift the tests send: the busiest test spends 100 + 100 + 10 = 210.
        ApiServer.STORE.addCoins(fan, 1000);
        // The left host opens the PK room against the right host's bufu number.
        logIn(left);
        // A one-element array lets the anonymous listener store its outcome in a variable that
        // must stay effectively final; a String here means onError ran.
        final Object[] out = new Object[1];
        // The right host is named through the bufu number read from its profile.
        LiveRoomRequests.createLiveSimplePkRoom(new CreateLiveSimplePkRoomRequest(left.id, "pk night", "", "",
                        "", "", "", right.profile.getString("disagree_no"), 50),
                new OnRequestSimpleListener<CreateLiveSimplePkRoomResult>() {
                    @Override
                    public void onRequestSuccess(CreateLiveSimplePkRoomResult result) {
                        out[0] = result;
                    }

                    @Override
                    public void onError(int code, String msg) {
                        out[0] = msg;
                    }
                }, this);
        // await fails the test if the slot holds an error message instead of a result.
        CreateLiveSimplePkRoomResult created = (CreateLiveSimplePkRoomResult) await(out);
        // The body's id is the challenged host, checked against the right user.
        assertEquals(right.id, created.getBody().getId());
        // The live id comes back as a number but the bean keeps it as a String; join, suspend and
        // gift parse it back with Long.parseLong.
        room = new LiveRoomInfoBean(3, String.valueOf(created.getBody().getLive_id()), left.id);
        room.setPkUserBean(new LiveRoomInfoBean.LiverInfoBean());
        // The PK user bean needs the right host's id here, since openPkRoom and showResult later
        // read names and the room from this bean.
        room.getPkUserBean().setId(created.getBody().getId());
    }

    @After
    public void tearDown() throws Exception {
        quiet();
        settle();
    }

    @Test
    public void giftsScoreForTheirSideAndTheResultShowsTheWinner() throws Exception {
        JoinLiveSimplePkRoomResult joined = join(right);
        assertEquals("the PK starts when the other host comes in", 202, joined.getBody().getLive_obj().getPk_start_flag());
        join(fan);
        // In the PK room the fan opens the chat to the left host and sends a line, then opens the
        // left host's gift page.
        PkLiveDialog pkRoom = openPkRoom();
        View footer = pkRoom.findViewById(R.id.pk_live_footer);
        tap(footer.findViewById(R.id.left_chat));
        EditText line = footer.findViewById(R.id.editMsg);
        assertTrue("the chat row did not open", line.isShown());
        line.setText("加油");
        tap(footer.findViewById(R.id.sendMsg));
        // The field stays activated while the line is pending; at most 200 settle steps are run,
        // and the assertions below catch a line still stuck.
        for (int i = 0; i < 200 && line.isActivated(); i++) {
            settleOnce();
        }
        assertEquals("the line was not sent", "", line.getText().toString());
        assertFalse(line.isActivated());
        // The keyboard goes down (the system's callback) and the chat row with it; the fan opens
        // the left host's gift page.
        ((PkLiveMainView) pkRoom.getContentView()).clearInput();
        tap(footer.findViewById(R.id.left_gift));
        GiftPageView page = pkRoom.findViewById(R.id.left_gift_page);
        assertEquals("the left gift page did not open", 1, page.getVisibleState());
        settle();
        pkRoom.dismiss();
        // Gift 3 scores 100 and gift 2 scores 10, so left ends on 100 and right on 100 + 10 = 110,
        // which the result below shows as a right win.
        gift(3, 0);
        gift(3, 1);
        gift(2, 1);

        LivePkHorizontalResultDialog result = showResult();
        assertEquals("100", text(result, R.id.left_coin));
        assertEquals("110", text(result, R.id.right_coin));
        assertEquals(View.VISIBLE, result.findViewById(R.id.right_win).getVisibility());
        assertTrue(result.findViewById(R.id.left_win).getVisibility() != View.VISIBLE);
        assertEquals("1", text(result, R.id.number));
        // The host closes the result.
        tap(result.findViewById(R.id.closed_btn));
        assertFalse(result.isShowing());
    }

    @Test
    public void theKeyboardsSendKeySendsTheChatLine() throws Exception {
        join(right);
        join(fan);
        PkLiveDialog pkRoom = openPkRoom();
        View footer = pkRoom.findViewById(R.id.pk_live_footer);
        tap(footer.findViewById(R.id.left_chat));
        EditText line = footer.findViewById(R.id.editMsg);
        line.setText("加油");
        // The keyboard's action key performs the action the field asks the keyboard for.
        EditorInfo keyboard = new EditorInfo();
        // The action is taken from the field's own imeOptions, masked to the action bits, so the
        // test presses whatever key the field asks the keyboard for.
        line.onCreateInputConnection(keyboard).performEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        for (int i = 0; i < 200 && line.isActivated(); i++) {
            settleOnce();
        }
        assertEquals("the line was not sent", "", line.getText().toString());
    }

    @Test
    public void evenScoresAreADraw() throws Exception {
        join(right);
        // One gift 2 per side leaves 10 against 10, so neither win marker may be visible.
        gift(2, 0);
        gift(2, 1);

        LivePkHorizontalResultDialog result = showResult();
        assertEquals("10", text(result, R.id.left_coin));
        assertEquals("10", text(result, R.id.right_coin));
        assertTrue(result.findViewById(R.id.left_win).getVisibility() != View.VISIBLE);
        assertTrue(result.findViewById(R.id.right_win).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aPkStoppedBeforeItsEndKeepsTheScoresItHad() throws Exception {
        join(right);
        gift(2, 0);
        // The left host stops the PK halfway; its result is the one of that moment.
        logIn(left);
        final Object[] out = new Object[1];
        // Sent as the left host, who at this point leads 10 to 0; the server answers with winner
        // 1.
        LiveRoomRequests.suspendLiveSimplePkRoom(Long.parseLong(room.getRoomId()), new OnRequestSimpleListener<LiveResultSimplePkResult>() {
            @Override
            public void onRequestSuccess(LiveResultSimplePkResult result) {
                out[0] = result;
            }

            @Override
            public void onError(int code, String msg) {
                out[0] = msg;
            }
        });
        assertEquals(1, ((LiveResultSimplePkResult) await(out)).getBody().getWinner());
        // A gift after the stop still reaches its host but no longer scores.
        gift(3, 1);
        // Store reads are made under the store's own lock, as every other store read in these
        // tests is.
        synchronized (ApiServer.STORE) {
            // The coins did reach the right host, yet the result below still shows 0 for the right
            // side.
            assertEquals(100, ApiServer.STORE.coinsGivenTo(right.id, fan.id));
        }

        LivePkHorizontalResultDialog result = showResult();
        assertEquals("0", text(result, R.id.right_coin));
        assertEquals(View.VISIBLE, result.findViewById(R.id.left_win).getVisibility());
    }

    /** The PK room as the fan sees it, with both hosts and the room's title. */
    private PkLiveDialog openPkRoom() throws Exception {
        // A bare Activity serves only as the dialog's window host.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Both names come from the store's profiles, read under its lock, so the dialog shows the
        // users signed in by setUp.
        synchronized (ApiServer.STORE) {
            room.getUserBean().setName(left.profile.getString("nick_name"));
            room.getPkUserBean().setName(right.profile.getString("nick_name"));
        }
        room.setCompereUserBean(new LiveRoomInfoBean.LiverInfoBean());
        room.setPkContent("pk night");
        PkLiveDialog dialog = new PkLiveDialog(screen);
        dialog.show();
        PkLiveMainView view = (PkLiveMainView) dialog.getContentView();
        // The view gets the room before refreshRoom and startView run, so both work on the names
        // and title set just above.
        view.showRoomInfo(room);
        view.refreshRoom();
        dialog.startView();
        settle();
        return dialog;
    }

    // ---- helpers ----

    private JoinLiveSimplePkRoomResult join(Store.User user) throws Exception {
        // Each join goes out as the given user, so joining right starts the PK and joining fan
        // adds a viewer.
        logIn(user);
        final Object[] out = new Object[1];
        LiveRoomRequests.joinLiveSimplePkRoom(Long.parseLong(room.getRoomId()), new OnRequestSimpleListener<JoinLiveSimplePkRoomResult>() {
            @Override
            public void onRequestSuccess(JoinLiveSimplePkRoomResult result) {
                out[0] = result;
            }

            @Override
            public void onError(int code, String msg) {
                out[0] = msg;
            }
        }, this);
        // The cast fails loudly if await ever returns something other than a join result.
        return (JoinLiveSimplePkRoomResult) await(out);
    }

    /** The fan sends one gift of this id to the left (0) or the right (1) host. */
    private void gift(long giftId, int side) throws Exception {
        logIn(fan);
        final Object[] out = new Object[1];
        // side picks the host: 0 sends to the left one, 1 to the right one; the lambda stores
        // whatever answer comes back.
        LiveRoomRequests.sendGift(giftId, 1, 1, 0, room, side, result -> out[0] = result, this);
        // Same 20-second polling as await, but only a SendGiftResult passes, so an error message
        // also fails the test.
        long end = System.currentTimeMillis() + 20000;
        while (out[0] == null && System.currentTimeMillis() < end) {
            settleOnce();
        }
        assertTrue("the gift was not taken", out[0] instanceof SendGiftResult);
    }

    /** The result screen, as a host sees it at the end of the PK. */
    private LivePkHorizontalResultDialog showResult() throws Exception {
        // The result is read as the left host, the room's owner.
        logIn(left);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LivePkHorizontalResultDialog dialog = new LivePkHorizontalResultDialog(screen, room, null);
        dialog.show();
        settle();
        return dialog;
    }

    private static String text(LivePkHorizontalResultDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Clears the previous user before saving the new one, so the next request carries only this
     * user's identity.
     */
    private static void logIn(Store.User user) throws InterruptedException {
        quiet();
        UserUtils.logout();
        UserUtils.saveUserInfo(JSON.parseObject(user.info().toJSONString(), UserInfoBean.class));
    }

    /**
     * Runs one settle step per pass until the slot is filled or 20 seconds of wall time go by;
     * null (timeout) or a String (onError message) fails with that value in the message.
     */
    private static Object await(Object[] out) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (out[0] == null && System.currentTimeMillis() < end) {
            settleOnce();
        }
        assertTrue("the stand-in answered " + out[0], out[0] != null && !(out[0] instanceof String));
        return out[0];
    }
}
