/*
 * Plain holder for one balance change record: an int fu amount, a coin amount, the coin balance
 * after the change, a type, a time string, a status and an error description.
 */
package com.dalvotix.bufu.space.bean.results;

public class ApplyDetailBean {
    private int fu_change;
    /**
     * coin_change is a float but coin_after is a String, so comparing or adding them needs a parse
     * first.
     */
    private float coin_change;
    private String coin_after;  // 变化后剩余 Coin 币
    /**
     * type and status are bare ints with no constants defined here, and both read 0 when never
     * set.
     */
    private int type;
    private String change_time;
    private int status;
    /**
     * Text only; this class neither links it to status nor checks it.
     */
    private String err_code_des;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCoin_after() {
        return coin_after;
    }

    public void setCoin_after(String coin_after) {
        this.coin_after = coin_after;
    }

    public String getChange_time() {
        return change_time;
    }

    public void setChange_time(String change_time) {
        this.change_time = change_time;
    }

    public float getCoin_change() {
        return coin_change;
    }

    public void setCoin_change(float coin_change) {
        this.coin_change = coin_change;
    }

    public int getFu_change() {
        return fu_change;
    }

    public void setFu_change(int fu_change) {
        this.fu_change = fu_change;
    }

    public String getErr_code_des() {
        return err_code_des;
    }

    public void setErr_code_des(String err_code_des) {
        this.err_code_des = err_code_des;
    }
}
