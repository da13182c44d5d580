package com.dalvotix.bufu.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.R;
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
import com.dalvotix.bufu.find.activity.VideoDetailActivity;
import com.dalvotix.bufu.find.adapter.CommentAdapter;
import com.dalvotix.bufu.http.BeanRequestDecoration;
import com.dalvotix.bufu.http.BeanRespone;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import apistub.ApiServer;
import apistub.Store;

/**
 * The job "watch a video and react to it": another user's video opens in the detail screen with its
 * author and text from the API stand-in; liking it and commenting on it there reach the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WatchJobTest {

    private long mediaId;

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        UserUtils.logout();
        // Another user publishes a video through the app's own publish request.
        Store.User poster = logIn("13700000001");
        synchronized (ApiServer.STORE) {
            poster.profile.put("nick_name", "Poster Nick");
        }
        AddVideoRequest publish = new AddVideoRequest();
        publish.setUid(poster.id);
        publish.setUname("Poster Nick");
        publish.setTitle("Sunset Ride");
        publish.setContent("riding into the sunset");
        publish.setMedia_url("http://127.0.0.1/v/sunset.mp4");
        publish.setImages_url("http://127.0.0.1/v/sunset.jpg");
        publish.setCover_url("http://127.0.0.1/v/sunset.jpg");
        publish.setWidth(720);
        publish.setHeight(1280);
        publish.setMedia_duration(15);
        mediaId = send(publish, SendVideoResult.class).getBody().getMedia_id();
        assertTrue(mediaId > 0);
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

        screen.findViewById(R.id.full_praise).performClick();
        settle();
        assertEquals("1", text(header, R.id.praise_num));
        assertTrue(screen.findViewById(R.id.full_praise).isSelected());
        assertEquals(1, detail().getPnumber());

        // A second tap takes the like back, on screen and at the server.
        screen.findViewById(R.id.full_praise).performClick();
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

        // Empty: nothing is sent and the list stays as it was.
        box.getEditView().setText("");
        box.getSendButton().performClick();
        settle();
        assertEquals(rows, list.getItemCount());
        assertEquals(0, detail().getCnumber());

        box.getEditView().setText("what a view");
        box.getSendButton().performClick();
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

    // ---- helpers ----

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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
