package com.dalvotix.bufu.shooting;

import static com.dalvotix.bufu.TestRequests.tap;
import static com.dalvotix.bufu.TestRequests.settle;
import static com.dalvotix.bufu.TestRequests.fetch;
import static com.dalvotix.bufu.TestRequests.settleOnce;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.onlive.bean.LiveMusicBean;
import com.dalvotix.bufu.shooting.activity.GlRecordVideoActivity;
import com.dalvotix.bufu.shooting.activity.SendVideoActivity;
import com.dalvotix.bufu.shooting.activity.VideoEditActivity;
import com.dalvotix.bufu.shooting.activity.VideoMusicActivity;
import com.dalvotix.bufu.shooting.audio.LiveMusicManager;
import com.dalvotix.bufu.shooting.audio.RecordInfoConfigManager;
import com.dalvotix.bufu.shooting.fragment.MusicFileFragment;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.tools.FileUtil;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;
import com.ixnono.magicfilter.camera.CameraGlSurfaceView;
import com.ixnono.magicfilter.camera.frame.RawFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apistub.ApiServer;
import apistub.Store;

/**
 * The job "record a video", its music: the record screen's music library lists the kinds of music
 * the stand-in offers as tabs (the downloaded music last), each tab its songs, and the song tapped
 * is downloaded from the stand-in's file store and goes back to the record screen, which records to
 * it; the edit screen makes it the sound of the video it makes. The recording itself: the frames the camera view hands on and the
 * microphone's sound end, once submitted, as the video and audio files the edit screen opens. (The
 * camera, GL surface and the native encoder library are the device's: the test gives the frames
 * and the sound, and NativeEncoderShadows does the encoder library's data work.)
 */
@RunWith(RobolectricTestRunner.class)
public class RecordJobTest {

    private final List<ActivityController<?>> recordScreens = new ArrayList<>();

