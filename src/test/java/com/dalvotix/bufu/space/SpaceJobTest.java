/*
 * Drives the app's "me" screens end to end under Robolectric against a local API server, checking
 * both what the screens show and what the server's store holds afterwards. Each case logs a user
 * in after setUp starts the server for the app and logs out, usually opens the me tab through
 * openMeTab, taps through to a sub-screen, and builds that screen itself from the intent the tap
 * started. Answers to requests reach the screens only while settle sleeps and drains the main
 * looper, so each tap that sends a request is followed by settle before anything is asserted.
 */
package com.dalvotix.bufu.space;

import static com.dalvotix.bufu.TestRequests.logIn;
import static com.dalvotix.bufu.TestRequests.nextStarted;
import static com.dalvotix.bufu.TestRequests.quiet;
import static com.dalvotix.bufu.TestRequests.scrollAndTap;
import static com.dalvotix.bufu.TestRequests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.MainActivity;
import com.dalvotix.bufu.shooting.activity.SelfWorkActivity;
import com.dalvotix.bufu.space.activity.BindPhoneActivity;
import com.dalvotix.bufu.space.activity.EditMyInfoActivity;
import com.dalvotix.bufu.space.activity.EditNameActivity;
import com.dalvotix.bufu.space.activity.MyspaceIncomeActivity;
import com.dalvotix.bufu.space.activity.MyspaceLevel;
import com.dalvotix.bufu.space.activity.MyspaceRecharge;
import com.dalvotix.bufu.space.activity.MyspaceSettingActivity;
import com.dalvotix.bufu.space.activity.TicketExchangeActivity;
import com.dalvotix.bufu.space.fragment.MainMyspaceFragment;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.user.activity.LoginOtherActivity;
import com.dalvotix.bufu.widget.SwitchButton;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import apistub.ApiServer;
import apistub.Store;

/**
 * The job "my space": the me tab shows the user's details from the API stand-in; a profile edit is
 * stored there and shows when the space reloads; level, tickets and their exchange, a recharge
 * that the payment stand-in leaves unpaid, the settings' switches and logging out, and a phone bound to a third-party
 * account.
 */
