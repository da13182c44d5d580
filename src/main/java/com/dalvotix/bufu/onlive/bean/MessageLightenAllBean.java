package com.dalvotix.bufu.onlive.bean;

import com.dalvotix.bufu.onlive.bean.json.MessageGiftAllBean;

/**
 * 点亮的数据
 */
public class MessageLightenAllBean extends MessageGiftAllBean {

}
