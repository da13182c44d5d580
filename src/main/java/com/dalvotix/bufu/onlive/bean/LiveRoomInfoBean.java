/*
 * Holds the mutable state of one live room session: a status code, room id, topic, video size,
 * counters, camera and light state, the host's profile in a nested LiverInfoBean, and PK, beauty
 * and music settings. The constructor creates the host bean once and never replaces it, so clear()
 * and reset() empty and refill that same object. Switching rooms is a two-step handoff: a
 * LiveSwitchBean is stored, then reset() wipes the per-room fields and copies the target's user
 * id, room id and cover out of it before dropping it. Type, game, isGag, isHost, quitState and the
 * PK and effect settings survive both calls.
 */
package com.dalvotix.bufu.onlive.bean;

import java.util.List;
public class LiveRoomInfoBean {

    /**
     * Status codes 0 to 4; within this class only NORMAL is used, as the starting and cleared
     * value of cameraChangeState.
     */
    public static final int NORMAL = 0;   //正常（默认）
    public static final int FINISH = 1;   //直播结束
    public static final int SWITCH = 2;   //恢复/切换
    public static final int RESULT = 3;   //结果
    public static final int ERROR = 4;    //错误

    /**
     * These reuse the values 0 and 1 of NORMAL and FINISH, so a stored int alone does not tell
     * which group of constants it came from.
     */
    public static final int HOST = 0;     //主播
    public static final int MEMBER = 1;   //观众

    /**
     * Set to 5, just past ERROR, so it does not share a value with the codes 0 to 4 above.
     */
    public static final int NEW_SWITCH = 5;    //新的切换

    //游戏的类型
    private int game = 2;

    //直播类型:正常/结束/错误
    private int type;

    //直播间id
    private String roomId;

    //直播间话题
    private String content;

    //话题id
    private String pgcId;

    //宽高
    private int width;
    /**
     * Width and height are zeroed by clear(), but neither is printed by toString().
     */
    private int height;

    //是否是重连
    private boolean isRetry;

    //主播信息
    private final LiverInfoBean userBean;

    //直播开始时间
    private String createTime;

    //直播时长
    private long duration;

    //时间
    private long time;

    //人数
    private int userCount;

    //当前请求次数
    private int curRequestCount;

    //手电筒是否开启
    private boolean isLightOn;

    //摄像头切换状态
    private int cameraChangeState = NORMAL;

    /**
     * isGag and isHost are left alone by clear() and reset(), so they carry over when the room is
     * switched.
     */
    private boolean isGag;
    private boolean isHost;

    //切换的直播间信息
    private LiveSwitchBean switchBean;

    //退出状态
    private int quitState;

    public int getGame() {
        return game;
    }

