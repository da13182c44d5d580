/*
 * Models the response to joining a live room in PK mode. The body bundles the room and PK state,
 * two contestant records of one shared type, the host record, a list of Integer values for energy
 * lights, a list of red-packet records and share data. Every nested type is a static holder with
 * getters, setters and toString and no validation or derived values, so ints read 0 and references
 * null until set. Each toString nests its children's toString, so logging the body prints the
 * whole tree on one line.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseNewResultBean;
import com.dalvotix.bufu.bean.http.bean.LiveShareData;

import java.util.List;

public class JoinLiveSimplePkRoomResult extends BaseNewResultBean<JoinLiveSimplePkRoomResult.JoinLiveSimplePkRoomBean> {
    /**
     * Top-level body; all seven references start null, and nothing here cross-checks the nested
     * parts against each other.
     */
    public static class JoinLiveSimplePkRoomBean {
        private JoinLiveSimplePkRoomInfoBean live_obj;
        /**
         * auser_info and buser_info share one type, so swapping them compiles without complaint;
         * only the field name tells the two sides apart.
         */
        private LiveUserInfo auser_info;
        private LiveUserInfo buser_info;
        private LiveCompereBean compere;
        /**
         * Boxed Integer elements: an element may be null, and unboxing such an element into an int
         * throws NullPointerException.
         */
        private List<Integer> energy_light_list;
        /**
         * Red packets keep the order the setter received; each one carries its own id and
         * batch_no.
         */
        private List<LiveRedPacketBean> red_packet_list;

        private LiveShareData share_data;

        public JoinLiveSimplePkRoomInfoBean getLive_obj() {
            return live_obj;
        }

        public void setLive_obj(JoinLiveSimplePkRoomInfoBean live_obj) {
            this.live_obj = live_obj;
        }

        public LiveUserInfo getAuser_info() {
            return auser_info;
        }

        public void setAuser_info(LiveUserInfo auser_info) {
            this.auser_info = auser_info;
        }

        public LiveUserInfo getBuser_info() {
            return buser_info;
        }

        public void setBuser_info(LiveUserInfo buser_info) {
            this.buser_info = buser_info;
        }

        public LiveCompereBean getCompere() {
            return compere;
        }

        public void setCompere(LiveCompereBean compere) {
            this.compere = compere;
        }

        /**
         * Both list getters return the stored list itself, not a copy, so changes made through
         * them alter this body.
         */
        public List<Integer> getEnergy_light_list() {
            return energy_light_list;
        }

        public void setEnergy_light_list(List<Integer> energy_light_list) {
            this.energy_light_list = energy_light_list;
        }

        public List<LiveRedPacketBean> getRed_packet_list() {
            return red_packet_list;
        }

        public void setRed_packet_list(List<LiveRedPacketBean> red_packet_list) {
            this.red_packet_list = red_packet_list;
        }

        public LiveShareData getShare_data() {
            return share_data;
        }

        public void setShare_data(LiveShareData share_data) {
            this.share_data = share_data;
        }

        @Override
        public String toString() {
            // Builds one line by appending each child's toString; a null child or list prints as
            // null, and each list renders through its own toString.
            return "JoinLiveSimplePkRoomBean{" +
                    "live_obj=" + live_obj +
                    ", auser_info=" + auser_info +
                    ", buser_info=" + buser_info +
                    ", compere=" + compere +
                    ", energy_light_list=" + energy_light_list +
                    ", red_packet_list=" + red_packet_list +
                    ", share_data=" + share_data +
                    '}';
        }

        /**
         * Host record holding identity (id, imei), display data and an int VIP flag.
         */
        public static class LiveCompereBean {
            /**
             * imei is a String id kept beside the numeric id; the two are stored independently and
             * never checked against each other.
             */
            private String imei;            // 自己的聊天用的id
            private long id;                //id
            private String nick_name;
            private int level;
            private String avatars_url;
            private String auth_image;
            /**
             * Stored as an int rather than a boolean, so any integer can be held; this class gives
             * no meaning to particular values.
             */
            private int isVIP;

            public String getImei() {
                return imei;
            }

            public void setImei(String imei) {
                this.imei = imei;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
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

            public int getIsVIP() {
                return isVIP;
            }

            public void setIsVIP(int isVIP) {
                this.isVIP = isVIP;
            }

            @Override
            public String toString() {
                // isVIP is printed between single quotes like the String fields, so an int value
                // of 1 appears as isVIP='1'.
                return "LiveCompereBean{" +
                        "imei='" + imei + '\'' +
                        ", id=" + id +
                        ", nick_name='" + nick_name + '\'' +
                        ", level=" + level +
                        ", avatars_url='" + avatars_url + '\'' +
                        ", auth_image='" + auth_image + '\'' +
                        ", isVIP='" + isVIP + '\'' +
                        '}';
            }
        }

        /**
         * One red packet: id and batch_no identify it, and duration_time is a long whose unit this
         * class does not fix.
         */
        public static class LiveRedPacketBean {
            private long duration_time;
            private long id;
            private String batch_no;

            public long getDuration_time() {
                return duration_time;
            }

            public void setDuration_time(long duration_time) {
                this.duration_time = duration_time;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getBatch_no() {
                return batch_no;
            }

            public void setBatch_no(String batch_no) {
                this.batch_no = batch_no;
            }

            @Override
            public String toString() {
                // batch_no is single-quoted, while the two long fields print bare.
                return "LiveRedPacketBean{" +
                        "duration_time=" + duration_time +
                        ", id=" + id +
                        ", batch_no='" + batch_no + '\'' +
                        '}';
            }
        }

        /**
         * Contestant record used for both auser_info and buser_info.
         */
        public static class LiveUserInfo {
            private String auth_image;
            private int level;
            /**
             * energy and light_open_num are plain ints with no link to the Integer values in
             * energy_light_list; updating one does not change the other.
             */
            private int energy; //增加的能量
            private int light_open_num; //亮灯数
            private int isVIP;
            private String avatars_url;
            private String nick_name;
            /**
             * id is an int here while LiveCompereBean.id is a long, so an id above 2147483647 fits
             * the host record but not this one.
             */
            private int id;
            /**
             * tuid is a second id kept as text beside the int id; neither is derived from the
             * other.
             */
            private String tuid;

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

            public int getEnergy() {
                return energy;
            }

            public void setEnergy(int energy) {
                this.energy = energy;
            }

            public int getLight_open_num() {
                return light_open_num;
            }

            public void setLight_open_num(int light_open_num) {
                this.light_open_num = light_open_num;
            }

            public int getIsVIP() {
                return isVIP;
            }

            public void setIsVIP(int isVIP) {
                this.isVIP = isVIP;
            }

            public String getAvatars_url() {
                return avatars_url;
            }

            public void setAvatars_url(String avatars_url) {
                this.avatars_url = avatars_url;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTuid() {
                return tuid;
            }

            public void setTuid(String tuid) {
                this.tuid = tuid;
            }

            @Override
            public String toString() {
                // Unlike LiveCompereBean, isVIP prints without quotes here, e.g. isVIP=1.
                return "LiveUserInfo{" +
                        "auth_image='" + auth_image + '\'' +
                        ", level=" + level +
                        ", energy=" + energy +
                        ", light_open_num=" + light_open_num +
                        ", isVIP=" + isVIP +
                        ", avatars_url='" + avatars_url + '\'' +
                        ", nick_name='" + nick_name + '\'' +
                        ", id=" + id +
                        ", tuid='" + tuid + '\'' +
                        '}';
            }
        }

        /**
         * Room and PK state in one flat record whose flag and status fields are all bare ints.
         * None of the setters check ranges or relations between fields.
         */
        public static class JoinLiveSimplePkRoomInfoBean {
            /**
             * accept_pk and accept_pk_status below are separate ints; nothing here requires one to
             * agree with the other.
             */
            private int accept_pk; // 是否接受PK
            private int id; // A用户的主键
            private int is_attention; // 是否已经关注
            /**
             * live_uid and user_id are two separate ints set independently; the class never
             * compares them.
             */
            private int live_uid; // 自己的用户Id
            private String auth_image; // 自己的头像
            private int user_id;

            private String title;

            private int b_fu_card; // B用户的福鸟卡
            private int pk_duration; // 每次PK的时间
            /**
             * is_forbidden and status carry no listed values here; they are stored as received.
             */
            private int is_forbidden;
            private int status;
            private String city;
            private int accept_pk_status; // 是否达到接受PK的等级
            /**
             * start_time and pk_start_time are Strings that are never parsed here, so any time
             * arithmetic needs the caller to parse them first.
             */
            private String start_time; // 开始的时间

            /**
             * A plain int with no clamping, so values outside 0 to 100 are stored as received.
             */
            private int percent; // 能量的百分比

            /**
             * pk_duration, pk_live_duration and live_duration are independent ints; none is
             * computed from start_time or pk_start_time.
             */
            private int pk_live_duration; // pk总的时间
            private int live_duration; // 直播总的时间

            private int online_number; // 在线数
            private String pk_start_time;
            private String disagree_no;
            private String name;
            private int level;
            private String nick_name;
            private int a_fu_card; // A用户的福鸟卡
            private String avatars_url;
            private String cover_image;
            /**
             * A stored total, separate from a_fu_card and b_fu_card; nothing here adds those two
             * to produce it.
             */
            private int fu_sum;
            private int is_pk_end;


            /**
             * Any value other than 101 or 202 is stored as is; a default instance reads 0, which
             * matches neither.
             */
            private int pk_start_flag; // PK是否开始， 101表示未开始， 202表示开始

            /**
             * Set independently of title above; neither falls back to the other.
             */
            private String pk_title; // PK开始时的标题

            public String getPk_title() {
                return pk_title;
            }

            public void setPk_title(String pk_title) {
                this.pk_title = pk_title;
            }

            public int getAccept_pk() {
                return accept_pk;
            }

            public void setAccept_pk(int accept_pk) {
                this.accept_pk = accept_pk;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIs_attention() {
                return is_attention;
            }

            public void setIs_attention(int is_attention) {
                this.is_attention = is_attention;
            }

            public int getLive_uid() {
                return live_uid;
            }

            public void setLive_uid(int live_uid) {
                this.live_uid = live_uid;
            }

            public String getAuth_image() {
                return auth_image;
            }

            public void setAuth_image(String auth_image) {
                this.auth_image = auth_image;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getB_fu_card() {
                return b_fu_card;
            }

            public void setB_fu_card(int b_fu_card) {
                this.b_fu_card = b_fu_card;
            }

            public int getPk_duration() {
                return pk_duration;
            }

            public void setPk_duration(int pk_duration) {
                this.pk_duration = pk_duration;
            }

            public int getIs_forbidden() {
                return is_forbidden;
            }

            public void setIs_forbidden(int is_forbidden) {
                this.is_forbidden = is_forbidden;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public int getAccept_pk_status() {
                return accept_pk_status;
            }

            public void setAccept_pk_status(int accept_pk_status) {
                this.accept_pk_status = accept_pk_status;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public int getPk_live_duration() {
                return pk_live_duration;
            }

            public void setPk_live_duration(int pk_live_duration) {
                this.pk_live_duration = pk_live_duration;
            }

            public int getLive_duration() {
                return live_duration;
            }

            public void setLive_duration(int live_duration) {
                this.live_duration = live_duration;
            }

            public int getOnline_number() {
                return online_number;
            }

            public void setOnline_number(int online_number) {
                this.online_number = online_number;
            }

            public String getPk_start_time() {
                return pk_start_time;
            }

            public void setPk_start_time(String pk_start_time) {
                this.pk_start_time = pk_start_time;
            }

            public String getDisagree_no() {
                return disagree_no;
            }

            public void setDisagree_no(String disagree_no) {
                this.disagree_no = disagree_no;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public int getA_fu_card() {
                return a_fu_card;
            }

            public void setA_fu_card(int a_fu_card) {
                this.a_fu_card = a_fu_card;
            }

            public String getAvatars_url() {
                return avatars_url;
            }

            public void setAvatars_url(String avatars_url) {
                this.avatars_url = avatars_url;
            }

            public String getCover_image() {
                return cover_image;
            }

            public void setCover_image(String cover_image) {
                this.cover_image = cover_image;
            }

            public int getFu_sum() {
                return fu_sum;
            }

            public void setFu_sum(int fu_sum) {
                this.fu_sum = fu_sum;
            }

            public int getIs_pk_end() {
                return is_pk_end;
            }

            public void setIs_pk_end(int is_pk_end) {
                this.is_pk_end = is_pk_end;
            }


            public int getPercent() {
                return percent;
            }

            public void setPercent(int percent) {
                this.percent = percent;
            }

            public int getPk_start_flag() {
                return pk_start_flag;
            }

            public void setPk_start_flag(int pk_start_flag) {
                this.pk_start_flag = pk_start_flag;
            }

            @Override
            public String toString() {
                // Prints pk_title first and percent just before pk_start_flag, with the other
                // fields in declaration order; String fields are single-quoted, so a null one
                // prints as 'null'.
                return "JoinLiveSimplePkRoomInfoBean{" +
                        "pk_title='" + pk_title + '\'' +
                        ", accept_pk=" + accept_pk +
                        ", id=" + id +
                        ", is_attention=" + is_attention +
                        ", live_uid=" + live_uid +
                        ", auth_image='" + auth_image + '\'' +
                        ", user_id=" + user_id +
                        ", title='" + title + '\'' +
                        ", b_fu_card=" + b_fu_card +
                        ", pk_duration=" + pk_duration +
                        ", is_forbidden=" + is_forbidden +
                        ", status=" + status +
                        ", city='" + city + '\'' +
                        ", accept_pk_status=" + accept_pk_status +
                        ", start_time='" + start_time + '\'' +
                        ", pk_live_duration=" + pk_live_duration +
                        ", live_duration=" + live_duration +
                        ", online_number=" + online_number +
                        ", pk_start_time='" + pk_start_time + '\'' +
                        ", disagree_no='" + disagree_no + '\'' +
                        ", name='" + name + '\'' +
                        ", level=" + level +
                        ", nick_name='" + nick_name + '\'' +
                        ", a_fu_card=" + a_fu_card +
                        ", avatars_url='" + avatars_url + '\'' +
                        ", cover_image='" + cover_image + '\'' +
                        ", fu_sum=" + fu_sum +
                        ", is_pk_end=" + is_pk_end +
                        ", percent=" + percent +
                        ", pk_start_flag=" + pk_start_flag +
                        '}';
            }
        }
    }
}
