/*
 * Models a response whose body is a list of challenge events. Each event is a flat ChallengeInfo
 * record of text, image and share links, schedule strings, counters, flags and a prize pool, along
 * with a list of PlayerMedia entries. Every value is reached through a plain getter and setter
 * pair with no checks, so data goes in only through setters and comes out through getters or
 * toString. is_play starts at 0 and isVoteed at false through their initializers; every other
 * field takes the Java default until set.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.List;

/**
 * Holds only the body list. getBody hands back the same list object that setBody stored, so a
 * change one caller makes to it is seen by every other holder of this result.
 */
public class HomeChallengeResult extends BaseResultBean {

    /**
     * Null until setBody runs, so callers must tell a null body apart from an empty list before
     * iterating.
     */
    private List<ChallengeInfo> body;


    public List<ChallengeInfo> getBody() {
        return body;
    }

    public void setBody(List<ChallengeInfo> body) {
        this.body = body;
    }

    /**
     * Static nested, so a ChallengeInfo can be built on its own without an enclosing
     * HomeChallengeResult. All numeric fields start at 0 and all references at null.
     */
    public static class ChallengeInfo {

        private String content;
        /**
         * A primitive long, so an id that was never set reads as 0 rather than null; code that
         * needs to know whether an id arrived has to treat 0 as absent.
         */
        private long id;
        private String image_url;
        private String index_show;
        private String name;
        /**
         * end_time, start_time and create_time are kept as raw strings. No parsing or ordering
         * check happens here, so comparing them needs a parse step in the caller.
         */
        private String end_time;
        private int is_hot;
        private String media_url;
        /**
         * Event-level width and height are Strings, unlike the int width and height of
         * PlayerMedia. A caller must parse them and handle null or non-numeric text before doing
         * arithmetic.
         */
        private String width;
        private String height;
        /**
         * The h5 pair is stored independently of width and height; setting one pair leaves the
         * other unchanged.
         */
        private String width_h5;
        private String height_h5;
        /**
         * A float pool sits beside a long pool_init_coin. A float holds whole numbers exactly only
         * up to 16,777,216, so a pool of 16,777,217 reads back here as 16,777,216, while
         * pool_init_coin keeps an exact value.
         */
        private float coin_pool;
        /**
         * Unlike the int flags is_hot, is_vote and is_acting, is_final is a String, so it must be
         * compared as text with equals, not with ==.
         */
        private String is_final;
        private int type;
        /**
         * May be null. Its elements are PlayerMedia inner-class objects, each tied to an enclosing
         * ChallengeInfo.
         */
        private List<PlayerMedia> players_media;
        /**
         * Event-level vote flag, kept apart from both the int is_vote and the boolean isVoteed on
         * each PlayerMedia; nothing here keeps them in step.
         */
        private int is_vote;

        //编辑自定义
        private int is_play = 0;// 0 未观看 1 观看过 : 记录这次使用过程中所观看的视频 没有存数据库
        /**
         * Because the field is a primitive int, an object whose status was never set reads as 0,
         * the same value listed for an event that has not started.
         */
        private int status; // 活动状态 0 未开始 1 进行中 2 已结束 3 举办中
        private String create_time;
        private String share_content;
        private String share_url;
        private String share_image;
        private String share_title;
        private String hot_img;
        private String content_short;
        private int sort;
		private String h5_url;
		private String start_time;
		private long tag_id;

		/**
		 * These accessors come before the fields they read. Java resolves field names across the
		 * whole class body, so the order of declarations has no effect.
		 */
		public long getChatroom_id() {
			return chatroom_id;
		}
		public void setChatroom_id(long chatroom_id) {
			this.chatroom_id = chatroom_id;
		}

		public long getMatch_id() {
			return match_id;
		}
		public void setMatch_id(long match_id) {
			this.match_id = match_id;
		}

