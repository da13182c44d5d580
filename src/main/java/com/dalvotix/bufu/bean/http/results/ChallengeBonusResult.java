/*
 * Describes a result whose type argument is ChallengeBonus, which holds a float count, a content
 * string, an image url and a list of ChallengeBonusBean players. Each player bean holds name,
 * signature, avatar and image strings, a vote count, a float coin amount, a long uid and int codes
 * for is_recom, sex, rank and level. Both nested classes are static, so they can be built without
 * an outer instance, and both override toString to print every field.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseNewResultBean;

import java.util.List;

/**
 * The type argument given to BaseNewResultBean is ChallengeBonus, so whatever the base class
 * exposes through its type parameter is typed to that nested class.
 */
public class ChallengeBonusResult extends BaseNewResultBean<ChallengeBonusResult.ChallengeBonus> {

    public static class ChallengeBonus {

        /**
         * Stays null until setPlayerList runs, so callers must check before iterating.
         */
        private List<ChallengeBonusBean> playerList;
        private float count;
        private String content;
        private String image_url;

        public List<ChallengeBonusBean> getPlayerList() {
            return playerList;
        }

        public void setPlayerList(List<ChallengeBonusBean> playerList) {
            this.playerList = playerList;
        }

        public float getCount() {
            return count;
        }

        public void setCount(float count) {
            this.count = count;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        @Override
        public String toString() {
            // String concatenation turns a null playerList, content or image_url into the text
            // null, so toString does not throw on unset fields; strings are wrapped in single
            // quotes and numbers are not.
            return "ChallengeBonus{" +
                    "playerList=" + playerList +
                    ", count=" + count +
                    ", content='" + content + '\'' +
                    ", image_url='" + image_url + '\'' +
                    '}';
        }
    }

    /**
     * Every numeric field is a primitive and reads 0 when never set, so an unset is_recom looks
     * the same as an explicit 0, which its comment reads as not an anchor, and an unset rowno
     * looks like rank 0.
     */
    public static class ChallengeBonusBean {
        private String disagree_no;
        private String nick_name;
        private String signature;
        private int vote_num;
        private String avatars_url;
        private String auth_image;
        /**
         * coin is a float, like ChallengeBonus.count.
         */
        private float coin;
        /**
         * uid is a primitive long, so it is never null and reads 0 when absent.
         */
        private long uid;
        private int is_recom;//是否是主播 0：不是，1：是
        private int sex;
        private int rowno;//投票第几名
        private int level;//等级

        public String getDisagree_no() {
            return disagree_no;
        }

        public void setDisagree_no(String disagree_no) {
            this.disagree_no = disagree_no;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getVote_num() {
            return vote_num;
        }

        public void setVote_num(int vote_num) {
            this.vote_num = vote_num;
        }

        public String getAvatars_url() {
            return avatars_url;
        }

        public void setAvatars_url(String avatars_url) {
            this.avatars_url = avatars_url;
        }

        public String getAuth_image() {
            return auth_image;
        }

        public void setAuth_image(String auth_image) {
            this.auth_image = auth_image;
        }

        public float getCoin() {
            return coin;
        }

        public void setCoin(float coin) {
            this.coin = coin;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public int getIs_recom() {
            return is_recom;
        }

        public void setIs_recom(int is_recom) {
            this.is_recom = is_recom;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getRowno() {
            return rowno;
        }

        public void setRowno(int rowno) {
            this.rowno = rowno;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        @Override
        public String toString() {
            // Lists all twelve fields in declaration order; a null string prints as 'null' inside
            // its quotes.
            return "ChallengeBonusBean{" +
                    "disagree_no='" + disagree_no + '\'' +
                    ", nick_name='" + nick_name + '\'' +
                    ", signature='" + signature + '\'' +
                    ", vote_num=" + vote_num +
                    ", avatars_url='" + avatars_url + '\'' +
                    ", auth_image='" + auth_image + '\'' +
                    ", coin=" + coin +
                    ", uid=" + uid +
                    ", is_recom=" + is_recom +
                    ", sex=" + sex +
                    ", rowno=" + rowno +
                    ", level=" + level +
                    '}';
        }
    }
}
