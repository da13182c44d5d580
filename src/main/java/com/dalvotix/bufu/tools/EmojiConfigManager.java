package com.dalvotix.bufu.tools;

/**
 * 表情配置，交给 {@link EmojiManager}
 */
public class EmojiConfigManager extends EmojiManager {
}
