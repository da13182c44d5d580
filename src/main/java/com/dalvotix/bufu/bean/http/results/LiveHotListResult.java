/*
 * Holds one parsed response whose body groups four lists: lunbo of BannerBean, match of
 * LiveMatchBean, live of LiveListBean and pk_live of LiveListPkBean. LiveHotListResult wraps one
 * LiveHotListBean, and each entry of that bean's live list is a LiveListBean, a flat record that
 * extends ChoiceSortBean. Every field starts at its Java default and changes only through its
 * setter, so a key the response leaves out gives a null list or string and a zero number. Getters
 * hand back the stored reference, not a copy, so a caller that edits a returned list edits the
 * bean itself.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.LiveBannerMessageBean;
import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.BannerBean;
import com.dalvotix.bufu.bean.http.bean.ChoiceSortBean;
import com.dalvotix.bufu.bean.http.bean.LiveListPkBean;
import com.dalvotix.bufu.bean.http.bean.LiveMatchBean;

import java.util.List;

public class LiveHotListResult extends BaseResultBean {
    /**
     * Stays null until setBody runs, so callers must check it before reading any of the four
     * lists.
     */
    private LiveHotListBean body;

    public LiveHotListBean getBody() {
        return body;
    }

    public void setBody(LiveHotListBean body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Prints only body; fields declared in BaseResultBean are left out, unlike several result
        // classes below that append super.toString().
        return "LiveHotListResult{" +
                "body=" + body +
                '}';
    }

    /**
     * None of the four lists is initialised here, so null means the setter never ran, while an
     * empty list means it ran with no entries; callers iterating a list must handle both.
     */
    public static class LiveHotListBean {

        private List<BannerBean> lunbo;
        private List<LiveMatchBean> match;
        private List<LiveListBean> live;
        /**
         * Typed as LiveListPkBean rather than LiveListBean, so its entries are read through that
         * type's accessors and can't be passed where a LiveListBean is expected.
         */
        private List<LiveListPkBean> pk_live;

        public List<LiveListPkBean> getPk_live() {
            return pk_live;
        }

        public void setPk_live(List<LiveListPkBean> pk_live) {
            this.pk_live = pk_live;
        }

        public List<BannerBean> getLunbo() {
            return lunbo;
        }

        public void setLunbo(List<BannerBean> lunbo) {
            this.lunbo = lunbo;
        }

        public List<LiveMatchBean> getMatch() {
            return match;
        }

        public void setMatch(List<LiveMatchBean> match) {
            this.match = match;
        }

        public List<LiveListBean> getLive() {
            return live;
        }

        public void setLive(List<LiveListBean> live) {
            this.live = live;
        }

        @Override
        public String toString() {
            // Relies on each list's own toString, so the text grows with the number of entries,
            // and an unset list prints as null rather than [].
            return "LiveHotListBean{" +
                    "lunbo=" + lunbo +
                    ", match=" + match +
                    ", live=" + live +
                    ", pk_live=" + pk_live +
                    '}';
        }
    }

    /**
     * Extends ChoiceSortBean, so each entry also carries whatever that class declares, and
     * toString below ends with super.toString() to show it.
     */
    public static class LiveListBean extends ChoiceSortBean {
        /**
         * id is a String while uid, q_uid, match_id, pk_uid and presenter_uid are long, so compare
         * id with equals, not ==, and expect null when the key is absent.
         */
        private String id;
        private long q_uid;
        private int type;
        private long match_id;
        private String province;

        /**
         * These accessors read avatars_url, which is declared further down with the other fields;
         * member order in a Java class has no effect on behaviour.
         */
        public String getAvatars_url() {
            return avatars_url;
        }

        public void setAvatars_url(String avatars_url) {
            this.avatars_url = avatars_url;
        }

        private String city;
        private long uid;
        private String title;
        /**
         * duration_time, start_time and end_time are kept as raw strings; nothing here parses or
         * checks them, so their format is whatever the response sends and any caller doing time
         * arithmetic must parse them and handle null.
         */
        private String duration_time;
        private String start_time;
        private String pk_title;
        private String pk_image;
        private String pk_nick_name;
        private long pk_uid;
        /**
         * pk_status, accept_pk, status, type and is_official are plain ints with no constants or
         * range checks here; a missing key leaves 0, which callers can't tell apart from a 0 the
         * response actually sent.
         */
        private int pk_status;
        private int accept_pk;
        private String nick_name;
        private String avatars_url;
        /**
         * lon and lat are strings, not numbers, so a caller that computes a distance must parse
         * them and cope with null or blank values.
         */
        private String lon;
        private String lat;
        private int sort;
        private int support_num;
        private int online_number;
        private int status;
        private String end_time;
        private int pk_duration;
        private String cover_image;
        private int is_official;
        private long presenter_uid;
        /**
         * A nested LiveBannerMessageBean that stays null unless the response carries it, so code
         * reading its fields must check it first.
         */
        private LiveBannerMessageBean message;

        public long getQ_uid() {
            return q_uid;
        }

        public void setQ_uid(long q_uid) {
            this.q_uid = q_uid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getMatch_id() {
            return match_id;
        }

        public void setMatch_id(long match_id) {
            this.match_id = match_id;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDuration_time() {
            return duration_time;
        }

        public void setDuration_time(String duration_time) {
            this.duration_time = duration_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getPk_title() {
            return pk_title;
        }

        public void setPk_title(String pk_title) {
            this.pk_title = pk_title;
        }

        public String getPk_image() {
            return pk_image;
        }

        public void setPk_image(String pk_image) {
            this.pk_image = pk_image;
        }

        public String getPk_nick_name() {
            return pk_nick_name;
        }

        public void setPk_nick_name(String pk_nick_name) {
            this.pk_nick_name = pk_nick_name;
        }

        public long getPk_uid() {
            return pk_uid;
        }

        public void setPk_uid(long pk_uid) {
            this.pk_uid = pk_uid;
        }

        public int getPk_status() {
            return pk_status;
        }

        public void setPk_status(int pk_status) {
            this.pk_status = pk_status;
        }

        public int getAccept_pk() {
            return accept_pk;
        }

        public void setAccept_pk(int accept_pk) {
            this.accept_pk = accept_pk;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getSupport_num() {
            return support_num;
        }

        public void setSupport_num(int support_num) {
            this.support_num = support_num;
        }

        public int getOnline_number() {
            return online_number;
        }

        public void setOnline_number(int online_number) {
            this.online_number = online_number;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getPk_duration() {
            return pk_duration;
        }

        public void setPk_duration(int pk_duration) {
            this.pk_duration = pk_duration;
        }

        public String getCover_image() {
            return cover_image;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public int getIs_official() {
            return is_official;
        }

        public void setIs_official(int is_official) {
            this.is_official = is_official;
        }

        public long getPresenter_uid() {
            return presenter_uid;
        }

        public void setPresenter_uid(long presenter_uid) {
            this.presenter_uid = presenter_uid;
        }

        public LiveBannerMessageBean getMessage() {
            return message;
        }

        public void setMessage(LiveBannerMessageBean message) {
            this.message = message;
        }

        @Override
        public String toString() {
            // Built by plain concatenation, so null strings print as null and numbers as their
            // default 0 when unset.
            return "LiveListBean{" +
                    "id=" + id +
                    ", type=" + type +
                    ", match_id=" + match_id +
                    ", province='" + province + '\'' +
                    ", city='" + city + '\'' +
                    ", uid=" + uid +
                    ", title='" + title + '\'' +
                    ", duration_time='" + duration_time + '\'' +
                    ", start_time='" + start_time + '\'' +
                    ", pk_title='" + pk_title + '\'' +
                    ", pk_image='" + pk_image + '\'' +
                    ", pk_nick_name='" + pk_nick_name + '\'' +
                    ", pk_uid=" + pk_uid +
                    ", pk_status=" + pk_status +
                    ", accept_pk=" + accept_pk +
                    ", nick_name='" + nick_name + '\'' +
                    ", lon='" + lon + '\'' +
                    ", lat='" + lat + '\'' +
                    ", sort=" + sort +
                    ", support_num=" + support_num +
                    ", online_number=" + online_number +
                    ", status=" + status +
                    ", end_time='" + end_time + '\'' +
                    ", pk_duration=" + pk_duration +
                    ", cover_image='" + cover_image + '\'' +
                    ", is_official=" + is_official +
                    ", presenter_uid=" + presenter_uid +
                    ", message=" + message +
                    "} " + super.toString();
        }
    }
}
