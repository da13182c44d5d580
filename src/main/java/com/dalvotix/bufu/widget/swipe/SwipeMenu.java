/*
 * Holds one row's menu items in the order added, with that row's adapter view type, so a creator
 * can give each type its own menu.
 */
package com.dalvotix.bufu.widget.swipe;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表一行左滑后露出的菜单；viewType为该行在适配器中的类型。
 */
public class SwipeMenu {

    private final Context context;
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();
    private int viewType;

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    /**
     * The live list is returned, so edits made through it change this menu.
     */
    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
