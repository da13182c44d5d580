/*
 * Binds BaseNewResultBean's type parameter to LiveUserHeaderBody, adding no fields or methods.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseNewResultBean;
import com.dalvotix.bufu.bean.http.bean.LiveUserHeaderBody;

public class LiveUserHeaderResult extends BaseNewResultBean<LiveUserHeaderBody> {
}
