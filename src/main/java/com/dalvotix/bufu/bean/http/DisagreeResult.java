/*
 * Adds no members to BaseResult; it only gives that result shape its own type.
 */
package com.dalvotix.bufu.bean.http;

public class DisagreeResult extends BaseResult {
}
