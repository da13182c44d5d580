/*
 * Data holder for a light-up message in a team contest: msgType separates a light-up event from
 * the end of the contest, and the rest holds the total light count, the result and each side's
 * score and light count. Values are stored exactly as given through getter/setter pairs.
 */
package com.dalvotix.bufu.onlive.bean.json;

public class MessageLightenBean {
//    属性名	类型	描述
//    msgType	int	0为开灯 1为赛制结束
//    openNum	int	开灯人数
//    winner	int	0：左边赢 1:打平 2:右边赢
//    leftScore	int	左边分数
//    leftOpenNum	int	左边team1开灯人数
//    rightScore	int	右边分数
//    rightOpenNum	int	右边team2开灯人数


    private int msgType ;   // 0为开灯 1为赛制结束
    /**
     * Nothing here ties openNum to leftOpenNum plus rightOpenNum; each count is stored
     * independently.
     */
    private int openNum;
    /**
     * 0 means the left side won, 1 a draw, 2 the right side; no other value is rejected.
     */
    private int winner;
    private int leftScore;
    private int leftOpenNum;
    private int rightScore;
    private int rightOpenNum;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getOpenNum() {
        return openNum;
    }

    public void setOpenNum(int openNum) {
        this.openNum = openNum;
    }

    public int getWinner() {
        return winner;
    }

    public void setWinner(int winner) {
        this.winner = winner;
    }

    public int getLeftScore() {
        return leftScore;
    }

    public void setLeftScore(int leftScore) {
        this.leftScore = leftScore;
    }

    public int getLeftOpenNum() {
        return leftOpenNum;
    }

    public void setLeftOpenNum(int leftOpenNum) {
        this.leftOpenNum = leftOpenNum;
    }

    public int getRightScore() {
        return rightScore;
    }

    public void setRightScore(int rightScore) {
        this.rightScore = rightScore;
    }

    public int getRightOpenNum() {
        return rightOpenNum;
    }

    public void setRightOpenNum(int rightOpenNum) {
        this.rightOpenNum = rightOpenNum;
    }

    /**
     * Lists all seven fields for logging.
     */
    @Override
    public String toString() {
        return "MessageLightenBean{" +
                "msgType=" + msgType +
                ", openNum=" + openNum +
                ", winner=" + winner +
                ", leftScore=" + leftScore +
                ", leftOpenNum=" + leftOpenNum +
                ", rightScore=" + rightScore +
                ", rightOpenNum=" + rightOpenNum +
                '}';
    }
}
