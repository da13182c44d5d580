/*
 * Carries the reply for one live room: the result holds one body, and that body gathers the room's
 * text fields, share details, an advert and four lists covering streams, players, replay segments
 * and past broadcasts. The item types of those lists are nested inside the body. Each nested type
 * is a non-static inner class, so an instance can only be created through an instance of the class
 * enclosing it. All values sit in plain fields behind getters and setters with no checks, so any
 * of them is null when the reply omits it, and counts such as viewers arrive as text.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only body to what BaseResultBean holds; getBody returns null until setBody runs.
 */
public class LiveRoomResult extends BaseResultBean {

    private LiveRoomBean body;

    public LiveRoomBean getBody() {
        return body;
    }

    public void setBody(LiveRoomBean body) {
        this.body = body;
    }

    /**
     * Room payload. Each instance keeps a hidden reference to the LiveRoomResult it was created
     * through, and its own nested item types in turn need a LiveRoomBean to exist.
     */
    public class LiveRoomBean implements Serializable {
        /**
         * Room state as text; this class defines no values for it, so callers compare strings.
         */
        private String status;

        private String id;//直播间id
        private String live_name;
        /**
         * The share url, image, content and title are separate fields, and none falls back to
         * another when it is empty.
         */
        private String share_url;//分享页面url
        private String share_image;//分享图片地址url
        private String share_content;
        private String share_title;
        private String live_content;
        private String media_url;//分享视频
        private String image_url;//直播图片
        private String player_list_title;//选手标题
        /**
         * Kept apart from id, so the room and its chat room may use different keys.
         */
        private String chatroom_id;
        /**
         * Both time values are plain text in whatever format the reply uses; code that counts down
         * must parse them first, and neither is checked against the other.
         */
        private String start_time;//开始时间
        private String count_down;//开始倒计时

        /**
         * A count held as text, so showing it needs no parsing but doing arithmetic with it does.
         */
        private String online_users;//当前在线
        /**
         * Reuses the advert type nested in FightMainResult, so a change to that type changes what
         * this field holds.
         */
        private FightMainResult.AdvertBean adobj;

        private String ring_content;//金额描述
        /**
         * Each entry is one playable stream with its own set of URLs; an empty or null list leaves
         * nothing to play.
         */
        private List<SteamsBean> streams;
        private List<PlayerBean> players;
        /**
         * Replay segments and past broadcasts come as two separate lists with different item
         * types.
         */
        private List<HistoryReplayBean> his_segment;//回放列表
        private List<HistoryVideoBean> live_his;//历史直播

        public String getLive_name() {
            return live_name;
        }

        public void setLive_name(String live_name) {
            this.live_name = live_name;
        }

        public String getOnline_users() {
            return online_users;
        }

