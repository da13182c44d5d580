/*
 * Holds one media item, its author, counters, tags, match and vote data and live details, and
 * makes it Parcelable so it can be passed between Android components. Data enters through setters
 * or the Parcel constructor and leaves through getters, toString and writeToParcel. writeToParcel
 * writes each field declared here in a fixed sequence, and the Parcel constructor reads them back
 * in that same sequence with matching int, long and String calls; CREATOR is the entry Android
 * uses to run that constructor. Keeping both sequences identical is the one call-order rule the
 * class depends on.
 */
package com.dalvotix.bufu.bean.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 媒体实体
 */

public class MediaInfoBean extends ChoiceSortBean implements Parcelable {

    /**
     * type is the first value in the parcel, written with writeInt; changing its Java type would
     * shift every later read.
     */
    private int type;
    /**
     * The long fields (id, user_id, lastid, tag_id, uid, match_id, chatroom_id) travel through
     * writeLong and readLong; reading any of them with readInt would misalign all fields after it.
     */
    private long id;
    private String title;
    private String avatars_url;
    private String auth_image;
    private long user_id;
    private String nick_name;
    /**
     * bnumber, pnumber, cnumber and rnumber are plain ints with no range check; they are parceled
     * in this same order right after nick_name.
     */
    private int bnumber;
    private int pnumber;
    private int cnumber;
    private int rnumber;
    /**
     * create_time is text; no method here parses it, so its format is whatever the setter or
     * parcel supplied.
     */
    private String create_time;
    private String city_name;
    /**
     * Starts at 1 rather than 0 for an instance made with the no-argument constructor; the Parcel
     * constructor and setIs_support both overwrite it.
     */
    private int is_support = 1;
    /**
     * images_url, cover_url and media_url are each a single String; nothing here splits or
     * validates them.
     */
    private String images_url;
    private String cover_url;
    private String media_url;
    private String content;
    /**
     * width and height are independent ints; nothing here derives an aspect ratio or rejects 0, so
     * a caller dividing width by height must handle a height of 0 itself.
     */
    private int width;
    private int height;
    private int media_duration;
    private String hot_img;
    private int is_moke;
    private int isdeal;
    private int hot;
    private int is_attention;
    private int size;
    private int status;
    /**
     * lastid is a long like id and is parceled right after status.
     */
    private long lastid;
    private int relation;
    private int unrelation;
    /**
     * tag_id and tag_title travel as a long then a String; toString prints tag_title under the
     * label tag_name.
     */
    private long tag_id;
    private String tag_title;
    private int support_download;
    private int app_coin_sum;
    /**
     * uid is a separate field from user_id; the class never copies one into the other.
     */
    private long uid;
    private String cover_image;
    private int skit_type;

    /**
     * match_id through match_image_url are written to the parcel in declaration order, between
     * skit_type and coin.
     */
    private long match_id;
    private String match_name;

    private int rise_status;
    private int rise_type;
    private int has_voted;
    private int vote_num;
    private int match_type;
    private int match_state;
    private long chatroom_id;
    private String content_short;
    private String match_image_url;

    /**
     * coin is a String while app_coin_sum and reward_sum are ints, so it is parceled with
     * writeString and may be null.
     */
    private String coin;

    /**
     * is_vote is stored apart from has_voted; the class keeps no relation between the two.
     */
    private int is_vote;

    private int isPlay;
    private int is_check;

    private int reward_sum;

    /**
     * live_background is the last value both in the parcel and in toString, where it is printed
     * without quotes.
     */
    private String live_background;

    public String getLive_background() {
        return live_background;
    }

    public void setLive_background(String live_background) {
        this.live_background = live_background;
    }

    public int getSkit_type() {
        return skit_type;
    }

