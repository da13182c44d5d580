/*
 * An empty activity whose behaviour comes entirely from BaseActivity.
 */
package com.dalvotix.bufu.election.activity;

import com.dalvotix.bufu.activity.BaseActivity;

public class ElectionActivity extends BaseActivity {

}
