package com.dalvotix.bufu.onlive.bean;

/**
 * What a screen hands to the live-room launcher: the room, its host, its cover and, for PK rooms, the
 * other side. ActivityInfoLauncher/ActivityLauncher turn it into the live room's intent extras.
 */
public class LiveToActivityInfo {

    private String roomId;
    private long uid;
    private String cover;
    private int type;
    private int isOfficial;
    private int pkStatus;
    private String pkCover;
    private long pkUid;
    private String pkName;
    private long compereUid;
    private String pgcId;
    private int width;
    private int height;
    private String live_backgroud;

    public LiveToActivityInfo() {
    }

    public LiveToActivityInfo(String roomId, long uid, String cover) {
        this.roomId = roomId;
        this.uid = uid;
        this.cover = cover;
    }

    public LiveToActivityInfo(String roomId, long uid, String cover, String pgcId, int width, int height, String live_backgroud) {
        this.roomId = roomId;
        this.uid = uid;
        this.cover = cover;
        this.pgcId = pgcId;
        this.width = width;
        this.height = height;
        this.live_backgroud = live_backgroud;
    }

    public LiveToActivityInfo(long compereUid, String roomId, long uid, int pkStatus, String cover, String pkCover) {
        this.compereUid = compereUid;
        this.roomId = roomId;
        this.uid = uid;
        this.pkStatus = pkStatus;
        this.cover = cover;
        this.pkCover = pkCover;
    }

    public LiveToActivityInfo(int type, int isOfficial, int pkStatus, String roomId, long uid, String cover, String pkCover, long pkUid, String pkName, long compereUid) {
        this.type = type;
        this.isOfficial = isOfficial;
        this.pkStatus = pkStatus;
        this.roomId = roomId;
        this.uid = uid;
        this.cover = cover;
        this.pkCover = pkCover;
        this.pkUid = pkUid;
        this.pkName = pkName;
        this.compereUid = compereUid;
    }

    public LiveToActivityInfo(int type, int isOfficial, int pkStatus, long liveId, long uid, String cover, String pkCover, long pkUid, String pkName, long compereUid) {
        this.type = type;
        this.isOfficial = isOfficial;
        this.pkStatus = pkStatus;
        this.uid = uid;
        this.cover = cover;
        this.pkCover = pkCover;
        this.pkUid = pkUid;
        this.pkName = pkName;
        this.compereUid = compereUid;
        this.roomId = String.valueOf(liveId);
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public void setIsOfficial(int isOfficial) {
        this.isOfficial = isOfficial;
    }

    public int getPkStatus() {
        return pkStatus;
    }

    public void setPkStatus(int pkStatus) {
        this.pkStatus = pkStatus;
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

    public long getCompereUid() {
        return compereUid;
    }

    public void setCompereUid(long compereUid) {
        this.compereUid = compereUid;
    }

    public String getPgcId() {
        return pgcId;
    }

    public void setPgcId(String pgcId) {
        this.pgcId = pgcId;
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

    public String getLive_backgroud() {
        return live_backgroud;
    }

    public void setLive_backgroud(String live_backgroud) {
        this.live_backgroud = live_backgroud;
    }

    private String is_official;
    private int status;
    private long id;
    private String image;
    private int pk_image;
    private long pk_uid;
    private String pk_nick_name;
    private long presenter_uid;
    private int pk_status;
    private String cover_image;
    private String pk_cover;

    public String getIs_official() {
        return is_official;
    }

    public void setIs_official(String is_official) {
        this.is_official = is_official;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getPk_image() {
        return pk_image;
    }

    public void setPk_image(int pk_image) {
        this.pk_image = pk_image;
    }

    public long getPk_uid() {
        return pk_uid;
    }

    public void setPk_uid(long pk_uid) {
        this.pk_uid = pk_uid;
    }

    public String getPk_nick_name() {
        return pk_nick_name;
    }

    public void setPk_nick_name(String pk_nick_name) {
        this.pk_nick_name = pk_nick_name;
    }

    public long getPresenter_uid() {
        return presenter_uid;
    }

    public void setPresenter_uid(long presenter_uid) {
        this.presenter_uid = presenter_uid;
    }

    public int getPk_status() {
        return pk_status;
    }

    public void setPk_status(int pk_status) {
        this.pk_status = pk_status;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getPk_cover() {
        return pk_cover;
    }

    public void setPk_cover(String pk_cover) {
        this.pk_cover = pk_cover;
    }
}
