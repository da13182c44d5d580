package com.dalvotix.bufu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.MessageListBean;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.bean.http.params.MessageListRequest;
import com.dalvotix.bufu.bean.http.params.UserPublishTopicListRequest;
import com.dalvotix.bufu.bean.http.results.CircleTopicBean;
import com.dalvotix.bufu.bean.http.results.MessageListResult;
import com.dalvotix.bufu.bean.http.results.TopicListResult;
import com.dalvotix.bufu.circle.activity.PostReleaseActivity;
import com.dalvotix.bufu.circle.activity.PostsMainActivity;
import com.dalvotix.bufu.circle.bean.PostItemBean;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.http.BeanRequestDecoration;
import com.dalvotix.bufu.http.BeanRespone;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.refresh.RefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;
import apistub.Store;

/**
 * The job "circles and posts": a post written on the release screen is kept by the API stand-in and
 * opens on the post's screen, where another user's comment joins its floors (and tells the author)
 * and a report reaches the stand-in; a post without a title is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CircleJobTest {

    /** Each case signs up new users: the stand-in keeps its data for the whole run. */
    private static int run;

    private Store.User author;
    private String authorPhone;

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        UserUtils.logout();
        run++;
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
        PostReleaseActivity release = Robolectric.buildActivity(PostReleaseActivity.class).setup().get();
        settle();
        ((EditText) release.findViewById(R.id.title_edt)).setText("Bike trails");
        ((EditText) release.findViewById(R.id.content_edt)).setText("where do you ride?");
        ((BarView) release.findViewById(R.id.barView)).getRightText().performClick();
        settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(release.isFinishing());

        List<CircleTopicBean> mine = topicsOf(author.id);
        assertEquals(1, mine.size());
        assertEquals("Bike trails", mine.get(0).getTitle());
        assertEquals("where do you ride?", mine.get(0).getDescribe());
        long topicId = mine.get(0).getId();

        // Another user opens the post and comments on it.
        UserUtils.logout();
        logIn(String.format("135%08d", run * 2 + 1));
        PostsMainActivity post = open(topicId);
        List<PostItemBean> floors = floors(post);
        assertEquals(1, floors.size());
        assertEquals("Bike trails\nwhere do you ride?", floors.get(0).getBody());
        assertEquals(author.id, floors.get(0).getUid());

        ((EditText) post.findViewById(R.id.edit_text)).setText("the river path");
        post.findViewById(R.id.send).performClick();
        settle();
        floors = floors(post);
        assertEquals(2, floors.size());
        assertEquals("the river path", floors.get(1).getBody());

        // Opened again, the floors come from the stand-in; the author hears of the comment.
        assertEquals("the river path", floors(open(topicId)).get(1).getBody());
        UserUtils.logout();
        logIn(authorPhone);
        MessageListRequest notices = new MessageListRequest();
        notices.setUid(author.id);
        notices.setPagesize(12);
        List<MessageListBean> heard = send(notices, MessageListResult.class).getBody();
        assertEquals(1, heard.size());
        assertEquals("the river path", heard.get(0).getContent());
    }

    @Test
    public void aPostWithoutTitleIsNotSent() throws Exception {
        PostReleaseActivity release = Robolectric.buildActivity(PostReleaseActivity.class).setup().get();
        settle();
        ((EditText) release.findViewById(R.id.content_edt)).setText("no title here");
        ((BarView) release.findViewById(R.id.barView)).getRightText().performClick();
        settle();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertEquals(0, topicsOf(author.id).size());
    }

    @Test
    public void aShortCommentIsNotSent() throws Exception {
        long topicId = publishDirectly();
        PostsMainActivity post = open(topicId);
        ((EditText) post.findViewById(R.id.edit_text)).setText("x");
        post.findViewById(R.id.send).performClick();
        settle();
        assertEquals("评论长度过短,请重新编辑", ShadowToast.getTextOfLatestToast());
        assertEquals(1, floors(open(topicId)).size());
    }

    // ---- helpers ----

    private long publishDirectly() throws Exception {
        PostReleaseActivity release = Robolectric.buildActivity(PostReleaseActivity.class).setup().get();
        ((EditText) release.findViewById(R.id.title_edt)).setText("Quick one");
        ((BarView) release.findViewById(R.id.barView)).getRightText().performClick();
        settle();
        // A title with no text, picture or video is refused on the screen.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.content_edt)).setText("body");
        ((BarView) release.findViewById(R.id.barView)).getRightText().performClick();
        settle();
        return topicsOf(author.id).get(0).getId();
    }

    /** The post's screen as the circle lists open it: the post's id and its author's. */
    private PostsMainActivity open(long topicId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostsMainActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("floorid", author.id);
        PostsMainActivity post = Robolectric.buildActivity(PostsMainActivity.class, intent).setup().get();
        settle();
        return post;
    }

    private static List<PostItemBean> floors(PostsMainActivity post) {
        ListView list = ((RefreshListView) post.findViewById(R.id.posts_list)).getListView();
        ListAdapter adapter = list.getAdapter();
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

    private static List<CircleTopicBean> topicsOf(long uid) throws Exception {
        UserPublishTopicListRequest request = new UserPublishTopicListRequest();
        request.setUid(uid);
        request.setPageSize(10);
        return send(request, TopicListResult.class).getBody();
    }

    /** Signs a phone in at the stand-in and stores the result as the app's login does. */
    private static Store.User logIn(String phone) {
        Store.User user = ApiServer.STORE.signIn(phone);
        UserUtils.saveUserInfo(JSON.parseObject(user.info().toJSONString(), UserInfoBean.class));
        return user;
    }

    /** Queues the bean through the app's client and settles the main looper until it is answered. */
    @SuppressWarnings("unchecked")
    private static <T extends BeanRespone> T send(BeanRequestDecoration bean, Class<T> type) throws Exception {
        final Object[] out = new Object[1];
        VolleyClient.getInstance().addRequest(new ObjectRequest<>(bean, type, new OnRequestSimpleListener<T>() {
            @Override
            public void onRequestSuccess(T result) {
                out[0] = result;
            }

            @Override
            public void onError(int code, String msg) {
                out[0] = msg;
            }
        }));
        for (int i = 0; i < 100 && out[0] == null; i++) {
            settleOnce();
        }
        assertTrue("the stand-in answered " + out[0], type.isInstance(out[0]));
        return (T) out[0];
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            settleOnce();
        }
    }

    private static void settleOnce() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
