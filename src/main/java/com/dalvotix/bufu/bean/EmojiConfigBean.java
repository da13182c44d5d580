/*
 * Holds a list of emoji entries, each pairing a code string with a path; the nested EmojiBean is
 * static, so it can be created without an outer instance.
 */
package com.dalvotix.bufu.bean;

import com.dalvotix.bufu.bean.EmojiConfigBean.EmojiBean;
import java.util.List;

public class EmojiConfigBean {

    /**
     * Null until setEmojis is called; no empty list is made by default.
     */
    private List<EmojiBean> emojis;

    public List<EmojiBean> getEmojis() {
        return emojis;
    }

    public void setEmojis(List<EmojiBean> emojis) {
        this.emojis = emojis;
    }

    public static class EmojiBean {

        private String code;
        private String path;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
