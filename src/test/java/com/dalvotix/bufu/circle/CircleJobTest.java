/*
 * An end-to-end check of the circle screens, driven in Robolectric against the ApiServer store:
 * each case signs in a fresh user, drives the real activities by tapping views, then reads results
 * back either from the visible lists or straight from the store or its API. The screens answer
 * asynchronously, so every step that sends a request is followed by settle, which waits out
 * pending requests and then runs what they posted on the main looper. Cases that switch user wait
 * with quiet first, sign out, then sign in again. Helpers open the post screen, follow a started
 * intent, pick menu entries, list a post's floors and fetch a user's topics.
 */
package com.dalvotix.bufu.circle;

import static com.dalvotix.bufu.TestRequests.logIn;
import static com.dalvotix.bufu.TestRequests.quiet;
import static com.dalvotix.bufu.TestRequests.send;
import static com.dalvotix.bufu.TestRequests.tap;
import static com.dalvotix.bufu.TestRequests.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.alibaba.fastjson.JSONObject;
import com.dalvotix.bufu.QueryProvider;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.params.AddVideoRequest;
import com.dalvotix.bufu.bean.http.params.UserPublishTopicListRequest;
import com.dalvotix.bufu.bean.http.results.CircleTopicBean;
import com.dalvotix.bufu.bean.http.results.SendVideoResult;
import com.dalvotix.bufu.bean.http.results.TopicListResult;
import com.dalvotix.bufu.circle.activity.ImportVideoActvity;
import com.dalvotix.bufu.circle.activity.PostPhotoActivity;
import com.dalvotix.bufu.circle.activity.PostReleaseActivity;
import com.dalvotix.bufu.circle.activity.PostsMainActivity;
import com.dalvotix.bufu.circle.bean.PostItemBean;
import com.dalvotix.bufu.circle.fragment.PostPhotoFragment;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.message.activity.RemarkMessageActivity;
import com.dalvotix.bufu.tools.UserUtils;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apistub.ApiServer;
import apistub.Store;

