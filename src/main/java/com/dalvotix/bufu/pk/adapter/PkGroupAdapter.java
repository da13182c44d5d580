/*
 * Shows PK groups as a list in which every row is a PlayImageLayout bound to one PkMsgBean and to
 * the shared promotion image. The adapter keeps no copy of the data. setData empties the caller's
 * list and refills it from a page, and addData appends a page to it. Both then call
 * notifyDataSetChanged, and getView rebinds the rows from that same list.
 */
package com.dalvotix.bufu.pk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalvotix.bufu.bean.PkMsgBean;
import com.dalvotix.bufu.widget.PlayImageLayout;

import java.util.List;

/**
 * PK组列表：每行是一个PlayImageLayout，点击时由它取回所显示的PK组
 */
public class PkGroupAdapter extends BaseAdapter {
    /**
     * Used only to build new row views when no reusable PlayImageLayout is offered.
     */
    protected final Context context;
    /** 调用方传入的列表本身，setData、addData在其上修改 */
    protected final List<PkMsgBean> pkMsgs;
    /** 平台推广图，交给各行显示 */
    private String promoteImage;

    public PkGroupAdapter(Context context, List<PkMsgBean> pkMsgs) {
        this.context = context;
        this.pkMsgs = pkMsgs;
    }

    /**
     * Changing the image does not redraw rows that are already shown: the new value reaches a row
     * only the next time getView binds it.
     */
    public void setPromoteImage(String promoteImage) {
        this.promoteImage = promoteImage;
    }

    /**
     * 刷新：换成这一页的数据
     */
    public void setData(List<PkMsgBean> data) {
        // Clearing first makes a refresh replace the old rows instead of adding to them. A null
        // page leaves the list empty, so the view shows no rows.
        pkMsgs.clear();
        if (data != null) {
            pkMsgs.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 加载更多：追加到末尾
     */
    public void addData(List<PkMsgBean> data) {
        // A null page adds nothing, but the view is still told to redraw.
        if (data != null) {
            pkMsgs.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return pkMsgs == null ? 0 : pkMsgs.size();
    }

    @Override
    public PkMsgBean getItem(int position) {
        return pkMsgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id is not stable across refreshes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is already a PlayImageLayout. Anything else is
        // replaced by a fresh layout, so a foreign view type can never be cast wrongly.
        PlayImageLayout layout = convertView instanceof PlayImageLayout
                ? (PlayImageLayout) convertView : new PlayImageLayout(context);
        // Both values are set on every bind because a recycled layout still holds the previous
        // row's group.
        layout.setPromoteImage(promoteImage);
        layout.setPkMsgBean(getItem(position));
        return layout;
    }
}
