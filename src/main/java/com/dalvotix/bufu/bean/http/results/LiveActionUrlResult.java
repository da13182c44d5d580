/*
 * Empty class that, unlike the other result types here, does not extend BaseResultBean.
 */
package com.dalvotix.bufu.bean.http.results;

public class LiveActionUrlResult {

}
