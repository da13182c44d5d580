package com.dalvotix.bufu.message;

import static com.dalvotix.bufu.TestRequests.logIn;
import static com.dalvotix.bufu.TestRequests.quiet;
import static com.dalvotix.bufu.TestRequests.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.MainActivity;
import com.dalvotix.bufu.bean.http.bean.FriendListBean;
import com.dalvotix.bufu.bean.http.bean.MessageListBean;
import com.dalvotix.bufu.bean.http.params.AddVideoRequest;
import com.dalvotix.bufu.bean.http.params.AttentionRequest;
import com.dalvotix.bufu.bean.http.params.MsgAddNoticeRequest;
import com.dalvotix.bufu.bean.http.params.MsgFriendListRequset;
import com.dalvotix.bufu.bean.http.params.PublishMediaCommentRequest;
import com.dalvotix.bufu.bean.http.params.SupportRequest;
import com.dalvotix.bufu.bean.http.results.AttentionResult;
import com.dalvotix.bufu.bean.http.results.IdResult;
import com.dalvotix.bufu.bean.http.results.MyFriendListResult;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.bean.http.results.SendVideoResult;
import com.dalvotix.bufu.bean.http.results.SupportResult;
import com.dalvotix.bufu.component.ChatEditView;
import com.dalvotix.bufu.fragment.MessageFrament;
import com.dalvotix.bufu.message.activity.ChatActivity;
import com.dalvotix.bufu.space.activity.OtherSpaceActivity;
import com.dalvotix.bufu.message.activity.SendPrivateLetterActivity;
import com.dalvotix.bufu.message.activity.SystemListActivity;
import com.dalvotix.bufu.message.bean.MessageBean;
import com.dalvotix.bufu.message.bean.MessageItemPriBean;
import com.dalvotix.bufu.message.bean.http.results.FollowResultBean;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.refresh.RefreshListView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;
import com.dalvotix.bufu.widget.refresh.RefreshSwipeListView;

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
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * The job "messages and private chat": what another user did (a follow, a comment, a like) shows
 * in the messages tab as the API stand-in recorded it; the me tab's private letters list that
 * user's message, which opens the chat, where a reply goes to the stand-in and an empty one is
 * not sent; a letter is started from the people one follows or a search; a message arriving
 * through the IM stand-in shows in the open chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MessageJobTest {

    /** Each case signs up new users: the stand-in keeps its data for the whole run. */
    private static int run;

    private Store.User me;
    private Store.User friend;

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        // No request of an earlier case may come back lapsed and log this case's users out.
        quiet();
        UserUtils.logout();
        UserUtils.setSplashShown();
        run++;
        String myPhone = String.format("136%08d", run * 2);
        me = logIn(myPhone);
        AddVideoRequest publish = new AddVideoRequest();
        publish.setUid(me.id);
        publish.setTitle("Harbour Walk");
        publish.setContent("a walk by the harbour");
        publish.setMedia_url("http://127.0.0.1/v/harbour.mp4");
        publish.setImages_url("http://127.0.0.1/v/harbour.jpg");
        publish.setWidth(720);
        publish.setHeight(1280);
        long mediaId = send(publish, SendVideoResult.class).getBody().getMedia_id();

        // Another user follows me, comments on my video, likes it and writes to me.
        UserUtils.logout();
        friend = logIn(String.format("136%08d", run * 2 + 1));
        synchronized (ApiServer.STORE) {
            friend.profile.put("nick_name", "Friend Nick");
        }
        send(new AttentionRequest(friend.id, me.id), AttentionResult.class);
        PublishMediaCommentRequest comment = new PublishMediaCommentRequest();
        comment.setUid(friend.id);
        comment.setMedia_id(mediaId);
        comment.setContent("lovely light");
        send(comment, IdResult.class);
        send(new SupportRequest(mediaId, friend.id, me.id, 0L, 0L, "", ""), SupportResult.class);
        send(letter(me.id, "hello there"), NullResult.class);

        UserUtils.logout();
        logIn(myPhone);
    }

    @After
    public void tearDown() throws Exception {
        // Runs what the screens posted (ButterKnife re-enables clicks on the next frame).
        settle();
    }

    @Test
    public void noticesShowInTheTabAndALetterOpensTheChatWhereAReplyIsSent() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();

        // The messages tab: the friend's like, comment and follow, newest first.
        main.findViewById(R.id.navImg_message).performClick();
        settle();
        MessageFrament tab = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFrament) {
                tab = (MessageFrament) f;
            }
        }
        assertNotNull(tab);
        List<MessageListBean> notices = items(((RefreshSwipeListView) tab.getView().findViewById(R.id.msg_list)).getListView());
        assertEquals(3, notices.size());
        assertEquals("赞了你的视频", notices.get(0).getContent());
        assertEquals("lovely light", notices.get(1).getContent());
        assertEquals("关注了你", notices.get(2).getContent());
        for (MessageListBean n : notices) {
            assertEquals("Friend Nick", n.getAuser_nick_name());
        }

        // The me tab's private letters: the friend's conversation, which opens the chat.
        main.findViewById(R.id.navImg_myinfo).performClick();
        settle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the main screen opened before: not the one asked for here
        }
        main.findViewById(R.id.chatLay).performClick();
        settle();
        SystemListActivity letters = (SystemListActivity) start(main);
        ListView letterList = ((RefreshSwipeListView) letters.findViewById(R.id.recently_list)).getListView();
        List<Object> rows = items(letterList);
        assertEquals(1, rows.size());
        MessageItemPriBean row = (MessageItemPriBean) rows.get(0);
        assertEquals("Friend Nick", row.getTitle());
        assertEquals("hello there", row.getContent());
        assertEquals(1, (int) row.getCnt());
        letterList.performItemClick(null, 0, 0);
        ChatActivity chat = (ChatActivity) start(letters);
        assertEquals(java.util.Arrays.asList("hello there"), texts(chat));

        ChatEditView box = (ChatEditView) chat.findViewById(R.id.edit);
        box.getEditView().setText("hi back");
        box.getSendButton().performClick();
        settle();
        assertEquals(java.util.Arrays.asList("hello there", "hi back"), texts(chat));
        assertEquals("", box.getText());
        List<FriendListBean> atServer = history();
        assertEquals(2, atServer.size());
        assertEquals("hi back", atServer.get(0).getContent());
        assertEquals(me.id, atServer.get(0).getAuser_id());

        // Leaving the chat marks the friend's message read.
        chat.dismissOrFinish();
        settle();
        assertEquals(0, (int) ((MessageItemPriBean) items(((RefreshSwipeListView) start(main, SystemListActivity.class)
                .findViewById(R.id.recently_list)).getListView()).get(0)).getCnt());
    }

    @Test
    public void aLetterIsStartedFromThePeopleIFollowOrFromASearch() throws Exception {
        send(new AttentionRequest(me.id, friend.id), AttentionResult.class);
        SendPrivateLetterActivity pick = Robolectric.buildActivity(SendPrivateLetterActivity.class).setup().get();
        settle();
        ListView people = ((RefreshListView) pick.findViewById(R.id.refreshListView)).getListView();
        List<FollowResultBean.FollowUserBean> followed = items(people);
        assertEquals(1, followed.size());
        assertEquals("Friend Nick", followed.get(0).getNick_name());

        // A search by nick name finds the same person; a tap opens the chat with them.
        ((EditText) pick.findViewById(R.id.searchText)).setText("friend");
        pick.findViewById(R.id.searchBtn).performClick();
        settle();
        // (the stand-in keeps the users of earlier cases too: they share the nick name)
        int at = -1;
        List<FollowResultBean.FollowUserBean> found = items(people);
        for (int i = 0; i < found.size(); i++) {
            assertTrue(found.get(i).getNick_name().contains("Friend"));
            at = found.get(i).getUid() == friend.id ? i : at;
        }
        assertTrue(at >= 0);
        people.performItemClick(null, at, 0);
        ChatActivity chat = (ChatActivity) start(pick);
        assertEquals(java.util.Arrays.asList("hello there"), texts(chat));
    }

    @Test
    public void rightAfterAPhoneSignInALetterIsWrittenFromTheFriendsSpace() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherSpaceActivity.class);
        intent.putExtra("id", friend.id);
        OtherSpaceActivity space = Robolectric.buildActivity(OtherSpaceActivity.class, intent).setup().get();
        settle();
        RecyclerView list = ((RefreshRecyclerView) space.findViewById(R.id.listView)).getRecyclerView();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.msgBtn).performClick();
        ChatActivity chat = (ChatActivity) start(space);
        ChatEditView box = (ChatEditView) chat.findViewById(R.id.edit);
        box.getEditView().setText("from your space");
        box.getSendButton().performClick();
        settle();
        assertEquals("from your space", history().get(0).getContent());
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        ChatActivity chat = openChat();
        ChatEditView box = (ChatEditView) chat.findViewById(R.id.edit);
        box.getEditView().setText("");
        box.getSendButton().performClick();
        settle();
        assertEquals("说些什么吧", ShadowToast.getTextOfLatestToast());
        assertEquals(java.util.Arrays.asList("hello there"), texts(chat));
        assertEquals(1, history().size());
    }

    @Test
    public void aMessageArrivingOverTheImShowsInTheOpenChat() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        ChatActivity chat = openChat();

        // The friend's device, signed in to the IM service, writes to me.
        RongIMClient friendDevice = RongIMClient.connect(friend.id + ":device", null);
        TextMessage text = TextMessage.obtain("are you there?");
        text.setUserInfo(new UserInfo(String.valueOf(friend.id), "Friend Nick", Uri.parse("http://127.0.0.1/a.jpg")));
        friendDevice.sendMessage(Conversation.ConversationType.PRIVATE, String.valueOf(me.id), text, "", "", null, null);
        settle();
        assertEquals(java.util.Arrays.asList("hello there", "are you there?"), texts(chat));
    }

    // ---- helpers ----

    private ChatActivity openChat() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("buid", friend.id);
        intent.putExtra("userName", "Friend Nick");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        settle();
        return chat;
    }

    /** The texts of the chat's message rows (time tips left out), oldest first. */
    private static List<String> texts(ChatActivity chat) {
        List<String> out = new ArrayList<>();
        for (Object o : items(((RefreshListView) chat.findViewById(R.id.listView)).getListView())) {
            MessageBean bean = (MessageBean) o;
            if (bean.getType() != 0) {
                out.add(bean.getValue());
            }
        }
        return out;
    }

    private List<FriendListBean> history() throws Exception {
        MsgFriendListRequset request = new MsgFriendListRequset();
        request.setUid(String.valueOf(me.id));
        request.setBuid(String.valueOf(friend.id));
        request.setLastid("");
        request.setPagesize(10);
        return send(request, MyFriendListResult.class).getBody();
    }

    private static MsgAddNoticeRequest letter(long to, String content) {
        MsgAddNoticeRequest request = new MsgAddNoticeRequest();
        request.setBuid(String.valueOf(to));
        request.setUid(String.valueOf(UserUtils.getUserId()));
        request.setContent(content);
        return request;
    }

    /** The rows of a list's own adapter, under the wrappers the list puts around it. */
    @SuppressWarnings("unchecked")
    private static <T> List<T> items(ListView list) {
        ListAdapter adapter = list.getAdapter();
        while (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        List<T> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add((T) adapter.getItem(i));
        }
        return out;
    }

    /** Starts the screen the given one asked for, as the system would. */
    private static Activity start(Activity from) throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", next);
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return screen;
    }

    private static Activity start(Activity from, Class<? extends Activity> type) throws Exception {
        Activity screen = Robolectric.buildActivity(type, new Intent(from, type)).setup().get();
        settle();
        return screen;
    }

    /** Until the requests in flight are answered (15 s at most), then lets the main looper run what they post. */
    private static void settle() throws InterruptedException {
        quiet();
        for (int i = 0; i < 20; i++) {
            settleOnce();
        }
    }

    private static void settleOnce() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
