/*
 * A result typed as BaseNewResultBean over a list of ShopInfo, with no members of its own.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseNewResultBean;
import com.dalvotix.bufu.shop.bean.ShopInfo;

import java.util.List;

public class SelfShopResult extends BaseNewResultBean<List<ShopInfo>> {
}
