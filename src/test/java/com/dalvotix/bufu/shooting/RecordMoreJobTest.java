/*
 * Drives the app's recording screens end to end under Robolectric, against the in-test API server
 * started in setUp, a media-store provider answered from this class's lists, and a file downloader
 * service bound within the process. Each test builds a screen from an intent, taps its views, then
 * pumps the main looper through settle or settleOnce until an expected activity start, toast, file
 * or list row appears, or a wall-clock deadline passes. The helper started drains the
 * application's queue of started activities to find the intent for the next screen, and open
 * builds and sets up that screen. The photos, videos and songs lists are shared with the inner
 * Phone provider, which reads them each time it is queried. Controllers added to recordScreens are
 * torn down in tearDown.
 */
package com.dalvotix.bufu.shooting;

import static com.dalvotix.bufu.TestRequests.logIn;
import static com.dalvotix.bufu.TestRequests.quiet;
import static com.dalvotix.bufu.TestRequests.tap;
import static com.dalvotix.bufu.TestRequests.tapRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvotix.bufu.QueryProvider;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.onlive.bean.LiveMusicBean;
import com.dalvotix.bufu.shooting.activity.AllMusicActivity;
import com.dalvotix.bufu.shooting.activity.AllPhotoActivity;
import com.dalvotix.bufu.shooting.activity.AllWorksActivity;
import com.dalvotix.bufu.shooting.activity.GlRecordVideoActivity;
import com.dalvotix.bufu.shooting.activity.PlayactBrowseActivity;
import com.dalvotix.bufu.shooting.activity.PlayactHomeActivity;
import com.dalvotix.bufu.shooting.activity.PlayactRecordActivity;
import com.dalvotix.bufu.shooting.activity.VideoEditActivity;
import com.dalvotix.bufu.shooting.activity.VideoMusicActivity;
import com.dalvotix.bufu.shooting.activity.VideoMusicSearchActivity;
import com.dalvotix.bufu.shooting.activity.SendVideoActivity;
import com.dalvotix.bufu.shooting.activity.VideoMusicSnapActivity;
import com.dalvotix.bufu.shooting.audio.PlayactManager;
import com.dalvotix.bufu.shooting.component.SurfaceRecordView;
import com.dalvotix.bufu.shooting.fragment.PlayactExistFragment;
import com.dalvotix.bufu.shooting.fragment.PlayactHomeFragment;
import com.dalvotix.bufu.tools.ActivityLauncher;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.refresh.BaseRecyclerAdapter;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;
import com.dalvotix.bufu.widget.swipe.SwipeMenuListView;
import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apistub.ApiServer;

/**
 * More of the job "record a video": music searched for in the stand-in's library (from the music
 * library's search) and picked among the phone's songs (as the edit screen opens them); the local
 * works reached from the record screen's media button, their photos picked and made a video that the
 * edit screen opens; a scene to dub (the dubbing home as the challenge header opens it): its kinds and scenes
 * from the stand-in, its material downloaded from the stand-in's file store and unpacked, its clips
 * on the dubbing screen, the whole scene on the browse screen, and a take of a clip: the camera's
 * frames in the part's file. (The device's native library is not here: NativeEncoderShadows does
 * its data work.)
 */
@RunWith(RobolectricTestRunner.class)
public class RecordMoreJobTest {

    /**
     * Only controllers added here are paused, stopped and destroyed after a test; screens built
     * with a bare get() are left running.
     */
    private final List<ActivityController<?>> recordScreens = new ArrayList<>();