    public void setGame(int game) {
        this.game = game;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public boolean isRetry() {
        return isRetry;
    }

    public void setRetry(boolean retry) {
        isRetry = retry;
    }

    /**
     * Returns the one host bean owned by this object; a caller that keeps the reference sees every
     * later clear() and reset() change.
     */
    public LiverInfoBean getUserBean() {
        return userBean;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUserCount() {
        return userCount;
    }

    /**
     * Negative counts are stored as 0: -3 becomes 0, while 0 and 12 are kept as given.
     */
    public void setUserCount(int userCount) {
        this.userCount = userCount > 0 ? userCount : 0;
    }

    public int getCurRequestCount() {
        return curRequestCount;
    }

    public void setCurRequestCount(int curRequestCount) {
        this.curRequestCount = curRequestCount;
    }

    public boolean isLightOn() {
        return isLightOn;
    }

    public void setLightOn(boolean lightOn) {
        isLightOn = lightOn;
    }

    public int getCameraChangeState() {
        return cameraChangeState;
    }

    public void setCameraChangeState(int cameraChangeState) {
        this.cameraChangeState = cameraChangeState;
    }

    public boolean isGag() {
        return isGag;
    }

    public void setGag(boolean gag) {
        isGag = gag;
    }

    public boolean isHost() {
        return isHost;
    }

    public void setHost(boolean host) {
        isHost = host;
    }

    public LiveSwitchBean getSwitchBean() {
        return switchBean;
    }

    public void setSwitchBean(LiveSwitchBean switchBean) {
        this.switchBean = switchBean;
    }

    public int getQuitState() {
        return quitState;
    }

    public void setQuitState(int quitState) {
        this.quitState = quitState;
    }

    /**
     * userBean is final, so this is its only assignment; only the id is set here and every other
     * host field starts at its default.
     */
    public LiveRoomInfoBean(int type, String roomId, long id) {
        this.type = type;
        this.roomId = roomId;
        this.userBean = new LiverInfoBean();
        userBean.setId(id);
    }

    //重置/切换
    public void reset(long id, String roomId, String imgUrl) {
        // The target is stored first because reset() reads the id, room id and cover from
        // switchBean.
        setSwitchBean(new LiveSwitchBean(id, roomId, imgUrl));
        reset();
    }

    /**
     * Needs a switchBean to be set; with none, getSwitchBean().getId() throws
     * NullPointerException. clear() runs first because it nulls roomId and zeroes the host id and
     * cover, so copying before it would wipe the new values; clear() leaves switchBean alone, so
     * it can still be read. Example: if the switch bean holds id 42 and room "r2", afterwards the
     * host id is 42, roomId is "r2", the other host fields are empty and switchBean is null.
     */
    public void reset() {
        clear();
        userBean.setId(getSwitchBean().getId());
        this.roomId = getSwitchBean().getRoomId();
        userBean.setCover(getSwitchBean().getImgUrl());
        // Dropping the target marks the switch as used; another reset() needs a new switchBean
        // first.
        setSwitchBean(null);
    }

    /**
     * Returns the per-room fields to their defaults and empties the host bean; type, game, isGag,
     * isHost, switchBean, quitState and every field declared after the nested class are not
     * touched.
     */
    public void clear() {
        roomId = null;
        content = null;
        pgcId = null;
        width = 0;
        height = 0;
        isRetry = false;

        isLightOn = false;
        cameraChangeState = NORMAL;

        // Empties the host bean in place rather than replacing it, since userBean is final.
        userBean.clear();

        createTime = null;
        duration = 0;
        time = 0;

        userCount = 0;
        curRequestCount = 0;
    }

    @Override
    public String toString() {
        // Leaves out game, width, height and all the PK, beauty and music fields; the host bean is
        // printed through its own toString().
        return "LiveRoomInfoBean{" +
                "type=" + type +
                ", roomId='" + roomId + '\'' +
                ", pgcId='" + pgcId + '\'' +
                ", content='" + content + '\'' +
                ", isRetry=" + isRetry +
                ", isLightOn=" + isLightOn +
                ", cameraChangeState=" + cameraChangeState +
                ", userBean=" + userBean +
                ", createTime='" + createTime + '\'' +
                ", duration=" + duration +
                ", time=" + time +
                ", userCount=" + userCount +
                ", curRequestCount=" + curRequestCount +
                ", isGag=" + isGag +
                ", isHost=" + isHost +
                ", switchBean=" + switchBean +
                ", quitState=" + quitState +
                '}';
    }

    /**
     * Profile of one user as the room holds it: the host in userBean, and also the separate
     * pkUserBean and compereUserBean. Its clear() is what the outer clear() uses to empty the host
     * between rooms.
     */
    public static class LiverInfoBean {
        private long id;
        private String bufu_no;
        private String name;
        private String avatar;
        private int level;
        private String authImage;
        private int money;
        private String cover;
        private int is_attention;
        private boolean isOpenCamera;
        private int energy;
        private int lightenCount;
        private int pkMoney;
        private int isVIP;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getBufu_no() {
            return bufu_no;
        }

        public void setBufu_no(String bufu_no) {
            this.bufu_no = bufu_no;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getAuthImage() {
            return authImage;
        }

        public void setAuthImage(String authImage) {
            this.authImage = authImage;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getIs_attention() {
            return is_attention;
        }

        public void setIs_attention(int is_attention) {
            this.is_attention = is_attention;
        }

        public boolean isOpenCamera() {
            return isOpenCamera;
        }

        public void setOpenCamera(boolean openCamera) {
            isOpenCamera = openCamera;
        }

        public int getEnergy() {
            return energy;
        }

        public void setEnergy(int energy) {
            this.energy = energy;
        }

        public int getLightenCount() {
            return lightenCount;
        }

        public void setLightenCount(int lightenCount) {
            this.lightenCount = lightenCount;
        }

        public int getPkMoney() {
            return pkMoney;
        }

        public void setPkMoney(int pkMoney) {
            this.pkMoney = pkMoney;
        }

        public int getIsVIP() {
            return isVIP;
        }

        public void setIsVIP(int isVIP) {
            this.isVIP = isVIP;
        }

        /**
         * Sets all fourteen fields back to 0, null or false, id included, which reset() then
         * refills from the switch target.
         */
        public void clear() {
            id = 0;
            bufu_no = null;
            name = null;
            avatar = null;
            level = 0;
            authImage = null;
            money = 0;
            cover = null;
            is_attention = 0;
            isOpenCamera = false;
            energy = 0;
            lightenCount = 0;
            pkMoney = 0;
            isVIP = 0;
        }

        @Override
        public String toString() {
            // Leaves out energy, lightenCount, pkMoney and isVIP.
            return "LiverInfoBean{" +
                    "id=" + id +
                    ", bufu_no='" + bufu_no + '\'' +
                    ", name='" + name + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", level=" + level +
                    ", authImage='" + authImage + '\'' +
                    ", money=" + money +
                    ", cover='" + cover + '\'' +
                    ", is_attention=" + is_attention +
                    ", isOpenCamera=" + isOpenCamera +
                    '}';
        }
    }

    /**
     * None of these fields are changed by clear() or reset(), so their values carry across a room
     * switch.
     */
    private int state;
    /**
     * startPk, showResult and defierOnline have only getters here, so nothing in this class
     * assigns them and they stay false from construction on.
     */
    private boolean startPk;
    /**
     * The getter and setter pass the array reference itself, so changing its elements through any
     * holder of that reference changes what this bean holds.
     */
    private int[] moneyMax;
    private int beautyParam;
    private int whiteningParam;
    private int extraType;
    /**
     * pkUserBean and compereUserBean are null until set and, unlike userBean, are not emptied by
     * clear().
     */
    private LiverInfoBean pkUserBean;
    private int musicEffectIndex;
    private int accompanyParam;
    private int voiceParam;
    /**
     * Stored and returned as the same list reference, null until set.
     */
    private List<LivePKListBean> pkList;
    private boolean agreePk;
    private String pkContent;
    private int pkTime;
    private boolean invitePking;
    private boolean showResult;
    private LiverInfoBean compereUserBean;
    private int pkCountDownTime;
    private boolean defierOnline;
    private int ratioCoin;
    private int musicEffect;
    private int musicEffectSize;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isStartPk() {
        return startPk;
    }

    public int[] getMoneyMax() {
        return moneyMax;
    }

    public void setMoneyMax(int[] moneyMax) {
        this.moneyMax = moneyMax;
    }

    public int getBeautyParam() {
        return beautyParam;
    }

    public void setBeautyParam(int beautyParam) {
        this.beautyParam = beautyParam;
    }

    public int getWhiteningParam() {
        return whiteningParam;
    }

    public void setWhiteningParam(int whiteningParam) {
        this.whiteningParam = whiteningParam;
    }

    public int getExtraType() {
        return extraType;
    }

    public void setExtraType(int extraType) {
        this.extraType = extraType;
    }

    public LiverInfoBean getPkUserBean() {
        return pkUserBean;
    }

    public void setPkUserBean(LiverInfoBean pkUserBean) {
        this.pkUserBean = pkUserBean;
    }

    public int getMusicEffectIndex() {
        return musicEffectIndex;
    }

    public void setMusicEffectIndex(int musicEffectIndex) {
        this.musicEffectIndex = musicEffectIndex;
    }

    public int getAccompanyParam() {
        return accompanyParam;
    }

    public void setAccompanyParam(int accompanyParam) {
        this.accompanyParam = accompanyParam;
    }

    public int getVoiceParam() {
        return voiceParam;
    }

    public void setVoiceParam(int voiceParam) {
        this.voiceParam = voiceParam;
    }

    public List<LivePKListBean> getPkList() {
        return pkList;
    }

    public void setPkList(List<LivePKListBean> pkList) {
        this.pkList = pkList;
    }

    public boolean isAgreePk() {
        return agreePk;
    }

    public void setAgreePk(boolean agreePk) {
        this.agreePk = agreePk;
    }

    public String getPkContent() {
        return pkContent;
    }

    public void setPkContent(String pkContent) {
        this.pkContent = pkContent;
    }

    public int getPkTime() {
        return pkTime;
    }

    public void setPkTime(int pkTime) {
        this.pkTime = pkTime;
    }

    public boolean isInvitePking() {
        return invitePking;
    }

    public void setInvitePking(boolean invitePking) {
        this.invitePking = invitePking;
    }

    public boolean isShowResult() {
        return showResult;
    }

    public LiverInfoBean getCompereUserBean() {
        return compereUserBean;
    }

    public void setCompereUserBean(LiverInfoBean compereUserBean) {
        this.compereUserBean = compereUserBean;
    }

    public int getPkCountDownTime() {
        return pkCountDownTime;
    }

    public void setPkCountDownTime(int pkCountDownTime) {
        this.pkCountDownTime = pkCountDownTime;
    }

    public boolean isDefierOnline() {
        return defierOnline;
    }

    public int getRatioCoin() {
        return ratioCoin;
    }

    public void setRatioCoin(int ratioCoin) {
        this.ratioCoin = ratioCoin;
    }

    public int getMusicEffect() {
        return musicEffect;
    }

    public void setMusicEffect(int musicEffect) {
        this.musicEffect = musicEffect;
    }

    public int getMusicEffectSize() {
        return musicEffectSize;
    }

    public void setMusicEffectSize(int musicEffectSize) {
        this.musicEffectSize = musicEffectSize;
    }
}
