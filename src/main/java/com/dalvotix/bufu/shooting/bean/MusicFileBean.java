/*
 * Adds to MusicBean a public is_play int, 0 until set.
 */
package com.dalvotix.bufu.shooting.bean;

public class MusicFileBean extends MusicBean {

    public int is_play;
}
