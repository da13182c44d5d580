/*
 * Backs the about list with spacers and about rows, building each view in code. A spacer is either
 * a 16dp transparent gap (style 1) or a 1px light grey line. An about row is a 48dp text row whose
 * tap opens the row's activity or runs its action code. A row with an activity ignores its action,
 * and an action other than 1 or 2 makes the tap do nothing.
 */
package com.dalvotix.bufu.myspace.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvotix.bufu.bean.BaseTypeBean;
import com.dalvotix.bufu.myspace.bean.SpacerItem;
import com.dalvotix.bufu.tools.AppUpdater;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.List;

/**
 * “关于”列表：间隔（style 1 是顶部的宽间隔，0 是细线）和可点击的行。
 * 行要么打开一个页面，要么执行动作：1 检查新版本，2 去应用市场评分
 */
public class AboutItemAdapter extends BaseAdapter {

    /** 行的类型码（SpacerItem 以外） */
    public static final int TYPE_ITEM = 1;

    private final Context context;
    private final List<BaseTypeBean> items;

    public AboutItemAdapter(Context context, List<BaseTypeBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public BaseTypeBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseTypeBean item = getItem(position);
        // Any item that is not a SpacerItem is cast to AboutItem, so the list must hold only these
        // two kinds.
        if (item instanceof SpacerItem) {
            View spacer = new View(context);
            // Only style 1 gets the 16dp gap; every other style falls back to the 1px line.
            int height = ((SpacerItem) item).getStyle() == 1 ? dp(16) : 1;
            spacer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            spacer.setBackgroundColor(((SpacerItem) item).getStyle() == 1 ? Color.TRANSPARENT : Color.LTGRAY);
            return spacer;
        }
        final AboutItem aboutItem = (AboutItem) item;
        TextView row = new TextView(context);
        row.setText(aboutItem.title);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(16), 0, dp(16), 0);
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(aboutItem);
            }
        });
        return row;
    }

    private void onItemClick(AboutItem item) {
        // activity is non-null only for rows made with the first constructor, and it is checked
        // before the action code.
        if (item.activity != null) {
            context.startActivity(new Intent(context, item.activity));
        } else if (item.action == 1) {
            AppUpdater.create(context).checkForUpdate();
        } else if (item.action == 2) {
            // The market URI names this app's own package; NEW_TASK lets the start work from a
            // context that is not an activity.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastHelper.showShort("没有找到应用市场");
            }
        }
    }

    /**
     * Converts dp to pixels for this device, truncating the result; for example, 16dp at density
     * 2.0 is 32px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 一行：打开的页面或动作码，和显示的文字
     */
    public static class AboutItem extends BaseTypeBean {
        /**
         * activity and action exclude each other: each constructor sets one and leaves the other
         * null or 0.
         */
        final Class<? extends Activity> activity;
        final String title;
        final int action;

        public AboutItem(Class<? extends Activity> activity, String title) {
            super(TYPE_ITEM);
            this.activity = activity;
            this.title = title;
            this.action = 0;
        }

        public AboutItem(String title, int action) {
            super(TYPE_ITEM);
            this.activity = null;
            this.title = title;
            this.action = action;
        }
    }
}
