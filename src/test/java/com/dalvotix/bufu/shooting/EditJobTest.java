package com.dalvotix.bufu.shooting;

import static com.dalvotix.bufu.TestRequests.scrollAndTap;
import static com.dalvotix.bufu.TestRequests.tap;
import static com.dalvotix.bufu.TestRequests.awaitVideos;
import static com.dalvotix.bufu.TestRequests.fetchStored;
import static com.dalvotix.bufu.TestRequests.logIn;
import static com.dalvotix.bufu.TestRequests.send;
import static com.dalvotix.bufu.TestRequests.settle;
import static com.dalvotix.bufu.TestRequests.videos;
import static com.dalvotix.bufu.TestRequests.settleOnce;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.AudioTrack;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.MainActivity;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.params.BasicInfoRequest;
import com.dalvotix.bufu.bean.http.results.BasicInfoResult;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.shooting.activity.AllMusicActivity;
import com.dalvotix.bufu.shooting.activity.SelfWorkActivity;
import com.dalvotix.bufu.shooting.activity.SendVideoActivity;
import com.dalvotix.bufu.shooting.activity.VideoCoverActivity;
import com.dalvotix.bufu.shooting.activity.VideoEditActivity;
import com.dalvotix.bufu.shooting.activity.VideoMusicSnapActivity;
import com.dalvotix.bufu.shooting.activity.VideoTagActivity;
import com.dalvotix.bufu.shooting.audio.SendVideoManager;
import com.dalvotix.bufu.shooting.component.SendVideoView;
import com.dalvotix.bufu.shooting.record.DraftManager;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.user.activity.PhotoActivity;
import com.dalvotix.bufu.widget.expert.ExpertEditView;
import com.dalvotix.bufu.widget.expert.ExpertInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import apistub.ApiServer;
import apistub.Store;

/**
 * The job "edit and publish a video", its edit steps and the upload list: the edit screen, opened
 * as the record screen opens it, makes the recorded frames and sound into the video the publish
 * screen gets, which is published with the frame chosen on the cover screen (opened from the
 * publish screen) as its cover; a cover taken from the album on the cover screen is the cover the
 * video is published with; an upload that fails shows on the home screen's upload bar and in my
 * works (me tab, 草稿), whose 重新发布 publishes it and where a row can be deleted; the tag screen (opened as the edit screen opens it) shows the video's frames and
 * takes at most thirty tags; a music chosen on the edit screen's music tiles is mixed into the sound
 * of the video it makes. (The device's native encoder library is not here: NativeEncoderShadows
 * does its data work for these screens.)
 */
@RunWith(RobolectricTestRunner.class)
public class EditJobTest {

    private static long nextPhone = 30000000L + System.nanoTime() % 60000000L;

