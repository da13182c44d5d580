/*
 * Models a response whose body, GiverList, is the type argument given to BaseNewResultBean and
 * pairs a total count with a list of LiveRankNewBean ranking entries. GiverBean is a separate flat
 * record of one gift send: sender and receiver uids, gift id, count, coin cost and display fields.
 * Both are plain holders with getters, setters and toString and no checks, so ints read 0 and
 * references null until a setter runs.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseNewResultBean;
import com.dalvotix.bufu.bean.http.bean.LiveRankNewBean;

import java.util.List;

/**
 * 获取赠送着列表
 */
public class GiverListResult extends BaseNewResultBean<GiverListResult.GiverList> {

    /**
     * fu_sum is stored on its own and not derived from giverlist, so nothing keeps the two in
     * step; an empty or null list can come with a non-zero fu_sum.
     */
    public static class GiverList {

        private int fu_sum; //总得赠送礼物数量
        /**
         * Entries keep the order the setter received; nothing here sorts or filters them.
         */
        private List<LiveRankNewBean> giverlist;

        public int getFu_sum() {
            return fu_sum;
        }

        public void setFu_sum(int fu_sum) {
            this.fu_sum = fu_sum;
        }

        /**
         * Returns the stored list itself, not a copy, so edits made through it change this body.
         */
        public List<LiveRankNewBean> getGiverlist() {
            return giverlist;
        }

        public void setGiverlist(List<LiveRankNewBean> giverlist) {
            this.giverlist = giverlist;
        }

        /**
         * Each list element prints through its toString, one full record per giver. A null list
         * prints as giverlist=null.
         */
        @Override
        public String toString() {
            return "GiverList{" +
                    "fu_sum=" + fu_sum +
                    ", giverlist=" + giverlist +
                    '}';
        }
    }

    /**
     * One gift-send record; rank is a stored value, not computed from send_fu_sum or coin_sum, so
     * nothing here ties the position to the amounts.
     */
    public static class GiverBean {


        /**
         * Held as text, unlike the numeric ids below, so leading zeros or non-digit characters are
         * kept as received.
         */
        private String disagree_no;             //用户id
        private String auth_image;             //vip图片
        private long gift_id;                   //赠送礼物id
        private int level;                      //用户等级
        private String nick_name;               //用户名称
        private int rank;                       //当前排名
        private int sex;                        //性别
        private long to_uid;                    //礼物主播id
        private String avatars_url;              //头像链接
        /**
         * send_fu_sum and coin_sum are ints, so a total above 2147483647 cannot be stored.
         */
        private int send_fu_sum;                // 赠送礼物数量
        private int coin_sum;                   //赠送钻石价钱
        private long id;
        private long from_uid;                  //赠送用户id

        public String getDisagree_no() {
            return disagree_no;
        }

        public void setDisagree_no(String disagree_no) {
            this.disagree_no = disagree_no;
        }

        public String getAuth_image() {
            return auth_image;
        }

        public void setAuth_image(String auth_image) {
            this.auth_image = auth_image;
        }

        public long getGift_id() {
            return gift_id;
        }

        public void setGift_id(long gift_id) {
            this.gift_id = gift_id;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public long getTo_uid() {
            return to_uid;
        }

        public void setTo_uid(long to_uid) {
            this.to_uid = to_uid;
        }

        public String getAvatars_url() {
            return avatars_url;
        }

        public void setAvatars_url(String avatars_url) {
            this.avatars_url = avatars_url;
        }

        public int getSend_fu_sum() {
            return send_fu_sum;
        }

        public void setSend_fu_sum(int send_fu_sum) {
            this.send_fu_sum = send_fu_sum;
        }

        public int getCoin_sum() {
            return coin_sum;
        }

        public void setCoin_sum(int coin_sum) {
            this.coin_sum = coin_sum;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getFrom_uid() {
            return from_uid;
        }

        public void setFrom_uid(long from_uid) {
            this.from_uid = from_uid;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and numbers are not; a null String prints
            // as 'null', which looks the same as the text null.
            return "GiverBean{" +
                    "disagree_no='" + disagree_no + '\'' +
                    ", auth_image='" + auth_image + '\'' +
                    ", gift_id=" + gift_id +
                    ", level=" + level +
                    ", nick_name='" + nick_name + '\'' +
                    ", rank=" + rank +
                    ", sex=" + sex +
                    ", to_uid=" + to_uid +
                    ", avatars_url='" + avatars_url + '\'' +
                    ", send_fu_sum=" + send_fu_sum +
                    ", coin_sum=" + coin_sum +
                    ", id=" + id +
                    ", from_uid=" + from_uid +
                    '}';
        }
    }
}
