/*
 * Response for the coin list request. The body holds a list of gift entries, each carrying its
 * cost, experience, type flags and display text. Every field except flag maps straight to a JSON
 * key of the same name. flag is left out of JSON entirely and serves as local state that callers
 * can set after parsing.
 */
package com.dalvotix.bufu.find.bean.results;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.List;

public class VideoRewardListResult extends BaseResultBean {
    /**
     * Null until set, so callers should check it before iterating.
     */
    private List<RewardList> body;

    public List<RewardList> getBody() {
        return body;
    }

    public void setBody(List<RewardList> body) {
        this.body = body;
    }

    /**
     * This is a non-static inner class, so building an instance in Java code needs an enclosing
     * VideoRewardListResult.
     */
    public class RewardList {
        private int fu_num; //伏神
        private int is_support_hits; //完美支持
        private int app_coin; //包币
        private int experience; //经验值
        private int is_great_gift; //是否超强礼物
        private int is_super; //是否超级礼物 1 是 0 否
        private int gift_type; // 礼物分类
        /**
         * Besides the meaning noted alongside, this value decides whether ordinary gifts apply, so
         * check it together with is_super and is_great_gift.
         */
        private int type; // 1.普通视频 2.公告视频    ps:公告视频普通礼物无效
        private int id; //礼物ID
        private String gift_name; //礼物名称
        private String gift_word; //描述

        /**
         * Excluded from JSON in both directions. It is therefore always 0 right after parsing and
         * never sent, and it holds only what the app sets locally, for example a selection marker.
         */
        @JSONField(deserialize = false, serialize = false)
        private int flag;

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getFu_num() {
            return fu_num;
        }

        public void setFu_num(int fu_num) {
            this.fu_num = fu_num;
        }

        public int getIs_support_hits() {
            return is_support_hits;
        }

        public void setIs_support_hits(int is_support_hits) {
            this.is_support_hits = is_support_hits;
        }

        public int getApp_coin() {
            return app_coin;
        }

        public void setApp_coin(int app_coin) {
            this.app_coin = app_coin;
        }

        public int getExperience() {
            return experience;
        }

        public void setExperience(int experience) {
            this.experience = experience;
        }

        public int getIs_great_gift() {
            return is_great_gift;
        }

        public void setIs_great_gift(int is_great_gift) {
            this.is_great_gift = is_great_gift;
        }

        public int getIs_super() {
            return is_super;
        }

        public void setIs_super(int is_super) {
            this.is_super = is_super;
        }

        public int getGift_type() {
            return gift_type;
        }

        public void setGift_type(int gift_type) {
            this.gift_type = gift_type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getGift_word() {
            return gift_word;
        }

        public void setGift_word(String gift_word) {
            this.gift_word = gift_word;
        }

        /**
         * Prints every field except flag, so local selection state does not show up in logs.
         */
        @Override
        public String toString() {
            return "RewardList{" +
                    "fu_num=" + fu_num +
                    ", is_support_hits=" + is_support_hits +
                    ", app_coin=" + app_coin +
                    ", experience=" + experience +
                    ", is_great_gift=" + is_great_gift +
                    ", is_super=" + is_super +
                    ", gift_type=" + gift_type +
                    ", type=" + type +
                    ", id=" + id +
                    ", gift_name='" + gift_name + '\'' +
                    ", gift_word='" + gift_word + '\'' +
                    '}';
        }
    }
}
