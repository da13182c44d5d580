/*
 * Hosts three panels in a pager (message list, user list and private chat) and moves between them
 * through callbacks. Choosing a chat user on the message panel loads the chat panel and switches
 * to it, and clearing it switches to the user panel. When the user or chat panel reports it is
 * prepared, the message panel is refreshed and shown again. The PAGE_* constants are indices into
 * the pages list, so they depend on the order used in initPages.
 */
package com.dalvotix.bufu.onlive.component.chat;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.bean.ChatUserBean;
import com.dalvotix.bufu.onlive.listener.ChatUserCallback;
import com.dalvotix.bufu.onlive.listener.PreparedCallback;
import com.dalvotix.bufu.onlive.listener.TapCallback;
import com.dalvotix.bufu.widget.BanSlideViewPager;

import java.util.ArrayList;
import java.util.List;

public class LiveMessageView extends FrameLayout implements ViewPager.OnPageChangeListener {
    public static final int PAGE_MESSAGES = 0;  // 消息面板
    public static final int PAGE_USERS = 1;
    public static final int PAGE_CHAT = 2;      // 私信面板

    private BanSlideViewPager pager;
    private ArrayList<View> pages;
    private ChatListView messagePage;
    private SysMessageListView userListPage;
    private UserChatView chatPage;
    private ViewPagerAdapter pagerAdapter;

    /**
     * Set to the pager's current page whenever a scroll settles to idle; -1 until the first
     * settle.
     */
    private int lastSelectedPage = -1;

    public LiveMessageView(Context context) {
        this(context, null);
    }

    public LiveMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.live_message_view, this);
        initPages();
        setupPager();
        setupCallbacks();
    }

    private void initPages() {
        pager = (BanSlideViewPager) findViewById(R.id.vPager_message);
        pages = new ArrayList<>();
        messagePage = new ChatListView(getContext());
        userListPage = new SysMessageListView(getContext());
        chatPage = new UserChatView(getContext());
        // Add order fixes each page's index and must match PAGE_MESSAGES, PAGE_USERS and
        // PAGE_CHAT.
        pages.add(messagePage);
        pages.add(userListPage);
        pages.add(chatPage);
        pagerAdapter = new ViewPagerAdapter(pages);
    }

    private void setupPager() {
        pager.setAdapter(pagerAdapter);
        // A limit of 3 covers all three pages, so none is torn down when it goes offscreen.
        pager.setOffscreenPageLimit(3);
        pager.addOnPageChangeListener(this);
    }

    private void setupCallbacks() {
        // Picking a user opens the private chat with that user; clearing falls back to the user
        // list.
        messagePage.setOnMessageToListener(new ChatUserCallback() {
            @Override
            public void onChatUserAdded(ChatUserBean item) {
                showChat(item);
            }

            @Override
            public void onChatCleared() {
                pager.setCurrentItem(PAGE_USERS);
            }
        });
        userListPage.setOnCallBackListener(new PreparedCallback() {
            @Override
            public void onPrepared() {
                if (messagePage != null)
                    messagePage.onRefresh();
                pager.setCurrentItem(PAGE_MESSAGES);
            }
        });
        chatPage.setOnCallBackListener(new PreparedCallback() {
            @Override
            public void onPrepared() {
                if (messagePage != null)
                    messagePage.onRefresh();
                pager.setCurrentItem(PAGE_MESSAGES);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                lastSelectedPage = pager.getCurrentItem();
                break;
        }
    }

    public void showChat(ChatUserBean chatUser) {
        chatPage.setInfo(chatUser);
        pager.setCurrentItem(PAGE_CHAT);
    }

    /**
     * Returns the current page index, to be compared with the PAGE_* constants.
     */
    public int getChatView() {
        return pager.getCurrentItem();
    }

    public void setOnCloseDialogListener(TapCallback l) {
        messagePage.setOnCloseDialogListener(l);
    }

    /**
     * Serves the prebuilt page views by position instead of creating views on demand.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private List<View> views = null;

        public ViewPagerAdapter(List<View> v) {
            this.views = v;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            return views.get(position);
        }
    }

    public UserChatView getmChatView() {
        return chatPage;
    }

    /**
     * Only the field changes: the pages list and the callback set in setupCallbacks keep the old
     * instance, while showChat and getmChatView use the new one.
     */
    public void setmChatView(UserChatView mChatView) {
        this.chatPage = mChatView;
    }

    public void resetMessagePage() {
        messagePage.onRefresh();
    }
}
