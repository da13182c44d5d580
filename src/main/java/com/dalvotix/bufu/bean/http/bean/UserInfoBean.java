/*
 * Holds one user's profile, counters and account flags as a flat bean, with a getter and setter
 * for each field. The same state leaves the object three ways: saveToSP turns it into JSON with
 * fastjson, writeToParcel and the Parcel constructor move it across Android Parcels through
 * CREATOR, and toString builds a readable text form. A Parcel carries no field names, so
 * writeToParcel and the Parcel constructor must handle the same fields in the same order with the
 * same types. JSON output instead keys each value by its getter name. The seven fields declared
 * below CREATOR are parceled and serialized but left out of toString.
 */
package com.dalvotix.bufu.bean.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.utils.log.Logger;

public class UserInfoBean implements Parcelable {


    /**
     * Fields from here down to zmxy_status make up the first parcel block and are all printed by
     * toString; new fields added after CREATOR go only into the parcel and JSON unless toString is
     * also edited.
     */
    private String cid;
    private String token; // token
    private long id; // 用户id
    private String nick_name; // 昵称
    private int sex; // 性别
    private int level; // 个人等级
    private String disagree_no;
    private int anumber; // 九友
    private int fnumber; // 关注数
    private int attention_num; // 被关注数
    private int mnumber; // M数
    private String avatars_url; // 头像URL
    private String auth_image;
    private int isGift; // 是否已获取徽章
    private int enjoy_num; // 拥有%喜欢
    private int notice_sum; // 公告数目
    private int personal_notice_sum; // 个人公告数目
    private int app_coin_sum; //获取的虚拟币
    private int fu_sum; // 获取的缚
    private int push_status; // 私信开关
    private int push_live_status; // 直播开关
    private String lat;
    private String lag;
    private String province_name;
    private String city_name;
    private String area_name;
    private int is_moke;
    private String register_time;
    private int is_new;
    private int is_newuser;
    private int status; // 用户状态
    private int auth_type; // 验证类型
    private int match_number;
    private String signature; // 签名
    private String auth; // 头像认证状态
    private String sns_account;
    private String name_zh; // 真实姓名
    private String birthday; // 生日
    private int age; // 年龄
    private String mobile; // 手机号
    private String contact_mobile; // 联系人手机号码
    private int wx_status;
    /**
     * coin and coin_sum are the only float fields; they travel with writeFloat/readFloat, so the
     * parcel keeps float precision rather than rounding to an int.
     */
    private float coin; // 账户余额（浮点型）
    private float coin_sum; // 收到的虚拟币
    private int send_app_coin_sum; // 发出去的虚拟币
    private int is_live; // 是否可以直播
    private String auth_icon;
    private int is_attention; // 是否关注
    private String height; // 身高
    private String weight; // 体重
    private int mobile_status;  // 手机认证
    private int weibo_status;  // 微博认证
    private int zmxy_status;  // 芝麻信用认证

    public int getZmxy_status() {
        return zmxy_status;
    }

    public void setZmxy_status(int zmxy_status) {
        this.zmxy_status = zmxy_status;
    }

    public int getMobile_status() {
        return mobile_status;
    }

    public void setMobile_status(int mobile_status) {
        this.mobile_status = mobile_status;
    }

    public int getWeibo_status() {
        return weibo_status;
    }

    public void setWeibo_status(int weibo_status) {
        this.weibo_status = weibo_status;
    }

    public String getAuth_icon() {
        return auth_icon;
    }

