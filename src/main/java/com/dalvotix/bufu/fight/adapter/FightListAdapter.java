/*
 * Backs a list whose position 0 is a tab bar of three radio buttons and whose later positions show
 * data index position - 1. Each data item's class picks its row: a FightUserItem becomes a block
 * of player names, a FightTopicBean becomes a tappable "#title#" line, and any other object is
 * turned into a string and loaded as a URL in a WebView. The chosen tab is kept in checkedTab and
 * reported to FightAdapterListener. Taps on topics and on the "more" line go to
 * OnItemClickListener with the data index, and taps on players go to the Context when it
 * implements FightUserClickListener.
 */
package com.dalvotix.bufu.fight.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.bean.FightPromotionItemBean;
import com.dalvotix.bufu.bean.http.bean.FightTopicBean;
import com.dalvotix.bufu.bean.http.bean.PlayerListBean;
import com.dalvotix.bufu.fight.listener.FightUserClickListener;
import com.dalvotix.bufu.tools.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List of the fight screen. Row 0 is the tab bar (players / topics / rule); the rows after it are
 * the data of the tab on show: a FightUserItem (a group and its players), a FightTopicBean, or the
 * rule page's address, shown in a web view.
 */
public class FightListAdapter extends BaseAdapter {
    private static final int TYPE_TABS = 0;
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_TOPIC = 2;
    private static final int TYPE_RULE = 3;

    private final Context context;
    private final FightUserClickListener userClickListener;
    /**
     * Data indices are one lower than list positions because of the tab row. The list must not be
     * null, since getCount calls size on it.
     */
    private List<Object> data;
    private FightAdapterListener adapterListener;
    private OnItemClickListener itemClickListener;
    /**
     * Because createTabs checks this id again, a newly built RadioGroup shows the last chosen tab.
     * It starts on the first button.
     */
    private int checkedTab = R.id.radiobutton1;

    public FightListAdapter(Context context, List<Object> data) {
        this.context = context;
        this.data = data;
        // The hosting screen hears player taps.
        this.userClickListener = context instanceof FightUserClickListener ? (FightUserClickListener) context : null;
    }

    public void setAdapterListener(FightAdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * No notifyDataSetChanged is called here, so the new rows show only after the caller notifies.
     */
    public void setData(List<Object> data) {
        this.data = data;
    }

    /** Shows no rows but the tab bar until data is set again. */
    public void reset() {
        data = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra row holds the tab bar. An empty list gives a count of 1, and three data items
        // give 4.
        return data.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 has no data item; position p returns data.get(p - 1).
        return position == 0 ? null : data.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the four TYPE_ constants, 0 to 3, that getItemViewType returns.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TABS;
        }
        Object item = data.get(position - 1);
        if (item instanceof FightUserItem) {
            return TYPE_GROUP;
        } else if (item instanceof FightTopicBean) {
            return TYPE_TOPIC;
        }
        // Any item that is neither FightUserItem nor FightTopicBean lands here, and getView uses
        // its String.valueOf as the page address.
        return TYPE_RULE;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case TYPE_TABS:
                // The tab bar is built once and handed back as convertView on recycling. Its
                // RadioGroup keeps its own checked state, so nothing is rebound.
                return convertView != null ? convertView : createTabs();
            case TYPE_GROUP:
                // Group rows ignore convertView and get a new layout on each call, with one child
                // line per entry in item.players.
                return bindGroup((FightUserItem) data.get(position - 1), position);
            case TYPE_TOPIC:
                // A recycled view is reused only when it is a TextView; otherwise a new 16 sp
                // TextView is made.
                TextView topicView = convertView instanceof TextView ? (TextView) convertView : createText(16);
                final FightTopicBean topic = (FightTopicBean) data.get(position - 1);
                topicView.setText("#" + topic.getTitle() + "#");
                // Each bind sets a new listener that captures this row's topic and position, so a
                // recycled view reports the item it now shows.
                topicView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // Sends the data index, not the list position; list row 2 reports
                            // index 1.
                            itemClickListener.onItemClick(topic, position - 1);
                        }
                    }
                });
                return topicView;
            default:
                WebView webView = convertView instanceof WebView ? (WebView) convertView : new WebView(context);
                String url = String.valueOf(data.get(position - 1));
                // The URL is kept in the view's tag, so rebinding the same address does not reload
                // the page, while a recycled WebView holding another URL does reload.
                if (!url.equals(webView.getTag())) {
                    webView.setTag(url);
                    webView.loadUrl(url);
                }
                return webView;
        }
    }

    private View createTabs() {
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.HORIZONTAL);
        // ids and labels are paired by index. The ids are fixed resource ids, so checkedTab still
        // matches after the group is rebuilt.
        int[] ids = {R.id.radiobutton1, R.id.radiobutton2, R.id.radiobutton3};
        String[] labels = {"选手", "话题", "规则"};
        for (int i = 0; i < ids.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(ids[i]);
            button.setText(labels[i]);
            // Width 0 with weight 1 splits the bar into three equal parts.
            group.addView(button, new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // The tab is checked before the listener is attached, so restoring it does not fire
        // onTabChanged.
        group.check(checkedTab);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The id is stored before the callback, so a later createTabs restores this
                // choice.
                checkedTab = checkedId;
                if (adapterListener != null) {
                    adapterListener.onTabChanged(checkedId);
                }
            }
        });
        return group;
    }

    private View bindGroup(final FightUserItem item, final int position) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = createText(16);
        title.setText(item.name);
        layout.addView(title);
        // Entries are either FightPromotionItemBean or PlayerListBean. Any other type reaches the
        // PlayerListBean cast and throws ClassCastException.
        for (Object player : item.players) {
            // uid is final so the click listener can capture it. It comes from getId for promotion
            // items and from getUid for player list entries.
            final long uid;
            String name;
            if (player instanceof FightPromotionItemBean) {
                uid = ((FightPromotionItemBean) player).getId();
                name = ((FightPromotionItemBean) player).getNick_name();
            } else {
                uid = ((PlayerListBean) player).getUid();
                name = ((PlayerListBean) player).getNick_name();
            }
            TextView playerView = createText(14);
            playerView.setText(name);
            playerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userClickListener != null) {
                        userClickListener.onUserClick(uid);
                    }
                }
            });
            layout.addView(playerView);
        }
        // The "more" line shows only while hasMore is true. Its tap sends the FightUserItem itself
        // with its data index, so the listener knows which group was asked for.
        if (item.hasMore) {
            TextView more = createText(14);
            more.setText("查看更多");
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item, position - 1);
                    }
                }
            });
            layout.addView(more);
        }
        return layout;
    }

    private TextView createText(int sizeSp) {
        TextView textView = new TextView(context);
        // Side padding is 10 dp in pixels and vertical padding is half of that; if dp2px returns
        // 30, the top and bottom get 15.
        int padding = DensityUtils.dp2px(context, 10);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        // COMPLEX_UNIT_SP makes the size follow the user's font scale setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return textView;
    }

    /**
     * One group of the players tab. pageIndex is the last page of players asked for; hasMore is
     * false once a page came back short.
     */
    public static class FightUserItem {
        public long id;
        public String name;
        /**
         * Starts at 1 because the first page counts as already asked for.
         */
        public int pageIndex = 1;
        public boolean hasMore = true;
        /**
         * Holds FightPromotionItemBean or PlayerListBean objects, which bindGroup reads by type.
         */
        public final List<Object> players = new ArrayList<>();
    }

    public interface FightAdapterListener {
        void onTabChanged(int checkedId);
    }

    public interface OnItemClickListener {
        void onItemClick(Object item, int position);
    }
}
