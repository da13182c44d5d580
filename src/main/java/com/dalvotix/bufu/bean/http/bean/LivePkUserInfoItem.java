/*
 * Declares a class with no fields or methods, so it holds nothing beyond what Object provides.
 */
package com.dalvotix.bufu.bean.http.bean;

public class LivePkUserInfoItem {
}
