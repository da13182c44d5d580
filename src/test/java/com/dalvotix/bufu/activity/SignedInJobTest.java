package com.dalvotix.bufu.activity;

import static com.dalvotix.bufu.TestRequests.fetch;
import static com.dalvotix.bufu.TestRequests.logIn;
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
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.TaskDoneBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.params.AddVideoRequest;
import com.dalvotix.bufu.bean.http.params.MediaDetailRequest;
import com.dalvotix.bufu.bean.http.results.MediaDetailResult;
import com.dalvotix.bufu.bean.http.results.SendVideoResult;
import com.dalvotix.bufu.find.component.VideoChatEditView;
import com.dalvotix.bufu.find.activity.SwitchVideoActivity;
import com.dalvotix.bufu.onlive.LiveHostJobTest;
import com.dalvotix.bufu.onlive.activity.LaunchLiveActivity;
import com.dalvotix.bufu.onlive.activity.LiveMainActivity;
import com.dalvotix.bufu.shooting.activity.GlRecordVideoActivity;
import com.dalvotix.bufu.tools.DateUtil;
import com.dalvotix.bufu.tools.SpUtil;
import com.dalvotix.bufu.tools.UserUtils;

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
import java.util.List;

import apistub.ApiServer;
import apistub.Store;

/**
 * What a user does right after a phone sign-in, as the stand-in answers for a new account: the
 * record button opens the recording, the player takes a comment (and the task status the sign-in
 * fetched is kept), and, from the record button's choice, the user goes live with the account's
 * avatar as the room's cover.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedInJobTest {

    private static long nextPhone = 10000000L + System.nanoTime() % 80000000L;

    private Store.User user;
    /** The screens a case started, closed at its end so that nothing of them runs on into the next. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        UserUtils.logout();
        user = logIn("135" + nextPhone++);
    }

    @After
    public void tearDown() throws Exception {
        settle();
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        quiet();
    }

    @Test
    public void theRecordButtonRecordsAndThePlayerTakesAComment() throws Exception {
        assertEquals(GlRecordVideoActivity.class.getName(), fromTheRecordButton(R.id.record).getComponent().getClassName());

        // The player's comment line opens the comment box; what is written there reaches the stand-in.
        MediaInfoBean video = commentOnANewVideo("my own first comment");
        assertEquals(1, send(new MediaDetailRequest(video.getId(), user.id), MediaDetailResult.class).getBody().getCnumber());
    }

    @Test
    public void aCommentKeepsTheTaskStatusTheSignInFetched() throws Exception {
        // The sign-in fetched today's task status from the stand-in and saved it; the comment marks a
        // task done and saves the status again, which still belongs to today.
        commentOnANewVideo("a comment for the task");
        TaskDoneBean saved = JSON.parseObject((String) SpUtil.getParam("TaskBean", ""), TaskDoneBean.class);
        assertTrue(saved.isWatchFirstDone());
        assertEquals(DateUtil.currentDate(), saved.getTaskSaveTime());
    }

    /** Publishes a video of the user's own, opens it in the player and sends the comment from its comment box. */
    private MediaInfoBean commentOnANewVideo(String comment) throws Exception {
        AddVideoRequest publish = new AddVideoRequest();
        publish.setUid(user.id);
        publish.setTitle("First Take");
        publish.setMedia_url("http://127.0.0.1/v/first.mp4");
        publish.setImages_url("http://127.0.0.1/v/first.jpg");
        publish.setWidth(720);
        publish.setHeight(1280);
        long id = send(publish, SendVideoResult.class).getBody().getMedia_id();
        MediaInfoBean video = send(new MediaDetailRequest(id, user.id), MediaDetailResult.class).getBody();
        ArrayList<MediaInfoBean> list = new ArrayList<>();
        list.add(video);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SwitchVideoActivity.class);
        intent.putExtra("type", "skipChoose");
        intent.putParcelableArrayListExtra("data", list);
        SwitchVideoActivity player = keep(Robolectric.buildActivity(SwitchVideoActivity.class, intent).setup()).get();
        settle();
        tap(player.findViewById(R.id.edit));
        VideoChatEditView box = (VideoChatEditView) ShadowDialog.getLatestDialog().findViewById(R.id.chatEdit);
        box.getEditView().setText(comment);
        tap(box.getSendButton());
        settle();
        return video;
    }

    @Test
    public void theRecordButtonsLiveChoiceOpensARoomWithTheAvatarAsCover() throws Exception {
        Intent launch = fromTheRecordButton(R.id.live);
        assertEquals(LaunchLiveActivity.class.getName(), launch.getComponent().getClassName());

        LiveHostJobTest.allowLive();
        LaunchLiveActivity launcher = keep(Robolectric.buildActivity(LaunchLiveActivity.class, launch).setup()).get();
        settle();
        if (launcher.findViewById(R.id.local).isSelected()) {
            tap(launcher.findViewById(R.id.local));
            settle();
        }
        ((EditText) launcher.findViewById(R.id.edit)).setText("first live");
        tap(launcher.findViewById(R.id.launch));
        settle();
        Intent room = shadowOf(launcher).getNextStartedActivity();
        assertNotNull("the room screen is not started: " + ShadowToast.getTextOfLatestToast(), room);
        // The account's avatar, a picture the stand-in serves.
        assertEquals(UserUtils.getUserInfo().getAvatars_url(), room.getStringExtra("cover"));
        assertTrue(fetch(room.getStringExtra("cover")).length > 0);
        keep(Robolectric.buildActivity(LiveMainActivity.class, room).setup());
        settle();
        synchronized (ApiServer.STORE) {
            assertEquals(1, ApiServer.STORE.roomOf(user.id).getIntValue("status"));
        }
    }

    /**
     * Opens the main screen and its me tab, which keeps what the server says of the account (its
     * leave to go live among it), then taps the record button and that choice of its dialog.
     */
    private Intent fromTheRecordButton(int choice) throws InterruptedException {
        MainActivity main = keep(Robolectric.buildActivity(MainActivity.class).setup()).get();
        settle();
        tap(main.findViewById(R.id.navImg_myinfo));
        settle();
        tap(main.findViewById(R.id.main_bufu));
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no choice of recording or going live: " + ShadowToast.getTextOfLatestToast(), dialog);
        tap(dialog.findViewById(choice));
        return lastStarted();
    }

    private <T extends Activity> ActivityController<T> keep(ActivityController<T> screen) {
        screens.add(screen);
        return screen;
    }

    /** The last screen the app asked to start. */
    private static Intent lastStarted() {
        Intent last = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = next;
        }
        assertNotNull("no screen was started", last);
        return last;
    }
}
