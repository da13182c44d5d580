package com.dalvotix.bufu.activity;

import static com.dalvotix.bufu.TestRequests.logIn;
import static com.dalvotix.bufu.TestRequests.quiet;
import static com.dalvotix.bufu.TestRequests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.fragment.CareFragment;
import com.dalvotix.bufu.fragment.MainHomeFragment;
import com.dalvotix.bufu.fragment.MessageFrament;
import com.dalvotix.bufu.space.fragment.MainMyspaceFragment;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.user.activity.LoginOtherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import apistub.ApiServer;
import apistub.Store;

/**
 * The app starts and shows its main screen with its four tabs: the launcher leads to the login or
 * the main screen, and the main screen's tab buttons show each tab's fragment with the stand-in's
 * data.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobTest {

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        // The session and request headers are process-wide: start each case logged out, as the app's logout leaves it.
        UserUtils.logout();
    }

    // ---- the launcher ----

    @Test
    public void launcherLeadsToLoginWithNobodyLoggedIn() throws Exception {
        UserUtils.setSplashShown();
        assertEquals(LoginOtherActivity.class.getName(), launchWelcome().getComponent().getClassName());
    }

    @Test
    public void launcherLeadsToMainScreenWithALoggedInUser() throws Exception {
        UserUtils.setSplashShown();
        logIn("13800000001");
        assertEquals(MainActivity.class.getName(), launchWelcome().getComponent().getClassName());
    }

    @Test
    public void launcherLeadsToSplashOnFirstRun() throws Exception {
        assertTrue(UserUtils.isFirstLaunch());
        assertEquals(SplashActivity.class.getName(), launchWelcome().getComponent().getClassName());
    }

    // ---- the main screen and its tabs ----

    @Test
    public void mainScreenShowsHomeThenEachTabOnItsButton() throws Exception {
        Store.User user = logIn("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertShown(main, MainHomeFragment.class);
        assertTabRow(main, R.id.navImg_home);

        click(main, R.id.navImg_care);
        assertShown(main, CareFragment.class);
        assertTabRow(main, R.id.navImg_care);

        click(main, R.id.navImg_message);
        assertShown(main, MessageFrament.class);
        assertTabRow(main, R.id.navImg_message);

        // The me tab asks the server for the user's details: a nick name changed there shows.
        synchronized (ApiServer.STORE) {
            user.profile.put("nick_name", "Server Nick");
        }
        click(main, R.id.navImg_myinfo);
        MainMyspaceFragment me = assertShown(main, MainMyspaceFragment.class);
        assertEquals("Server Nick", ((TextView) me.getView().findViewById(R.id.name)).getText().toString());
        assertTabRow(main, R.id.navImg_myinfo);

        click(main, R.id.navImg_home);
        assertShown(main, MainHomeFragment.class);
    }

    // ---- helpers ----

    private static final int[] TABS = {R.id.navImg_home, R.id.navImg_care, R.id.navImg_message, R.id.navImg_myinfo};
    /** Each tab's image while another tab is selected. */
    private final Map<Integer, Drawable> unselectedImages = new HashMap<>();

    /**
     * The four tabs sit left to right in one row at the bottom of the screen, and only the selected
     * one is selected, showing another image than it shows unselected.
     */
    private void assertTabRow(MainActivity main, int selected) {
        View row = (View) main.findViewById(TABS[0]).getParent();
        int[] rowAt = new int[2], screenAt = new int[2];
        row.getLocationInWindow(rowAt);
        View screen = main.findViewById(R.id.contentLay);
        screen.getLocationInWindow(screenAt);
        assertEquals("the tab row is not at the bottom", screenAt[1] + screen.getHeight(), rowAt[1] + row.getHeight());
        int left = -1;
        for (int id : TABS) {
            ImageView tab = main.findViewById(id);
            assertTrue("the tabs are not in one row", tab.getParent() == row && tab.getLeft() > left);
            left = tab.getLeft();
            assertEquals(id == selected, tab.isSelected());
            if (id != selected) {
                unselectedImages.put(id, tab.getDrawable().getCurrent());
            } else if (unselectedImages.containsKey(id)) {
                assertNotSame("the selected tab looks as when unselected", unselectedImages.get(id), tab.getDrawable().getCurrent());
            }
        }
    }

    /** Starts the launcher as the system does and returns the screen it opens. */
    private static Intent launchWelcome() throws InterruptedException {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = null;
        long end = System.currentTimeMillis() + 20000;
        while (next == null && System.currentTimeMillis() < end) {
            settleOnce();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the launcher opened no screen", next);
        return next;
    }

    private static void click(MainActivity main, int id) throws InterruptedException {
        tap(main.findViewById(id));
        settle();
    }

    /** The fragment of this type is added and visible, and the other tabs' fragments are hidden. */
    private static <T extends Fragment> T assertShown(MainActivity main, Class<T> type) {
        T shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f == null) {
                continue;
            }
            if (type.isInstance(f)) {
                shown = type.cast(f);
                assertTrue(type.getSimpleName() + " is hidden", f.isVisible());
            } else if (f.getId() == R.id.content) {
                assertTrue(f.getClass().getSimpleName() + " is still shown", f.isHidden());
            }
        }
        assertNotNull(type.getSimpleName() + " was not added", shown);
        return shown;
    }

    /** Until the requests in flight are answered (15 s at most), then lets the main looper run what they post. */
    private static void settle() throws InterruptedException {
        quiet();
        for (int i = 0; i < 20; i++) {
            settleOnce();
        }
    }

    private static void settleOnce() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
