package com.dalvotix.bufu.shooting;

import static com.dalvotix.bufu.TestRequests.awaitVideos;
import static com.dalvotix.bufu.TestRequests.fetchStored;
import static com.dalvotix.bufu.TestRequests.logIn;
import static com.dalvotix.bufu.TestRequests.scrollAndTap;
import static com.dalvotix.bufu.TestRequests.send;
import static com.dalvotix.bufu.TestRequests.settle;
import static com.dalvotix.bufu.TestRequests.tap;
import static com.dalvotix.bufu.TestRequests.videos;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.MainActivity;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.bean.SelectFriendBean;
import com.dalvotix.bufu.bean.http.params.AttentionRequest;
import com.dalvotix.bufu.bean.http.params.BasicInfoRequest;
import com.dalvotix.bufu.bean.http.params.SelectFriendRequest;
import com.dalvotix.bufu.bean.http.results.AttentionResult;
import com.dalvotix.bufu.bean.http.results.BasicInfoResult;
import com.dalvotix.bufu.bean.http.results.SelectFriendResult;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.shooting.activity.SendVideoActivity;
import com.dalvotix.bufu.shooting.activity.VideoEditActivity;
import com.dalvotix.bufu.shooting.record.DraftManager;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.TagLayout;
import com.dalvotix.bufu.widget.refresh.RefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import apistub.ApiServer;
import apistub.Store;

