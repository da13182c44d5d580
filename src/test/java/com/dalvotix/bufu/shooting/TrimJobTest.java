package com.dalvotix.bufu.shooting;

import static com.dalvotix.bufu.TestRequests.quiet;
import static com.dalvotix.bufu.TestRequests.settle;
import static com.dalvotix.bufu.TestRequests.settleOnce;
import static com.dalvotix.bufu.TestRequests.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.shooting.activity.VideoEditActivity;
import com.dalvotix.bufu.shooting.activity.VideoSnapActivity;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.selector.VideoSnapSelector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import apistub.ApiServer;

/**
 * The trim step of the job "edit and publish a video": a video on the device, opened on the trim
 * screen as the video list (shooting/fragment/AllVideoFragment) opens it, is cut to the part chosen
 * on its selector, and the edit screen is opened with that part's frames and sound.
 * (NativeEncoderShadows does the device library's trim; the media framework reports the video's
 * size, length and frames.)
 */
@RunWith(RobolectricTestRunner.class)
public class TrimJobTest {

    private static final int WIDTH = 48;
    private static final int HEIGHT = 64;
    private static final int FRAME = WIDTH * HEIGHT * 3 / 2;
    /** 20 s at 5 frames a second. */
    private static final int FRAMES = 100;
    private static final int LENGTH = 20000;

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        quiet();
        UserUtils.logout();
    }

    @After
    public void tearDown() throws Exception {
        settle();
    }

    @Test
    public void trimKeepsTheChosenPartForTheEditScreen() throws Exception {
        // A video on the device: its frames (frame i all of brightness i), then its sound.
        byte[] frames = new byte[FRAMES * FRAME];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = (byte) (i % FRAME < WIDTH * HEIGHT ? i / FRAME : 0x80);
        }
        byte[] sound = new byte[LENGTH];
        for (int i = 0; i < sound.length; i++) {
            sound[i] = (byte) (i * 7 + 1);
        }
        File video = new File(AppFileUtils.getSendVideoDir(), System.nanoTime() + ".mp4");
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(frames);
        file.write(sound);
        Files.write(video.toPath(), file.toByteArray());
        VideoSnapActivity snap = openTrimScreen(video);

        // The 17 s choice, then the selection's start dragged to the right.
        tap(snap.findViewById(R.id.one17Title));
        settle();
        VideoSnapSelector selector = (VideoSnapSelector) snap.findViewById(R.id.videoSnap);
        dragStart(selector);
        long start = selector.getMinDuration();
        long end = selector.getMaxDuration();
        assertTrue("chosen " + start + ".." + end, start > 0 && end == 17000);

        tap(snap.findViewById(R.id.right_image));
        Intent edit = awaitStarted(VideoEditActivity.class);
        int first = (int) (start * FRAMES / LENGTH);
        int last = (int) (end * FRAMES / LENGTH);
        byte[] kept = Arrays.copyOfRange(frames, first * FRAME, last * FRAME);
        assertArrayEquals(kept, Files.readAllBytes(new File(edit.getStringExtra("yuvPath")).toPath()));
        assertEquals(last - first, edit.getIntExtra("duration", 0));
        // The same share of the sound goes with it.
        assertArrayEquals(Arrays.copyOfRange(sound, (int) start & ~1, (int) end & ~1),
                Files.readAllBytes(new File(edit.getStringExtra("aacPath")).toPath()));
    }

    @Test
    public void slidingBetweenTheHandlesAfterADragKeepsThePreviewPlaying() throws Exception {
        File video = new File(AppFileUtils.getSendVideoDir(), System.nanoTime() + ".mp4");
        Files.write(video.toPath(), new byte[FRAMES * FRAME + LENGTH]);
        VideoSnapActivity snap = openTrimScreen(video);

        // The whole video fits the strip (the default choice): the selection's start dragged to
        // the right, the preview played, then a finger slides over the strip between the handles.
        VideoSnapSelector selector = (VideoSnapSelector) snap.findViewById(R.id.videoSnap);
        dragStart(selector);
        tap(snap.findViewById(R.id.play));
        settle();
        assertEquals(View.GONE, snap.findViewById(R.id.play).getVisibility());
        int middle = selector.getWidth() / 2;
        touch(selector, MotionEvent.ACTION_DOWN, middle);
        touch(selector, MotionEvent.ACTION_MOVE, middle + 20);
        touch(selector, MotionEvent.ACTION_UP, middle + 20);
        settle();
        assertEquals(View.GONE, snap.findViewById(R.id.play).getVisibility());
    }

    /** Opens the trim screen on the video as the video list opens it (the media framework reports its size, length and frames). */
    private static VideoSnapActivity openTrimScreen(File video) throws InterruptedException {
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + WIDTH);
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + HEIGHT);
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + LENGTH);
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT, "" + FRAMES);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoSnapActivity.class);
        intent.putExtra("path", video.getPath());
        intent.putExtra("width", WIDTH);
        intent.putExtra("height", HEIGHT);
        intent.putExtra("duration", (long) LENGTH);
        intent.putExtra("mediaData", new MediaIntentDataBean());
        intent.putExtra("totalTime", 15);
        VideoSnapActivity snap = Robolectric.buildActivity(VideoSnapActivity.class, intent).setup().get();
        settle();
        return snap;
    }

    /** Drags the selection's start 60 px to the right. */
    private static void dragStart(VideoSnapSelector selector) throws ReflectiveOperationException {
        Field padding = VideoSnapSelector.class.getDeclaredField("leftPadding");
        padding.setAccessible(true);
        int x = padding.getInt(selector);
        touch(selector, MotionEvent.ACTION_DOWN, x);
        touch(selector, MotionEvent.ACTION_MOVE, x + 60);
        touch(selector, MotionEvent.ACTION_UP, x + 60);
    }

    private static void touch(VideoSnapSelector selector, int action, int x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, selector.getHeight() / 2f, 0);
        selector.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Waits (at most 20 s) for the screen the background work opens next. */
    private static Intent awaitStarted(Class<?> screen) throws InterruptedException {
        Intent next = null;
        for (long until = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < until; ) {
            settleOnce();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(screen.getSimpleName() + " was not opened: " + ShadowToast.getTextOfLatestToast(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
