package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

public class ElectionDetailResult extends BaseResult {
}
