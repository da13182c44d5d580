/*
 * Binds BaseNewResultBean's type parameter to a single BannerBean, not a list.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseNewResultBean;
import com.dalvotix.bufu.bean.http.bean.BannerBean;

public class MainEventResult extends BaseNewResultBean<BannerBean>{
}