        public void setOnline_users(String online_users) {
            this.online_users = online_users;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPlayer_list_title() {
            return player_list_title;
        }

        public void setPlayer_list_title(String player_list_title) {
            this.player_list_title = player_list_title;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_image() {
            return share_image;
        }

        public void setShare_image(String share_image) {
            this.share_image = share_image;
        }


        public String getLive_content() {
            return live_content;
        }

        public void setLive_content(String live_content) {
            this.live_content = live_content;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {

            this.share_content = share_content;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        /**
         * Returns the held list itself, not a copy, so edits by the caller change this bean; the
         * other list getters behave the same way.
         */
        public List<SteamsBean> getStreams() {
            return streams;
        }

        /**
         * Stores the given list as is; passing null clears it.
         */
        public void setStreams(List<SteamsBean> streams) {
            this.streams = streams;
        }

        public List<PlayerBean> getPlayers() {
            return players;
        }

        public void setPlayers(List<PlayerBean> players) {
            this.players = players;
        }

        public List<HistoryReplayBean> getHis_segment() {
            return his_segment;
        }

        public void setHis_segment(List<HistoryReplayBean> his_segment) {
            this.his_segment = his_segment;
        }

        public String getRing_content() {
            return ring_content;
        }

        public void setRing_content(String ring_content) {
            this.ring_content = ring_content;
        }

        public List<HistoryVideoBean> getLive_his() {
            return live_his;
        }

        public void setLive_his(List<HistoryVideoBean> live_his) {
            this.live_his = live_his;
        }

        public String getChatroom_id() {
            return chatroom_id;
        }

        public void setChatroom_id(String chatroom_id) {
            this.chatroom_id = chatroom_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getCount_down() {
            return count_down;
        }

        public void setCount_down(String count_down) {
            this.count_down = count_down;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getMedia_url() {
            return media_url;
        }

        public void setMedia_url(String media_url) {
            this.media_url = media_url;
        }

        public FightMainResult.AdvertBean getAdobj() {
            return adobj;
        }

        public void setAdobj(FightMainResult.AdvertBean adobj) {
            this.adobj = adobj;
        }

        /**
         * One playable stream: a title, a cover image and four play addresses, namely a default
         * RTMP URL, low and high RTMP variants and an HLS URL. Any of them may be null, so code
         * picking a quality has to check the one it wants and fall back to another itself.
         */
        public class SteamsBean implements Serializable {
            /**
             * Stream id, separate from the room id held by the enclosing bean.
             */
            private String id;
            private String stream_name;//流名称，相当于标题
            private String rtmp_url;
            private String hls_url;
            private String stream_image_url;
            private String rtmp_url_low;
            private String rtmp_url_high;

            /**
             * Returns null when the reply has no low-quality address; nothing here substitutes
             * rtmp_url for it.
             */
            public String getRtmp_url_low() {
                return rtmp_url_low;
            }

            public void setRtmp_url_low(String rtmp_url_low) {
                this.rtmp_url_low = rtmp_url_low;
            }

            public String getRtmp_url_high() {
                return rtmp_url_high;
            }

            public void setRtmp_url_high(String rtmp_url_high) {
                this.rtmp_url_high = rtmp_url_high;
            }

            public String getStream_image_url() {
                return stream_image_url;
            }

            public void setStream_image_url(String stream_image_url) {
                this.stream_image_url = stream_image_url;
            }

            public String getStream_name() {
                return stream_name;
            }

            public void setStream_name(String stream_name) {
                this.stream_name = stream_name;
            }

            public String getHls_url() {
                return hls_url;
            }

            public void setHls_url(String hls_url) {
                this.hls_url = hls_url;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRtmp_url() {
                return rtmp_url;
            }

            public void setRtmp_url(String rtmp_url) {
                this.rtmp_url = rtmp_url;
            }
        }

        /**
         * One contestant shown in the room, with profile text and vote data.
         */
        public class PlayerBean implements Serializable {
            private String id;
            private String nick_name;
            private String avatars_url;
            private String signature;
            private String auth_image;
            /**
             * Votes arrive as text, so ranking players needs parsing; comparing the strings
             * directly puts "9" after "10".
             */
            private String vote_num;//得票数
            /**
             * An int, unlike the text fields around it; a reply without it leaves 0, which reads
             * the same as an explicit zero.
             */
            private int has_support;

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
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

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getVote_num() {
                return vote_num;
            }

            public void setVote_num(String vote_num) {
                this.vote_num = vote_num;
            }

            /**
             * This class does not limit the value to 0 or 1.
             */
            public int getHas_support() {
                return has_support;
            }

            public void setHas_support(int has_support) {
                this.has_support = has_support;
            }
        }

        /**
         * 回放
         */
        public class HistoryReplayBean implements Serializable {
            /**
             * Id of the replay segment, separate from the room id.
             */
            private String segment_id;
            /**
             * Both sizes arrive as text, so sizing a thumbnail by aspect ratio means parsing both;
             * for example, width "640" and height "360" give 360 / 640 = 0.5625, and a missing or
             * zero width leaves no ratio to compute.
             */
            private String height;//图片尺寸
            private String width;//图片尺寸
            private String title;
            private String image_url;//图片地址
            private String media_url;//视频地址

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSegment_id() {
                return segment_id;
            }

            public void setSegment_id(String segment_id) {
                this.segment_id = segment_id;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getMedia_url() {
                return media_url;
            }

            public void setMedia_url(String media_url) {
                this.media_url = media_url;
            }
        }

        /**
         * 历史直播
         */
        public class HistoryVideoBean implements Serializable {
            /**
             * A past broadcast: it repeats the room's text fields and adds end_time, but has no
             * streams, players, chat room, countdown or advert.
             */
            private String status;

            private String id;
            private String start_time;//开始时间
            /**
             * Only past broadcasts carry an end time; like start_time it is text with no format
             * set here.
             */
            private String end_time;//结束时间

            private String online_users;//当前在线
            private String live_name;
            private String share_url;//分享页面url
            private String share_image;//分享图片地址url
            private String share_content;
            private String share_title;
            private String live_content;
            /**
             * Same name as the room's media_url, but this value belongs to the past broadcast.
             */
            private String media_url;//分享视频
            private String image_url;//直播图片
            private String player_list_title;//选手标题

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getOnline_users() {
                return online_users;
            }

            public void setOnline_users(String online_users) {
                this.online_users = online_users;
            }

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getPlayer_list_title() {
                return player_list_title;
            }

            public void setPlayer_list_title(String player_list_title) {
                this.player_list_title = player_list_title;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getLive_name() {
                return live_name;
            }

            public void setLive_name(String live_name) {
                this.live_name = live_name;
            }

            public String getShare_image() {
                return share_image;
            }

            public void setShare_image(String share_image) {
                this.share_image = share_image;
            }

            public String getMedia_url() {
                return media_url;
            }

            public void setMedia_url(String media_url) {
                this.media_url = media_url;
            }

            public String getLive_content() {
                return live_content;
            }

            public void setLive_content(String live_content) {
                this.live_content = live_content;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getShare_content() {
                return share_content;
            }

            public void setShare_content(String share_content) {
                this.share_content = share_content;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }
    }

}
