/*
 * Declares an empty class with no fields or methods, so an instance carries no data.
 */
package com.dalvotix.bufu.onlive.bean.json;

public class MessageStartSimplePkBean {
}
