package com.dalvotix.bufu.find;

import static com.dalvotix.bufu.TestRequests.answer;
import static com.dalvotix.bufu.TestRequests.logIn;
import static com.dalvotix.bufu.TestRequests.quiet;
import static com.dalvotix.bufu.TestRequests.send;
import static com.dalvotix.bufu.TestRequests.settle;
import static com.dalvotix.bufu.TestRequests.settleOnce;
import static com.dalvotix.bufu.TestRequests.swipeUp;
import static com.dalvotix.bufu.TestRequests.tap;
import static com.dalvotix.bufu.TestRequests.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.MainActivity;
import com.dalvotix.bufu.activity.VideoRecommendActivity;
import com.dalvotix.bufu.adapter.HandpickRecyclerAdapter;
import com.dalvotix.bufu.bean.http.bean.MediaCommentBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.bean.http.params.AddVideoRequest;
import com.dalvotix.bufu.bean.http.params.MediaCommentRequest;
import com.dalvotix.bufu.bean.http.params.MediaDetailRequest;
import com.dalvotix.bufu.bean.http.results.MediaCommentResult;
import com.dalvotix.bufu.bean.http.results.MediaDetailResult;
import com.dalvotix.bufu.bean.http.results.SendVideoResult;
import com.dalvotix.bufu.component.ChatEditView;
import com.dalvotix.bufu.find.activity.SupportListActivity;
import com.dalvotix.bufu.find.activity.SwitchVideoActivity;
import com.dalvotix.bufu.find.activity.VideoDetailActivity;
import com.dalvotix.bufu.find.adapter.CommentAdapter;
import com.dalvotix.bufu.find.adapter.SupportListAdapter;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apistub.ApiServer;
import apistub.Store;

