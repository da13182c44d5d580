package com.dalvotix.bufu.bean.http.bean;

/**
 * Adds nothing; it gives FightMainStartBean.playerlist its own element type.
 */
public class FightWorkBean extends FightPromotionItemBean {

}
