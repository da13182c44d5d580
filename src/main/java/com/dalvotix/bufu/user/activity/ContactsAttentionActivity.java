/*
 * Lists the contacts passed in the launching Intent under "user_list", shown under a titled bar
 * whose right button is hidden. onCreate inflates the layout, finds the views and then attaches a
 * ContactsAdapter. The adapter renders each row and sends follow requests.
 */
package com.dalvotix.bufu.user.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.results.ContactsBean;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.user.contacts.ContactsAdapter;

import java.util.ArrayList;

/*************************************
 * 通讯录好友关注
 */

public class ContactsAttentionActivity extends BaseActivity {

    private MyspaceBarView titleBar;
    private ListView listView;
    private ContactsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_attention);
        // Views must be found before initData attaches the adapter to listView.
        initViews();
        initData();
    }

    private void initViews() {
        titleBar= (MyspaceBarView) findViewById(R.id.barView);
        titleBar.setTitle("通讯录好友推荐");
        titleBar.hideRightButton();
        listView = (ListView) findViewById(R.id.listView);
    }

    private void initData() {
        // The launching Intent must carry this extra; ContactsAdapter calls size() on the list it
        // is given, so a null list throws once the ListView asks for the count.
        ArrayList<ContactsBean> list = getIntent().getParcelableArrayListExtra("user_list");
        adapter = new ContactsAdapter(activityContext, list);
        listView.setAdapter(adapter);
    }

}
