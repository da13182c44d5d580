package com.dalvotix.bufu.bean.http.bean;

/**
 * function:顶部提示bean
 */
public class TopTipBean extends ChoiceSortBean{

}