    public void setAuth_icon(String auth_icon) {
        this.auth_icon = auth_icon;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * An id of 0, the Java default for a bean built with the no-arg constructor and never filled,
     * makes saveToSP skip the save.
     */
    public long getId() {
        return id;
    }

    /**
     * Any long is accepted; only 0 has a special meaning elsewhere in the class, as the saveToSP
     * guard.
     */
    public void setId(long id) {

        this.id = id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDisagree_no() {
        return disagree_no;
    }

    public void setDisagree_no(String disagree_no) {
        this.disagree_no = disagree_no;
    }

    public int getAnumber() {
        return anumber;
    }

    public void setAnumber(int anumber) {
        this.anumber = anumber;
    }

    public int getFnumber() {
        return fnumber;
    }

    public void setFnumber(int fnumber) {
        this.fnumber = fnumber;
    }

    public int getAttention_num() {
        return attention_num;
    }

    public void setAttention_num(int attention_num) {
        this.attention_num = attention_num;
    }

    public int getMnumber() {
        return mnumber;
    }

    public void setMnumber(int mnumber) {
        this.mnumber = mnumber;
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

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public int getEnjoy_num() {
        return enjoy_num;
    }

    public void setEnjoy_num(int enjoy_num) {
        this.enjoy_num = enjoy_num;
    }

    public int getNotice_sum() {
        return notice_sum;
    }

    public void setNotice_sum(int notice_sum) {
        this.notice_sum = notice_sum;
    }

    public int getPersonal_notice_sum() {
        return personal_notice_sum;
    }

    public void setPersonal_notice_sum(int personal_notice_sum) {
        this.personal_notice_sum = personal_notice_sum;
    }

    public int getApp_coin_sum() {
        return app_coin_sum;
    }

    public void setApp_coin_sum(int app_coin_sum) {
        this.app_coin_sum = app_coin_sum;
    }

    public int getFu_sum() {
        return fu_sum;
    }

    public void setFu_sum(int fu_sum) {
        this.fu_sum = fu_sum;
    }

    public int getPush_status() {
        return push_status;
    }

    public void setPush_status(int push_status) {
        this.push_status = push_status;
    }

    public int getPush_live_status() {
        return push_live_status;
    }

    public void setPush_live_status(int push_live_status) {
        this.push_live_status = push_live_status;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLag() {
        return lag;
    }

    public void setLag(String lag) {
        this.lag = lag;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public int getIs_moke() {
        return is_moke;
    }

    public void setIs_moke(int is_moke) {
        this.is_moke = is_moke;
    }

    public String getRegister_time() {
        return register_time;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getIs_newuser() {
        return is_newuser;
    }

    public void setIs_newuser(int is_newuser) {
        this.is_newuser = is_newuser;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(int auth_type) {
        this.auth_type = auth_type;
    }

    public int getMatch_number() {
        return match_number;
    }

    public void setMatch_number(int match_number) {
        this.match_number = match_number;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getSns_account() {
        return sns_account;
    }

    public void setSns_account(String sns_account) {
        this.sns_account = sns_account;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getName_zh() {
        return name_zh;
    }

    public void setName_zh(String name_zh) {
        this.name_zh = name_zh;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public int getWx_status() {
        return wx_status;
    }

    public void setWx_status(int wx_status) {
        this.wx_status = wx_status;
    }

    public float getCoin() {
        return coin;
    }

    public void setCoin(float coin) {
        this.coin = coin;
    }

    public float getCoin_sum() {
        return coin_sum;
    }

    public void setCoin_sum(float coin_sum) {
        this.coin_sum = coin_sum;
    }

    public int getSend_app_coin_sum() {
        return send_app_coin_sum;
    }

    public void setSend_app_coin_sum(int send_app_coin_sum) {
        this.send_app_coin_sum = send_app_coin_sum;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    /**
     * Serializes the whole bean and hands it to LogUtil.save under the key "UserBean", but only
     * when an id has been set. Nothing is returned, and callers get no sign of whether the save
     * ran.
     */
    public void saveToSP() {

        // fastjson reads public getters, so every field with a getter lands in the string, keyed
        // by the getter name with "get" removed and the first letter lowercased (getNick_name
        // gives nick_name, getIsGift gives isGift). That includes the seven fields declared after
        // CREATOR.
        String userBean = JSON.toJSONString(this);
        // With id 0, for example a bean from the no-arg constructor whose setId was never called,
        // nothing is saved and nothing is logged. The JSON built just above is then dropped.
        if (id != 0) {
            // The cast to Object makes the Object-typed overload of LogUtil.save the one that is
            // called, even though userBean is a String.
            LogUtil.save("UserBean", (Object) userBean);
            // the serialized bean holds the token, so only the id is logged
            Logger.i("save_userbean","save_userbarn"+id);
        }
    }

    /**
     * Leaves every field at its Java default (null for String and Integer, 0 for int and long, 0f
     * for float), so reflective creators such as fastjson can build an empty instance and fill it
     * through the setters.
     */
    public UserInfoBean() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    /**
     * Lists the 53 fields declared above the Parcelable methods, grouped slightly differently from
     * their declarations (is_live comes after send_app_coin_sum). Strings are wrapped in single
     * quotes, and a null prints as the bare word null. bg_url through is_task do not appear.
     */
    @Override
    public String toString() {
        return "UserInfoBean{" +
                "cid='" + cid + '\'' +
                ", token='" + token + '\'' +
                ", id=" + id +
                ", nick_name='" + nick_name + '\'' +
                ", sex=" + sex +
                ", level=" + level +
                ", disagree_no='" + disagree_no + '\'' +
                ", anumber=" + anumber +
                ", fnumber=" + fnumber +
                ", attention_num=" + attention_num +
                ", mnumber=" + mnumber +
                ", avatars_url='" + avatars_url + '\'' +
                ", auth_image='" + auth_image + '\'' +
                ", isGift=" + isGift +
                ", enjoy_num=" + enjoy_num +
                ", notice_sum=" + notice_sum +
                ", personal_notice_sum=" + personal_notice_sum +
                ", app_coin_sum=" + app_coin_sum +
                ", fu_sum=" + fu_sum +
                ", push_status=" + push_status +
                ", push_live_status=" + push_live_status +
                ", lat='" + lat + '\'' +
                ", lag='" + lag + '\'' +
                ", province_name='" + province_name + '\'' +
                ", city_name='" + city_name + '\'' +
                ", area_name='" + area_name + '\'' +
                ", is_moke=" + is_moke +
                ", register_time='" + register_time + '\'' +
                ", is_new=" + is_new +
                ", is_newuser=" + is_newuser +
                ", status=" + status +
                ", auth_type=" + auth_type +
                ", match_number=" + match_number +
                ", signature='" + signature + '\'' +
                ", auth='" + auth + '\'' +
                ", sns_account='" + sns_account + '\'' +
                ", name_zh='" + name_zh + '\'' +
                ", birthday='" + birthday + '\'' +
                ", age=" + age +
                ", mobile='" + mobile + '\'' +
                ", contact_mobile='" + contact_mobile + '\'' +
                ", wx_status=" + wx_status +
                ", coin=" + coin +
                ", coin_sum=" + coin_sum +
                ", send_app_coin_sum=" + send_app_coin_sum +
                ", is_live=" + is_live +
                ", auth_icon='" + auth_icon + '\'' +
                ", is_attention=" + is_attention +
                ", height='" + height + '\'' +
                ", weight='" + weight + '\'' +
                ", mobile_status=" + mobile_status +
                ", weibo_status=" + weibo_status +
                ", zmxy_status=" + zmxy_status +
                '}';
    }

    /**
     * Writes all 60 fields in a fixed order that the Parcel constructor reads back step for step.
     * Adding, removing or reordering a write without the same change to the matching read shifts
     * every later value onto the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString gives null back, so an unset String field stays
        // null after the round trip.
        dest.writeString(this.cid);
        dest.writeString(this.token);
        // id is the only long, so it takes eight bytes where the ints take four; the read side
        // must use readLong at the same position.
        dest.writeLong(this.id);
        dest.writeString(this.nick_name);
        dest.writeInt(this.sex);
        dest.writeInt(this.level);
        dest.writeString(this.disagree_no);
        dest.writeInt(this.anumber);
        dest.writeInt(this.fnumber);
        dest.writeInt(this.attention_num);
        dest.writeInt(this.mnumber);
        dest.writeString(this.avatars_url);
        dest.writeString(this.auth_image);
        dest.writeInt(this.isGift);
        dest.writeInt(this.enjoy_num);
        dest.writeInt(this.notice_sum);
        dest.writeInt(this.personal_notice_sum);
        dest.writeInt(this.app_coin_sum);
        dest.writeInt(this.fu_sum);
        dest.writeInt(this.push_status);
        dest.writeInt(this.push_live_status);
        dest.writeString(this.lat);
        dest.writeString(this.lag);
        dest.writeString(this.province_name);
        dest.writeString(this.city_name);
        dest.writeString(this.area_name);
        dest.writeInt(this.is_moke);
        dest.writeString(this.register_time);
        dest.writeInt(this.is_new);
        dest.writeInt(this.is_newuser);
        dest.writeInt(this.status);
        dest.writeInt(this.auth_type);
        dest.writeInt(this.match_number);
        dest.writeString(this.signature);
        dest.writeString(this.auth);
        dest.writeString(this.sns_account);
        dest.writeString(this.name_zh);
        dest.writeString(this.birthday);
        dest.writeInt(this.age);
        dest.writeString(this.mobile);
        dest.writeString(this.contact_mobile);
        dest.writeInt(this.wx_status);
        // coin and coin_sum go out as floats; reading them as ints would take the same bytes but
        // misread the values and shift nothing, so the mistake would go unnoticed.
        dest.writeFloat(this.coin);
        dest.writeFloat(this.coin_sum);
        dest.writeInt(this.send_app_coin_sum);
        dest.writeInt(this.is_live);
        dest.writeString(this.auth_icon);
        dest.writeInt(this.is_attention);
        dest.writeString(this.height);
        dest.writeString(this.weight);
        dest.writeInt(this.mobile_status);
        dest.writeInt(this.weibo_status);
        dest.writeInt(this.zmxy_status);
        // The seven fields declared after CREATOR are appended here, after zmxy_status, and must
        // stay last so the Parcel constructor reads them after the first block.
        dest.writeString(this.bg_url);
        dest.writeInt(this.is_e_business);
        dest.writeInt(this.vip_day);
        dest.writeString(this.password);
        dest.writeInt(this.pnumber);
        dest.writeInt(this.tnumber);
        // is_task is an Integer that may be null, so writeValue is used: it writes a type tag
        // before the value, which lets a null go through where writeInt would fail on unboxing.
        dest.writeValue(this.is_task);
    }


    /**
     * Rebuilds a bean by reading fields in exactly the order writeToParcel wrote them. If, for
     * example, a writeInt were added before nick_name without a readInt here, nick_name would read
     * bytes meant for the int, and every field after it would be out of step.
     */
    protected UserInfoBean(Parcel in) {

        this.cid = in.readString();
        this.token = in.readString();
        // Must be readLong to match writeLong(id); readInt here would take only half of the eight
        // bytes and misalign everything after it.
        this.id = in.readLong();
        this.nick_name = in.readString();
        this.sex = in.readInt();
        this.level = in.readInt();
        this.disagree_no = in.readString();
        this.anumber = in.readInt();
        this.fnumber = in.readInt();
        this.attention_num = in.readInt();
        this.mnumber = in.readInt();
        this.avatars_url = in.readString();
        this.auth_image = in.readString();
        this.isGift = in.readInt();
        this.enjoy_num = in.readInt();
        this.notice_sum = in.readInt();
        this.personal_notice_sum = in.readInt();
        this.app_coin_sum = in.readInt();
        this.fu_sum = in.readInt();
        this.push_status = in.readInt();
        this.push_live_status = in.readInt();
        this.lat = in.readString();
        this.lag = in.readString();
        this.province_name = in.readString();
        this.city_name = in.readString();
        this.area_name = in.readString();
        this.is_moke = in.readInt();
        this.register_time = in.readString();
        this.is_new = in.readInt();
        this.is_newuser = in.readInt();
        this.status = in.readInt();
        this.auth_type = in.readInt();
        this.match_number = in.readInt();
        this.signature = in.readString();
        this.auth = in.readString();
        this.sns_account = in.readString();
        this.name_zh = in.readString();
        this.birthday = in.readString();
        this.age = in.readInt();
        this.mobile = in.readString();
        this.contact_mobile = in.readString();
        this.wx_status = in.readInt();
        // Reads coin and coin_sum back as floats, in the same position writeToParcel gave them.
        this.coin = in.readFloat();
        this.coin_sum = in.readFloat();
        this.send_app_coin_sum = in.readInt();
        this.is_live = in.readInt();
        this.auth_icon = in.readString();
        this.is_attention = in.readInt();
        this.height = in.readString();
        this.weight = in.readString();
        this.mobile_status= in.readInt();
        this.weibo_status= in.readInt();
        this.zmxy_status= in.readInt();
        // The trailing block follows the same order as the writes: bg_url, is_e_business, vip_day,
        // password, pnumber, tnumber, then is_task.
        this.bg_url = in.readString();
        this.is_e_business = in.readInt();
        this.vip_day = in.readInt();
        this.password = in.readString();
        this.pnumber = in.readInt();
        this.tnumber = in.readInt();
        // readValue reads the type tag written by writeValue and returns either an Integer or
        // null, and the cast keeps that null. The class loader passed in is the one used to
        // resolve types named in the parcel.
        this.is_task = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR by name when a UserInfoBean is read from a Parcel, for
     * example through readParcelable in UserOtherMediaInfoBean.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which is the only place that knows
            // the read order.
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Android fills when it reads
            // typed arrays.
            return new UserInfoBean[size];
        }
    };

    /**
     * Declared after CREATOR, yet these are ordinary fields, included in writeToParcel, the Parcel
     * constructor and fastjson output like the rest.
     */
    private String bg_url;
    private int is_e_business;
    private int vip_day;
    private String password;
    private int pnumber;
    private int tnumber;
    /**
     * Unlike the other numeric fields, is_task is boxed, so it starts as null rather than 0 and
     * can stay null across a parcel round trip.
     */
    private Integer is_task;

    public String getBg_url() {
        return bg_url;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public int getIs_e_business() {
        return is_e_business;
    }

    public void setIs_e_business(int is_e_business) {
        this.is_e_business = is_e_business;
    }

    public int getVip_day() {
        return vip_day;
    }

    public void setVip_day(int vip_day) {
        this.vip_day = vip_day;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getPnumber() {
        return pnumber;
    }

    public void setPnumber(int pnumber) {
        this.pnumber = pnumber;
    }

    public int getTnumber() {
        return tnumber;
    }

    public void setTnumber(int tnumber) {
        this.tnumber = tnumber;
    }

    /**
     * May return null; assigning the result to an int without a null check unboxes it and throws
     * NullPointerException.
     */
    public Integer getIs_task() {
        return is_task;
    }

    public void setIs_task(Integer is_task) {
        this.is_task = is_task;
    }
}
