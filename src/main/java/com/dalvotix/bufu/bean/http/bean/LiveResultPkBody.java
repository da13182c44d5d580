/*
 * Plain data holder for the result of a PK round: support and card counts for sides A and B, an
 * online audience count and a duration. Each field has a getter and setter pair with no
 * validation.
 */
package com.dalvotix.bufu.bean.http.bean;

/**
 * PK结束
 */
public class LiveResultPkBody  {
    /**
     * The a_ and b_ fields come in pairs, one for each of the two sides, and nothing here ties the
     * two sides together.
     */
    private int a_support;
    private int b_support;
    private int online_number;
    private int a_fu_card;
    private int b_fu_card;
    /**
     * Stored as a long while the counts are int, so it can hold values beyond the int range; this
     * class does not fix its unit.
     */
    private long duration_time;

    public int getA_support() {
        return a_support;
    }

    public void setA_support(int a_support) {
        this.a_support = a_support;
    }

    public int getB_support() {
        return b_support;
    }

    public void setB_support(int b_support) {
        this.b_support = b_support;
    }

    public int getOnline_number() {
        return online_number;
    }

    public void setOnline_number(int online_number) {
        this.online_number = online_number;
    }

    public int getA_fu_card() {
        return a_fu_card;
    }

    public void setA_fu_card(int a_fu_card) {
        this.a_fu_card = a_fu_card;
    }

    public int getB_fu_card() {
        return b_fu_card;
    }

    public void setB_fu_card(int b_fu_card) {
        this.b_fu_card = b_fu_card;
    }

    public long getDuration_time() {
        return duration_time;
    }

    public void setDuration_time(long duration_time) {
        this.duration_time = duration_time;
    }

    @Override
    public String toString() {
        // The trailing super.toString() is Object's, so the output ends with the class name and
        // identity hash code.
        return "LiveResultPkResult{" +
                "a_support=" + a_support +
                ", b_support=" + b_support +
                ", online_number=" + online_number +
                ", a_fu_card=" + a_fu_card +
                ", b_fu_card=" + b_fu_card +
                ", duration_time=" + duration_time +
                "} " + super.toString();
    }

}