    private Store.User user;
    private ActivityController<MainActivity> main;
    private Thread.UncaughtExceptionHandler crashHandler;
    /** What the screens' background work threw. */
    private final List<Throwable> background = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The device's native video library is not here (its stand-in implements no method): the
        // screens' background reads of the video's frames end in UnsatisfiedLinkError, which
        // uncaught would end the test process (the application's handlers pass it on). They are
        // kept instead, and must be nothing else.
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> background.add(e));
        ApiServer.startForApp();
        UserUtils.logout();
        user = logIn("135" + nextPhone++);
        ConfigManager.getInstance().saveBasicInfo(send(new BasicInfoRequest(), BasicInfoResult.class).getBody());
    }

    @After
    public void tearDown() throws Exception {
        ApiServer.startForApp();
        if (main != null) {
            main.pause().stop().destroy();
        }
        settle();
        // The app clears the cover screen's frames of a video when its publish screen closes
        // (after the publish, the home screen's start closes it): the next case's video is another.
        VideoCoverActivity.sharedCoverPath = null;
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        for (Throwable e : background) {
            Throwable cause = e;
            while (cause.getCause() != null && !(cause instanceof UnsatisfiedLinkError)) {
                cause = cause.getCause();
            }
            assertTrue("background work failed: " + e, cause instanceof UnsatisfiedLinkError);
        }
    }

    @Test
    public void recordedVideoIsMadeAndPublishedWithTheFrameChosenOnTheCoverScreen() throws Exception {
        // What the record screen leaves: 60 camera frames (48 x 64, NV21; frame i grey of
        // brightness 32 + 3i) and their sound.
        int frameSize = 48 * 64 * 3 / 2;
        byte[] frames = new byte[60 * frameSize];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = (byte) (i % frameSize < 48 * 64 ? 32 + 3 * (i / frameSize) : 0x80);
        }
        byte[] sound = new byte[4096];
        for (int i = 0; i < sound.length; i++) {
            sound[i] = (byte) (i * 7);
        }
        File yuv = new File(AppFileUtils.getTempDir(), System.nanoTime() + ".h264");
        File aac = new File(AppFileUtils.getTempDir(), System.nanoTime() + ".aac");
        Files.write(yuv.toPath(), frames);
        Files.write(aac.toPath(), sound);
        ShadowMediaMetadataRetriever.addMetadata(aac.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        VideoEditActivity edit = openEdit(yuv, aac, 60);

        // The preview plays to its end by itself (its play button shows again).
        View play = edit.findViewById(R.id.play);
        playToItsEnd(play);

        // Then one tap on send makes the video (no filter, no tags: the frames and sound go into
        // an mp4 as they are) and opens the publish screen with it.
        tap(edit.findViewById(R.id.right_image));
        Intent next = awaitPublishScreen();
        // 60 frames at 15 a second.
        assertEquals(4000L, next.getLongExtra("duration", 0));
        File made = new File(next.getStringExtra("path"));
        ByteArrayOutputStream both = new ByteArrayOutputStream();
        both.write(frames);
        both.write(sound);
        assertArrayEquals(both.toByteArray(), Files.readAllBytes(made.toPath()));

        // With the video's first frame saved as its thumbnail.
        assertTrue(new File(next.getStringExtra("thumbPath")).length() > 0);

        // The publish screen's 封面 opens the cover screen, whose strip shows a frame of every two
        // seconds of the video (frames 0 and 30, as the media framework reads the made video).
        ShadowMediaMetadataRetriever.addMetadata(made.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "48");
        ShadowMediaMetadataRetriever.addMetadata(made.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
        ShadowMediaMetadataRetriever.addMetadata(made.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        ShadowMediaMetadataRetriever.addMetadata(made.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT, "60");
        SendVideoActivity send = Robolectric.buildActivity(SendVideoActivity.class, next).setup().get();
        settle();
        tap(send.findViewById(R.id.coverSet));
        ShadowActivity.IntentForResult coverCall = shadowOf(send).getNextStartedActivityForResult();
        VideoCoverActivity cover = Robolectric.buildActivity(VideoCoverActivity.class, coverCall.intent).setup().get();
        RecyclerView strip = (RecyclerView) cover.findViewById(R.id.recyclerView);
        for (long until = System.currentTimeMillis() + 20000; !(shown(strip, 0) instanceof GlideBitmapDrawable
                && shown(strip, 1) instanceof GlideBitmapDrawable) && System.currentTimeMillis() < until; ) {
            settleOnce();
        }
        assertEquals(2, strip.getAdapter().getItemCount());
        assertTrue(shown(strip, 0) instanceof GlideBitmapDrawable);
        assertTrue(shown(strip, 1) instanceof GlideBitmapDrawable);
        ImageView clip = (ImageView) cover.findViewById(R.id.clipView);
        assertEquals(32, brightness(((BitmapDrawable) clip.getDrawable()).getBitmap()), 4);

        // The second frame tapped and confirmed is the cover the video is published with.
        tap(strip.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(122, brightness(((BitmapDrawable) clip.getDrawable()).getBitmap()), 4);
        tap(cover.findViewById(R.id.right_image));
        assertEquals(Activity.RESULT_OK, shadowOf(cover).getResultCode());
        shadowOf(send).receiveResult(coverCall.intent, Activity.RESULT_OK, shadowOf(cover).getResultIntent());
        settle();
        tap(((BarView) send.findViewById(R.id.barView)).getRightButton());
        byte[] stored = fetchStored(awaitVideos(user.id, 1).get(0).getImages_url());
        assertEquals(122, brightness(BitmapFactory.decodeByteArray(stored, 0, stored.length)), 4);
    }

    @Test
    public void previewPlayedToItsEndLetsGoOfItsSoundTrack() throws Exception {
        // A recording of 30 frames (2 s) and its sound.
        byte[] frames = new byte[30 * 48 * 64 * 3 / 2];
        Arrays.fill(frames, (byte) 0x80);
        File yuv = new File(AppFileUtils.getTempDir(), System.nanoTime() + ".h264");
        File aac = new File(AppFileUtils.getTempDir(), System.nanoTime() + ".aac");
        Files.write(yuv.toPath(), frames);
        Files.write(aac.toPath(), samples(4096, 1000));
        ShadowMediaMetadataRetriever.addMetadata(aac.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        VideoEditActivity edit = openEdit(yuv, aac, 30);
        List<AudioTrack> tracks = new java.util.concurrent.CopyOnWriteArrayList<>();
        ShadowAudioTrack.OnAudioDataWrittenListener played = (track, data, format) -> {
            if (!tracks.contains(track)) {
                tracks.add(track);
            }
        };
        ShadowAudioTrack.addAudioDataListener(played);

        // The preview is played twice, each time to its end (its play button shows again): each
        // play's sound track is released once it has ended.
        View play = edit.findViewById(R.id.play);
        for (int round = 0; round < 2; round++) {
            playToItsEnd(play);
        }
        ShadowAudioTrack.removeAudioDataListener(played);
        assertEquals(2, tracks.size());
        for (AudioTrack track : tracks) {
            assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
        }
    }

    @Test
    public void phoneSongCutOnTheMusicScreenIsMixedIntoTheVideoThePublishScreenGets() throws Exception {
        // A recording of 30 frames (2 s) whose sound holds samples of 1000, and a song on the phone
        // (1.5 s, as the media framework reads it) of samples of 200.
        byte[] frames = new byte[30 * 48 * 64 * 3 / 2];
        Arrays.fill(frames, (byte) 0x80);
        byte[] sound = samples(4096, 1000);
        File yuv = new File(AppFileUtils.getTempDir(), System.nanoTime() + ".h264");
        File aac = new File(AppFileUtils.getTempDir(), System.nanoTime() + ".aac");
        File song = new File(AppFileUtils.getTempDir(), System.nanoTime() + ".mp3");
        Files.write(yuv.toPath(), frames);
        Files.write(aac.toPath(), sound);
        Files.write(song.toPath(), samples(3000, 200));
        ShadowMediaMetadataRetriever.addMetadata(aac.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata(song.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1500");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(1500, 0));
        VideoEditActivity edit = openEdit(yuv, aac, 30);

        // The music tab's phone entry opens the phone's songs, whose pick is cut to the video's
        // length on the music screen (as the phone's songs open it) and handed back.
        tap(edit.findViewById(R.id.musicLay));
        settle();
        RecyclerView items = (RecyclerView) edit.findViewById(R.id.recyclerView);
        // Each of the four music tiles (原音开, 音乐关, 本地音乐, 音乐库) shows its icon and takes a finger.
        for (int i = 0; i < 4; i++) {
            items.scrollToPosition(i);
            settle();
            View tile = items.findViewHolderForAdapterPosition(i).itemView;
            assertNotNull(((ImageView) tile.findViewById(R.id.img)).getDrawable());
            assertTrue(tile.isEnabled());
        }
        items.scrollToPosition(2);
        settle();
        tap(items.findViewHolderForAdapterPosition(2).itemView);
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(AllMusicActivity.class.getName(), pick.intent.getComponent().getClassName());
        Intent cut = new Intent(RuntimeEnvironment.getApplication(), VideoMusicSnapActivity.class)
                .putExtra("musicPath", song.getPath()).putExtra("videoDuration", pick.intent.getLongExtra("videoDuration", 0));
        VideoMusicSnapActivity snap = Robolectric.buildActivity(VideoMusicSnapActivity.class, cut).setup().get();
        settle();
        tap(snap.findViewById(R.id.submit));
        for (long until = System.currentTimeMillis() + 20000; !snap.isFinishing() && System.currentTimeMillis() < until; ) {
            settleOnce();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(snap).getResultCode());
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putExtra("musicPath", shadowOf(snap).getResultIntent().getStringExtra("musicPath")).putExtra("isLocal", true));

        // The send (while the music plays) makes the video with the music over its own sound.
        tap(edit.findViewById(R.id.right_image));
        Intent next = awaitPublishScreen();
        ByteArrayOutputStream both = new ByteArrayOutputStream();
        both.write(frames);
        both.write(samples(3000, 1200));
        both.write(samples(4096 - 3000, 1000));
        assertArrayEquals(both.toByteArray(), Files.readAllBytes(new File(next.getStringExtra("path")).toPath()));
    }

    @Test
    public void coverTakenFromTheAlbumIsTheCoverTheVideoIsPublishedWith() throws Exception {
        File thumb = madeImage(Color.rgb(200, 40, 40));
        SendVideoActivity send = openSend(madeVideo(), thumb);
        tap(send.findViewById(R.id.coverSet));
        ShadowActivity.IntentForResult coverCall = shadowOf(send).getNextStartedActivityForResult();
        assertEquals(VideoCoverActivity.class.getName(), coverCall.intent.getComponent().getClassName());

        VideoCoverActivity cover = Robolectric.buildActivity(VideoCoverActivity.class, coverCall.intent).setup().get();
        settle();
        tap(cover.findViewById(R.id.iv_select_pic));
        Dialog picker = ShadowDialog.getLatestDialog();
        tap(picker.findViewById(R.id.fromPhoto));
        Intent gallery = shadowOf(cover).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), gallery.getComponent().getClassName());
        // The photo page hands the tapped photo back on its event, as its item click does.
        File photo = madeImage(Color.rgb(30, 90, 220));
        EventBus.getDefault().post(photo.getPath(), "myinfophotoset");
        // The system's crop screen writes the cropped picture where it is asked to.
        ShadowActivity.IntentForResult crop = shadowOf(cover).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri output = crop.intent.getParcelableExtra("output");
        Files.copy(photo.toPath(), new File(output.getPath()).toPath());
        shadowOf(cover).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        settle();
        tap(cover.findViewById(R.id.right_image));
        assertEquals(Activity.RESULT_OK, shadowOf(cover).getResultCode());
        Intent chosen = shadowOf(cover).getResultIntent();
        shadowOf(send).receiveResult(coverCall.intent, Activity.RESULT_OK, chosen);
        settle();

        tap(((BarView) send.findViewById(R.id.barView)).getRightButton());
        MediaInfoBean published = awaitVideos(user.id, 1).get(0);
        byte[] stored = fetchStored(published.getImages_url());
        assertArrayEquals(Files.readAllBytes(new File(chosen.getStringExtra("videoCover")).toPath()), stored);
        assertFalse(java.util.Arrays.equals(Files.readAllBytes(thumb.toPath()), stored));
    }

    @Test
    public void failedUploadShowsOnTheHomeScreenAndItsRetryPublishesTheVideo() throws Exception {
        forgetMainScreensOfEarlierTests();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        SendVideoView bar = (SendVideoView) main.get().findViewById(R.id.sendVideoView);

        // The file host cannot be reached while the video is sent.
        System.setProperty("bufu.upload", closedPort() + "/upload");
        SendVideoActivity send = openSend(madeVideo(), madeImage(Color.rgb(20, 160, 60)));
        ((EditText) send.findViewById(R.id.edit)).setText("second try");
        tap(((BarView) send.findViewById(R.id.barView)).getRightButton());
        View failed = bar.findViewById(R.id.uploadfail);
        for (int i = 0; i < 200 && failed.getVisibility() != View.VISIBLE; i++) {
            settleOnce();
        }
        assertEquals(View.VISIBLE, failed.getVisibility());
        assertEquals("上传失败，亲，您的网络好像有问题哦！", ((TextView) bar.findViewById(R.id.failText)).getText().toString());
        assertEquals(0, videos(user.id).size());
        assertEquals(1, DraftManager.getInstance().getDraftCount());

        // A finger's tap needs the view shown, with room, and enabled.
        Predicate<View> tappable = v -> v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && v.isEnabled();

        // A second video sent while the host is still away fails as well.
        SendVideoActivity other = openSend(madeVideo(), madeImage(Color.rgb(200, 40, 40)));
        ((EditText) other.findViewById(R.id.edit)).setText("not wanted");
        tap(((BarView) other.findViewById(R.id.barView)).getRightButton());
        for (int i = 0; i < 200 && SendVideoManager.getInstance().getQueueSize() > 0; i++) {
            settleOnce();
        }
        assertEquals(2, DraftManager.getInstance().getDraftCount());

        // My works (the me tab's drafts) list both failed, each with its picture and 重新发布.
        tap(main.get().findViewById(R.id.navImg_myinfo));
        settle();
        scrollAndTap(main.get().findViewById(R.id.draftLay));
        Intent opened;
        do {
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!SelfWorkActivity.class.getName().equals(opened.getComponent().getClassName()));
        SelfWorkActivity works = Robolectric.buildActivity(SelfWorkActivity.class, opened).setup().get();
        settle();
        RecyclerView rows = (RecyclerView) works.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getChildCount());
        for (int i = 0; i < 2; i++) {
            View row = rows.getChildAt(i);
            assertEquals("上传失败", ((TextView) row.findViewById(R.id.tip)).getText().toString());
            assertTrue(tappable.test(row.findViewById(R.id.reupload)));
            // The video's 90 x 160 picture (the tests' graphics draw no pixels to compare), in pixels or
            // scaled to the phone's density (the image loader gives either, from its cache or a decode).
            Drawable picture = ((ImageView) row.findViewById(R.id.img)).getDrawable();
            assertNotNull("row " + i + " shows its picture", picture);
            float scale = picture.getIntrinsicWidth() == 90 ? 1 : row.getResources().getDisplayMetrics().density;
            assertEquals(Math.round(90 * scale), picture.getIntrinsicWidth());
            assertEquals(Math.round(160 * scale), picture.getIntrinsicHeight());
        }

        // The second is deleted from its row's menu, which a finger's swipe to the left shows.
        swipeLeft(rows.getChildAt(1).findViewById(R.id.swipe));
        View delete = rows.getChildAt(1).findViewById(R.id.menuViewRight);
        assertTrue(tappable.test(delete));
        tap(delete);
        settle();
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton);
        assertTrue(tappable.test(confirm));
        tap(confirm);
        settle();
        assertEquals(1, rows.getChildCount());
        assertEquals(1, DraftManager.getInstance().getDraftCount());

        // The host is back; the first row's 重新发布 uploads it again and publishes it.
        ApiServer.startForApp();
        View retry = rows.getChildAt(0).findViewById(R.id.reupload);
        assertTrue(tappable.test(retry));
        tap(retry);
        List<MediaInfoBean> mine = awaitVideos(user.id, 1);
        assertEquals("second try", mine.get(0).getContent());
        settle();
        assertEquals(1, videos(user.id).size());
        assertEquals(0, rows.getChildCount());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.uploadsucc).getVisibility());
        assertEquals(View.GONE, failed.getVisibility());
        assertEquals(0, DraftManager.getInstance().getDraftCount());
    }

    @Test
    public void tagScreenShowsTheVideosFramesAndTakesAtMostThirtyTags() throws Exception {
        // Opened as the edit screen opens it for a recorded video of 5 frames (90 x 160, NV21;
        // frame i grey of brightness 40 + 40i).
        int frameSize = 90 * 160 * 3 / 2;
        byte[] frames = new byte[5 * frameSize];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = (byte) (i % frameSize < 90 * 160 ? 40 + 40 * (i / frameSize) : 0x80);
        }
        VideoTagActivity screen = openTagScreen(frames, 5);

        // Its strip shows the video's frames, one a row.
        RecyclerView strip = (RecyclerView) screen.findViewById(R.id.thumbRecycler);
        assertEquals(5, strip.getAdapter().getItemCount());
        assertEquals(40, brightness(((BitmapDrawable) shown(strip, 0)).getBitmap()), 4);
        strip.scrollToPosition(3);
        settle();
        assertEquals(160, brightness(((BitmapDrawable) shown(strip, 3)).getBitmap()), 4);
        strip.scrollToPosition(0);
        settle();

        RecyclerView texts = (RecyclerView) screen.findViewById(R.id.recycler);
        ExpertEditView tags = (ExpertEditView) screen.findViewById(R.id.tagEdit);
        for (int i = 0; i < ExpertEditView.MAX_TAG_COUNT; i++) {
            tap(texts.findViewHolderForAdapterPosition(1).itemView);
        }
        assertEquals(ExpertEditView.MAX_TAG_COUNT, tags.getInfos().get(0).size());
        assertFalse("标签数量超过最大值[30]".equals(ShadowToast.getTextOfLatestToast()));

        tap(texts.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("标签数量超过最大值[30]", ShadowToast.getTextOfLatestToast());
        assertEquals(ExpertEditView.MAX_TAG_COUNT, tags.getInfos().get(0).size());
    }

    @Test
    public void tagScreenOffersTheStickersAfterTheTextTags() throws Exception {
        // A recorded video of 2 grey frames (90 x 160, NV21).
        byte[] frames = new byte[2 * 90 * 160 * 3 / 2];
        Arrays.fill(frames, (byte) 0x80);
        VideoTagActivity screen = openTagScreen(frames, 2);

        // The tag list holds the two text tags, then the three stickers of the tag assets.
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler);
        assertEquals(5, list.getAdapter().getItemCount());
        list.scrollToPosition(2);
        settle();
        tap(list.findViewHolderForAdapterPosition(2).itemView);
        List<ExpertInfo> placed = ((ExpertEditView) screen.findViewById(R.id.tagEdit)).getInfos().get(0);
        assertEquals(1, placed.size());
        assertEquals(ExpertEditView.TYPE_IMAGE, placed.get(0).getThumb().getType());
        assertEquals("tag/star_0.png", placed.get(0).getThumb().getPath());
    }

    // ---- helpers ----

    /** A tap on the preview's play button, which hides while it plays and shows again at its end. */
    private static void playToItsEnd(View play) throws Exception {
        tap(play);
        settleOnce();
        assertEquals(View.GONE, play.getVisibility());
        for (long until = System.currentTimeMillis() + 20000; play.getVisibility() != View.VISIBLE && System.currentTimeMillis() < until; ) {
            settleOnce();
        }
        assertEquals(View.VISIBLE, play.getVisibility());
    }

    /** The tag screen, opened as the edit screen opens it for a recorded video of these frames (90 x 160, NV21). */
    private static VideoTagActivity openTagScreen(byte[] frames, int frameCount) throws Exception {
        File yuv = new File(AppFileUtils.getTempDir(), System.nanoTime() + ".h264");
        Files.write(yuv.toPath(), frames);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTagActivity.class);
        intent.putExtra("path", yuv.getPath());
        intent.putExtra("width", 90);
        intent.putExtra("height", 160);
        intent.putExtra("frameCount", frameCount);
        intent.putExtra("isTagMuxMp4", false);
        VideoTagActivity screen = Robolectric.buildActivity(VideoTagActivity.class, intent).setup().get();
        settle();
        return screen;
    }

    /** A finger's swipe to the left across a row, from near its right edge. */
    private static void swipeLeft(View row) {
        long now = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        float from = row.getWidth() - 20;
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, MotionEvent.ACTION_MOVE, from - i * row.getWidth() / 20f, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, from - row.getWidth() / 2f, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    /** The picture a strip's row shows (the one it fades to), or null. */
    private static Drawable shown(RecyclerView strip, int position) {
        RecyclerView.ViewHolder row = strip.findViewHolderForAdapterPosition(position);
        Drawable shown = row == null ? null : ((ImageView) row.itemView.findViewById(R.id.img)).getDrawable();
        return shown instanceof TransitionDrawable ? ((TransitionDrawable) shown).getDrawable(1) : shown;
    }

    /** The brightness (red) of the middle of a grey picture. */
    private static int brightness(Bitmap picture) {
        return Color.red(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
    }

    /** Mono 16-bit sound of the given length in bytes, every sample the given value. */
    private static byte[] samples(int length, int value) {
        byte[] data = new byte[length];
        for (int i = 0; i + 1 < length; i += 2) {
            data[i] = (byte) value;
            data[i + 1] = (byte) (value >> 8);
        }
        return data;
    }

    /** Opens the edit screen as the record screen opens it, for the frames (their count) of 48 x 64 at 15 a second and their sound. */
    private static VideoEditActivity openEdit(File yuv, File aac, int count) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class);
        intent.putExtra("millChild", 15);
        intent.putExtra("millParent", 1);
        intent.putExtra("width", 48);
        intent.putExtra("height", 64);
        intent.putExtra("duration", count);
        intent.putExtra("yuvPath", yuv.getPath());
        intent.putExtra("aacPath", aac.getPath());
        intent.putExtra("mediaData", new MediaIntentDataBean());
        intent.putExtra("key", 0);
        intent.putExtra("isSpeed", false);
        VideoEditActivity edit = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
        settle();
        return edit;
    }

    /** Waits (at most 20 s) for the edit screen's background work to open the publish screen. */
    private static Intent awaitPublishScreen() throws InterruptedException {
        Intent next = null;
        for (long until = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < until; ) {
            settleOnce();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the publish screen was not opened", next);
        assertEquals(SendVideoActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the publish screen with the extras the edit screen gives it once the video is made. */
    private static SendVideoActivity openSend(File video, File thumb) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendVideoActivity.class);
        intent.putExtra("path", video.getPath());
        intent.putExtra("duration", 9000L);
        intent.putExtra("thumbPath", thumb.getPath());
        intent.putExtra("mediaData", new MediaIntentDataBean());
        intent.putExtra("widthScale", 90);
        intent.putExtra("heightScale", 160);
        SendVideoActivity screen = Robolectric.buildActivity(SendVideoActivity.class, intent).setup().get();
        settle();
        return screen;
    }

    /** A made video where the edit screen writes it (its bytes stand for the encoder's output). */
    private static File madeVideo() throws Exception {
        File file = new File(AppFileUtils.getSendVideoDir(), System.nanoTime() + ".mp4");
        byte[] data = new byte[48 * 1024];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 17 + 3);
        }
        Files.write(file.toPath(), data);
        return file;
    }

    /** A 9:16 picture of one colour, saved as the edit screen saves the video's first frame. */
    private static File madeImage(int colour) throws Exception {
        Bitmap frame = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        frame.eraseColor(colour);
        File file = new File(AppFileUtils.getThumbDir(), System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The address of a loopback port nothing listens on. */
    private static String closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    /**
     * Main screens that earlier test classes opened and never closed are still on the event bus,
     * and their upload bars would take this upload's news; the app has one main screen.
     */
    @SuppressWarnings("unchecked")
    private static void forgetMainScreensOfEarlierTests() throws Exception {
        Field field = EventBus.class.getDeclaredField("subscribers");
        field.setAccessible(true);
        Map<Object, ?> subscribers = (Map<Object, ?>) field.get(EventBus.getDefault());
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            if (subscriber instanceof SendVideoView) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
    }
}