/**
 * The job "watch a video and react to it": another user's video opens in the detail screen with its
 * author and text from the API stand-in; liking it and commenting on it there reach the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchJobTest {

    private long mediaId;
    private Store.User poster;
    /** The video's bytes, kept in the stand-in's file store at its media_url. */
    private final byte[] videoFile = ("sunset video " + System.nanoTime()).getBytes();

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        quiet();
        UserUtils.logout();
        // Another user publishes a video through the app's own publish request.
        poster = logIn("13700000001");
        synchronized (ApiServer.STORE) {
            poster.profile.put("nick_name", "Poster Nick");
        }
        AddVideoRequest publish = new AddVideoRequest();
        publish.setUid(poster.id);
        publish.setUname("Poster Nick");
        publish.setTitle("Sunset Ride");
        publish.setContent("riding into the sunset");
        String key = "v/sunset" + System.nanoTime() + ".mp4";
        ApiServer.STORE.putFile(key, videoFile);
        publish.setMedia_url(ApiServer.start() + "/files/" + key);
        String cover = "v/sunset" + System.nanoTime() + ".png";
        ApiServer.STORE.putFile(cover, png());
        publish.setImages_url(ApiServer.start() + "/files/" + cover);
        publish.setCover_url(ApiServer.start() + "/files/" + cover);
        publish.setWidth(720);
        publish.setHeight(1280);
        publish.setMedia_duration(15);
        mediaId = send(publish, SendVideoResult.class).getBody().getMedia_id();
        assertTrue(mediaId > 0);
        quiet();
        UserUtils.logout();
        logIn("13700000002");
    }

    @After
    public void tearDown() throws Exception {
        // Runs what the screen posted (ButterKnife re-enables clicks on the next frame).
        settle();
    }

    @Test
    public void screenShowsTheVideoAndALikeCountsOnScreenAndAtTheServer() throws Exception {
        VideoDetailActivity screen = open();
        View header = header(screen);
        assertEquals("Poster Nick", text(header, R.id.name));
        assertTrue(text(header, R.id.content).contains("riding into the sunset"));
        assertEquals("0", text(header, R.id.praise_num));

        tap(screen.findViewById(R.id.full_praise));
        settle();
        assertEquals("1", text(header, R.id.praise_num));
        assertTrue(screen.findViewById(R.id.full_praise).isSelected());
        assertEquals(1, detail().getPnumber());

        // A second tap takes the like back, on screen and at the server.
        tap(screen.findViewById(R.id.full_praise));
        settle();
        assertEquals("0", text(header, R.id.praise_num));
        assertEquals(0, detail().getPnumber());
    }

    @Test
    public void commentBoxSendsACommentThatJoinsTheListAndAnEmptyOneIsNotSent() throws Exception {
        VideoDetailActivity screen = open();
        ChatEditView box = (ChatEditView) screen.findViewById(R.id.edit);
        CommentAdapter list = (CommentAdapter) ((RefreshRecyclerView) screen.findViewById(R.id.refreshRecyclerView))
                .getRecyclerView().getAdapter();
        int rows = list.getItemCount();
        // The comment box shows once the finger has scrolled the list down past the video to its comments.
        assertEquals(View.GONE, box.getVisibility());
        ((RefreshRecyclerView) screen.findViewById(R.id.refreshRecyclerView)).getRecyclerView().scrollBy(0, 640);
        settle();
        assertEquals(View.VISIBLE, box.getVisibility());

        // Empty: nothing is sent and the list stays as it was.
        box.getEditView().setText("");
        tap(box.getSendButton());
        settle();
        assertEquals(rows, list.getItemCount());
        assertEquals(0, detail().getCnumber());

        box.getEditView().setText("what a view");
        tap(box.getSendButton());
        settle();
        assertEquals(rows + 1, list.getItemCount());
        assertEquals("what a view", list.getItem(1).getContent());
        assertEquals("", box.getText());
        assertEquals("1", text(header(screen), R.id.comment_num));

        List<MediaCommentBean> atServer = send(new MediaCommentRequest(mediaId, 12), MediaCommentResult.class).getBody();
        assertEquals(1, atServer.size());
        assertEquals("what a view", atServer.get(0).getContent());
        assertEquals(UserUtils.getUserId(), atServer.get(0).getAuser_id());

        // Opened again, the screen lists it from the stand-in.
        CommentAdapter again = (CommentAdapter) ((RefreshRecyclerView) open().findViewById(R.id.refreshRecyclerView))
                .getRecyclerView().getAdapter();
        assertEquals("what a view", again.getItem(1).getContent());
    }

    @Test
    public void switchScreenFromTheHomeListFollowsTheAuthorSharesAndReports() throws Exception {
        SwitchVideoActivity screen = openSwitch();
        View bottom = screen.findViewById(R.id.bottom);
        assertEquals("Poster Nick", text(bottom, R.id.name));

        // Following the author from the video.
        tap(bottom.findViewById(R.id.attention));
        settle();
        assertEquals(View.GONE, bottom.findViewById(R.id.attention).getVisibility());
        assertEquals(0, detail().getIs_attention());

        // Sharing to the first platform goes through the share stand-in and is counted.
        chooseInShareSheet(screen, 0);
        assertEquals(1, detail().getRnumber());

        // Reporting: another user's sheet holds the five platforms and "report" only.
        assertEquals(6, chooseInShareSheet(screen, 5));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ApiServer.STORE.reportsOf(mediaId));
    }

    @Test
    public void switchScreenOpensAVideoPublishedWithoutItsSize() throws Exception {
        UserUtils.logout();
        logIn("13700000001");
        AddVideoRequest publish = new AddVideoRequest();
        publish.setTitle("No size");
        publish.setMedia_url(ApiServer.start() + "/files/v/nosize.mp4");
        mediaId = send(publish, SendVideoResult.class).getBody().getMedia_id();
        UserUtils.logout();
        logIn("13700000002");
        SwitchVideoActivity screen = openSwitch();
        // The detail the shown video asks for comes back without a size too; the share sheet is built from it.
        quiet();
        Dialog before = ShadowDialog.getLatestDialog();
        tap(screen.findViewById(R.id.right_image));
        assertTrue("the share sheet opened", ShadowDialog.getLatestDialog() != before);
    }

    @Test
    public void supportListShowsWhoLikedTheVideo() throws Exception {
        VideoDetailActivity screen = open();
        tap(screen.findViewById(R.id.full_praise));
        settle();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupportListActivity.class);
        intent.putExtra("mediaId", mediaId);
        intent.putExtra("mediaUserId", poster.id);
        SupportListActivity list = Robolectric.buildActivity(SupportListActivity.class, intent).setup().get();
        settle();
        SupportListAdapter likers = (SupportListAdapter) ((android.widget.HeaderViewListAdapter) ((com.dalvotix.bufu.widget.refresh.RefreshListView)
                list.findViewById(R.id.refreshListView)).getListView().getAdapter()).getWrappedAdapter();
        assertEquals(1, likers.getList().size());
        assertEquals(UserUtils.getUserId(), likers.getList().get(0).getId());
    }

    @Test
    public void ownerDownloadsTheFileFromTheServerAndDeletesTheVideo() throws Exception {
        UserUtils.logout();
        UserUtils.saveUserInfo(JSON.parseObject(poster.info().toJSONString(), UserInfoBean.class));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SwitchVideoActivity screen = openSwitch();

        // The owner's sheet adds "save" and "delete"; saving fetches the file from the file store.
        assertEquals(8, chooseInShareSheet(screen, 6));
        File saved = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
        File[] files = saved.listFiles();
        assertNotNull(files);
        boolean found = false;
        for (File f : files) {
            found |= Arrays.equals(videoFile, Files.readAllBytes(f.toPath()));
        }
        assertTrue("the downloaded file holds the stored bytes", found);
        // The file is registered with the device's media store, at its path.
        List<ShadowContentResolver.InsertStatement> gallery =
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements();
        assertEquals(1, gallery.size());
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, gallery.get(0).getUri());
        assertEquals(videoFile.length, new File(gallery.get(0).getContentValues().getAsString(MediaStore.Video.Media.DATA)).length());

        // Deleting asks first; the stand-in then no longer has the video.
        chooseInShareSheet(screen, 7);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.delete_ok));
        settle();
        assertEquals("视频不存在或已删除", answer(new MediaDetailRequest(mediaId, UserUtils.getUserId()), MediaDetailResult.class));
    }

    @Test
    public void ownerSavesFromTheDetailMenuAndTheFinishedDownloadClosesItsCancelDialog() throws Exception {
        UserUtils.logout();
        UserUtils.saveUserInfo(JSON.parseObject(poster.info().toJSONString(), UserInfoBean.class));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        VideoDetailActivity screen = open();
        tap(screen.findViewById(R.id.full_more));
        ViewGroup menu = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.contextLay);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if ("保存到本地".equals(((TextView) menu.getChildAt(i)).getText().toString())) {
                tap(menu.getChildAt(i));
            }
        }
        settle();
        // Saved, the download's dialog is gone: its cancel button would delete the saved video.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera").listFiles().length);
    }

    @Test
    public void aFirstPageRowOfTheRelatedVideosOpensItsVideoAfterTheNextPageLoads() throws Exception {
        // A user with fourteen videos (more than a week's): the first one's related screen lists the
        // other thirteen, 12 a page.
        Store.User author = ApiServer.STORE.signIn(String.format("1376%07d", System.nanoTime() % 10000000L));
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < 14; i++) {
            JSONObject video = new JSONObject();
            video.put("title", "clip " + i);
            video.put("content", "clip " + i);
            video.put("media_url", "http://127.0.0.1/v/a.mp4");
            video.put("images_url", "http://127.0.0.1/v/a.jpg");
            video.put("width", 720);
            video.put("height", 1280);
            ids.add(ApiServer.STORE.addEarlierVideo(author, video));
        }
        VideoRecommendActivity screen = Robolectric.buildActivity(VideoRecommendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoRecommendActivity.class).putExtra("media_id", ids.get(0)))
                .setup().get();
        settle();
        RecyclerView rows = ((RefreshRecyclerView) screen.findViewById(R.id.reRecyclerView)).getRecyclerView();
        // The video, the users to follow, the title, then the first page of related videos.
        assertEquals(15, rows.getAdapter().getItemCount());

        // A finger's swipes to the list's end load the next page, the one video left, after the first.
        for (int i = 0; i < 10 && rows.getAdapter().getItemCount() == 15; i++) {
            swipeUp(rows);
            settle();
        }
        assertEquals(16, rows.getAdapter().getItemCount());

        // The first related video's row, tapped, opens the switcher on that video.
        rows.scrollToPosition(3);
        settle();
        View row = rows.findViewHolderForAdapterPosition(3).itemView;
        String title = text(row, R.id.title);
        assertEquals("clip 13", title);
        tap(row);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(SwitchVideoActivity.class.getName(), opened.getComponent().getClassName());
        List<MediaInfoBean> shown = opened.getParcelableArrayListExtra("data");
        assertEquals(13, shown.size());
        assertEquals(title, shown.get(opened.getIntExtra("position", -1)).getTitle());
    }

    // ---- helpers ----

    /** A small picture for the video's cover (the share sheet draws a play button on it). */
    private static byte[] png() throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** Opens the swiping screen on this video with a tap on it in the main screen's home list. */
    private SwitchVideoActivity openSwitch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = ((RefreshRecyclerView) main.findViewById(R.id.choiceRecyclerView)).getRecyclerView();
        int row = -1;
        for (long end = System.currentTimeMillis() + 20000; row < 0 && System.currentTimeMillis() < end; ) {
            settleOnce();
            HandpickRecyclerAdapter rows = (HandpickRecyclerAdapter) list.getAdapter();
            for (int i = 0; i < rows.getItemCount(); i++) {
                if (rows.getItem(i) instanceof MediaInfoBean && ((MediaInfoBean) rows.getItem(i)).getId() == mediaId) {
                    row = i;
                }
            }
        }
        list.scrollToPosition(row);
        settle();
        tap(list.findViewHolderForAdapterPosition(row).itemView);
        Intent intent = shadowOf(main).getNextStartedActivity();
        while (intent != null && !SwitchVideoActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull("the tap opens no video", intent);
        // The swiping screen starts on the tapped video.
        ArrayList<MediaInfoBean> shown = intent.getParcelableArrayListExtra("data");
        assertEquals(mediaId, shown.get(intent.getIntExtra("position", -1)).getId());
        SwitchVideoActivity screen = Robolectric.buildActivity(SwitchVideoActivity.class, intent).setup().get();
        // Until the video's detail has come back (the share sheet is built from it).
        TextView name = (TextView) screen.findViewById(R.id.bottom).findViewById(R.id.name);
        long end = System.currentTimeMillis() + 20000;
        while (!"Poster Nick".equals(name.getText().toString()) && System.currentTimeMillis() < end) {
            settleOnce();
        }
        settle();
        return screen;
    }

    /** Opens the share sheet from the video's corner and taps one of its items; returns how many it held. */
    private static int chooseInShareSheet(SwitchVideoActivity screen, int position) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        tap(screen.findViewById(R.id.right_image));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("the share sheet opened", sheet != null && sheet != before);
        GridView grid = (GridView) sheet.findViewById(R.id.gridView);
        int count = grid.getAdapter().getCount();
        tapRow(grid, position);
        settle();
        return count;
    }

    private VideoDetailActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("mediaId", mediaId);
        VideoDetailActivity screen = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        settle();
        return screen;
    }

    /** The video's header: the first row of the screen's list. */
    private static View header(VideoDetailActivity screen) {
        RecyclerView list = ((RefreshRecyclerView) screen.findViewById(R.id.refreshRecyclerView)).getRecyclerView();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        assertNotNull("the header is not shown", holder);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private MediaInfoBean detail() throws Exception {
        return send(new MediaDetailRequest(mediaId, UserUtils.getUserId()), MediaDetailResult.class).getBody();
    }
}
