/*
 * Robolectric tests that start two activities against the local ApiServer and check what they
 * show. The first builds the publish screen's intent from a cached video, thumbnail, duration and
 * tag, then types text and reads the counter and the bar's right-hand button. The second signs two
 * users into the Store, saves one as the current user, opens the other's page and polls until that
 * user's nick name reaches the title. setUp runs before each case and tearDown after it, so each
 * case starts with the server running and no saved user.
 */
package com.dalvotix.bufu.activity;

import static com.dalvotix.bufu.TestRequests.quiet;
import static com.dalvotix.bufu.TestRequests.settleOnce;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.tools.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import apistub.ApiServer;
import apistub.Store;

/**
 * A screen of an older version of the app starts: the older publish screen (activity/SendVideoActivity)
 * opens on a recorded video, counts the text typed, and allows publishing only within 140 characters;
 * the older page of another user (activity/OtherInfoActivity) shows that user's name.
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        // Runs before each case, so a user saved by an earlier case is cleared before this one
        // starts.
        UserUtils.logout();
    }

    @After
    public void tearDown() {
        // Runs whatever is still queued on the main looper, such as callbacks of the last screen,
        // so it does not spill into the next case.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void olderPublishScreenCountsTheTextAndLimitsIt() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File video = new File(dir, "old-screen.mp4");
        File thumb = new File(dir, "old-screen.jpg");
        // Small placeholder contents, so that the paths put in the intent point at files that
        // exist.
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        Files.write(thumb.toPath(), new byte[]{4, 5, 6});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendVideoActivity.class);
        intent.putExtra("path", video.getPath());
        intent.putExtra("thumbPath", thumb.getPath());
        intent.putExtra("duration", 15000L);
        intent.putExtra("tagId", 5L);
        SendVideoActivity screen = Robolectric.buildActivity(SendVideoActivity.class, intent).setup().get();

        EditText edit = (EditText) screen.findViewById(R.id.edit);
        TextView publish = ((BarView) screen.findViewById(R.id.barView)).getRightText();
        edit.setText("hello");
        // The counter reads typed length over 140: "hello" has 5 characters, so it shows 5/140.
        assertEquals("5/140", ((TextView) screen.findViewById(R.id.num)).getText().toString());
        assertTrue(publish.isEnabled());
        assertEquals("发布", publish.getText().toString());

        StringBuilder tooLong = new StringBuilder();
        // Builds 141 characters, one past the limit, so the counter reads 141/140 and the button
        // is turned off.
        for (int i = 0; i < 141; i++) {
            tooLong.append('a');
        }
        edit.setText(tooLong);
        assertEquals("141/140", ((TextView) screen.findViewById(R.id.num)).getText().toString());
        assertFalse(publish.isEnabled());
    }

    @Test
    public void olderUserPageShowsTheUsersName() throws Exception {
        // nanoTime modulo 10^8 adds up to eight digits, which keeps the phone numbers of different
        // runs sharing the Store apart.
        Store.User viewed = ApiServer.STORE.signIn("137" + System.nanoTime() % 100000000L);
        String name = "Heron" + viewed.id;
        // Changes the profile under the Store's lock, as the other helpers here do before touching
        // Store data.
        synchronized (ApiServer.STORE) {
            viewed.profile.put("nick_name", name);
        }
        Store.User viewer = ApiServer.STORE.signIn("138" + System.nanoTime() % 100000000L);
        // Round-trips the Store's JSON into UserInfoBean so the app treats the viewer, not the
        // viewed user, as signed in.
        UserUtils.saveUserInfo(JSON.parseObject(viewer.info().toJSONString(), UserInfoBean.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherInfoActivity.class);
        intent.putExtra("id", viewed.id);
        OtherInfoActivity screen = Robolectric.buildActivity(OtherInfoActivity.class, intent).setup().get();

        TextView title = (TextView) screen.findViewById(R.id.tv_otherinfo_title);
        // The title is filled in by an asynchronous answer, so this loop calls settleOnce per pass
        // for up to 20 seconds; the assertion after it still runs if the name never arrives.
        long end = System.currentTimeMillis() + 20000;
        while (!name.contentEquals(title.getText()) && System.currentTimeMillis() < end) {
            settleOnce();
        }
        assertEquals(name, title.getText().toString());
        quiet();
    }
}
