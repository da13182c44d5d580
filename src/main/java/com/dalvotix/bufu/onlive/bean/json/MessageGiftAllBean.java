/*
 * Data holder for a broadcast gift message: the room it came from (id, owner id, title, cover,
 * official flag), the gift wording, display URL and recipient name, plus a type code and three pk
 * fields. Every field is a plain getter/setter pair with no checks or defaults beyond Java's zero
 * and null, and toString lists all twelve fields for logging.
 */
package com.dalvotix.bufu.onlive.bean.json;

public class MessageGiftAllBean {
//    属性名	类型	描述
//
//    live_id	long	直播id
//
//    live_uid	long	直播拥有者Id
//
//    live_title	String	直播间间标题
//
//    cover_image	String	直播间封面
//
//    is_official	int	是否是官方直播间 1是 0否
//
//    superGiftWord	String	赠送超级大礼语句
//
//    giftUrl	String	礼物展示地址，为空不显示动态加载
//
//    bUserName	String	所送用户名


    private long live_id;
    /**
     * live_uid is the room owner's id, distinct from live_id, which identifies the room itself.
     */
    private long live_uid;
    private String live_title;
    private String cover_image;
    /**
     * Kept as an int rather than a boolean, so values other than the documented 1 and 0 pass
     * through unchanged.
     */
    private int is_official;
    private String superGiftWord;
    /**
     * The bean does not test for empty; deciding whether to show the dynamic display is left to
     * whoever reads giftUrl.
     */
    private String giftUrl;
    private String bUserName;
    private int type;   //  0 直播间 1 pk
    /**
     * pkCover, pkUid and pkName do not appear in the key table above; type is the field whose
     * documented value 1 marks pk.
     */
    private String pkCover;
    private long pkUid;
    private String pkName;


    public long getLive_id() {
        return live_id;
    }

    public void setLive_id(long live_id) {
        this.live_id = live_id;
    }

    public long getLive_uid() {
        return live_uid;
    }

    public void setLive_uid(long live_uid) {
        this.live_uid = live_uid;
    }

    public String getLive_title() {
        return live_title;
    }

    public void setLive_title(String live_title) {
        this.live_title = live_title;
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

    public String getSuperGiftWord() {
        return superGiftWord;
    }

    public void setSuperGiftWord(String superGiftWord) {
        this.superGiftWord = superGiftWord;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    /**
     * The accessors keep the field's exact spelling, lowercase b included, right after get and
     * set.
     */
    public String getbUserName() {
        return bUserName;
    }

    public void setbUserName(String bUserName) {
        this.bUserName = bUserName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPkCover() {
        return pkCover;
    }

    public void setPkCover(String pkCover) {
        this.pkCover = pkCover;
    }

    public long getPkUid() {
        return pkUid;
    }

    public void setPkUid(long pkUid) {
        this.pkUid = pkUid;
    }

    public String getPkName() {
        return pkName;
    }

    public void setPkName(String pkName) {
        this.pkName = pkName;
    }

    @Override
    public String toString() {
        return "MessageGiftAllBean{" +
                "live_id=" + live_id +
                ", live_uid=" + live_uid +
                ", live_title='" + live_title + '\'' +
                ", cover_image='" + cover_image + '\'' +
                ", is_official=" + is_official +
                ", superGiftWord='" + superGiftWord + '\'' +
                ", giftUrl='" + giftUrl + '\'' +
                ", bUserName='" + bUserName + '\'' +
                ", type=" + type +
                ", pkCover='" + pkCover + '\'' +
                ", pkUid=" + pkUid +
                ", pkName='" + pkName + '\'' +
                '}';
    }
}