    /**
     * The files the Phone provider lists for image, video and audio URIs. The provider reads these
     * lists at query time, so a test must fill them before the screen that queries the media store
     * is set up.
     */
    private final List<String> photos = new ArrayList<>();
    private final List<String> videos = new ArrayList<>();
    private final List<String> songs = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Started before the log-in below; the tests' search results, scenes and downloadable
        // files are served by ApiServer and its STORE.
        ApiServer.startForApp();
        quiet();
        // Drops any user left from an earlier test before the new log-in.
        UserUtils.logout();
        // Builds an 11-digit number: nanoTime % 80000000 lies in 0..79999999, so the suffix lies
        // in 10000000..89999999 and always has eight digits; for example a remainder of 123 gives
        // "13710000123".
        logIn("137" + (10000000L + System.nanoTime() % 80000000L));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Attaching the info gives the provider its context and the MediaStore authority, and
        // registering it under that authority routes every media-store query in the app to
        // Phone.query.
        Phone media = new Phone();
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        media.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
    }

    @After
    public void tearDown() throws Exception {
        // Lets pending main-looper work finish before the screens are torn down beneath it.
        settle();
        // The record and dubbing screens' recorder threads run until the screens are destroyed.
        for (ActivityController<?> screen : recordScreens) {
            screen.pause().stop().destroy();
        }
        recordScreens.clear();
        // The microphone source is held by ShadowAudioRecord rather than by this instance, so it
        // is cleared here to keep pacedMicrophone out of later tests.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void musicIsFoundBySearchOrAmongThePhonesSongs() throws Exception {
        // The search hands a song back only after its file is downloaded, which needs the
        // downloader service bound.
        bindFileDownloader();
        // The search, opened from the music library as the record screen opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoMusicActivity.class);
        // The same extras the record screen passes: a 17000 ms video length and type 1.
        intent.putExtra("videoDuration", 17000L);
        intent.putExtra("type", 1);
        VideoMusicActivity library = Robolectric.buildActivity(VideoMusicActivity.class, intent).setup().get();
        settle();
        // The search bar starts VideoMusicSearchActivity; open takes its intent from the
        // application's queue and sets it up.
        tap(library.findViewById(R.id.searchLay));
        VideoMusicSearchActivity search = open(VideoMusicSearchActivity.class);
        EditText edit = (EditText) search.findViewById(R.id.edit);
        edit.setText("阿杰");
        // Sends the keyboard's search action, the path by which the typed text is submitted.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = ((RefreshRecyclerView) search.findViewById(R.id.recycler)).getRecyclerView();
        BaseRecyclerAdapter<?, ?> found = (BaseRecyclerAdapter<?, ?>) list.getAdapter();
        // Results arrive off the main thread, so the adapter is polled until it holds a row.
        awaitItems(found);
        assertEquals(1, found.getItemCount());
        assertEquals("城市夜色", ((LiveMusicBean) found.getItem(0)).getSongName());
        // Handed back once downloaded.
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        // Each round sleeps and pumps the looper, giving the download thread and its callback time
        // to run, until the search finishes itself or 20 s pass.
        for (long end = System.currentTimeMillis() + 20000; !search.isFinishing() && System.currentTimeMillis() < end; ) {
            settleOnce();
        }
        assertTrue(search.isFinishing());
        // The result carries the chosen song as a LiveMusicBean parcelable under "musicData".
        assertEquals("城市夜色", ((LiveMusicBean) shadowOf(search).getResultIntent().getParcelableExtra("musicData")).getSongName());

        // The phone's songs, opened from the edit screen with the video's length.
        songs.add(file("Music", "morning.mp3"));
        Intent local = new Intent(RuntimeEnvironment.getApplication(), AllMusicActivity.class);
        local.putExtra("videoDuration", 17000L);
        AllMusicActivity phone = Robolectric.buildActivity(AllMusicActivity.class, local).setup().get();
        settle();
        RecyclerView songList = (RecyclerView) phone.findViewById(R.id.gridView);
        assertEquals(1, songList.getAdapter().getItemCount());
        tap(songList.findViewHolderForAdapterPosition(0).itemView);
        // The row's tap starts the snap screen, which gets the song's path and the same 17000 ms
        // length the list was opened with.
        Intent snap = started(VideoMusicSnapActivity.class);
        assertEquals(songs.get(0), snap.getStringExtra("musicPath"));
        assertEquals(17000L, snap.getLongExtra("videoDuration", 0));
    }

    @Test
    public void aSongPickedWhileAnEarlierOneStillComesIsHandedOnThoughThatOneFails() throws Exception {
        bindFileDownloader();
        // A slow file host: each song's file comes only when let go.
        for (int n : new int[]{1, 3, 4}) {
            // Files 1, 3 and 4 are held back by the store until letGo; file 2 is never picked.
            ApiServer.STORE.hold("music_" + n + ".zip");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoMusicSearchActivity.class);
        intent.putExtra("videoDuration", 17000L);
        VideoMusicSearchActivity search = Robolectric.buildActivity(VideoMusicSearchActivity.class, intent).setup().get();
        settle();
        ((EditText) search.findViewById(R.id.edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = ((RefreshRecyclerView) search.findViewById(R.id.recycler)).getRecyclerView();
        awaitItems((BaseRecyclerAdapter<?, ?>) list.getAdapter());
        assertEquals(4, list.getAdapter().getItemCount());
        // The first and third songs are picked; the first comes and is handed on.
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        tap(list.findViewHolderForAdapterPosition(2).itemView);
        // Only the first file is released, and false lets it arrive whole, so the first pick is
        // handed on while the third is still held.
        ApiServer.STORE.letGo("music_1.zip", false);
        assertEquals("晴天的风", pickedSong(search));
        // The fourth is picked while the third still comes; the third then fails, the fourth comes.
        tap(list.findViewHolderForAdapterPosition(3).itemView);
        // Passing true makes the third download fail; the loop waits up to 10 s for the
        // downloader's failure toast before the fourth file is released.
        ApiServer.STORE.letGo("music_3.zip", true);
        for (long end = System.currentTimeMillis() + 10000; !"音乐文件下载失败，请重试！".equals(ShadowToast.getTextOfLatestToast())
                && System.currentTimeMillis() < end; ) {
            settleOnce();
        }
        ApiServer.STORE.letGo("music_4.zip", false);
        assertEquals("海边清晨", pickedSong(search));
    }

    /** The song the search hands on next to the music snap screen (within ten seconds), or null. */
    private static String pickedSong(Activity search) throws InterruptedException {
        // Each round pumps the looper once, then takes the next activity the search started; the
        // first one found gives the answer. After 10 s it returns null, so the caller's
        // assertEquals fails with the song missing.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            settleOnce();
            Intent snap = shadowOf(search).getNextStartedActivity();
            if (snap != null) {
                return ((LiveMusicBean) snap.getParcelableExtra("musicData")).getSongName();
            }
        }
        return null;
    }

    @Test
    public void localWorksLeadToTheChosenPhotos() throws Exception {
        videos.add(file("DCIM", "trip.mp4"));
        // One opaque colour per photo; index i - 1 pairs p1 with the first colour, and the same
        // order is used to check the frames.
        int[] colors = {0xffcc3333, 0xff33cc33, 0xff3333cc, 0xffcccc33, 0xff33cccc};
        for (int i = 1; i <= 5; i++) {
            photos.add(picture("Pictures", "p" + i + ".png", colors[i - 1]));
        }
        // Registers the camera before the record screen is set up.
        frontCamera();
        Intent record = new Intent(RuntimeEnvironment.getApplication(), GlRecordVideoActivity.class);
        // An empty MediaIntentDataBean fills the "mediaData" extra the record screen is started
        // with.
        record.putExtra("mediaData", new MediaIntentDataBean());
        ActivityController<GlRecordVideoActivity> recordScreen = Robolectric.buildActivity(GlRecordVideoActivity.class, record).setup();
        recordScreens.add(recordScreen);
        GlRecordVideoActivity screen = recordScreen.get();
        settle();

        // The media button: the phone's videos, then its photos.
        tap(screen.findViewById(R.id.media));
        AllWorksActivity works = open(AllWorksActivity.class);
        // The Phone provider lists the single video as a single row.
        assertEquals(1, ((RecyclerView) works.findViewById(R.id.gridView)).getAdapter().getItemCount());
        // The bar's right button leads from the videos to the photos.
        tap(((BarView) works.findViewById(R.id.barView)).getRightButton());
        AllPhotoActivity photo = open(AllPhotoActivity.class);
        GridView grid = (GridView) photo.findViewById(R.id.gridView);
        assertEquals(5, grid.getAdapter().getCount());
        // The grid shows every photo, each tapped by a finger.
        assertEquals(5, grid.getChildCount());
        for (int i = 0; i < 5; i++) {
            tapRow(grid, i);
        }
        // The counter reads five after all five taps.
        assertEquals("5", ((TextView) photo.findViewById(R.id.num)).getText().toString());
        // The make button is not in its selected state while five photos are chosen.
        assertTrue("five photos may be made a video", !photo.findViewById(R.id.btn).isSelected());

        // Made a video (through the photo merger, jniinterface.MgPhoto) that the edit screen opens:
        // each photo four seconds of frames at 15 fps, the last 12 frames shorter.
        tap(photo.findViewById(R.id.btn));
        Intent edit = null;
        long end = System.currentTimeMillis() + 20000;
        // Polls the photo screen's own queue of started activities for up to 20 s while the merge
        // runs off the main thread.
        while (edit == null && System.currentTimeMillis() < end) {
            settleOnce();
            edit = shadowOf(photo).getNextStartedActivity();
        }
        assertNotNull("the edit screen is started", edit);
        assertEquals(VideoEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("key", -1));
        assertEquals(15, edit.getIntExtra("millChild", 0));
        assertEquals(8, edit.getIntExtra("width", 0));
        assertEquals(8, edit.getIntExtra("height", 0));
        // Five photos times 60 frames (4 s at 15 fps) is 300 frames; less the 12 from the last
        // photo gives 288.
        assertEquals(5 * 60 - 12, edit.getIntExtra("duration", 0));
        byte[] video = Files.readAllBytes(new File(edit.getStringExtra("yuvPath")).toPath());
        // An 8x8 frame in 4:2:0 YUV: 64 luma bytes, then 32 chroma bytes, 96 in all.
        int frameSize = 8 * 8 * 3 / 2;
        // Each photo's frames are its picture (brightness of its colour), in the order chosen.
        for (int i = 0; i < 5; i++) {
            int c = colors[i];
            // The first byte of photo i's first frame, at offset i × 60 × 96, is its luma under
            // the 0.299/0.587/0.114 weights; for 0xffcc3333, 0.299 × 204 + 0.587 × 51 + 0.114 × 51
            // ≈ 96.75, which rounds to 97.
            assertEquals(Math.round(0.299f * (c >> 16 & 0xff) + 0.587f * (c >> 8 & 0xff) + 0.114f * (c & 0xff)),
                    video[i * 60 * frameSize] & 0xff);
        }
        // The editor is built from the exact intent the photo screen started it with.
        VideoEditActivity editor = Robolectric.buildActivity(VideoEditActivity.class, edit).setup().get();
        settle();
        assertTrue(!editor.isFinishing());

        // Its send (the photo effect is the device renderer's, not drawn here) makes the video the
        // publish screen gets: the photos' frames.
        tap(editor.findViewById(R.id.right_image));
        Intent publish = null;
        // Polled on the application's queue for up to 20 s while the send makes the video.
        for (long until = System.currentTimeMillis() + 20000; publish == null && System.currentTimeMillis() < until; ) {
            settleOnce();
            publish = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(SendVideoActivity.class.getName(), publish.getComponent().getClassName());
        // Byte for byte, the video handed to the publish screen matches the merged file the editor
        // was given.
        assertArrayEquals(video, Files.readAllBytes(new File(publish.getStringExtra("path")).toPath()));
    }

    @Test
    public void aSceneIsDownloadedDubbedAndBrowsed() throws Exception {
        bindFileDownloader();
        // Started as the challenge header starts it, from a screen.
        ActivityLauncher.startPlayactHome(Robolectric.buildActivity(Activity.class).setup().get());
        PlayactHomeActivity home = open(PlayactHomeActivity.class);
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            tabs.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        // Two kinds from the server, then the downloaded tab last.
        assertEquals(Arrays.asList("热门", "搞笑", "已下载"), tabs);
        PlayactHomeFragment kind = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // The null check keeps the first kind fragment the manager lists, the one for the
            // first tab.
            if (f instanceof PlayactHomeFragment && kind == null) {
                kind = (PlayactHomeFragment) f;
            }
        }
        assertNotNull(kind);
        RecyclerView list = ((RefreshRecyclerView) kind.getView().findViewById(R.id.listView)).getRecyclerView();
        awaitItems((BaseRecyclerAdapter<?, ?>) list.getAdapter());
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("老板问你今天为什么迟到", ((TextView) row.findViewById(R.id.msg)).getText().toString());

        // The material is downloaded and unpacked.
        tap(row.findViewById(R.id.text));
        File config = new File(PlayactManager.rootDir + "playact_1/playact_1_dataconfig.txt");
        long end = System.currentTimeMillis() + 20000;
        while ((!config.exists() || row.findViewById(R.id.btn).getVisibility() != View.VISIBLE)
                && System.currentTimeMillis() < end) {
            settleOnce();
        }
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn).getVisibility());
        // The row's button, shown only after the material is ready, starts the dubbing screen.
        tap(row.findViewById(R.id.btn));
        // Registered before the dubbing screen is set up, as the record screen's camera was.
        frontCamera();
        ActivityController<PlayactRecordActivity> dubbing = Robolectric.buildActivity(PlayactRecordActivity.class,
                started(PlayactRecordActivity.class)).setup();
        recordScreens.add(dubbing);
        settle();
        PlayactRecordActivity dub = dubbing.get();
        // The dubbing screen: the scene's clips, the first played from the material.
        assertTrue(!dub.isFinishing());
        assertEquals("早安办公室", ((BarView) dub.findViewById(R.id.barView)).getTitle());
        RecyclerView clips = (RecyclerView) dub.findViewById(R.id.recyclerView);
        // The scene's config yields two clips.
        assertEquals(2, clips.getAdapter().getItemCount());
        // The play-all button starts the browse screen with the same scene, whose title the bar
        // shows.
        tap(dub.findViewById(R.id.playall));
        ActivityController<PlayactBrowseActivity> browsing = Robolectric.buildActivity(PlayactBrowseActivity.class,
                started(PlayactBrowseActivity.class)).setup();
        recordScreens.add(browsing);
        settle();
        PlayactBrowseActivity browse = browsing.get();
        assertTrue(!browse.isFinishing());
        assertEquals("早安办公室", ((BarView) browse.findViewById(R.id.barView)).getTitle());
        // Its play button starts the whole scene.
        View play = browse.findViewById(R.id.playBtn);
        tap(play);
        assertEquals(View.GONE, play.getVisibility());

        // The second clip is dubbed: after the countdown, the camera's frames (one every 1/15 s, each
        // filled with its number) end, up to the clip's longest take (45 frames), in the part's file
        // that the scene's config names (cache/temp/record264...).
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        // The microphone gives its sound as fast as it hears it (mono 16-bit at 44100 Hz): silence.
        ShadowAudioRecord.setSource(pacedMicrophone((byte) 0, (byte) 0));
        // Scrolling first makes the second clip's view holder exist before it is tapped.
        clips.scrollToPosition(1);
        settle();
        tap(clips.findViewHolderForAdapterPosition(1).itemView);
        settle();
        File temp = new File(AppFileUtils.getTempDir());
        // The temp files that exist before the take, so a file that was already there is not
        // mistaken for the new part.
        List<String> before = temp.exists() ? Arrays.asList(temp.list()) : new ArrayList<String>();
        tap(dub.findViewById(R.id.record));
        // Five seconds of looper time carry the screen past its countdown before frames are fed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        SurfaceRecordView camera = (SurfaceRecordView) dub.findViewById(R.id.surfaceRecord);
        // One preview frame in 4:2:0 YUV at the camera's size.
        int frameSize = camera.getCameraWidth() * camera.getCameraHeight() * 3 / 2;
        View record = dub.findViewById(R.id.record);
        int given = 0;
        long end2 = System.currentTimeMillis() + 20000;
        // Each round feeds one frame filled with its count, sleeps 22 ms of real time for the
        // encoder thread, and advances the looper 67 ms, about 1/15 s. The loop ends once the
        // record button is activated, the state it takes when the take stops at the clip's limit.
        while (!record.isActivated() && System.currentTimeMillis() < end2) {
            byte[] data = new byte[frameSize];
            Arrays.fill(data, (byte) ++given);
            camera.onPreviewFrame(data, null);
            Thread.sleep(22);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(67));
        }
        assertTrue("the take pauses at the clip's longest", record.isActivated() && record.isSelected());
        File part = null;
        long end3 = System.currentTimeMillis() + 15000;
        // Waits up to 15 s for a new record264 file of at least 45 frames; names listed before the
        // take are skipped.
        while ((part == null || part.length() < 45L * frameSize) && System.currentTimeMillis() < end3) {
            settleOnce();
            for (String name : temp.list() == null ? new String[0] : temp.list()) {
                if (name.startsWith("record264") && name.endsWith(".h264") && !before.contains(name)) {
                    part = new File(temp, name);
                }
            }
        }
        assertNotNull("the take is written", part);
        byte[] take = Files.readAllBytes(part.toPath());
        assertTrue(take.length >= 45L * frameSize);
        // The part holds only whole frames.
        assertEquals(0, take.length % frameSize);
        // Each frame's first and last bytes match because every fed frame was filled with one
        // value. The unsigned counts never go down from frame to frame, so frames may repeat or be
        // skipped but never go back.
        for (int f = 1; f < take.length / frameSize; f++) {
            assertEquals(take[f * frameSize], take[f * frameSize + frameSize - 1]);
            assertTrue((take[f * frameSize] & 0xff) >= (take[(f - 1) * frameSize] & 0xff));
        }
    }

    @Test
    public void dubbingHomeTurnedOnItsSideOnTheDownloadedTabStaysOpen() throws Exception {
        ActivityLauncher.startPlayactHome(Robolectric.buildActivity(Activity.class).setup().get());
        // Built as a controller, not through open, so the screen can be recreated and is destroyed
        // in tearDown.
        ActivityController<PlayactHomeActivity> home = Robolectric.buildActivity(PlayactHomeActivity.class,
                started(PlayactHomeActivity.class)).setup();
        recordScreens.add(home);
        settle();
        // The downloaded tab (the last) is chosen, then the screen is rebuilt as on rotation.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.get().findViewById(R.id.tabs)).getChildAt(0);
        tap(tabs.getChildAt(2));
        settle();
        // recreate destroys the activity and builds a new one, so every view after this point is
        // looked up again through home.get().
        home.recreate();
        settle();
        ViewPager pager = (ViewPager) home.get().findViewById(R.id.viewPager);
        assertTrue(!home.get().isFinishing());
        assertEquals("已下载", String.valueOf(pager.getAdapter().getPageTitle(pager.getCurrentItem())));
        // The rebuilt tab still lists the downloaded works.
        SwipeMenuListView works = null;
        // The last PlayactExistFragment listed gives the downloaded tab's list.
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PlayactExistFragment) {
                works = (SwipeMenuListView) f.getView().findViewById(R.id.listView);
            }
        }
        assertNotNull("the downloaded works were not listed", works.getAdapter());
    }

    @Test
    public void dubbingHomeTurnedOnItsSideStillListsTheKindsScenes() throws Exception {
        ActivityLauncher.startPlayactHome(Robolectric.buildActivity(Activity.class).setup().get());
        ActivityController<PlayactHomeActivity> home = Robolectric.buildActivity(PlayactHomeActivity.class,
                started(PlayactHomeActivity.class)).setup();
        recordScreens.add(home);
        settle();
        // The first kind's tab is shown, then the screen is rebuilt as on rotation.
        home.recreate();
        settle();
        PlayactHomeFragment kind = null;
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            // Only a fragment that reports itself visible is taken, and the last such match wins.
            if (f instanceof PlayactHomeFragment && ((PlayactHomeFragment) f).isVisibleToUser()) {
                kind = (PlayactHomeFragment) f;
            }
        }
        assertNotNull(kind);
        RecyclerView list = ((RefreshRecyclerView) kind.getView().findViewById(R.id.listView)).getRecyclerView();
        long end = System.currentTimeMillis() + 20000;
        // After the rebuild the adapter may not be set yet, so both its absence and an empty list
        // are waited out, for up to 20 s.
        while ((list.getAdapter() == null || list.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < end) {
            settleOnce();
        }
        settle();
        assertNotNull("the kind's list was not set up", list.getAdapter());
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("老板问你今天为什么迟到", ((TextView) row.findViewById(R.id.msg)).getText().toString());
    }

    // ---- helpers ----

    /** The device's one camera, facing the front. */
    private static void frontCamera() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera id 0 is the only camera the shadow lists.
        ShadowCamera.addCameraInfo(0, front);
    }

    /** The screen the app started last of this kind, created and shown. */
    private static <T extends Activity> T open(Class<T> type) throws InterruptedException {
        T screen = Robolectric.buildActivity(type, started(type)).setup().get();
        settle();
        return screen;
    }

    /**
     * Settles first so pending starts are recorded. Intents for other screens are taken off the
     * queue and dropped while searching, so a later call cannot find them; the first match is
     * returned.
     */
    private static Intent started(Class<? extends Activity> type) throws InterruptedException {
        settle();
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    private static void awaitItems(BaseRecyclerAdapter<?, ?> adapter) throws InterruptedException {
        // Returns even after 20 s with no rows, leaving the caller's count assertion to fail. The
        // final settle lets the new rows bind so their view holders can be found.
        long end = System.currentTimeMillis() + 20000;
        while (adapter.getItemCount() == 0 && System.currentTimeMillis() < end) {
            settleOnce();
        }
        settle();
    }

    /** The download service runs in its own process on a device; here its binder is handed to the app's bind. */
    /**
     * A microphone that gives its sound at the pace it hears it (mono 16-bit at 44100 Hz), as a
     * phone's does: each sample's two bytes are even and odd.
     */
    static ShadowAudioRecord.AudioRecordSource pacedMicrophone(final byte even, final byte odd) {
        return new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    // At 44100 samples per second and two bytes each, 88200 bytes make one second;
                    // a 4410-byte read sleeps 50 ms. An interrupt ends the read with zero bytes.
                    Thread.sleep(sizeInBytes * 1000L / 88200);
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = 0; i < sizeInBytes; i++) {
                    // Even offsets within the read get the first byte and odd offsets the second,
                    // counted from offsetInBytes.
                    audioData[offsetInBytes + i] = i % 2 == 0 ? even : odd;
                }
                return sizeInBytes;
            }
        };
    }

    static void bindFileDownloader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // If an earlier test left the downloader connected, the proxy's private handler field is
        // reached by reflection and told the service disconnected, so the bind below connects
        // afresh.
        if (FileDownloader.getImpl().isServiceConnected()) {
            Field guard = FileDownloadServiceProxy.class.getDeclaredField("handler");
            guard.setAccessible(true);
            ((ServiceConnection) guard.get(FileDownloadServiceProxy.getImpl())).onServiceDisconnected(null);
        }
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // Creates the service in this process, and the gate receives its download messages.
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get();
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // Any bind to the service's component is handed the binder of the service created here.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(intent));
    }

    private static String file(String dir, String name) throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), dir);
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 256 zero bytes give the file content; the returned path becomes the media store's
            // DATA column.
            out.write(new byte[256]);
        }
        return file.getPath();
    }

    private static String picture(String dir, String name, int color) throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), dir);
        folder.mkdirs();
        File file = new File(folder, name);
        // An 8x8 image of one colour, so every pixel, and every frame made from it, has the same
        // luma.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The phone's media store: its photos, videos (nine seconds, 640x480) and songs (nine seconds). */
    private final class Phone extends QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The URI is matched by substring: images, then video, then audio; any other URI gets
            // an empty cursor with the asked-for columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            String kind = uri.toString();
            List<String> files = kind.contains("images") ? photos : kind.contains("video") ? videos
                    : kind.contains("audio") ? songs : new ArrayList<String>();
            for (int i = 0; i < files.size(); i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    String column = projection[c];
                    // Columns are matched by name whatever the kind: DATA gets the path,
                    // RESOLUTION "640x480", DURATION 9000 ms, and any other column the row's
                    // number from 1, so the second photo's id is 2.
                    row[c] = column.equals(MediaStore.MediaColumns.DATA) ? files.get(i)
                            : column.equals(MediaStore.Video.Media.RESOLUTION) ? "640x480"
                            : column.equals(MediaStore.Video.Media.DURATION) ? (Object) 9000L : (Object) (long) (i + 1);
                }
                cursor.addRow(row);
            }
            return cursor;
        }
    }

    private static void settle() throws InterruptedException {
        // Twenty rounds give about one second of both real and looper time.
        for (int i = 0; i < 20; i++) {
            settleOnce();
        }
    }

    private static void settleOnce() throws InterruptedException {
        // The real-time sleep lets background threads progress; idling then runs the main-looper
        // tasks due within the next 50 ms of its clock.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