    /** A preview frame of the camera (NV21, 48 x 64). */
    private static final int FRAME_W = 48;
    private static final int FRAME_H = 64;
    private static final int FRAME_SIZE = FRAME_W * FRAME_H * 3 / 2;

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        UserUtils.logout();
        Store.User user = ApiServer.STORE.signIn("136" + (10000000L + System.nanoTime() % 80000000L));
        UserUtils.saveUserInfo(JSON.parseObject(user.info().toJSONString(), UserInfoBean.class));
        // The microphone gives silence at the pace it hears it (mono 16-bit at 44100 Hz), as a
        // phone's does; a case that needs sound sets its own.
        ShadowAudioRecord.setSource(RecordMoreJobTest.pacedMicrophone((byte) 0, (byte) 0));
    }

    @After
    public void tearDown() throws Exception {
        settle();
        // The record screen's recorder threads run until it is destroyed.
        for (ActivityController<?> screen : recordScreens) {
            screen.pause().stop().destroy();
        }
        recordScreens.clear();
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordedFramesAndSoundEndAsTheFilesTheEditScreenOpens() throws Exception {
        // The device: a front camera, free storage, a microphone hearing a steady tone (given as fast
        // as it hears it, mono 16-bit at 44100 Hz).
        frontCamera();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        ShadowAudioRecord.setSource(RecordMoreJobTest.pacedMicrophone((byte) 0x10, (byte) 0x20));
        GlRecordVideoActivity screen = openRecordScreen();
        CameraGlSurfaceView camera = (CameraGlSurfaceView) screen.findViewById(R.id.surfaceView);
        View record = screen.findViewById(R.id.record);

        // The longest video (5 minutes), recorded in two parts (record, pause, record again); the
        // camera view hands on a frame every 1/15 s, each filled with its number.
        tap(screen.findViewById(R.id.fiveTitle));
        settle();
        tap(record);
        int given = 0;
        while (given < 15) {
            giveFrame(camera, ++given, FRAME_W, FRAME_H);
        }
        Thread.sleep(700);
        tap(record);
        settle();
        Thread.sleep(700);
        tap(record);
        Intent edit = submitted(screen, given, FRAME_W, FRAME_H);

        // The video file: both parts joined, whole frames in the order given, as many as the
        // screen says were recorded (its count may hold one frame that came in as the recording
        // stopped and was not written).
        assertTrue(edit.getStringExtra("yuvPath").endsWith("/record264.h264"));
        byte[] video = Files.readAllBytes(new File(edit.getStringExtra("yuvPath")).toPath());
        int frames = edit.getIntExtra("duration", 0);
        assertTrue(frames > 1);
        assertEquals(0, video.length % FRAME_SIZE);
        assertTrue(video.length / FRAME_SIZE == frames || video.length / FRAME_SIZE == frames - 1);
        for (int i = 0; i < video.length; i++) {
            assertEquals(video[i / FRAME_SIZE * FRAME_SIZE], video[i]);
        }
        for (int f = 1; f < video.length / FRAME_SIZE; f++) {
            assertTrue((video[f * FRAME_SIZE] & 0xff) >= (video[(f - 1) * FRAME_SIZE] & 0xff));
        }
        // The audio file: the microphone's tone of both parts, in whole 2048-byte pieces.
        assertTrue(edit.getStringExtra("aacPath").endsWith("/recode.aac"));
        byte[] audio = Files.readAllBytes(new File(edit.getStringExtra("aacPath")).toPath());
        assertTrue(audio.length > 0);
        assertEquals(0, audio.length % 2048);
        assertEquals(0x10, audio[0]);
        assertEquals(0x20, audio[1]);
        assertEquals(0, edit.getIntExtra("key", -1));

        // The edit screen opens them; its back button goes back to the record screen, which still
        // holds the take: its time, submit and delete are shown, and it records on after it.
        backFromEdit(screen, edit);
        assertTrue(screen.findViewById(R.id.submit).isShown());
        assertTrue(screen.findViewById(R.id.del).isShown());
        assertEquals(String.format("%.1f秒", frames / 15f), ((TextView) screen.findViewById(R.id.time)).getText().toString());
        tap(record);
        Intent again = submitted(screen, given + frames, FRAME_W, FRAME_H);
        byte[] more = Files.readAllBytes(new File(again.getStringExtra("yuvPath")).toPath());
        assertTrue(again.getIntExtra("duration", 0) > frames);
        assertTrue(more.length > video.length);
        assertArrayEquals(video, Arrays.copyOf(more, video.length));
        byte[] moreAudio = Files.readAllBytes(new File(again.getStringExtra("aacPath")).toPath());
        assertTrue(moreAudio.length > audio.length);
    }

    @Test
    public void recordingIsRefusedWhenTheStorageIsFull() throws Exception {
        frontCamera();
        GlRecordVideoActivity screen = openRecordScreen();
        tap(screen.findViewById(R.id.record));
        settle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), "sd卡容量不足，请清理后使用！"));
        // Nothing records: the camera view hands on no frames and the record button stays off.
        assertTrue(((CameraGlSurfaceView) screen.findViewById(R.id.surfaceView)).isFrameOutputStopped());
        assertTrue(!screen.findViewById(R.id.record).isSelected());
    }

    @Test
    public void recordingStartsOnceStorageIsFreedAfterTheFullWarning() throws Exception {
        frontCamera();
        GlRecordVideoActivity screen = openRecordScreen();
        tap(screen.findViewById(R.id.fiveTitle));
        tap(screen.findViewById(R.id.record));
        settle();
        // The warning is taken, storage is freed, and record is tapped again: it records.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GlRecordVideoActivity.CLICK_INTERVAL_MS + 100));
        tap(screen.findViewById(R.id.record));
        settle();
        assertTrue(screen.findViewById(R.id.record).isSelected());
        CameraGlSurfaceView camera = (CameraGlSurfaceView) screen.findViewById(R.id.surfaceView);
        assertTrue(!camera.isFrameOutputStopped());
        // The camera hands on frames while the screen shows, as a phone's does, and the take is
        // paused before the screen closes: the recorder's threads, whose clock moves with the
        // frames, reach the pause and end with the screen (else they wait for the rest of the run).
        for (int given = 1; given <= 20; given++) {
            giveFrame(camera, given, FRAME_W, FRAME_H);
            if (given == 10) {
                tap(screen.findViewById(R.id.record));
            }
        }
    }

    @Test
    public void songChosenInTheMusicLibraryIsDownloadedAndRecordedToIntoTheMadeVideo() throws Exception {
        RecordMoreJobTest.bindFileDownloader();
        frontCamera();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        GlRecordVideoActivity screen = openRecordScreen();

        // The record screen's music button opens the library: the kinds of music the stand-in
        // offers, the downloaded music last, the first tab the songs of its kind.
        tap(screen.findViewById(R.id.music));
        ShadowActivity.IntentForResult call = shadowOf(screen).getNextStartedActivityForResult();
        VideoMusicActivity library = Robolectric.buildActivity(VideoMusicActivity.class, call.intent).setup().get();
        settle();
        ViewPager pager = (ViewPager) library.findViewById(R.id.vPager);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            tabs.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        assertEquals(Arrays.asList("流行", "摇滚", "轻音乐", "我的音乐"), tabs);
        RecyclerView list = songList(library);
        BaseRecyclerAdapter<?, ?> songs = (BaseRecyclerAdapter<?, ?>) list.getAdapter();
        assertEquals(2, songs.getItemCount());
        assertEquals("晴天的风", ((LiveMusicBean) songs.getItem(0)).getSongName());
        assertEquals("城市夜色", ((LiveMusicBean) songs.getItem(1)).getSongName());

        // The song tapped is downloaded from the stand-in's file store and unpacked before it goes
        // back to the record screen.
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        for (long until = System.currentTimeMillis() + 20000; !library.isFinishing() && System.currentTimeMillis() < until; ) {
            settleOnce();
        }
        assertTrue(library.isFinishing());
        Intent result = shadowOf(library).getResultIntent();
        LiveMusicBean picked = result.getParcelableExtra("musicData");
        assertEquals("城市夜色", picked.getSongName());
        assertArrayEquals(fetch(picked.getPath()), Files.readAllBytes(new File(LiveMusicManager.MUSIC_DIR + picked.getZipName()).toPath()));
        byte[] song = Files.readAllBytes(new File(LiveMusicManager.MUSIC_DIR + picked.getSongFileName()).toPath());
        assertEquals("RIFF", new String(song, 0, 4, "US-ASCII"));
        shadowOf(screen).receiveResult(call.intent, Activity.RESULT_OK, result);
        settle();
        assertEquals("城市夜色", ((TextView) screen.findViewById(R.id.time)).getText().toString());

        // Recorded to the song (after the countdown), in frames of the size the screen records at,
        // then submitted: the edit screen gets the song as the video's sound.
        ByteArrayOutputStream played = new ByteArrayOutputStream();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.write(data, 0, data.length));
        CameraGlSurfaceView camera = (CameraGlSurfaceView) screen.findViewById(R.id.surfaceView);
        tap(screen.findViewById(R.id.record));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent edit = submitted(screen, 0, camera.getRecordWidth(), camera.getRecordHeight());
        // The song played under the recording.
        assertArrayEquals(song, Arrays.copyOf(played.toByteArray(), song.length));
        assertEquals(LiveMusicManager.MUSIC_DIR + picked.getSongFileName(), edit.getStringExtra("aacPath"));
        assertTrue(edit.getBooleanExtra("isSpeed", false));

        // The edit screen plays the video to the song (1 s long, as the media framework reads it).
        // Back from it, the record screen still holds the take to the song.
        ShadowMediaMetadataRetriever.addMetadata(edit.getStringExtra("aacPath"), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        backFromEdit(screen, edit);
        assertTrue(screen.findViewById(R.id.submit).isShown());
        assertTrue(screen.findViewById(R.id.del).isShown());

        // Its send makes the video with the song as its sound.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens started so far are passed over
        }
        VideoEditActivity editor = Robolectric.buildActivity(VideoEditActivity.class, edit).setup().get();
        settle();
        tap(editor.findViewById(R.id.right_image));
        Intent publish = null;
        for (long until = System.currentTimeMillis() + 20000; publish == null && System.currentTimeMillis() < until; ) {
            settleOnce();
            publish = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(SendVideoActivity.class.getName(), publish.getComponent().getClassName());
        ByteArrayOutputStream made = new ByteArrayOutputStream();
        made.write(Files.readAllBytes(new File(edit.getStringExtra("yuvPath")).toPath()));
        made.write(song);
        assertArrayEquals(made.toByteArray(), Files.readAllBytes(new File(publish.getStringExtra("path")).toPath()));
    }

    // ---- helpers ----

    /** The device's front camera. */
    private static void frontCamera() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, front);
    }

    /** The record screen, opened as the main screen's record button opens it. */
    private GlRecordVideoActivity openRecordScreen() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlRecordVideoActivity.class);
        intent.putExtra("mediaData", new MediaIntentDataBean());
        ActivityController<GlRecordVideoActivity> screen = Robolectric.buildActivity(GlRecordVideoActivity.class, intent).setup();
        recordScreens.add(screen);
        settle();
        return screen.get();
    }

    /**
     * The edit screen, opened with the record screen's start for it and left by its back button:
     * the record screen comes back to the front with the edit screen's answer.
     */
    private void backFromEdit(GlRecordVideoActivity screen, Intent edit) throws Exception {
        // The cases share one app process, not one cache: the drafts' directory is the one of the
        // case that first kept a draft; a process has one, this case's.
        File drafts = new File(RecordInfoConfigManager.recordDir);
        File now = new File(FileUtil.getTempDir());
        if (!drafts.getCanonicalFile().equals(now.getCanonicalFile())) {
            AppFileUtils.deleteDirByPath(drafts.getPath());
            drafts.delete();
            Files.createSymbolicLink(drafts.toPath(), now.toPath());
        }
        ActivityController<?> recorder = recordScreens.get(0);
        recorder.pause().stop();
        ActivityController<VideoEditActivity> editing = Robolectric.buildActivity(VideoEditActivity.class, edit).setup();
        VideoEditActivity editor = editing.get();
        settle();
        assertTrue(!editor.isFinishing());
        tap(editor.findViewById(R.id.left_image));
        assertTrue(editor.isFinishing());
        editing.pause();
        recorder.restart();
        shadowOf(screen).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        recorder.resume();
        editing.stop().destroy();
        settle();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The list of the online page shown first. */
    private static RecyclerView songList(VideoMusicActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MusicFileFragment && f.getUserVisibleHint() && f.getView() != null) {
                return ((RefreshRecyclerView) f.getView().findViewById(R.id.list)).getRecyclerView();
            }
        }
        throw new AssertionError("no music page is shown");
    }

    /**
     * Frames (after the given count) until submit is offered and the shortest video is passed, then
     * the submit; the preview goes on (a frame each turn) while the recorders finish their last
     * part and the parts are joined (a slow machine takes some seconds; 30 s at most). The edit
     * screen's start.
     */
    private static Intent submitted(GlRecordVideoActivity screen, int given, int width, int height) throws InterruptedException {
        CameraGlSurfaceView camera = (CameraGlSurfaceView) screen.findViewById(R.id.surfaceView);
        View submit = screen.findViewById(R.id.submit);
        while ((!submit.isSelected() || given < 30) && given < 150) {
            giveFrame(camera, ++given, width, height);
        }
        assertTrue("submit is offered once the shortest video is reached", submit.isSelected());
        Thread.sleep(700);
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // the screens it started before (the music library) are passed over
        }
        tap(submit);
        Intent edit = null;
        for (long until = System.currentTimeMillis() + 30000; edit == null && System.currentTimeMillis() < until; ) {
            giveFrame(camera, ++given, width, height);
            edit = shadowOf(screen).getNextStartedActivity();
        }
        assertTrue("the edit screen is started", edit != null);
        assertEquals(VideoEditActivity.class.getName(), edit.getComponent().getClassName());
        return edit;
    }

    /** One preview frame, as the camera view hands it on while recording, then 1/15 s passes. */
    private static void giveFrame(CameraGlSurfaceView camera, int number, int width, int height) throws InterruptedException {
        byte[] data = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(data, (byte) number);
        camera.processRawFrame(new RawFrame(data, System.nanoTime() / 1000L, width, height, true));
        Thread.sleep(22);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(67));
    }
}
