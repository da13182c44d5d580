/*
 * Keeps one shared, process-wide list of emoji pages that callers fill through addGroup and read
 * directly from emojiGroups.
 */
package com.dalvotix.bufu.circle.emoji;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖页表情面板的表情分组（每组一页）。加入分组后由面板读取emojiGroups
 */
public class EmojiManager {
    private static EmojiManager instance;

    /** 各页的表情，按页的顺序 */
    public final List<List<EmojiTag>> emojiGroups = new ArrayList<>();
    private Context context;

    /**
     * Synchronized so concurrent first calls share one instance.
     */
    public static synchronized EmojiManager getInstance() {
        if (instance == null) {
            instance = new EmojiManager();
        }
        return instance;
    }

    /**
     * 记下应用的Context；重复调用不会重复建立分组
     */
    public void init(Context context) {
        if (this.context == null) {
            // Keeps the application context, not the caller's, so the singleton holds no Activity.
            this.context = context.getApplicationContext();
        }
    }

    /**
     * 加入一页表情
     */
    public void addGroup(List<EmojiTag> group) {
        // Duplicates are not checked; adding a group twice yields two pages.
        emojiGroups.add(group);
    }
}
