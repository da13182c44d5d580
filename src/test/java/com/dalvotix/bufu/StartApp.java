/*
 * walk builds each screen from the intent the previous one started, up to eight screens, and
 * records each one with show. A screen that starts nothing gets the user action defined in act and
 * is then checked once more. Between steps, settle lets background requests finish and the main
 * looper run their results. If the walk ends on the main screen, its four tabs are clicked in turn
 * and each is recorded too.
 */
package com.dalvotix.bufu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvotix.bufu.activity.MainActivity;
import com.dalvotix.bufu.activity.SplashActivity;
import com.dalvotix.bufu.activity.WelcomeActivity;
import com.dalvotix.bufu.user.activity.LoginOtherActivity;
import com.dalvotix.bufu.user.activity.LoginPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import apistub.ApiServer;

/**
 * The app's start under Robolectric (scripts/start.sh runs it; `mvn test` leaves it out): starts the
 * API stand-in, creates the manifest's application and launcher, follows each screen the app opens,
 * prints its visible texts and writes a screenshot of it to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void walk() throws Exception {
        ApiServer.startForApp();
        // The system's connectivity broadcast is sticky: a receiver gets the current state when it registers.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // setup drives the activity through create, start and resume and makes it visible, as a
        // launch would.
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        int step = 1;
        // The eight-step bound stops the walk if screens keep starting one another.
        for (; step <= 8 && screen != null; step++) {
            settle();
            show(step, screen);
            // Takes one started intent off Robolectric's record, or null when none was started.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                act(screen);
                settle();
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // Intents that restart MainActivity while it is already shown are dropped, so the walk
            // does not rebuild the same screen.
            while (next != null && next.getComponent() != null && screen instanceof MainActivity
                    && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // The walk ends when there is no further screen, or when the intent has no explicit
            // component and so cannot be built here.
            if (next == null || next.getComponent() == null) {
                break;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The screen is built with the intent so that its extras reach it.
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
        if (screen instanceof MainActivity) {
            // The main screen's tabs: follow, messages and me, then home again.
            for (String tab : new String[]{"navImg_care", "navImg_message", "navImg_myinfo", "navImg_home"}) {
                // getIdentifier gives 0 for a name the app lacks. No view carries that id, so that
                // tab is skipped.
                int id = screen.getResources().getIdentifier(tab, "id", screen.getPackageName());
                View button = screen.findViewById(id);
                if (button != null) {
                    button.performClick();
                    settle();
                    show(++step, screen);
                }
            }
        }
    }

    /** What a user does on a screen that waits for them. */
    static void act(Activity screen) throws InterruptedException {
        if (screen instanceof SplashActivity) {
            screen.findViewById(R.id.button).performClick();
        } else if (screen instanceof LoginOtherActivity) {
            screen.findViewById(R.id.phoneLay).performClick();
        } else if (screen instanceof LoginPhoneActivity) {
            // The login screen is filled in as a user would: enter the phone number, request a
            // code, wait for the request, then type the code ApiServer stored for that number.
            String phone = "13800000000";
            ((EditText) screen.findViewById(R.id.phone)).setText(phone);
            screen.findViewById(R.id.getCode).performClick();
            settle();
            // What the phone's SMS inbox shows.
            ((EditText) screen.findViewById(R.id.code)).setText(ApiServer.STORE.smsCodeFor(phone));
            screen.findViewById(R.id.submit).performClick();
        }
    }

    /** Lets the requests to the stand-in come back and the main looper run what they post. */
    static void settle() throws InterruptedException {
        // Thirty rounds of 100 ms come to about three seconds of real time. The sleep lets request
        // threads answer, and idle runs whatever they posted to the main looper.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void show(int step, Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== screen " + step + ": " + screen.getClass().getSimpleName() + "\n" + texts);
        // createBitmap rejects a zero size, so a view that is not yet laid out still gets a 1x1
        // picture.
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap shot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named by step and screen, for example 3-MainActivity.png, so a later run
        // overwrites the same files.
        File file = new File(dir, step + "-" + screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument is ignored.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot " + file);
    }

    static void collect(View v, StringBuilder out) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees add no
        // text.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("   ").append(((TextView) v).getText()).append('\n');
        }
        // Children are visited depth-first in child order, so texts print in layout order.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
