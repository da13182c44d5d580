/*
 * Hosts one MatchFragment for the match given by the "id" and "title" intent extras; the id
 * defaults to 0 when missing. onCreate reads the extras and creates the fragment first, then sets
 * the bar title and puts the fragment into the content container.
 */
package com.dalvotix.bufu.match.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.match.fragment.MatchFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MatchActivity extends BaseActivity {

	private long matchId;

	private MatchFragment fragment;
	@ViewInject(R.id.barView)
	BarView barView;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match);
		initArgs();
		initFragment();
		initListeners();
	}

	private void initArgs() {
		// This must run before initFragment, because barView is filled only by this annotation
		// injection and is used there for the title.
		ViewUtils.inject(this);
		matchId = getIntent().getLongExtra("id", 0);
		title = getIntent().getStringExtra("title");
		fragment = new MatchFragment(matchId);
	}

	private void initFragment() {
		barView.setTitle(title);
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.replace(R.id.content, fragment, "MatchActivity");
		// Unlike commit, this does not throw if the activity's state has already been saved.
		transaction.commitAllowingStateLoss();
		fragment.setUserVisibleHint(true);
	}

	private void initListeners() {

	}

}
