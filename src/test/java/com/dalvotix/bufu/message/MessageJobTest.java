package com.dalvotix.bufu.message;

import static com.dalvotix.bufu.TestRequests.enter;
import static com.dalvotix.bufu.TestRequests.logIn;
import static com.dalvotix.bufu.TestRequests.quiet;
import static com.dalvotix.bufu.TestRequests.send;
import static com.dalvotix.bufu.TestRequests.scrollAndTap;
import static com.dalvotix.bufu.TestRequests.tap;
import static com.dalvotix.bufu.TestRequests.tapRow;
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
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.MainActivity;
import com.dalvotix.bufu.bean.http.bean.FriendListBean;
import com.dalvotix.bufu.bean.http.bean.MessageListBean;
import com.dalvotix.bufu.bean.http.bean.MsgListBean;
import com.dalvotix.bufu.bean.http.params.AddTopicRequest;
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
import com.dalvotix.bufu.bean.http.results.SendTopicResult;
import com.dalvotix.bufu.bean.http.results.SendVideoResult;
import com.dalvotix.bufu.bean.http.results.SupportResult;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.component.ChatEditView;
import com.dalvotix.bufu.find.activity.VideoDetailActivity;
import com.dalvotix.bufu.fragment.MessageFrament;
import com.dalvotix.bufu.message.activity.ChatActivity;
import com.dalvotix.bufu.space.activity.OtherSpaceActivity;
import com.dalvotix.bufu.message.activity.SendPrivateLetterActivity;
import com.dalvotix.bufu.message.activity.SystemListActivity;
import com.dalvotix.bufu.message.bean.MessageBean;
import com.dalvotix.bufu.message.bean.MessageItemBean;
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
 * in the messages tab as the API stand-in recorded it; the me tab's private letters list a row
 * per kind of notice, each opening its screen, above that user's message, which opens the chat,
 * where a reply goes to the stand-in and an empty one is not sent; a letter is started from the
 * people one follows or a search; a message arriving through the IM stand-in shows in the open
 * chat.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobTest {

    /** Each case signs up new users: the stand-in keeps its data for the whole run. */
    private static int run;

    private Store.User me;
    private Store.User friend;
    private long myVideo;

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
        myVideo = send(publish, SendVideoResult.class).getBody().getMedia_id();

        // Another user follows me, comments on my video, likes it and writes to me.
        UserUtils.logout();
        friend = logIn(String.format("136%08d", run * 2 + 1));
        synchronized (ApiServer.STORE) {
            friend.profile.put("nick_name", "Friend Nick");
        }
        send(new AttentionRequest(friend.id, me.id), AttentionResult.class);
        PublishMediaCommentRequest comment = new PublishMediaCommentRequest();
        comment.setUid(friend.id);
        comment.setMedia_id(myVideo);
        comment.setContent("lovely light");
        send(comment, IdResult.class);
        send(new SupportRequest(myVideo, friend.id, me.id, 0L, 0L, "", ""), SupportResult.class);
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
        tap(main.findViewById(R.id.navImg_message));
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
        SystemListActivity letters = letters(main);
        ListView letterList = ((RefreshSwipeListView) letters.findViewById(R.id.recently_list)).getListView();
        // (the friend's notices, already read in the tab, head the list)
        List<Object> rows = items(letterList);
        assertEquals(4, rows.size());
        assertEquals("粉丝", ((MessageItemBean) rows.get(0)).getTitle());
        assertEquals("评论", ((MessageItemBean) rows.get(1)).getTitle());
        assertEquals("点赞", ((MessageItemBean) rows.get(2)).getTitle());
        MessageItemPriBean row = (MessageItemPriBean) rows.get(3);
        assertEquals("Friend Nick", row.getTitle());
        assertEquals("hello there", row.getContent());
        assertEquals(1, (int) row.getCnt());
        tapRow(letterList, 3);
        ChatActivity chat = (ChatActivity) start(letters);
        assertEquals(java.util.Arrays.asList("hello there"), texts(chat));

        ChatEditView box = (ChatEditView) chat.findViewById(R.id.edit);
        box.getEditView().setText("hi back");
        tap(box.getSendButton());
        settle();
        assertEquals(java.util.Arrays.asList("hello there", "hi back"), texts(chat));
        assertEquals("", box.getText());
        List<FriendListBean> atServer = history();
        assertEquals(2, atServer.size());
        assertEquals("hi back", atServer.get(0).getContent());
        assertEquals(me.id, atServer.get(0).getAuser_id());

        // Leaving the chat (its bar's back button) marks the friend's message read.
        tap(((BarView) chat.findViewById(R.id.barView)).getLeftButton());
        settle();
        assertEquals(0, (int) ((MessageItemPriBean) items(((RefreshSwipeListView) start(main, SystemListActivity.class)
                .findViewById(R.id.recently_list)).getListView()).get(3)).getCnt());
    }

    @Test
    public void eachNoticeRowOfTheLettersOpensItsScreenListingWhatWasDone() throws Exception {
        // The friend also mentions me in a video of theirs; the service tells me my video was picked.
        UserUtils.logout();
        logIn(String.format("136%08d", run * 2 + 1));
        AddVideoRequest mention = new AddVideoRequest();
        mention.setAtlist(me.id + ",");
        long friendsVideo = enter(mention, 0, 0, "Pier Jump");
        UserUtils.logout();
        logIn(String.format("136%08d", run * 2));
        ApiServer.STORE.notice(me.id, ApiServer.STORE.signIn("10000"), 1, "你的视频上了推荐", myVideo);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        SystemListActivity letters = letters(main);
        List<Object> rows = items(((RefreshSwipeListView) letters.findViewById(R.id.recently_list)).getListView());
        assertEquals(6, rows.size());
        String[] titles = {"系统消息", "粉丝", "评论", "点赞", "@你"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((MessageItemBean) rows.get(i)).getTitle());
            assertEquals(1, ((MessageItemBean) rows.get(i)).getNumber());
        }
        assertEquals("hello there", ((MessageItemPriBean) rows.get(5)).getContent());

        // Each row's screen lists the one notice; its tap opens the video, or the friend's space.
        assertOpens(VideoDetailActivity.class, "mediaId", myVideo, notice(letters, 0, R.id.sysmes_lv, "你的视频上了推荐"));
        assertOpens(OtherSpaceActivity.class, "id", friend.id, notice(letters, 1, R.id.fansListView, "关注了你"));
        assertOpens(VideoDetailActivity.class, "mediaId", myVideo, notice(letters, 2, R.id.remark_lv, "lovely light"));
        assertOpens(VideoDetailActivity.class, "mediaId", myVideo, notice(letters, 3, R.id.thumbup_lv, "赞了你的视频"));
        assertOpens(VideoDetailActivity.class, "mediaId", friendsVideo, notice(letters, 4, R.id.remark_lv, "在视频中提到了你"));
    }

    @Test
    public void moreLettersThanAPageAreListedOnceEachWhenTheListLoadsMore() throws Exception {
        // Twelve more people write to me: thirteen conversations, more than the list's page of 12.
        UserUtils.logout();
        for (int i = 0; i < 12; i++) {
            logIn(String.format("1369%07d", run * 100 + i));
            send(letter(me.id, "letter " + i), NullResult.class);
            UserUtils.logout();
        }
        logIn(String.format("136%08d", run * 2));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        SystemListActivity letters = letters(main);
        ListView list = ((RefreshSwipeListView) letters.findViewById(R.id.recently_list)).getListView();

        // The list's end loads the next page: the one conversation left, none twice.
        letters.onLoadMore();
        settle();
        List<String> shown = letterTexts(list);
        assertEquals(13, shown.size());
        assertEquals(13, new java.util.HashSet<>(shown).size());
    }

    @Test
    public void aMentionInAPostShowsThePostOnTheAtScreen() throws Exception {
        UserUtils.logout();
        logIn(String.format("136%08d", run * 2 + 1));
        AddTopicRequest post = new AddTopicRequest();
        post.setUid(String.valueOf(friend.id));
        post.setTitle("Pier Walk");
        post.setContent("see you there");
        post.setAtlist(me.id + ",");
        send(post, SendTopicResult.class);
        UserUtils.logout();
        logIn(String.format("136%08d", run * 2));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        SystemListActivity letters = letters(main);
        ListView rows = ((RefreshSwipeListView) letters.findViewById(R.id.recently_list)).getListView();
        assertEquals("@你", ((MessageItemBean) items(rows).get(3)).getTitle());
        tapRow(rows, 3);
        ListView list = ((RefreshListView) start(letters).findViewById(R.id.remark_lv)).getListView();
        assertEquals(1, items(list).size());
        assertEquals("Pier Walk 中@了你", ((TextView) list.findViewById(R.id.thumb_content)).getText().toString());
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
        tap(pick.findViewById(R.id.searchBtn));
        settle();
        // (the stand-in keeps the users of earlier cases too: they share the nick name)
        int at = -1;
        List<FollowResultBean.FollowUserBean> found = items(people);
        for (int i = 0; i < found.size(); i++) {
            assertTrue(found.get(i).getNick_name().contains("Friend"));
            at = found.get(i).getUid() == friend.id ? i : at;
        }
        assertTrue(at >= 0);
        tapRow(people, at);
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
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.msgBtn));
        ChatActivity chat = (ChatActivity) start(space);
        ChatEditView box = (ChatEditView) chat.findViewById(R.id.edit);
        box.getEditView().setText("from your space");
        tap(box.getSendButton());
        settle();
        assertEquals("from your space", history().get(0).getContent());
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        ChatActivity chat = openChat();
        ChatEditView box = (ChatEditView) chat.findViewById(R.id.edit);
        box.getEditView().setText("");
        tap(box.getSendButton());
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

    @Test
    public void twoMessagesArrivingTogetherShowInTheirOrder() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        ChatActivity chat = openChat();
        RongIMClient friendDevice = RongIMClient.connect(friend.id + ":device", null);
        for (String content : new String[]{"one", "two"}) {
            TextMessage text = TextMessage.obtain(content);
            text.setUserInfo(new UserInfo(String.valueOf(friend.id), "Friend Nick", Uri.parse("http://127.0.0.1/a.jpg")));
            friendDevice.sendMessage(Conversation.ConversationType.PRIVATE, String.valueOf(me.id), text, "", "", null, null);
        }
        settle();
        assertEquals(java.util.Arrays.asList("hello there", "one", "two"), texts(chat));
    }

    // ---- helpers ----

    /** The me tab's 私信, as a tap on it opens the letters screen. */
    private static SystemListActivity letters(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.navImg_myinfo));
        settle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the main screen opened before: not the one asked for here
        }
        scrollAndTap(main.findViewById(R.id.chatLay));
        settle();
        return (SystemListActivity) start(main);
    }

    /** Taps a row of the letters screen; the notice screen it opens lists one notice with this text, and its tap opens a screen. */
    private static Intent notice(SystemListActivity letters, int row, int listId, String content) throws Exception {
        tapRow(((RefreshSwipeListView) letters.findViewById(R.id.recently_list)).getListView(), row);
        ListView list = ((RefreshListView) start(letters).findViewById(listId)).getListView();
        List<MsgListBean> notices = items(list);
        assertEquals(1, notices.size());
        assertEquals(content, notices.get(0).getContent());
        tapRow(list, 0);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertOpens(Class<? extends Activity> type, String extra, long id, Intent opened) {
        assertNotNull(opened);
        assertEquals(type.getName(), opened.getComponent().getClassName());
        assertEquals(id, opened.getLongExtra(extra, 0));
    }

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

    /** The texts of the letters screen's conversation rows, in the list's order. */
    private static List<String> letterTexts(ListView list) {
        List<String> out = new ArrayList<>();
        for (Object o : items(list)) {
            if (o instanceof MessageItemPriBean) {
                out.add(((MessageItemPriBean) o).getContent());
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
