/*
 * Picks one list row to receive focus each time scrolling comes to rest. The scroll listener set
 * in either constructor forwards every callback to the optional listener from setScrollListener
 * and then runs updateFocus. updateFocus scores each ListFocusable child by how close its center
 * is to the list's center. The best unpinned row gets onFocused, but only if it beats the best
 * pinned row by more than 0.25; in that case every pinned row first gets onUnfocused.
 */
package com.dalvotix.bufu.tools.listfocus;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dalvotix.bufu.tools.DeviceInfo;
import com.dalvotix.bufu.widget.refresh.RefreshListView;

import java.util.ArrayList;

public class ListFocusHelper {

    /**
     * The plain ListView whose children and height are measured; for a RefreshListView this is its
     * inner list.
     */
    private ListView listView;
    /**
     * Both lists are cleared and refilled on every focus update; they hold no state between
     * updates.
     */
    private ArrayList<View> visibleViews;
    private ArrayList<ListFocusable> focusableItems;

    /**
     * Optional client listener; it is called before the focus update, so it sees each scroll event
     * first.
     */
    private AbsListView.OnScrollListener scrollListener;

    /**
     * Both factories only call the matching constructor.
     */
    public static ListFocusHelper create(@NonNull RefreshListView listView) {
        return new ListFocusHelper(listView);
    }

    public static ListFocusHelper create(@NonNull ListView listView) {
        return new ListFocusHelper(listView);
    }

    /**
     * Rows are measured on the inner ListView, but the scroll listener is set on the
     * RefreshListView wrapper itself.
     */
    public ListFocusHelper(@NonNull RefreshListView listView) {
        initLists(listView.getListView());
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
                updateFocus(scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem,
                            visibleItemCount, totalItemCount);
                }
            }

        });
    }

    public ListFocusHelper(@NonNull ListView listView) {
        initLists(listView);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
                updateFocus(scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem,
                            visibleItemCount, totalItemCount);
                }
            }

        });
    }

    private void initLists(ListView listView) {
        this.listView = listView;
        visibleViews = new ArrayList<View>();
        focusableItems = new ArrayList<ListFocusable>();
    }

    /**
     * May be set or replaced at any time, because the installed listener reads this field on every
     * callback.
     */
    public void setScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    private void updateFocus(int scrollState) {

        // Focus only moves while DeviceInfo.isWifiConnected() returns true; otherwise rows keep
        // their current state.
        if (!DeviceInfo.isWifiConnected()) {
            return;
        }

        // Only the idle state is handled, so focus changes once scrolling stops, never during
        // onScroll.
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            return;
        }
        // An empty or not yet laid-out list is skipped; a zero height would make listCenter zero
        // in getVisibilityRatio.
        int childConut = listView.getChildCount();
        if (childConut == 0) {
            return;
        }

        int listHeight = listView.getHeight();
        if (listHeight == 0) {
            return;
        }

        visibleViews.clear();
        focusableItems.clear();
        float bottomVisibility = 0;
        float pinnedVisibility = 0;
        for (int i = 0; i < childConut; ++i) {
            View view = listView.getChildAt(i);
            // Children that do not implement ListFocusable are ignored.
            if (view instanceof ListFocusable) {
                ListFocusable item = (ListFocusable) view;
                // Pinned rows are never focused here: they only set the threshold and may be
                // unfocused.
                if (item.isPinned()) {
                    float visibility = getVisibilityRatio(view);
                    if (visibility > pinnedVisibility) {
                        pinnedVisibility = visibility;
                    }
                    focusableItems.add(item);
                } else {
                    // Integer arithmetic: a 1000 px list gives 1000 / 3 * 2 = 666, so unpinned
                    // rows with top above -666 or bottom below 1666 are skipped.
                    int halfHeight = listHeight / 3 * 2;
                    if (view.getTop() < -halfHeight) {
                        continue;
                    }

                    if (view.getBottom() > listHeight + halfHeight) {
                        continue;
                    }
                    visibleViews.add(view);
                }
            }
        }

        // With no unpinned candidates nothing is focused or unfocused, and pinned rows keep their
        // state.
        if (visibleViews.isEmpty()) {
            return;
        }

        ListFocusable mostVisibleItem = null;
        for (View view : visibleViews) {
            ListFocusable item = (ListFocusable) view;
            float visibility = getVisibilityRatio(view);
            // The comparison is strict against a start of 0, so rows whose center is at or beyond
            // a list edge never win, and a tie keeps the higher row.
            if (visibility > bottomVisibility) {
                bottomVisibility = visibility;
                mostVisibleItem = item;
            }
        }

        if (mostVisibleItem != null) {
            if (!focusableItems.isEmpty()) {
                // Example: a pinned row scoring 0.5 stays undisturbed unless the best unpinned row
                // scores above 0.75.
                double maxVisibility = pinnedVisibility + 0.25;
                if (bottomVisibility <= maxVisibility) {
                    return;
                }
                for (ListFocusable item : focusableItems) {
                    item.onUnfocused();
                }
            }
            mostVisibleItem.onFocused();
        }
    }

    /**
     * The result is 1 when the row's center is at the list's center and falls linearly to 0 at
     * either edge, going negative beyond it. In a 1000 px list, a row from 200 to 400 has center
     * 300, giving 300 / 500 = 0.6; a center at 800 gives (1000 - 800) / 500 = 0.4.
     */
    private float getVisibilityRatio(View view) {
        int listHeight = listView.getHeight();
        int itemTop = view.getTop();
        int itemBottom = view.getBottom();
        float itemCenter = (itemTop + itemBottom) / 2F;
        float listCenter = listHeight / 2F;

        if (itemCenter <= listCenter) {
            return itemCenter / listCenter;
        } else {
            return (listHeight - itemCenter) / listCenter;
        }
    }

}
