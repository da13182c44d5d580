/*
 * Builds a fixed list of entries for the about screen and shows it in a list view with both
 * pull-to-refresh and pull-up loading disabled. The item list must exist before the adapter is
 * created, so onCreate runs loadItems ahead of initViews.
 */
package com.dalvotix.bufu.myspace.activity;

import android.os.Bundle;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.BaseTypeBean;
import com.dalvotix.bufu.myspace.adapter.AboutItemAdapter;
import com.dalvotix.bufu.myspace.bean.SpacerItem;
import com.dalvotix.bufu.widget.refresh.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多的 about
 */
public class AboutBufuActivity extends BaseActivity {

    private RefreshListView listView;
    private List<BaseTypeBean> items;
    private AboutItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_about_bufu);
        loadItems();
        initViews();
    }

    private void initViews() {
        listView = (RefreshListView) findViewById(R.id.mListView);
        adapter = new AboutItemAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
    }

    private void loadItems() {
        items = new ArrayList<BaseTypeBean>();
        // Spacer rows separate the entries; the first one takes 1, while the ones between entries
        // take 0.
        items.add(new SpacerItem(1));
        // Each entry either names an activity class as its target or carries an int code (1 or 2)
        // in place of a target.
        items.add(new AboutItemAdapter.AboutItem(AboutAPPActivity.class, "关于APP"));
        items.add(new SpacerItem(0));
        items.add(new AboutItemAdapter.AboutItem("检查新版本", 1));
        items.add(new SpacerItem(0));
        items.add(new AboutItemAdapter.AboutItem("亲，给个好评！", 2));
        items.add(new SpacerItem(0));
        items.add(new AboutItemAdapter.AboutItem(ProposalActivity.class, "给我们提建议"));
    }
}
