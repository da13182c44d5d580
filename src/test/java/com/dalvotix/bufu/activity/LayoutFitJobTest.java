package com.dalvotix.bufu.activity;

import static com.dalvotix.bufu.TestRequests.logIn;
import static com.dalvotix.bufu.TestRequests.quiet;
import static com.dalvotix.bufu.TestRequests.scrollAndTap;
import static com.dalvotix.bufu.TestRequests.send;
import static com.dalvotix.bufu.TestRequests.settle;
import static com.dalvotix.bufu.TestRequests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.ChannelVideoRecyclerAdapter;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.params.AddVideoRequest;
import com.dalvotix.bufu.bean.http.params.PublishMediaCommentRequest;
import com.dalvotix.bufu.bean.http.results.IdResult;
import com.dalvotix.bufu.bean.http.results.SendVideoResult;
import com.dalvotix.bufu.find.activity.SwitchVideoActivity;
import com.dalvotix.bufu.find.adapter.CommentAdapter;
import com.dalvotix.bufu.find.component.dialog.CommentListDialog;
import com.dalvotix.bufu.message.navigation.MessageRouter;
import com.dalvotix.bufu.shooting.activity.ChannelDetailActivity;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import apistub.ApiServer;
import apistub.Store;

/**
 * Screens whose layouts must fit the views, casts and layout params of their code: a channel
 * screen scrolled down to its videos opens the player on the video tapped, and the player's
 * comment list opens with the video's comments, a won round of the slot game that a game message
 * opens shows the amount won (a gift beyond the shown coins, whose top-up tip
 * needs its overlay layout, is in onlive/LiveWatchJobTest, which opens the live room).
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutFitJobTest {

    private static int run;

    /** The video tapped on the channel screen, and the intent that opened the player on it. */
    private long tapped;
    private Intent tappedFrom;

    @Before
    public void setUp() throws Exception {
        ApiServer.startForApp();
        quiet();
        UserUtils.logout();
        run++;
        // A poster publishes a few videos into the sport channel (tag 6), each commented on; once for
        // the class, as comments make the videos hot in the other classes' hot rows.
        Store.User poster = logIn("1372000" + run + "001");
        for (int i = 1; i <= 5 && run == 1; i++) {
            AddVideoRequest publish = new AddVideoRequest();
            publish.setUid(poster.id);
            publish.setTitle("fit-" + run + "-" + i);
            publish.setContent("fit-" + run + "-" + i);
            publish.setMedia_url("http://127.0.0.1/v/fit" + i + ".mp4");
            publish.setImages_url("http://127.0.0.1/v/fit" + i + ".jpg");
            publish.setWidth(540);
            publish.setHeight(960);
            publish.setMedia_duration(15);
            publish.setTag_id(6);
            long mediaId = send(publish, SendVideoResult.class).getBody().getMedia_id();
            PublishMediaCommentRequest comment = new PublishMediaCommentRequest();
            comment.setUid(poster.id);
            comment.setBuid(poster.id);
            comment.setMedia_id(mediaId);
            comment.setContent("first to comment");
            comment.setType("0");
            send(comment, IdResult.class);
        }
        quiet();
        UserUtils.logout();
        logIn("1372000" + run + "002");
    }

    @After
    public void tearDown() throws Exception {
        settle();
    }

    @Test
    public void channelScreenScrolledToItsVideosOpensThePlayerOnTheOneTapped() throws Exception {
        openPlayerFromChannel();
        List<MediaInfoBean> handed = tappedFrom.getParcelableArrayListExtra("data");
        assertEquals(tapped, handed.get(tappedFrom.getIntExtra("position", -1)).getId());
    }

    @Test
    public void playersCommentListOpensWithTheVideosComments() throws Exception {
        SwitchVideoActivity player = openPlayerFromChannel();
        View comments = player.findViewById(R.id.bottom).findViewById(R.id.comment_num);
        long end = System.currentTimeMillis() + 20000;
        while (!"1".equals(((TextView) comments).getText().toString()) && System.currentTimeMillis() < end) {
            settle();
        }
        tap(comments);
        settle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the comment list is not shown", dialog instanceof CommentListDialog && dialog.isShowing());
        RecyclerView list = ((RefreshRecyclerView) dialog.findViewById(R.id.listView)).getRecyclerView();
        CommentAdapter adapter = (CommentAdapter) list.getAdapter();
        assertEquals(1, adapter.getItemCount());
        assertEquals("first to comment", adapter.getItem(0).getContent());
        assertTrue(dialog.findViewById(R.id.bgImg).getHeight() > 0);
    }

    @Test
    public void aWonRoundOfTheSlotGameShowsTheAmountWon() throws Exception {
        UserUtils.logout();
        Store.User player = logIn("1372000" + run + "003");
        synchronized (ApiServer.STORE) {
            ApiServer.STORE.addCoins(player, 20000);
        }
        Activity messages = Robolectric.buildActivity(Activity.class).setup().get();
        MessageRouter.open(messages, "{\"type2\":3}");
        GameActivity game = Robolectric.buildActivity(GameActivity.class, shadowOf(messages).getNextStartedActivity())
                .setup().get();
        tap(game.findViewById(R.id.iv_money_200));
        // A round wins when two of the three wheels stop alike; played until one does.
        View start = game.findViewById(R.id.iv_game_start);
        long won = 0;
        for (int round = 0; round < 60 && won <= 0; round++) {
            long before = coins(player);
            // The player closes the last round's result, shown over the whole screen, before the next.
            Dialog last = ShadowDialog.getLatestDialog();
            if (last != null && last.isShowing()) {
                tap(((ViewGroup) last.findViewById(android.R.id.content)).getChildAt(0));
            }
            tap(start);
            // The round's answer sets the wheels spinning; the button is back when they stop.
            long end = System.currentTimeMillis() + 20000;
            while (start.isEnabled() && System.currentTimeMillis() < end) {
                settle();
            }
            spin(game.getWindow().getDecorView(), start);
            won = coins(player) - before + 200;
        }
        assertTrue("no round was won", won > 0);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertTrue("the round's end shows no dialog", !shown.isEmpty());
        Dialog dialog = shown.get(shown.size() - 1);
        assertTrue(dialog.isShowing());
        assertEquals(won + "币", ((TextView) dialog.findViewById(R.id.tv_win)).getText().toString());
    }

    /** Draws the screen's frames while the wheels turn: a wheel moves as it is drawn. */
    private static void spin(View screen, View start) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888));
        for (int t = 0; t < 10000 && !start.isEnabled(); t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }

    private static long coins(Store.User user) {
        synchronized (ApiServer.STORE) {
            return ApiServer.STORE.coins(user);
        }
    }

    /** Opens the sport channel as the channel tab does, scrolls to its last video and taps it. */
    private SwitchVideoActivity openPlayerFromChannel() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelDetailActivity.class);
        intent.putExtra("id", 6L);
        ChannelDetailActivity screen = Robolectric.buildActivity(ChannelDetailActivity.class, intent).setup().get();
        settle();
        RecyclerView list = ((RefreshRecyclerView) screen.findViewById(R.id.channelRecyclerView)).getRecyclerView();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();

        View video = null;
        for (int i = list.getAdapter().getItemCount() - 1; i >= 0 && video == null; i--) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder instanceof ChannelVideoRecyclerAdapter.VideoViewHolder) {
                video = holder.itemView.findViewById(R.id.contentLay);
                tapped = ((ChannelVideoRecyclerAdapter) list.getAdapter()).getItem(i).getId();
            }
        }
        assertNotNull("no video is shown", video);
        assertTrue(video.isShown() && video.getWidth() > 0);
        scrollAndTap(video);
        tappedFrom = shadowOf(screen).getNextStartedActivity();
        assertEquals(SwitchVideoActivity.class.getName(), tappedFrom.getComponent().getClassName());
        SwitchVideoActivity player = Robolectric.buildActivity(SwitchVideoActivity.class, tappedFrom).setup().get();
        settle();
        return player;
    }
}
