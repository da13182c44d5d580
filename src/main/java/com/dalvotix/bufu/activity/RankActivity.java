/*
 * Shows the monthly popularity ranking by placing a UserRankFragment into fl_add_rank under a
 * title that carries the current month. A rule dialog is built once in onCreate and reused: the
 * bar's right button shows it, a tap on its layout hides it, and onDestroy dismisses it. The left
 * button calls dismissOrFinish.
 */
package com.dalvotix.bufu.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.fragment.UserRankFragment;

import java.util.Calendar;

/**
 * 不服人气榜
 */

public class RankActivity extends BaseActivity {


    private UserRankFragment rankFragment;
    private Dialog ruleDialog;
    @BindView(R.id.back)
    BarView mBarView;

    @BindView(R.id.fl_add_rank)
    FrameLayout fl_add_rank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        // bindViews must run before setupRuleDialog, which uses mBarView.
        bindViews();
        initContent();
        setupRuleDialog();
    }

    private void bindViews() {
        ButterKnife.bind(this);
    }

    private void initContent() {
        showRankFragment();
    }

    private void setupRuleDialog() {
        final Dialog dialog = new Dialog(RankActivity.this, R.style.TaskDialog);
        ruleDialog = dialog;
        View viewPeople = LayoutInflater.from(RankActivity.this).inflate(R.layout.dialog_rule, null);
        RelativeLayout lay = (RelativeLayout) viewPeople.findViewById(R.id.lay);
        dialog.setContentView(viewPeople);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Only the width is widened; the height stays as the dialog style sets it.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        // Calendar.MONTH counts from 0, so March gives 2 and the title shows 3.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        mBarView.setTitle("不服人气榜（" + month + "月）");

        mBarView.getLeftButton().setOnClickListener(v -> dismissOrFinish());
        mBarView.getRightButton().setOnClickListener(v -> dialog.show());


        lay.setOnClickListener(v -> dialog.dismiss());

    }


    private void showRankFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        rankFragment = new UserRankFragment();

        // replace drops any fragment already in the container before adding the new one.
        transaction.replace(R.id.fl_add_rank, rankFragment);
        transaction.commit();
    }


    @Override
    protected void onDestroy() {
        if (ruleDialog != null) {
            ruleDialog.dismiss();
        }
        super.onDestroy();
    }

}
