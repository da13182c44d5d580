/*
 * Declares no fields or methods, so instances carry only their type.
 */
package com.dalvotix.bufu.bean;

public class LiveBannerMessageBean {
}
