/*
 * A result typed as BaseNewResultBean over LiveUserCardBean, with no members of its own.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseNewResultBean;
import com.dalvotix.bufu.onlive.bean.LiveUserCardBean;

public class UserCardInfoResult extends BaseNewResultBean<LiveUserCardBean> {
}
