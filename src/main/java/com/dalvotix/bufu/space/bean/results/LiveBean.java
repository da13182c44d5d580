package com.dalvotix.bufu.space.bean.results;

import com.dalvotix.bufu.bean.http.bean.LiveInfoBean;

public class LiveBean extends LiveInfoBean {
}
