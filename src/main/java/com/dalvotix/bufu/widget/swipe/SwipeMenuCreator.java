/*
 * Receives a new, empty menu whose view type is already set.
 */
package com.dalvotix.bufu.widget.swipe;

/**
 * 为每行建立滑动菜单。
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