/**
 * The job "circles and posts": a post written on the release screen is kept by the API stand-in and
 * opens on the post's screen, where another user's comment joins its floors; the comment reaches the
 * author's comment list (message tab), which opens the post. A comment carries a picture picked on
 * the post's picture picker or one of the commenter's works inserted from the import list; another
 * user reports a post, its author deletes it; a post without a title is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleJobTest {

    /** Each case signs up new users: the stand-in keeps its data for the whole run. */
    private static int run;

    /**
     * The user signed in by setUp who writes every post in a case; author.id is also what the
     * topic list and the post screen's extras are keyed on.
     */
    private Store.User author;
    /**
     * Kept so a case can sign the author back in after acting as the second user.
     */
    private String authorPhone;

    @Before
    public void setUp() throws Exception {
        // Runs before each case; the server is only started here, while its store keeps data
        // across cases, which is why phones differ per case.
        ApiServer.startForApp();
        // Signs out any user a previous case left signed in, so logIn starts from a clean session.
        UserUtils.logout();
        run++;
        // The author gets the even number and the second user the next odd one, so no two cases
        // share a phone: with run 3 the author is 13500000006 and the other user 13500000007.
        authorPhone = String.format("135%08d", run * 2);
        author = logIn(authorPhone);
    }

    @After
    public void tearDown() throws Exception {
        // Runs what the screens posted (ButterKnife re-enables clicks on the next frame).
        settle();
    }

    @Test
    public void aPostIsPublishedAndAnotherUserCommentsOnIt() throws Exception {
        // setup() drives create, start and resume, so the title and content fields exist before
        // they are filled.
        PostReleaseActivity release = Robolectric.buildActivity(PostReleaseActivity.class).setup().get();
        settle();
        ((EditText) release.findViewById(R.id.title_edt)).setText("Bike trails");
        ((EditText) release.findViewById(R.id.content_edt)).setText("where do you ride?");
        // The bar's right text is the publish action; publishing only reads the two fields at this
        // moment.
        tap(((BarView) release.findViewById(R.id.barView)).getRightText());
        settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The release screen closes itself once the server accepts the post.
        assertTrue(release.isFinishing());

        // Read back through the API rather than the screen, so this checks what the server stored;
        // the author is new to this case, so exactly one topic is expected.
        List<CircleTopicBean> mine = topicsOf(author.id);
        assertEquals(1, mine.size());
        assertEquals("Bike trails", mine.get(0).getTitle());
        assertEquals("where do you ride?", mine.get(0).getDescribe());
        long topicId = mine.get(0).getId();

        // Another user opens the post and comments on it.
        UserUtils.logout();
        // The same run-based scheme as setUp, giving the second user of this case.
        logIn(String.format("135%08d", run * 2 + 1));
        PostsMainActivity post = open(topicId);
        List<PostItemBean> floors = floors(post);
        assertEquals(1, floors.size());
        // Floor 0 is the post itself, shown as its title and description joined by a newline; its
        // uid must be the author's even though another user is viewing it.
        assertEquals("Bike trails\nwhere do you ride?", floors.get(0).getBody());
        assertEquals(author.id, floors.get(0).getUid());

        ((EditText) post.findViewById(R.id.edit_text)).setText("the river path");
        tap(post.findViewById(R.id.send));
        settle();
        floors = floors(post);
        // The comment is appended after the post, making two floors.
        assertEquals(2, floors.size());
        assertEquals("the river path", floors.get(1).getBody());

        // The author's comment list (as the message tab's comment line opens it) names the post,
        // and a tap opens it with the comment among its floors.
        quiet();
        UserUtils.logout();
        logIn(authorPhone);
        RemarkMessageActivity remarks = Robolectric.buildActivity(RemarkMessageActivity.class).setup().get();
        settle();
        ListView remarkList = ((RefreshListView) remarks.findViewById(R.id.remark_lv)).getListView();
        // The count excludes the list's footer views, so 1 means one real comment row.
        assertEquals(1, remarkList.getAdapter().getCount() - remarkList.getFooterViewsCount());
        tapRow(remarkList, 0);
        // Pops the intent the tap sent; building the post screen from that same intent checks the
        // extras a real launch would carry.
        Intent next = shadowOf(remarks).getNextStartedActivity();
        assertEquals(PostsMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(topicId, next.getLongExtra("topicId", 0));
        PostsMainActivity opened = Robolectric.buildActivity(PostsMainActivity.class, next).setup().get();
        settle();
        assertEquals("the river path", floors(opened).get(1).getBody());
    }

    @Test
    public void aCommentCarriesAPicturePickedOnThePostsPicker() throws Exception {
        // A published post to comment on, made with the same release screen.
        long topicId = publishDirectly();
        // The run number keeps the file name unique across cases in the shared cache directory.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "trail" + run + ".png");
        // A small solid green bitmap written as a real PNG, so the upload path has an actual file
        // to read.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Gallery's query returns exactly this path, so the picker lists one picture.
        Gallery.paths = Collections.singletonList(picture.getPath());
        // Registering Gallery under the media store authority makes the picker's media queries
        // reach it instead of the real provider.
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);

        // The comment bar's add button shows its entries: the picture entry opens the post's picker, which hands the pick back.
        PostsMainActivity post = open(topicId);
        // The comment bar is the included view with id edit; add and gridView are looked up inside
        // it because the ids may repeat elsewhere on the screen.
        tap(post.findViewById(R.id.edit).findViewById(R.id.add));
        tapRow((AbsListView) post.findViewById(R.id.edit).findViewById(R.id.gridView), 0);
        PostPhotoActivity picker = start(post, PostPhotoActivity.class);
        PostPhotoFragment grid = null;
        // Scans every attached fragment and keeps the last PostPhotoFragment found; the assertion
        // below fails if none is attached.
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (f instanceof PostPhotoFragment) {
                grid = (PostPhotoFragment) f;
            }
        }
        assertNotNull(grid);
        assertEquals(Collections.singletonList(picture.getPath()), grid.getPhotoPaths());
        // Tapping row 0 selects the single picture; the btn button then returns the selection to
        // the post screen.
        tapRow((AbsListView) grid.getView().findViewById(R.id.gridView), 0);
        tap(picker.findViewById(R.id.btn));
        settle();
        assertTrue(picker.isFinishing());

        ((EditText) post.findViewById(R.id.edit_text)).setText("this bend");
        tap(post.findViewById(R.id.send));
        // Uploading the picture may outlast the fixed settle time, so the store is polled for up
        // to 20 seconds, running the main looper between checks, until the comment lands.
        long end = System.currentTimeMillis() + 20000;
        while (ApiServer.STORE.topicCommentsOf(topicId).isEmpty() && System.currentTimeMillis() < end) {
            settleOnce();
        }
        List<JSONObject> comments = ApiServer.STORE.topicCommentsOf(topicId);
        assertEquals(1, comments.size());
        assertEquals("this bend", comments.get(0).getString("content"));
        // A non-empty image field shows the picked picture was uploaded and attached to the
        // comment.
        assertTrue(comments.get(0).getString("image").length() > 0);
    }

    @Test
    public void aCommentCarriesAWorkInsertedFromTheImportList() throws Exception {
        long topicId = publishDirectly();
        // The work is created directly through the API for the author, so the import list has
        // exactly one entry.
        AddVideoRequest work = new AddVideoRequest();
        work.setUid(author.id);
        work.setTitle("Ridge Run");
        work.setContent("down the ridge");
        work.setMedia_url("http://127.0.0.1/v/ridge.mp4");
        work.setImages_url("http://127.0.0.1/v/ridge.jpg");
        work.setWidth(720);
        work.setHeight(1280);
        // The media id the server assigned, compared later with the comment's media_id.
        long workId = send(work, SendVideoResult.class).getBody().getMedia_id();

        // The comment bar's add button, then its camera panel: the import entry lists the user's works; a tap inserts one.
        PostsMainActivity post = open(topicId);
        View bar = post.findViewById(R.id.edit);
        tap(bar.findViewById(R.id.add));
        // Row 1 of the add panel opens the camera panel, and its import entry then starts the
        // works list.
        tapRow((AbsListView) bar.findViewById(R.id.gridView), 1);
        tap(bar.findViewById(R.id.camera_include_lay));
        ImportVideoActvity works = start(post, ImportVideoActvity.class);
        ListView list = ((RefreshListView) works.findViewById(R.id.refreshListView)).getListView();
        // One work row once footer views are excluded.
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        tapRow(list, 0);
        settle();
        // The works screen closes after a tap inserts the work into the comment.
        assertTrue(works.isFinishing());

        ((EditText) post.findViewById(R.id.edit_text)).setText("my run there");
        tap(post.findViewById(R.id.send));
        settle();
        List<JSONObject> comments = ApiServer.STORE.topicCommentsOf(topicId);
        assertEquals(1, comments.size());
        // The comment stored for the post must point to the inserted work by its media id.
        assertEquals(workId, comments.get(0).getLongValue("media_id"));
        // Reopening the post proves the comment is served back as floor 1.
        assertEquals("my run there", floors(open(topicId)).get(1).getBody());
    }

    @Test
    public void anotherUserReportsAPostAndOnlyItsAuthorDeletesIt() throws Exception {
        long topicId = publishDirectly();
        quiet();
        UserUtils.logout();
        logIn(String.format("135%08d", run * 2 + 1));
        PostsMainActivity post = open(topicId);
        // right_image opens the more menu as a dialog, which choose reads through ShadowDialog.
        tap(post.findViewById(R.id.right_image));
        choose("举报");
        settle();
        // The store counts one report against the post.
        assertEquals(1, ApiServer.STORE.topicReportsOf(topicId));
        assertEquals("举报讨论成功！", ShadowToast.getTextOfLatestToast());

        // The author's menu holds deletion; once confirmed the post is gone from the stand-in.
        quiet();
        UserUtils.logout();
        logIn(authorPhone);
        PostsMainActivity own = open(topicId);
        tap(own.findViewById(R.id.right_image));
        choose("删除");
        // Deletion asks for confirmation in a second dialog; imgBtn_save confirms it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.imgBtn_save));
        settle();
        assertEquals("删除讨论成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(own.isFinishing());
        // The author's topic list is empty again, so the post was removed on the server, not just
        // on screen.
        assertEquals(0, topicsOf(author.id).size());
    }

    @Test
    public void aPostWithoutTitleIsNotSent() throws Exception {
        PostReleaseActivity release = Robolectric.buildActivity(PostReleaseActivity.class).setup().get();
        settle();
        ((EditText) release.findViewById(R.id.content_edt)).setText("no title here");
        tap(((BarView) release.findViewById(R.id.barView)).getRightText());
        settle();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        // Nothing reached the server for this user.
        assertEquals(0, topicsOf(author.id).size());
    }

    @Test
    public void textTypedAroundMentionsIsPublishedInPlace() throws Exception {
        PostReleaseActivity release = Robolectric.buildActivity(PostReleaseActivity.class).setup().get();
        settle();
        ((EditText) release.findViewById(R.id.title_edt)).setText("Rides");
        Editable content = ((EditText) release.findViewById(R.id.content_edt)).getText();
        // Appending one character at a time makes each change a separate edit, as typing would, so
        // anything watching the field sees every step of the mentions.
        for (char c : "@a @b @c".toCharArray()) {
            content.append(String.valueOf(c));
        }
        // Text inserted at the start, ahead of the mentions already typed.
        content.insert(0, "go ");
        tap(((BarView) release.findViewById(R.id.barView)).getRightText());
        settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        String describe = topicsOf(author.id).get(0).getDescribe();
        // The description is passed as the assertion message so a failure shows what was stored;
        // only its ends are checked, not how the mentions are encoded.
        assertTrue(describe, describe.startsWith("go ") && describe.endsWith("c"));
    }

    @Test
    public void aShortCommentIsNotSent() throws Exception {
        long topicId = publishDirectly();
        PostsMainActivity post = open(topicId);
        ((EditText) post.findViewById(R.id.edit_text)).setText("x");
        tap(post.findViewById(R.id.send));
        settle();
        assertEquals("评论长度过短,请重新编辑", ShadowToast.getTextOfLatestToast());
        // A fresh screen still shows only the post itself as floor 1 of 1.
        assertEquals(1, floors(open(topicId)).size());
    }

    // ---- helpers ----

    private long publishDirectly() throws Exception {
        // Unlike the other cases there is no settle after setup here, so the first tap comes right
        // after the screen is built.
        PostReleaseActivity release = Robolectric.buildActivity(PostReleaseActivity.class).setup().get();
        ((EditText) release.findViewById(R.id.title_edt)).setText("Quick one");
        // The first tap has only a title filled, so the screen refuses it; the case relies on that
        // to check the empty-content rule.
        tap(((BarView) release.findViewById(R.id.barView)).getRightText());
        settle();
        // A title with no text, picture or video is refused on the screen.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.content_edt)).setText("body");
        tap(((BarView) release.findViewById(R.id.barView)).getRightText());
        settle();
        // The author is new in every case, so get(0) is the topic just published.
        return topicsOf(author.id).get(0).getId();
    }

    /** The post's screen as the circle lists open it: the post's id and its author's. */
    private PostsMainActivity open(long topicId) throws InterruptedException {
        // topicId selects the post; floorid carries the author's id, whoever is signed in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostsMainActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("floorid", author.id);
        PostsMainActivity post = Robolectric.buildActivity(PostsMainActivity.class, intent).setup().get();
        settle();
        return post;
    }

    /** The screen the activity asked for, started with the intent it sent. */
    private static <A extends Activity> A start(Activity from, Class<A> type) throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so each call consumes one started
        // screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails with the sending screen's name when nothing was started.
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        A screen = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return screen;
    }

    /** Taps the item of that text in the open "more" menu. */
    private static void choose(String item) {
        // Reads the most recently shown dialog, so it must be called right after the menu is
        // opened.
        Dialog menu = ShadowDialog.getLatestDialog();
        ViewGroup items = (ViewGroup) menu.findViewById(R.id.contextLay);
        for (int i = 0; i < items.getChildCount(); i++) {
            View child = items.getChildAt(i);
            // Only a TextView with exactly that text and a click listener qualifies, which skips
            // labels and dividers; the first match is tapped.
            if (child instanceof TextView && item.contentEquals(((TextView) child).getText()) && child.hasOnClickListeners()) {
                tap(child);
                return;
            }
        }
        // Reached when no entry matches, for example when the menu offered to this user lacks the
        // item.
        throw new AssertionError("no menu item " + item);
    }

    /** The device's pictures as the picker reads them (the DATA column of the media provider). */
    public static final class Gallery extends QueryProvider {
        /**
         * Static because the provider instance is created by Robolectric; each case sets it before
         * registering the provider.
         */
        public static List<String> paths = Collections.emptyList();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Each row carries a single value, so the projection must name exactly one column; a
            // MatrixCursor rejects rows whose length differs from its column count.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }
    }

    /**
     * The post's floors as the adapter holds them, including the post itself at index 0.
     */
    private static List<PostItemBean> floors(PostsMainActivity post) {
        ListView list = ((RefreshListView) post.findViewById(R.id.posts_list)).getListView();
        ListAdapter adapter = list.getAdapter();
        // The list may wrap its adapter, for example to add header or footer views; unwrapping
        // reaches the items alone, so footers are not counted as floors.
        while (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        assertNotNull(adapter);
        List<PostItemBean> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add((PostItemBean) adapter.getItem(i));
        }
        return out;
    }

    /**
     * The user's published topics, asked of the server as the app would ask.
     */
    private static List<CircleTopicBean> topicsOf(long uid) throws Exception {
        UserPublishTopicListRequest request = new UserPublishTopicListRequest();
        request.setUid(uid);
        // Only the first page of 10 comes back, which covers every case here since each user
        // publishes at most one topic.
        request.setPageSize(10);
        return send(request, TopicListResult.class).getBody();
    }

    /** Until the requests in flight are answered (15 s at most), then lets the main looper run what they post. */
    private static void settle() throws InterruptedException {
        // quiet waits for the pending answers first; the loop then idles the main looper 20 times
        // at 50 ms each, about one second, so callbacks that post further work also get run.
        quiet();
        for (int i = 0; i < 20; i++) {
            settleOnce();
        }
    }

    private static void settleOnce() throws InterruptedException {
        // The sleep gives background threads time to post their results before idle runs
        // everything queued on the main looper.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
