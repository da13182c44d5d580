/*
 * Abstract BeanRespone subtype with no members of its own, giving result beans one shared base
 * type.
 */
package com.dalvotix.bufu.bean.http;

import com.dalvotix.bufu.http.BeanRespone;

public abstract class BaseResultBean extends BeanRespone {

}
