package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.space.bean.params.TicketDetailRequest;

public class CommodityDetailRequest extends TicketDetailRequest {
}
