/*
 * Generic over the holder type, so each list passes its own holder to both actions.
 */
package com.dalvotix.bufu.interfaces;

/**
 * 列表项上的主、次操作
 */
public interface HolderActionListener<T> {
    void onPrimaryAction(T holder);

    void onSecondaryAction(T holder);
}
