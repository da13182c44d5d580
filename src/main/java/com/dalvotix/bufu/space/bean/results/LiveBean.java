package com.dalvotix.bufu.space.bean.results;

public class LiveBean {
}
