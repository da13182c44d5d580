/*
 * Subclass of BaseResult that adds no fields or methods.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

public class WithStatusReslutBean extends BaseResult {
}
