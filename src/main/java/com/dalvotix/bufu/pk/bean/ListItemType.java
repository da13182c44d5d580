/*
 * Seven int constants, valued 0 through 6 in declaration order, that give list item types fixed
 * codes.
 */
package com.dalvotix.bufu.pk.bean;

public class ListItemType {
	public static final int VALUE_FIRST = 0;
	public static final int VALUE_SECOND = 1;
	public static final int VALUE_THIRD = 2;
	public static final int VALUE_FOURTH = 3;
	public static final int VALUE_FIFTH = 4;
	public static final int VALUE_SIXTH = 5;
	public static final int VALUE_SEVENTH = 6;
}
