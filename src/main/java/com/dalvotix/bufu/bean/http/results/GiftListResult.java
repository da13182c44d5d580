/*
 * Adds nothing to BaseNewResultBean except fixing its type argument to a list of GiftInfoBean.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseNewResultBean;
import com.dalvotix.bufu.onlive.bean.GiftInfoBean;

import java.util.List;

public class GiftListResult extends BaseNewResultBean<List<GiftInfoBean>>{
}
