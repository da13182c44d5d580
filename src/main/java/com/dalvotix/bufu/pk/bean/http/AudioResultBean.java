/*
 * A result type that has no fields and carries no data.
 */
package com.dalvotix.bufu.pk.bean.http;

public class AudioResultBean {
}
