/*
 * Binds BaseNewResultBean's type parameter to one MediaInfoBean, with no members of its own.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseNewResultBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;

public class MediaDetailResult extends BaseNewResultBean<MediaInfoBean> {

}