    public void setSkit_type(int skit_type) {
        this.skit_type = skit_type;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getApp_coin_sum() {
        return app_coin_sum;
    }

    public void setApp_coin_sum(int app_coin_sum) {
        this.app_coin_sum = app_coin_sum;
    }

    public int getReward_sum() {
        return reward_sum;
    }

    public void setReward_sum(int reward_sum) {
        this.reward_sum = reward_sum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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



    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getBnumber() {
        return bnumber;
    }

    public void setBnumber(int bnumber) {
        this.bnumber = bnumber;
    }

    public int getPnumber() {
        return pnumber;
    }

    public void setPnumber(int pnumber) {
        this.pnumber = pnumber;
    }

    public int getCnumber() {
        return cnumber;
    }

    public void setCnumber(int cnumber) {
        this.cnumber = cnumber;
    }

    public int getRnumber() {
        return rnumber;
    }

    public void setRnumber(int rnumber) {
        this.rnumber = rnumber;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    /**
     * Returns 1 for a fresh no-argument instance, because of the field's initial value.
     */
    public int getIs_support() {
        return is_support;
    }

    public void setIs_support(int is_support) {
        this.is_support = is_support;
    }

    public String getImages_url() {
        return images_url;
    }

    public void setImages_url(String images_url) {
        this.images_url = images_url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public int getMedia_duration() {
        return media_duration;
    }

    public void setMedia_duration(int media_duration) {
        this.media_duration = media_duration;
    }

    public String getHot_img() {
        return hot_img;
    }

    public void setHot_img(String hot_img) {
        this.hot_img = hot_img;
    }

    public int getIs_moke() {
        return is_moke;
    }

    public void setIs_moke(int is_moke) {
        this.is_moke = is_moke;
    }

    public int getIsdeal() {
        return isdeal;
    }

    public void setIsdeal(int isdeal) {
        this.isdeal = isdeal;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * status is a raw int; no value has a meaning fixed by this class.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getLastid() {
        return lastid;
    }

    public void setLastid(long lastid) {
        this.lastid = lastid;
    }

    /**
     * relation and unrelation are stored independently; nothing here keeps them consistent with
     * each other.
     */
    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getUnrelation() {
        return unrelation;
    }

    public void setUnrelation(int unrelation) {
        this.unrelation = unrelation;
    }

    public long getTag_id() {
        return tag_id;
    }

    public void setTag_id(long tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_title() {
        return tag_title;
    }

    public void setTag_title(String tag_title) {
        this.tag_title = tag_title;
    }

    public int getSupport_download() {
        return support_download;
    }

    public void setSupport_download(int support_download) {
        this.support_download = support_download;
    }

    public long getMatch_id() {
        return match_id;
    }

    public void setMatch_id(long match_id) {
        this.match_id = match_id;
    }

    public String getMatch_name() {
        return match_name;
    }

    public void setMatch_name(String match_name) {
        this.match_name = match_name;
    }

    public int getRise_status() {
        return rise_status;
    }

    public void setRise_status(int rise_status) {
        this.rise_status = rise_status;
    }

    public int getRise_type() {
        return rise_type;
    }

    public void setRise_type(int rise_type) {
        this.rise_type = rise_type;
    }

    public int getHas_voted() {
        return has_voted;
    }

    public void setHas_voted(int has_voted) {
        this.has_voted = has_voted;
    }

    public int getVote_num() {
        return vote_num;
    }

    public void setVote_num(int vote_num) {
        this.vote_num = vote_num;
    }


    public int getMatch_type() {
        return match_type;
    }

    public void setMatch_type(int match_type) {
        this.match_type = match_type;
    }

    public int getMatch_state() {
        return match_state;
    }

    public void setMatch_state(int match_state) {
        this.match_state = match_state;
    }

    public long getChatroom_id() {
        return chatroom_id;
    }

    public void setChatroom_id(long chatroom_id) {
        this.chatroom_id = chatroom_id;
    }

    public String getContent_short() {
        return content_short;
    }

    public void setContent_short(String content_short) {
        this.content_short = content_short;
    }

    public String getMatch_image_url() {
        return match_image_url;
    }

    public void setMatch_image_url(String match_image_url) {
        this.match_image_url = match_image_url;
    }


    public int getIsPlay() {
        return isPlay;
    }

    public void setIsPlay(int isPlay) {
        this.isPlay = isPlay;
    }

    /**
     * May return null, since nothing here gives coin a default.
     */
    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public int getIs_vote() {
        return is_vote;
    }

    public void setIs_vote(int is_vote) {
        this.is_vote = is_vote;
    }

    public int getIs_check() {
        return is_check;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }

    @Override
    public String toString() {
        // Concatenation prints null strings as 'null' inside quotes; uid, cover_image and
        // skit_type do not appear in the output, so logs of two beans that differ only in those
        // fields look identical.
        return "MediaInfoBean{" +
                "type=" + type +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", avatars_url='" + avatars_url + '\'' +
                ", auth_image='" + auth_image + '\'' +
                ", user_id=" + user_id +
                ", nick_name='" + nick_name + '\'' +
                ", bnumber=" + bnumber +
                ", pnumber=" + pnumber +
                ", cnumber=" + cnumber +
                ", rnumber=" + rnumber +
                ", create_time='" + create_time + '\'' +
                ", city_name='" + city_name + '\'' +
                ", is_support=" + is_support +
                ", images_url='" + images_url + '\'' +
                ", cover_url='" + cover_url + '\'' +
                ", media_url='" + media_url + '\'' +
                ", content='" + content + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", media_duration=" + media_duration +
                ", hot_img='" + hot_img + '\'' +
                ", is_moke=" + is_moke +
                ", isdeal=" + isdeal +
                ", hot=" + hot +
                ", is_attention=" + is_attention +
                ", size=" + size +
                ", status=" + status +
                ", lastid=" + lastid +
                ", relation=" + relation +
                ", unrelation=" + unrelation +
                ", tag_id=" + tag_id +
                ", tag_name='" + tag_title + '\'' +
                ", support_download=" + support_download +
                ", app_coin_sum=" + app_coin_sum +
                ", match_id=" + match_id +
                ", match_name='" + match_name + '\'' +
                ", rise_status=" + rise_status +
                ", rise_type=" + rise_type +
                ", has_voted=" + has_voted +
                ", vote_num=" + vote_num +
                ", match_type=" + match_type +
                ", match_state=" + match_state +
                ", chatroom_id=" + chatroom_id +
                ", content_short='" + content_short + '\'' +
                ", match_image_url='" + match_image_url + '\'' +
                ", coin='" + coin + '\'' +
                ", is_vote=" + is_vote +
                ", isPlay=" + isPlay +
                ", is_check=" + is_check +
                ", reward_sum=" + reward_sum +
                ", live_background=" + live_background +
                '}';
    }

    /**
     * Written out because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor; it leaves every field at its default except is_support, which starts at 1.
     */
    public MediaInfoBean() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor; the bean holds only ints, longs and
        // Strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel holds values by position, not by name, so the Parcel constructor must read the
        // same types in this same sequence.
        dest.writeInt(this.type);
        // Example of the pairing: id goes out through writeLong here and comes back through
        // readLong as the second read; a readInt there would shift every later read.
        dest.writeLong(this.id);
        // writeString accepts null, and readString then returns null, so an unset String field
        // comes back as null after a round trip.
        dest.writeString(this.title);
        dest.writeString(this.avatars_url);
        dest.writeString(this.auth_image);
        dest.writeLong(this.user_id);
        dest.writeString(this.nick_name);
        dest.writeInt(this.bnumber);
        dest.writeInt(this.pnumber);
        dest.writeInt(this.cnumber);
        dest.writeInt(this.rnumber);
        dest.writeString(this.create_time);
        dest.writeString(this.city_name);
        dest.writeInt(this.is_support);
        dest.writeString(this.images_url);
        dest.writeString(this.cover_url);
        dest.writeString(this.media_url);
        dest.writeString(this.content);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.media_duration);
        dest.writeString(this.hot_img);
        dest.writeInt(this.is_moke);
        dest.writeInt(this.isdeal);
        dest.writeInt(this.hot);
        dest.writeInt(this.is_attention);
        dest.writeInt(this.size);
        dest.writeInt(this.status);
        dest.writeLong(this.lastid);
        dest.writeInt(this.relation);
        dest.writeInt(this.unrelation);
        dest.writeLong(this.tag_id);
        dest.writeString(this.tag_title);
        dest.writeInt(this.support_download);
        dest.writeInt(this.app_coin_sum);
        dest.writeLong(this.uid);
        dest.writeString(this.cover_image);
        dest.writeInt(this.skit_type);
        dest.writeLong(this.match_id);
        dest.writeString(this.match_name);
        dest.writeInt(this.rise_status);
        dest.writeInt(this.rise_type);
        dest.writeInt(this.has_voted);
        dest.writeInt(this.vote_num);
        dest.writeInt(this.match_type);
        dest.writeInt(this.match_state);
        dest.writeLong(this.chatroom_id);
        dest.writeString(this.content_short);
        dest.writeString(this.match_image_url);
        dest.writeString(this.coin);
        dest.writeInt(this.is_vote);
        dest.writeInt(this.isPlay);
        // reward_sum goes before is_check here and in the Parcel constructor, the reverse of their
        // declaration order; edits to either method must keep this order.
        dest.writeInt(this.reward_sum);
        dest.writeInt(this.is_check);
        // Last value written; any new field must be added here and at the matching position in the
        // Parcel constructor.
        dest.writeString(this.live_background);
    }

    protected MediaInfoBean(Parcel in) {
        // Reads in exactly the order writeToParcel writes; is_support is overwritten here, so its
        // initial 1 does not survive a parcel that carried another value.
        this.type = in.readInt();
        this.id = in.readLong();
        this.title = in.readString();
        this.avatars_url = in.readString();
        this.auth_image = in.readString();
        this.user_id = in.readLong();
        this.nick_name = in.readString();
        this.bnumber = in.readInt();
        this.pnumber = in.readInt();
        this.cnumber = in.readInt();
        this.rnumber = in.readInt();
        this.create_time = in.readString();
        this.city_name = in.readString();
        this.is_support = in.readInt();
        this.images_url = in.readString();
        this.cover_url = in.readString();
        this.media_url = in.readString();
        this.content = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.media_duration = in.readInt();
        this.hot_img = in.readString();
        this.is_moke = in.readInt();
        this.isdeal = in.readInt();
        this.hot = in.readInt();
        this.is_attention = in.readInt();
        this.size = in.readInt();
        this.status = in.readInt();
        this.lastid = in.readLong();
        this.relation = in.readInt();
        this.unrelation = in.readInt();
        this.tag_id = in.readLong();
        this.tag_title = in.readString();
        this.support_download = in.readInt();
        this.app_coin_sum = in.readInt();
        this.uid = in.readLong();
        this.cover_image = in.readString();
        this.skit_type = in.readInt();
        this.match_id = in.readLong();
        this.match_name = in.readString();
        this.rise_status = in.readInt();
        this.rise_type = in.readInt();
        this.has_voted = in.readInt();
        this.vote_num = in.readInt();
        this.match_type = in.readInt();
        this.match_state = in.readInt();
        this.chatroom_id = in.readLong();
        this.content_short = in.readString();
        this.match_image_url = in.readString();
        this.coin = in.readString();
        this.is_vote = in.readInt();
        this.isPlay = in.readInt();
        this.reward_sum = in.readInt();
        this.is_check = in.readInt();
        this.live_background = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<MediaInfoBean> CREATOR = new Creator<MediaInfoBean>() {
        @Override
        public MediaInfoBean createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which holds the read order.
            return new MediaInfoBean(source);
        }

        @Override
        public MediaInfoBean[] newArray(int size) {
            // Returns an array of size slots, each null, for callers reading arrays of this type.
            return new MediaInfoBean[size];
        }
    };
}
