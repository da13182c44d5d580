/*
 * Response bean whose body holds one image link, rank_pic, and a rank_list of UserRankBean
 * entries, each with a user's id, name, image links, level, score and an int is_attention. Neither
 * the outer class nor RankBody overrides toString; only UserRankBean does, so printing the outer
 * objects gives the default class-name-and-hash form.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.ArrayList;

public class UserMonthRankResult extends BaseResultBean {

    private RankBody body;

    public RankBody getBody() {
        return body;
    }

    public void setBody(RankBody body) {
        this.body = body;
    }

    public static class RankBody {
        private String rank_pic;
        /**
         * Typed as ArrayList rather than List, so the setter only accepts an ArrayList and callers
         * get its methods directly.
         */
        private ArrayList<UserRankBean> rank_list;

        public String getRank_pic() {
            return rank_pic;
        }

        public void setRank_pic(String rank_pic) {
            this.rank_pic = rank_pic;
        }

        public ArrayList<UserRankBean> getRank_list() {
            return rank_list;
        }

        public void setRank_list(ArrayList<UserRankBean> rank_list) {
            this.rank_list = rank_list;
        }
    }
    /**
     * Nested directly in UserMonthRankResult beside RankBody, so it is named
     * UserMonthRankResult.UserRankBean even though only RankBody's list holds it.
     */
    public static class UserRankBean{

        private String avatars_url;
        /**
         * An int, not a boolean, so any check compares it against a number; when never set it is
         * 0.
         */
        private int is_attention;
        private long id;
        private String auth_image;
        private int level;
        private String nick_name;
        private int score;

        public String getAvatars_url() {
            return avatars_url;
        }

        public void setAvatars_url(String avatars_url) {
            this.avatars_url = avatars_url;
        }

        public int getIs_attention() {
            return is_attention;
        }

        public void setIs_attention(int is_attention) {
            this.is_attention = is_attention;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getAuth_image() {
            return auth_image;
        }

        public void setAuth_image(String auth_image) {
            this.auth_image = auth_image;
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

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        /**
         * Prints all seven fields with strings in single quotes, so an empty bean gives
         * avatars_url='null', is_attention=0, id=0 and so on.
         */
        @Override
        public String toString() {
            return "UserRankBean{" +
                    "avatars_url='" + avatars_url + '\'' +
                    ", is_attention=" + is_attention +
                    ", id=" + id +
                    ", auth_image='" + auth_image + '\'' +
                    ", level=" + level +
                    ", nick_name='" + nick_name + '\'' +
                    ", score=" + score +
                    '}';
        }
    }

}
