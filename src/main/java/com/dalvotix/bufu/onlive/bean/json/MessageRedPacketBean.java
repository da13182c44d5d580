/*
 * Data holder for a red-packet message: the packet id, its batch serial string and a countdown in
 * seconds, as listed in the comment. MessageGiftBean extends it, so gift messages carry these
 * fields too.
 */
package com.dalvotix.bufu.onlive.bean.json;

public class MessageRedPacketBean {


    /**
     * redPacketId	long		红包id
     * batchNo	String		红包序列号
     * countdown	long		倒数秒数
     */


    private long redPacketId;
    private String batchNo;
    private long countdown;

    /**
     * Leaves the id and countdown at 0 and batchNo null, so the values come only from the setters.
     */
    public MessageRedPacketBean() {
    }

    public MessageRedPacketBean(long redPacketId, String batchNo, long countdown) {
        this.redPacketId = redPacketId;
        this.batchNo = batchNo;
        this.countdown = countdown;
    }

    public long getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(long redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    @Override
    public String toString() {
        return "MessageRedPacketBean{" +
                ", redPacketId=" + redPacketId +
                ", batchNo='" + batchNo + '\'' +
                ", countdown=" + countdown +
                '}';
    }
}
