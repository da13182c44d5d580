/*
 * An empty bean with no fields or methods, so it carries no data.
 */
package com.dalvotix.bufu.bean.tables;

public class PrivateLetterBean {
}
