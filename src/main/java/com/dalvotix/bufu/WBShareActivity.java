/*
 * Empty subclass of the Umeng Weibo share callback activity that adds no behavior of its own.
 */
package com.dalvotix.bufu;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
