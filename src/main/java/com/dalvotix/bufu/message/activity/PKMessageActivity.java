/*
 * Shows the signed-in user's PK messages from the local database, newest first, eight per page. On
 * open it zeroes the user's PK unread counter and loads the first page. Pulling up loads the next
 * page, appends it to the message list and notifies the adapter. Pull-to-refresh is disabled, and
 * closing the screen marks every loaded message as read in one transaction.
 */
package com.dalvotix.bufu.message.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.bean.tables.DaoSession;
import com.dalvotix.bufu.bean.tables.MessageNumBean;
import com.dalvotix.bufu.bean.tables.MessageNumBeanDao;
import com.dalvotix.bufu.bean.tables.PKMessageBean;
import com.dalvotix.bufu.bean.tables.PKMessageBeanDao;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.message.adapter.PkMessageAdapter;
import com.dalvotix.bufu.tools.LoginStateUtil;
import com.dalvotix.bufu.widget.refresh.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pk 消息
 */
public class PKMessageActivity extends BaseActivity implements RefreshListView.RefreshListener {
    private BarView titleBar;
    private ImageView backButton;
    private RefreshListView listView;
    private DaoSession daoSession = CustomApplication.getInstance().getDaoSession();
    private MessageNumBeanDao messageNumDao;
    private MessageNumBean messageNum;
    private PKMessageBeanDao pkMessageDao;
    PkMessageAdapter adapter;
    List<PKMessageBean> messages = new ArrayList<PKMessageBean>();

    /**
     * Zero-based page number; the query offset is pageIndex * pageSize, so page 2 starts at row
     * 16.
     */
    private int pageIndex = 0;
    private int pageSize = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pk_message);

        initViews();
        loadData();
    }

    private void initViews() {
        titleBar = (BarView) findViewById(R.id.talkingWindowHead);
        backButton = titleBar.getLeftButton();
        //事件 返回
        backButton.setOnClickListener(new PkMessageBackListener(this));

        listView = (RefreshListView) findViewById(R.id.pk_lv);
        listView.setPullRefreshEnable(false);

        listView.setOnRefreshListener(this);
        listView.resetFooter();
        listView.setState(0);
        adapter = new PkMessageAdapter(this);
    }

    private void loadData() {
        pkMessageDao = daoSession.getPKMessageBeanDao();
        messageNumDao = daoSession.getMessageNumBeanDao();
        // Looks up this user's counter row; when none exists the reset is skipped.
        messageNum = messageNumDao.queryBuilder().where(MessageNumBeanDao.Properties.UserId.eq(LoginStateUtil.getUserId())).unique();
        if (messageNum != null) {
            messageNum.setPkCounts(0);
            messageNumDao.update(messageNum);
        }
        // First page: offset 0, at most 8 rows, newest CreateTime first.
        messages.addAll(pkMessageDao.queryBuilder().where(PKMessageBeanDao.Properties.RuserId.eq(LoginStateUtil.getUserId()))
                .orderDesc(PKMessageBeanDao.Properties.CreateTime)
                .offset(pageIndex * pageSize).limit(pageSize).list());
        if (messages == null || messages.isEmpty()) {
            listView.setState(3);
        }
        // Fewer rows than a full page means there is nothing older, so pull-up loading is turned
        // off; for example, 5 rows found stops further loads.
        if (messages.size() < 8) {
            listView.setPullLoadEnable(false);
        }
        adapter.setData(messages);
        listView.setAdapter(adapter);
        listView.getListView().setOnItemClickListener(new PkMessageItemClickListener(this));
    }

    @Override
    public void onRefresh() {
        //较新
        pageIndex = 0;
        // Type 1 only stops the refresh indicator; no rows are reloaded.
        loadMessages(pageIndex, 1);
    }

    @Override
    public void onLoadMore() {
        //较早
        pageIndex++;
        loadMessages(pageIndex, 2);
    }

    private void loadMessages(final int page, int type) {
        if (type == 1) {
            listView.stopRefresh();
        } else {
            listView.stopLoadMore();
            List<PKMessageBean> loaded = pkMessageDao.queryBuilder().where(PKMessageBeanDao.Properties.RuserId.eq(LoginStateUtil.getUserId()))
                    .orderDesc(PKMessageBeanDao.Properties.CreateTime)
                    .offset(pageIndex * pageSize).limit(pageSize).list();
            messages.addAll(loaded);
            adapter.notifyDataSetChanged();
            if (messages == null || messages.isEmpty()) {
                listView.setState(3);
            }

            // Checks only the newly loaded batch, so a short last page ends pull-up loading.
            if (loaded.size() < 8) {
                listView.setPullLoadEnable(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //已读 0/1
        for (PKMessageBean bean : messages) {
            bean.setIsRead(1);
        }
        pkMessageDao.updateInTx(messages);
    }
}
