/*
 * Wraps the given adapter so that each row view sits inside a MenuRow, a FrameLayout whose content
 * slides left by translationX while the menu strip pinned to its right edge slides in.
 * onInterceptTouchEvent records the down point and the row under it, and claims a mostly
 * horizontal drag past the touch slop. onTouchEvent drags the row and, on release, snaps it open
 * or shut. At most one row is held in openRow; a down anywhere else closes it, and so does
 * rebinding that row.
 */
package com.dalvotix.bufu.widget.swipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * 可左滑出菜单的ListView：每行包在一层里，右侧为SwipeMenuCreator建的菜单，左滑露出，点菜单项回调OnMenuItemClickListener。
 */
public class SwipeMenuListView extends ListView {

    /** 点了第position行菜单的第index项，返回false时收起菜单 */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;
    /**
     * The MenuRow under the last down, or null when the down missed every MenuRow.
     */
    private MenuRow touchRow;
    private MenuRow openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The wrapper is what ListView holds, so getAdapter returns it and the given adapter is
        // reached through getWrappedAdapter.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    public void closeMenu() {
        if (openRow != null) {
            openRow.smoothTo(0);
            // openRow is cleared at once, without waiting for the 200 ms animation to end.
            openRow = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            // pointToPosition gives an adapter position, while getChildAt takes an index among the
            // visible children: position 12 with 10 as the first visible is child 2.
            View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            touchRow = child instanceof MenuRow ? (MenuRow) child : null;
            // Returning true claims the whole gesture, so this tap only closes the open menu and
            // never reaches the row under it.
            if (openRow != null && openRow != touchRow) {
                closeMenu();
                return true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && touchRow != null && touchRow.menuWidth() > 0) {
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            // With a slop of 16, a move of dx 20 and dy 5 starts a swipe; a mostly vertical drag
            // stays with ListView scrolling.
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                swiping = true;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchRow != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - downX;
                    if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
                            && touchRow.menuWidth() > 0) {
                        swiping = true;
                    }
                    if (swiping) {
                        // An open row starts from -menuWidth, so the drag continues from where the
                        // row rests. With a 300 px menu, dx 100 on the open row gives -200, and dx
                        // -100 on a shut row gives -100.
                        int start = touchRow == openRow ? -touchRow.menuWidth() : 0;
                        touchRow.moveTo((int) (start + dx));
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (swiping) {
                        swiping = false;
                        // Showing more than half the menu opens it: with 300 px, an offset of -160
                        // opens and -150 shuts.
                        if (-touchRow.offset() > touchRow.menuWidth() / 2) {
                            touchRow.smoothTo(-touchRow.menuWidth());
                            openRow = touchRow;
                        } else {
                            touchRow.smoothTo(0);
                            if (openRow == touchRow) {
                                openRow = null;
                            }
                        }
                        // A copy turned into ACTION_CANCEL lets ListView end its own press and
                        // scroll tracking without treating the swipe as a click; the obtained copy
                        // is recycled afterwards.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /** 一行：内容加右侧的菜单 */
    private class MenuRow extends FrameLayout {
        private final LinearLayout menuLayout;
        private View contentView;
        private SwipeMenu menu;
        private int position;

        MenuRow(Context context) {
            super(context);
            menuLayout = new LinearLayout(context);
            menuLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Because it is added first, the menu is drawn under the content added later, so it
            // shows only where the content has slid away.
            addView(menuLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                    android.view.Gravity.END));
        }

        void bind(View content, SwipeMenu menu, int position) {
            this.position = position;
            // The content is swapped only when the wrapped adapter returns a different view. A
            // fixed positive height from its layout params is kept; otherwise the content wraps.
            if (content != contentView) {
                if (contentView != null) {
                    removeView(contentView);
                }
                contentView = content;
                ViewGroup.LayoutParams lp = content.getLayoutParams();
                addView(content, new LayoutParams(LayoutParams.MATCH_PARENT,
                        lp != null && lp.height > 0 ? lp.height : LayoutParams.WRAP_CONTENT));
            }
            this.menu = menu;
            // The buttons are rebuilt on every bind because getView passes a new menu each time.
            menuLayout.removeAllViews();
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                ImageView view = new ImageView(getContext());
                view.setScaleType(ImageView.ScaleType.CENTER);
                view.setImageDrawable(item.getIcon());
                view.setBackground(item.getBackground());
                final int index = i;
                view.setOnClickListener(v -> {
                    // position and menu are read at tap time, so a reused row reports its current
                    // binding. Without a listener, or when the listener returns false, the menu
                    // closes.
                    boolean keep = menuItemClickListener != null
                            && menuItemClickListener.onMenuItemClick(MenuRow.this.position, MenuRow.this.menu, index);
                    if (!keep) {
                        closeMenu();
                    }
                });
                menuLayout.addView(view, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            moveTo(0);
        }

        int menuWidth() {
            // The width is summed anew on every call, so it follows the menu last bound.
            int width = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) {
                width += item.getWidth();
            }
            return width;
        }

        int offset() {
            return contentView == null ? 0 : (int) contentView.getTranslationX();
        }

        void moveTo(int x) {
            // With a 300 px menu, -400 clamps to -300 and 50 clamps to 0. The menu then sits at
            // clamped + 300, off the right edge when shut and flush with it when open.
            int clamped = Math.max(-menuWidth(), Math.min(0, x));
            if (contentView != null) {
                contentView.setTranslationX(clamped);
            }
            menuLayout.setTranslationX(clamped + menuWidth());
        }

        void smoothTo(int x) {
            // Unlike moveTo, the target is not clamped; both views animate over 200 ms.
            if (contentView != null) {
                contentView.animate().translationX(x).setDuration(200).start();
            }
            menuLayout.animate().translationX(x + menuWidth()).setDuration(200).start();
        }
    }

    /** 给每行包上菜单的适配器 */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a MenuRow is reused, and its old content is offered to the wrapped adapter as
            // that adapter's own convertView.
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow(getContext());
            View content = adapter.getView(position, row.contentView, parent);
            // A fresh menu on each call lets the creator pick items by the row's view type.
            SwipeMenu menu = new SwipeMenu(getContext());
            menu.setViewType(adapter.getItemViewType(position));
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            // bind shuts the row, so it can no longer stand as the open one.
            if (row == openRow) {
                openRow = null;
            }
            row.bind(content, menu, position);
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go to the wrapped adapter, so its change notifications reach the ListView
            // directly.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