/**
 * The job "edit and publish a video": the publish screen, opened as the edit screen opens it once
 * the video is made, takes a caption; its send saves a draft whose video and cover the Qiniu SDK
 * uploads to the stand-in's file store, then the publish request makes it one of the user's
 * videos. A send with no video is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishJobTest {

    private static long nextPhone = 20000000L + System.nanoTime() % 70000000L;

    private Store.User user;

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        UserUtils.logout();
        user = logIn("137" + nextPhone++);
        // The file host (sysconfig's k3) as the welcome screen loads it at the start.
        ConfigManager.getInstance().saveBasicInfo(send(new BasicInfoRequest(), BasicInfoResult.class).getBody());
    }

    @After
    public void tearDown() throws Exception {
        settle();
    }

    @Test
    public void captionedVideoIsUploadedAndPublishedAmongTheUsersVideos() throws Exception {
        File video = madeVideo();
        File thumb = madeThumb();
        // Someone the user follows, through the app's follow request: a friend the @ may name.
        Store.User rider = ApiServer.STORE.signIn("137" + nextPhone++);
        synchronized (ApiServer.STORE) {
            rider.profile.put("nick_name", "Dawn Rider");
        }
        send(new AttentionRequest(user.id, rider.id), AttentionResult.class);
        SendVideoActivity screen = openSend(video.getPath(), thumb.getPath(), new MediaIntentDataBean());

        // The @ button opens the friend picker, which its back button closes again.
        tap(screen.findViewById(R.id.friend));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        tap(((BarView) picker.findViewById(R.id.barView)).getLeftButton());
        assertFalse(picker.isShowing());

        EditText caption = (EditText) screen.findViewById(R.id.edit);
        tap(caption);
        caption.setText("riding at dawn");
        // The cursor where typing leaves it; the @ goes in there.
        caption.setSelection(caption.length());
        // The picker lists the followed user under 我关注的人; a tap on the row ticks it and the bar's
        // 确定 puts it into the caption.
        tap(screen.findViewById(R.id.friend));
        picker = ShadowDialog.getLatestDialog();
        settle();
        ListView friends = ((RefreshListView) picker.findViewById(R.id.refreshListView)).getListView();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tofriend), friends.getItemAtPosition(0));
        assertEquals(2, friends.getCount() - friends.getHeaderViewsCount() - friends.getFooterViewsCount());
        View row = rowNamed(friends, "Dawn Rider");
        int position = friends.getPositionForView(row);
        // A finger's tap on the row (it has no click of its own): the list takes it as its item click.
        scrollAndTap(row);
        friends.performItemClick(row, position, friends.getItemIdAtPosition(position));
        assertTrue(((SelectFriendBean) friends.getItemAtPosition(position)).isLatelyAt());
        tap(((BarView) picker.findViewById(R.id.barView)).getRightButton());
        assertFalse(picker.isShowing());
        assertEquals("riding at dawn@", caption.getText().toString());
        // A topic tag, and no downloads by others.
        View tag = ((TagLayout) screen.findViewById(R.id.tag_video)).getChildAt(1);
        scrollAndTap(tag);
        scrollAndTap(screen.findViewById(R.id.toggle));
        tap(((BarView) screen.findViewById(R.id.barView)).getRightButton());
        // The screen hands the upload to the drafts and goes back to the main screen's home tab.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("home", next.getStringExtra("notice"));

        List<MediaInfoBean> mine = awaitVideos(user.id, 1);
        MediaInfoBean published = mine.get(0);
        assertEquals("riding a", published.getTitle());
        // The caption carries the @ as the code writes it, and the @ list (kept by the stand-in) makes
        // the friend one the user @'d last: the picker now shows him under 最近@过.
        assertEquals("riding at dawn/[RDawn Rider_" + rider.id + "]", published.getContent());
        SelectFriendResult.SelectFriend again = send(new SelectFriendRequest(user.id, 1, 12), SelectFriendResult.class).getBody();
        assertEquals(1, again.getNearest().size());
        assertEquals(rider.id, again.getNearest().get(0).getId());
        assertTrue(again.getRest().isEmpty());
        assertEquals((long) (Long) tag.getTag(), published.getTag_id());
        assertEquals(0, published.getSupport_download());
        // Video and cover are in the file store under the keys the publish request carried.
        assertArrayEquals(Files.readAllBytes(video.toPath()), fetchStored(published.getMedia_url()));
        assertArrayEquals(Files.readAllBytes(thumb.toPath()), fetchStored(published.getImages_url()));
        assertEquals(0, DraftManager.getInstance().getDraftCount());
    }

    @Test
    public void sendWithNoVideoIsRefused() throws Exception {
        // The edit screen closes when it is given no video.
        VideoEditActivity edit = Robolectric.buildActivity(VideoEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class)).setup().get();
        assertEquals("视频地址为空，请重试！", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());

        // The publish screen: no send is wired up, and nothing is saved or sent.
        File thumb = madeThumb();
        SendVideoActivity screen = openSend(null, thumb.getPath(), new MediaIntentDataBean());
        assertEquals("视频地址为空，请稍后再试！", ShadowToast.getTextOfLatestToast());
        tap(((BarView) screen.findViewById(R.id.barView)).getRightButton());
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, DraftManager.getInstance().getDraftCount());
        assertEquals(0, videos(user.id).size());
    }

    @Test
    public void videoForAChallengeEntersTheChallenge() throws Exception {
        MediaIntentDataBean challenge = new MediaIntentDataBean(5);
        challenge.setFightId(77);
        SendVideoActivity screen = openSend(madeVideo().getPath(), madeThumb().getPath(), challenge);
        tap(((BarView) screen.findViewById(R.id.barView)).getRightButton());

        MediaInfoBean published = awaitVideos(user.id, 1).get(0);
        // An empty caption takes the app's own words.
        assertEquals("不服你就来！", published.getTitle());
        // It went in as an entry of challenge 77.
        assertEquals(77, published.getMatch_id());
    }

    @Test
    public void sendRefusedForALostCoverIsTakenOnceAnotherCoverIsChosen() throws Exception {
        File thumb = madeThumb();
        SendVideoActivity screen = openSend(madeVideo().getPath(), thumb.getPath(), new MediaIntentDataBean());
        // The cover file is gone by the send: the screen asks for another cover.
        assertTrue(thumb.delete());
        tap(((BarView) screen.findViewById(R.id.barView)).getRightButton());
        assertEquals("封面文件丢失，请重新选择！", ShadowToast.getTextOfLatestToast());
        // Another cover from the cover screen (as it answers for an album picture); the send goes.
        tap(screen.findViewById(R.id.coverSet));
        Intent call = shadowOf(screen).getNextStartedActivityForResult().intent;
        String cover = madeThumb().getPath();
        shadowOf(screen).receiveResult(call, Activity.RESULT_OK, new Intent().putExtra("videoCover", cover).putExtra("thumbPath", cover));
        settle();
        tap(((BarView) screen.findViewById(R.id.barView)).getRightButton());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, awaitVideos(user.id, 1).size());
    }

    // ---- helpers ----

    /** The bound row of the list whose name reads the given text. */
    private static View rowNamed(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.name);
            if (text != null && name.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row named " + name);
    }

    /** Opens the publish screen with the extras the edit screen gives it once the video is made. */
    private static SendVideoActivity openSend(String path, String thumbPath, MediaIntentDataBean mediaData)
            throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendVideoActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("duration", 9000L);
        intent.putExtra("thumbPath", thumbPath);
        intent.putExtra("mediaData", mediaData);
        intent.putExtra("widthScale", 90);
        intent.putExtra("heightScale", 160);
        SendVideoActivity screen = Robolectric.buildActivity(SendVideoActivity.class, intent).setup().get();
        settle();
        return screen;
    }

    /** A made video where the edit screen writes it (its bytes stand for the encoder's output). */
    private static File madeVideo() throws Exception {
        File file = new File(AppFileUtils.getSendVideoDir(), System.nanoTime() + ".mp4");
        byte[] data = new byte[64 * 1024];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 31 + 7);
        }
        Files.write(file.toPath(), data);
        return file;
    }

    /** The video's first frame as the edit screen saves it. */
    private static File madeThumb() throws Exception {
        Bitmap frame = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(200, 40, 40));
        File file = new File(AppFileUtils.getThumbDir(), System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
