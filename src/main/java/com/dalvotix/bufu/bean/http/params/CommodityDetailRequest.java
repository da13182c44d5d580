/*
 * Reuses every parameter of TicketDetailRequest and changes only the action path it reports.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.space.bean.params.TicketDetailRequest;

/**
 * 商品收入明细，参数同福券明细
 */
public class CommodityDetailRequest extends TicketDetailRequest {
    @Override
    public String requestModelUrl() {
        return "/commodityDetail.action";
    }
}