@RunWith(RobolectricTestRunner.class)
public class SpaceJobTest {

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        // No request of an earlier case may come back lapsed and log this case's user out.
        quiet();
        UserUtils.logout();
    }

    @After
    public void tearDown() throws Exception {
        settle();
    }

    @Test
    public void profileEditIsStoredAndShowsWhenTheSpaceReloads() throws Exception {
        Store.User user = logIn("13900000001");
        MainMyspaceFragment me = openMeTab();
        // A user's shown name is "user" followed by the store id, e.g. id 7 gives "user7", and the
        // name editor must receive that same text.
        assertEquals("user" + user.id, text(me.getView(), R.id.name));

        // The edit screen's name row opens the name editor with the shown name.
        EditMyInfoActivity edit = Robolectric.buildActivity(EditMyInfoActivity.class).setup().get();
        tap(edit.findViewById(R.id.name));
        Intent next = nextStarted(EditNameActivity.class);
        assertEquals("user" + user.id, next.getStringExtra("name"));
        EditNameActivity name = Robolectric.buildActivity(EditNameActivity.class, next).setup().get();
        ((EditText) name.findViewById(R.id.editName)).setText("新昵称");
        tap(name.findViewById(R.id.rightBtn));
        settle();
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        // The toast and the finished editor show the save went through; they are checked only
        // after settle has let the request's answer arrive.
        assertTrue(name.isFinishing());

        // Sex and signature are sent when the edit screen is saved.
        tap(edit.findViewById(R.id.sexLay));
        // One tap on the sex row is expected to switch the shown sex to "女", which the store later
        // holds as 1.
        assertEquals("女", text(edit.getWindow().getDecorView(), R.id.sex));
        ((EditText) edit.findViewById(R.id.sign)).setText("今天不服");
        tap(edit.findViewById(R.id.rightBtn));
        settle();

        // Nickname, sex and signature come from two separate saves, the name editor's and the edit
        // screen's, and all three must be in the user's stored profile.
        synchronized (ApiServer.STORE) {
            assertEquals("新昵称", user.profile.getString("nick_name"));
            assertEquals(1, user.profile.getIntValue("sex"));
            assertEquals("今天不服", user.profile.getString("signature"));
        }
        // A fresh start of the space asks the server again and shows what it stored.
        UserUtils.logout();
        logIn("13900000001");
        // The same number logs in again after a logout and a new main screen is built, so the name
        // shown comes from a new load of the space, not from the screens already open.
        assertEquals("新昵称", text(openMeTab().getView(), R.id.name));
    }

    @Test
    public void levelAndTicketsShowAndTicketsBuyCoins() throws Exception {
        Store.User user = logIn("13900000002");
        // The profile is seeded under the store's monitor before the me tab loads, since the tab
        // shows these values only after it asks the server.
        synchronized (ApiServer.STORE) {
            user.profile.put("level", 2);
            user.profile.put("send_app_coin_sum", 150);
            user.profile.put("fu_sum", 120);
        }
        MainMyspaceFragment me = openMeTab();
        // fu_sum is shown with the "票" suffix: 120 becomes "120票".
        assertEquals("120票", text(me.getView(), R.id.incomeNum));

        scrollAndTap(me.getView().findViewById(R.id.levelLay));
        MyspaceLevel level = Robolectric.buildActivity(MyspaceLevel.class, nextStarted(MyspaceLevel.class)).setup().get();
        settle();
        assertEquals("LV2", text(level.getWindow().getDecorView(), R.id.levelLeft));
        assertEquals("LV3", text(level.getWindow().getDecorView(), R.id.levelRight));
        // Level 2 with 150 experience shows the range LV2 to LV3 and progress 150 of 200, so 200
        // is the bound the test expects for the next level.
        assertEquals("150/200", text(level.getWindow().getDecorView(), R.id.exper));

        scrollAndTap(me.getView().findViewById(R.id.incomeLay));
        MyspaceIncomeActivity income = Robolectric.buildActivity(MyspaceIncomeActivity.class,
                nextStarted(MyspaceIncomeActivity.class)).setup().get();
        settle();
        assertEquals("120", text(income.getWindow().getDecorView(), R.id.ticketNum));
        // The money figure is a tenth of the tickets: 120 tickets show as 12.
        assertEquals("12", text(income.getWindow().getDecorView(), R.id.moneyNum));

        tap(income.findViewById(R.id.coinText));
        TicketExchangeActivity exchange = Robolectric.buildActivity(TicketExchangeActivity.class,
                nextStarted(TicketExchangeActivity.class)).setup().get();
        settle();
        assertEquals("120", text(exchange.getWindow().getDecorView(), R.id.bufuTicket));
        // The second offer: 50 tickets for 55 coins, confirmed in a dialog.
        ListView list = (ListView) exchange.findViewById(R.id.listView);
        // Running the queued work on the main looper lets the list lay out its rows before
        // getChildAt is used.
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts only the rows on screen, so adapter position 2 becomes a child index
        // by subtracting the first visible position; with the list at its top that is child 2.
        android.view.View row = list.getChildAt(2 - list.getFirstVisiblePosition());
        assertEquals("50票", text(row, R.id.money));
        scrollAndTap(row.findViewById(R.id.money));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        tap(confirm.findViewById(R.id.ok));
        settle();
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // 120 tickets less the offer's 50 leaves 70, both on screen and in the store, and the user
        // is expected to hold 55 coins.
        assertEquals("70", text(exchange.getWindow().getDecorView(), R.id.bufuTicket));
        synchronized (ApiServer.STORE) {
            assertEquals(70, user.profile.getIntValue("fu_sum"));
            assertEquals(55, ApiServer.STORE.coins(user));
        }
    }

    @Test
    public void ticketsEqualToAnOffersPriceBuyIt() throws Exception {
        Store.User user = logIn("13900000007");
        synchronized (ApiServer.STORE) {
            // Exactly the offer's price, 50, so this case checks that a balance equal to the price
            // is enough, not only one above it.
            user.profile.put("fu_sum", 50);
        }
        // The exchange screen as the income screen's exchange row starts it; the 50-ticket offer.
        TicketExchangeActivity exchange = Robolectric.buildActivity(TicketExchangeActivity.class).setup().get();
        settle();
        ListView list = (ListView) exchange.findViewById(R.id.listView);
        android.view.View row = list.getChildAt(2 - list.getFirstVisiblePosition());
        assertEquals("50票", text(row, R.id.money));
        scrollAndTap(row.findViewById(R.id.money));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // If no dialog appeared, the latest toast becomes the failure message, which tells why the
        // exchange was refused.
        assertNotNull(ShadowToast.getTextOfLatestToast(), confirm);
        tap(confirm.findViewById(R.id.ok));
        settle();
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        synchronized (ApiServer.STORE) {
            // 50 less 50 leaves 0 tickets, and the 55 coins match the other exchange case.
            assertEquals(0, user.profile.getIntValue("fu_sum"));
            assertEquals(55, ApiServer.STORE.coins(user));
        }
    }

    @Test
    public void rechargeIsLeftUnpaidAndTheCoinsStay() throws Exception {
        Store.User user = logIn("13900000003");
        synchronized (ApiServer.STORE) {
            // Five coins given beforehand give the recharge screen a nonzero balance to show and
            // to keep.
            ApiServer.STORE.addCoins(user, 5);
        }
        MainMyspaceFragment me = openMeTab();
        scrollAndTap(me.getView().findViewById(R.id.accountLay));
        MyspaceRecharge recharge = Robolectric.buildActivity(MyspaceRecharge.class,
                nextStarted(MyspaceRecharge.class)).setup().get();
        settle();
        assertEquals("5", text(recharge.getWindow().getDecorView(), R.id.goldNum));

        scrollAndTap(recharge.findViewById(R.id.ali_pay));
        settle();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The failed payment must leave the five coins in the store and the shown balance
        // unchanged.
        synchronized (ApiServer.STORE) {
            assertEquals(5, ApiServer.STORE.coins(user));
        }
        assertEquals("5", text(recharge.getWindow().getDecorView(), R.id.goldNum));
    }

    @Test
    public void settingsSwitchesAreStored() throws Exception {
        Store.User user = logIn("13900000004");
        // The me tab's draft box opens the works in progress; its settings row opens the settings.
        MainMyspaceFragment me = openMeTab();
        scrollAndTap(me.getView().findViewById(R.id.draftLay));
        // The draft box's start is checked first, so the next check finds the settings row's
        // start.
        nextStarted(SelfWorkActivity.class);
        scrollAndTap(me.getView().findViewById(R.id.settingLay));
        MyspaceSettingActivity settings = Robolectric.buildActivity(MyspaceSettingActivity.class,
                nextStarted(MyspaceSettingActivity.class)).setup().get();
        SwitchButton live = (SwitchButton) settings.findViewById(R.id.liveMsgBtn);
        // A new user has live notices off; a tap switches them on, which is stored.
        assertFalse(live.isChecked());
        tap(live);
        settle();
        synchronized (ApiServer.STORE) {
            assertEquals(1, user.profile.getIntValue("push_live_status"));
        }
        // The switch's state must reach both the server's profile and the locally held user info.
        assertEquals(1, UserUtils.getUserInfo().getPush_live_status());

        // Logging out, confirmed in the dialog, signs the user out and starts the main screen afresh.
        scrollAndTap(settings.findViewById(R.id.exit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        settle();
        assertFalse(UserUtils.isLogin());
        // The restart is expected to carry isCancel as true; the default of false makes a missing
        // extra fail.
        assertTrue(nextStarted(MainActivity.class).getBooleanExtra("isCancel", false));
    }

    @Test
    public void aThirdPartyAccountHasItsNumberAndBindsAPhoneFromTheMeTab() throws Exception {
        Map<String, String> wx = new HashMap<>();
        // The nanoTime suffix gives a different open id on each run.
        wx.put("openid", "wx-bind-" + System.nanoTime());
        wx.put("screen_name", "Weixin Binder");
        UMShareAPI.signInPlatform(SHARE_MEDIA.WEIXIN, wx);
        try {
            tap(Robolectric.buildActivity(LoginOtherActivity.class).setup().get().findViewById(R.id.login_weixin));
            settle();
        } finally {
            // Clearing the Weixin sign-in in finally keeps later cases from logging in with this
            // account even when the tap throws.
            UMShareAPI.signInPlatform(SHARE_MEDIA.WEIXIN, null);
        }
        // The user is looked up by the id the login left in UserUtils, since this case never chose
        // a phone number for it.
        Store.User user = ApiServer.STORE.user(UserUtils.getUserId());
        MainMyspaceFragment me = openMeTab();
        assertEquals(user.profile.getString("disagree_no"), text(me.getView(), R.id.bufuNum));
        assertFalse(text(me.getView(), R.id.bufuNum).isEmpty());

        // No phone yet: the me tab offers to bind one, with the code the stand-in sends to it.
        scrollAndTap(me.getView().findViewById(R.id.ll_unbind_mobile));
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, nextStarted(BindPhoneActivity.class)).setup().get();
        // Eleven digits: "1370" then the last seven digits of nanoTime, zero-padded, so a
        // remainder of 42 gives 13700000042.
        String phone = String.format("1370%07d", System.nanoTime() % 10000000);
        ((EditText) bind.findViewById(R.id.phone)).setText(phone);
        tap(bind.findViewById(R.id.getCode));
        settle();
        // The code is read back from the store as recorded when getCode was tapped, then typed in
        // as a user would.
        String code = ApiServer.STORE.smsCodeFor(phone);
        assertNotNull("no code was sent", code);
        ((EditText) bind.findViewById(R.id.code)).setText(code);
        tap(bind.findViewById(R.id.done));
        settle();
        // The latest toast is the failure message, which explains why binding did not finish.
        assertTrue(ShadowToast.getTextOfLatestToast(), bind.isFinishing());
        // A freshly opened me tab must hide the bind row once a phone is on the account, and the
        // cached user info must show mobile_status 1.
        assertEquals(View.GONE, openMeTab().getView().findViewById(R.id.ll_unbind_mobile).getVisibility());
        assertEquals(1, UserUtils.getUserInfo().getMobile_status());
    }

    // ---- helpers ----

    /** Starts the main screen and shows its me tab, which asks the server for the user's details. */
    private static MainMyspaceFragment openMeTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(main.findViewById(R.id.navImg_myinfo));
        settle();
        // Returns the first MainMyspaceFragment the fragment manager holds after the tab tap; the
        // settle before it lets the fragment be added before the search.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMyspaceFragment) {
                return (MainMyspaceFragment) f;
            }
        }
        // Reached when no fragment of that type is attached, failing the case with a clear
        // message.
        throw new AssertionError("the me tab was not shown");
    }

    /**
     * Fails with ClassCastException if the view with that id is not a TextView, and with
     * NullPointerException if the root does not contain it.
     */
    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Twenty rounds of a 50 ms sleep and a looper drain, about one second of real time, let
     * request threads finish and the answers they post to the main thread run. Package-private, so
     * other classes in this package can call it.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
