/*
 * A result typed as BaseNewResultBean over a list of strings, with no members of its own.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseNewResultBean;

import java.util.List;

public class VideoMusicTabResult extends BaseNewResultBean<List<String>> {
}
