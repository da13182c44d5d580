/*
 * Adds an int is_pass, with getter and setter, to FightPromotionItemBean; the inherited toString
 * neither prints it nor names this class.
 */
package com.dalvotix.bufu.bean.http.bean;

public class FightWorkBean extends FightPromotionItemBean {

    private int is_pass;

    public int getIs_pass() {
        return is_pass;
    }

    public void setIs_pass(int is_pass) {
        this.is_pass = is_pass;
    }
}
