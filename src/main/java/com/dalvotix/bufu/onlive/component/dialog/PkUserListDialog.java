/*
 * Shows a horizontal list of users in a dialog anchored at the bottom-left corner, using
 * LiveHeadAdapter. The constructor inflates the layout, then calls initViews, setupWindow and
 * bindListeners in that order. setupWindow needs userList and adapter from initViews, and
 * bindListeners needs exitButton and adapter. roomInfo and adapter are package-private so that
 * UserItemClickListener can read them.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.adapter.LiveHeadAdapter;
import com.dalvotix.bufu.onlive.bean.LiveHeaderUserBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;

import java.util.List;

/**
 * pk 会话中看到的用户列表
 */
public class PkUserListDialog extends BaseDialog {

    LiveRoomInfoBean roomInfo;
    private List<LiveHeaderUserBean> headerUsers;

    //关闭按钮
    private View exitButton;
    //用户列表
    private RecyclerView userList;

    //用户列表Adapter
    LiveHeadAdapter adapter;


    public PkUserListDialog(Context context, LiveRoomInfoBean roomInfo, List<LiveHeaderUserBean> headerUsers) {
        super(context, R.style.Dialog);
        View dialogView = View.inflate(context, R.layout.widget_pk_user_list_dialog, null);
        setContentView(dialogView);
        this.roomInfo = roomInfo;
        this.headerUsers = headerUsers;
        // Must run before setupWindow and bindListeners, which use the views and adapter it
        // assigns.
        initViews();
        setupWindow();
        bindListeners();
    }


    private void initViews() {
        exitButton = findViewById(R.id.header_exit);
        userList = (RecyclerView) findViewById(R.id.live_header_left);
        adapter = new LiveHeadAdapter(getContext(), headerUsers);
    }

    private void setupWindow() {
        getWindow().setWindowAnimations(R.style.DialogCrossWindowAnim);


        // With zero decor padding, bottom-left gravity and wrap-content size, the dialog sits
        // tight in the corner.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams wlp = getWindow().getAttributes();


        wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(wlp);
        this.setCanceledOnTouchOutside(true);

        userList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        userList.setAdapter(adapter);

    }

    private void bindListeners() {
        exitButton.setOnClickListener(ExitClickListener.create(this));
        adapter.setOnItemClickListener(UserItemClickListener.create(this));
    }

    /**
     * Redraws every row from the adapter's current data.
     */
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Room and user references are dropped only after the window has closed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        roomInfo = null;
        this.headerUsers = null;
    }

}