        /**
         * The id>0 rule on chatroom_id and match_id is not enforced. Each setter stores any long,
         * and an unset value reads as 0, which that rule does not count as a valid id.
         */
        private long chatroom_id; //对赛聊天室ID(id>0)
        private long match_id; //赛事ID(id>0)
        /**
         * image_url0, image_url1 and image_url4 are independent fields beside image_url. No array
         * or numbering ties them together, so each is read and set on its own.
         */
        private String image_url4;//沙龙朋友圈图片链接地址
        private String need_mobile;
        private String image_url1;
        private String image_url0;
        /**
         * view_count and rank_num are longs with no lower bound checked, so negative values pass
         * through unchanged.
         */
        private long view_count;
        /**
         * rise_rank_id and parent_id are plain long ids with no lookup done here; an absent value
         * reads as 0.
         */
        private long rise_rank_id;
        private long parent_id;
        private long pool_init_coin;
        private String bg_image_url;  //pk活动背景图片

        private long rank_num;

		public String getImage_url4() {
			return image_url4;
		}
		public void setImage_url4(String image_url4) {
			this.image_url4 = image_url4;
		}

        public String getNeed_mobile() {
            return need_mobile;
        }

        public void setNeed_mobile(String need_mobile) {
            this.need_mobile = need_mobile;
        }

        public String getImage_url1() {
            return image_url1;
        }

        public void setImage_url1(String image_url1) {
            this.image_url1 = image_url1;
        }

        public String getImage_url0() {
            return image_url0;
        }

