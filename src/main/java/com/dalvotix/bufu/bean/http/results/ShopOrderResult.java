/*
 * A result typed as BaseNewResultBean over a list of ShopOrderBean, with no members of its own.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseNewResultBean;
import com.dalvotix.bufu.shop.bean.ShopOrderBean;

import java.util.List;

public class ShopOrderResult extends BaseNewResultBean<List<ShopOrderBean>> {
}
