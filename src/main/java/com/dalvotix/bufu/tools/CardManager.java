/*
 * Maps a card index to the asset URL of its image. Any index outside 0..52 falls back to the back
 * image.
 */
package com.dalvotix.bufu.tools;

/**
 * 扑克牌图片：0..51 为牌面（按花色排，每种花色 A..K 共 13 张），52 为牌背，
 * 图片在 assets/poker/ 下，文件名为序号
 */
public class CardManager {

    /** 牌背序号 */
    public static final int CARD_BACK = 52;

    private static final String CARD_DIR = "file:///android_asset/poker/";

    private static final CardManager INSTANCE = new CardManager();

    private CardManager() {
    }

    public static CardManager getInstance() {
        return INSTANCE;
    }

    /**
     * 序号越界时给牌背
     */
    public String getPathAt(int index) {
        // For example, -1 or 53 gives ".../poker/52.png" and 0 gives ".../poker/0.png".
        if (index < 0 || index > CARD_BACK) {
            index = CARD_BACK;
        }
        return CARD_DIR + index + ".png";
    }
}
