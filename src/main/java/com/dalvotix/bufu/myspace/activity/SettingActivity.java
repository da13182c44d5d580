/*
 * Builds the settings screen as a flat list of typed row beans and shows it through
 * SettingAdapter: dividers, arrow rows that name an activity class, a value row and a button row.
 * onCreate must call initMenu before initListView, because the adapter is constructed with the
 * menuItems list.
 */
package com.dalvotix.bufu.myspace.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.BaseTypeBean;
import com.dalvotix.bufu.myspace.adapter.SettingAdapter;
import com.dalvotix.bufu.myspace.bean.SettingArrowItem;
import com.dalvotix.bufu.myspace.bean.SettingButtonItem;
import com.dalvotix.bufu.myspace.bean.SettingDividerItem;
import com.dalvotix.bufu.myspace.bean.SettingValueItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置界面Activity
 */
public class SettingActivity extends BaseActivity {

    private ListView listView;
    private SettingAdapter menuAdapter;
    private List<BaseTypeBean> menuItems;
    private String[] menuTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initMenu();
        initListView();
    }

    protected void initListView() {
        listView = (ListView) findViewById(R.id.mListView);
        menuAdapter = new SettingAdapter(this, menuItems);
        listView.setAdapter(menuAdapter);
    }

    /**
     * 初始化设置的各个模块列表项
     */
    protected void initMenu() {
        // Titles are picked by index, so the setting_menu1 array needs at least six entries; rows
        // appear in the order 1, 2, 5, 0, 3, 4, not in array order.
        menuTitles = getResources().getStringArray(R.array.setting_menu1);
        menuItems = new ArrayList<BaseTypeBean>();
        // A divider built with 1 opens each of the two groups, and rows inside a group are
        // separated by dividers built with 0.
        menuItems.add(new SettingDividerItem(1));
        // This arrow row gets a null target class, unlike the other three arrow rows.
        menuItems.add(new com.dalvotix.bufu.myspace.bean.SettingArrowItem(null, menuTitles[1]));
        menuItems.add(new SettingDividerItem(0));
        menuItems.add(new com.dalvotix.bufu.myspace.bean.SettingArrowItem(ProposalActivity.class, menuTitles[2]));
        menuItems.add(new SettingDividerItem(0));
        menuItems.add(new com.dalvotix.bufu.myspace.bean.SettingArrowItem(BusinessCooperationActivity.class, menuTitles[5]));
        menuItems.add(new SettingDividerItem(0));
        menuItems.add(new SettingArrowItem(AboutAPPActivity.class, menuTitles[0]));
        menuItems.add(new SettingDividerItem(1));
        menuItems.add(new SettingValueItem(menuTitles[3]));
        menuItems.add(new SettingDividerItem(0));
        menuItems.add(new SettingButtonItem(menuTitles[4]));
    }


}