        public void setImage_url0(String image_url0) {
            this.image_url0 = image_url0;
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

        public String getHeight_h5() {
            return height_h5;
        }

        public void setHeight_h5(String height_h5) {
            this.height_h5 = height_h5;
        }

        public String getWidth_h5() {
            return width_h5;
        }

        public void setWidth_h5(String width_h5) {
            this.width_h5 = width_h5;
        }

        public String getIs_final() {
            return is_final;
        }

        public void setIs_final(String is_final) {
            this.is_final = is_final;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public long getView_count() {
            return view_count;
        }

        public void setView_count(long view_count) {
            this.view_count = view_count;
        }

        public long getRise_rank_id() {
            return rise_rank_id;
        }

        public void setRise_rank_id(long rise_rank_id) {
            this.rise_rank_id = rise_rank_id;
        }

        public long getParent_id() {
            return parent_id;
        }

        public void setParent_id(long parent_id) {
            this.parent_id = parent_id;
        }

        public long getPool_init_coin() {
            return pool_init_coin;
        }

        public void setPool_init_coin(long pool_init_coin) {
            this.pool_init_coin = pool_init_coin;
        }

        public String getBg_image_url() {
            return bg_image_url;
        }

        public void setBg_image_url(String bg_image_url) {
            this.bg_image_url = bg_image_url;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getRank_num() {
            return rank_num;
        }

        public void setRank_num(long rank_num) {
            this.rank_num = rank_num;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        /**
         * default_media_index is declared below its accessors. The setter stores any int without
         * checking it against the size of players_media, so a caller using it as a list index must
         * check the range first.
         */
        public int getDefault_media_index() {
            return default_media_index;
        }

        public void setDefault_media_index(int default_media_index) {
            this.default_media_index = default_media_index;
        }

        private int default_media_index;

        public String getIndex_show() {
            return index_show;
        }

        public void setIndex_show(String index_show) {
            this.index_show = index_show;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getHot_img() {
            return hot_img;
        }

        public void setHot_img(String hot_img) {
            this.hot_img = hot_img;
        }

        public String getContent_short() {
            return content_short;
        }

        public void setContent_short(String content_short) {
            this.content_short = content_short;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public long getTag_id() {
            return tag_id;
        }

        public void setTag_id(long tag_id) {
            this.tag_id = tag_id;
        }

        public String getShare_image() {
            return share_image;
        }

        public void setShare_image(String share_image) {
            this.share_image = share_image;
        }

        public String getName_short() {
            return name_short;
        }

        public void setName_short(String name_short) {
            this.name_short = name_short;
        }

        public int getPlayer_count() {
            return player_count;
        }

        public void setPlayer_count(int player_count) {
            this.player_count = player_count;
        }

        /**
         * maxNum is the one camelCase field in this class, so its bean property name is maxNum,
         * while the other properties keep their underscore spelling, such as is_play from
         * getIs_play.
         */
        public int getMaxNum() {
            return maxNum;
        }

        public void setMaxNum(int maxNum) {
            this.maxNum = maxNum;
        }

        private String name_short; // 活动副标题
        private int player_count; // 选手人数
        private int maxNum; // 最多观看场次

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }

        public String getMedia_url() {
            return media_url;
        }

        public void setMedia_url(String media_url) {
            this.media_url = media_url;
        }

        public float getCoin_pool() {
            return coin_pool;
        }

        public void setCoin_pool(float coin_pool) {
            this.coin_pool = coin_pool;
        }

        public List<PlayerMedia> getPlayers_media() {
            return players_media;
        }

        public void setPlayers_media(List<PlayerMedia> players_media) {
            this.players_media = players_media;
        }

        public int getIs_vote() {
            return is_vote;
        }

        public void setIs_vote(int is_vote) {
            this.is_vote = is_vote;
        }

        public int getIs_play() {
            return is_play;
        }

        public void setIs_play(int is_play) {
            this.is_play = is_play;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Event-level coin flag. Each PlayerMedia has its own is_coin_show, and neither value is
         * copied to the other here.
         */
        private int is_coin_show;

        public int getIs_coin_show() {
            return is_coin_show;
        }

        public void setIs_coin_show(int is_coin_show) {
            this.is_coin_show = is_coin_show;
        }

        public int getIs_acting() {
            return is_acting;
        }

        public void setIs_acting(int is_acting) {
            this.is_acting = is_acting;
        }

        private int is_acting; // 是否是正在进行的赛事

        /**
         * Builds one line of the event fields, ending with players_media, whose text comes from
         * each PlayerMedia.toString through the list's own toString. A null String or list prints
         * as null, and a new field shows up here only if it is added by hand.
         */
        @Override
        public String toString() {
            return "ChallengeInfo [is_play=" + is_play + ", is_vote="
                    + is_vote + ", status=" + status + ", chatroom_id=" + chatroom_id + ", match_id=" + match_id
                    + ", image_url4=" + image_url4 + ", need_mobile=" + need_mobile + ", image_url1=" + image_url1
                    + ", image_url0=" + image_url0 + ", height=" + height + ", width=" + width + ", height_h5="
                    + height_h5 + ", width_h5=" + width_h5 + ", is_final=" + is_final + ", create_time=" + create_time
                    + ", coin_pool=" + coin_pool + ", id=" + id + ", share_content=" + share_content + ", view_count="
                    + view_count + ", rise_rank_id=" + rise_rank_id + ", parent_id=" + parent_id + ", pool_init_coin="
                    + pool_init_coin + ", bg_image_url=" + bg_image_url + ", share_url="
                    + share_url + ", content=" + content + ", rank_num=" + rank_num + ", share_title=" + share_title
                    + ", default_media_index=" + default_media_index + ", index_show=" + index_show + ", type=" + type
                    + ", hot_img=" + hot_img + ", content_short=" + content_short + ", sort=" + sort + ", h5_url="
                    + h5_url + ", start_time=" + start_time + ", tag_id=" + tag_id + ", share_image=" + share_image
                    + ", name_short=" + name_short + ", player_count=" + player_count + ", maxNum=" + maxNum
                    + ", name=" + name + ", image_url=" + image_url + ", end_time=" + end_time + ", is_hot=" + is_hot
                    + ", media_url=" + media_url + ", is_coin_show=" + is_coin_show + ", is_acting=" + is_acting
                    + ", players_media=" + players_media + "]";
        }

        /**
         * An inner, non-static class: each PlayerMedia holds a hidden reference to the
         * ChallengeInfo that created it. One can only be built through an existing instance, as in
         * info.new PlayerMedia().
         */
        public class PlayerMedia {
            /**
             * media_id and coin are Strings, unlike the event's long id and float coin_pool, so
             * matching or summing them needs an explicit conversion.
             */
            private String media_id;
            private String is_recom;
            /**
             * vote_num is a plain int with no bound checks; adding to it past 2,147,483,647 wraps
             * to a negative value.
             */
            private int vote_num;
            private String image_url;
            private int is_champion;
            private String coin;
            private String media_url;
            /**
             * is_vote here is an int, while isVoteed below is a separate boolean; setting one
             * never updates the other.
             */
            private int is_vote;
            private int is_self; //作者标识  前端显示主持人 0 普通用户 1 主持人
            private int rise_type; //晋级徽章状态,主要在沙龙上线时使用前端显示晋级标识 0 无  1 晋级  2 未晋级
            /**
             * Media width, height and duration are ints that read as 0 when unset, so dividing by
             * height for an aspect ratio must guard against 0.
             */
            private int width; //视频宽
            private int height; //视频高度
            private int duration; //视频时长
            private int is_coin_show;  //在此赛事中是否显示成长金标识，默认显示，0不显示，非0显示

            /**
             * Starts false through its initializer and changes only through setVoteed.
             */
            private boolean isVoteed = false;

            public String getMedia_id() {
                return media_id;
            }

            public void setMedia_id(String media_id) {
                this.media_id = media_id;
            }

            public String getIs_recom() {
                return is_recom;
            }

            public void setIs_recom(String is_recom) {
                this.is_recom = is_recom;
            }

            public int getVote_num() {
                return vote_num;
            }

            public void setVote_num(int vote_num) {
                this.vote_num = vote_num;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public int getIs_champion() {
                return is_champion;
            }

            public void setIs_champion(int is_champion) {
                this.is_champion = is_champion;
            }

            public String getCoin() {
                return coin;
            }

            public void setCoin(String coin) {
                this.coin = coin;
            }


            public String getMedia_url() {
                return media_url;
            }

            public void setMedia_url(String media_url) {
                this.media_url = media_url;
            }

            public int getIs_vote() {
                return is_vote;
            }

            public void setIs_vote(int is_vote) {
                this.is_vote = is_vote;
            }

            /**
             * Because of the is-prefixed getter and setVoteed, the JavaBeans property name here is
             * voteed, not isVoteed.
             */
            public boolean isVoteed() {
                return isVoteed;
            }

            public void setVoteed(boolean isVoteed) {
                this.isVoteed = isVoteed;
            }


            public int getIs_self() {
                return is_self;
            }

            public void setIs_self(int is_self) {
                this.is_self = is_self;
            }

            public int getIs_coin_show() {
                return is_coin_show;
            }

            public void setIs_coin_show(int is_coin_show) {
                this.is_coin_show = is_coin_show;
            }


            public int getRise_type() {
                return rise_type;
            }

            public void setRise_type(int rise_type) {
                this.rise_type = rise_type;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            /**
             * Wraps each String field in single quotes and prints ints bare, so a null media_id
             * shows as 'null'. Unlike the is_vote int, it also prints the isVoteed boolean.
             */
            @Override
            public String toString() {
                return "PlayerMedia{" +
                        "media_id='" + media_id + '\'' +
                        ", is_recom='" + is_recom + '\'' +
                        ", vote_num=" + vote_num +
                        ", image_url='" + image_url + '\'' +
                        ", is_champion=" + is_champion +
                        ", coin='" + coin + '\'' +
                        ", media_url='" + media_url + '\'' +
                        ", is_vote=" + is_vote +
                        ", is_self=" + is_self +
                        ", rise_type=" + rise_type +
                        ", width=" + width +
                        ", height=" + height +
                        ", duration=" + duration +
                        ", is_coin_show=" + is_coin_show +
                        ", isVoteed=" + isVoteed +
                        '}';
            }
        }

    }
}
