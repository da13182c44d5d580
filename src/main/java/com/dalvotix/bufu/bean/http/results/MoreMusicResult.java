/*
 * Binds BaseNewResultBean's type parameter to a list of LiveMusicResult.LiveMusicBody, reusing
 * that nested type.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseNewResultBean;

import java.util.List;

public class MoreMusicResult extends BaseNewResultBean<List<LiveMusicResult.LiveMusicBody>> {

}
