/*
 * Binds BaseNewResultBean's type parameter to LiveResultSimplePkBody and adds no members of its
 * own.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseNewResultBean;
import com.dalvotix.bufu.bean.http.bean.LiveResultSimplePkBody;

public class LiveResultSimplePkResult extends BaseNewResultBean<LiveResultSimplePkBody> {
}
