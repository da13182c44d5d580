package com.dalvotix.bufu.fight.activity;

import com.dalvotix.bufu.activity.BaseActivity;

/**
 * 打斗全屏播放页
 */
public class FightFullVideoActivity extends BaseActivity {

}
