package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.bean.http.bean.LiveInfoBean;
import com.dalvotix.bufu.bean.http.results.AttentionLiveResult;
import com.dalvotix.bufu.component.LiveItemView;

import java.util.List;

/**
 * Lives of the followed users, one LiveItemView a row.
 */
public class AttentionLiveAdapter extends ItemListAdapter<AttentionLiveResult.LiveInfoBean> {

    public AttentionLiveAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveItemView itemView = convertView instanceof LiveItemView ? (LiveItemView) convertView : new LiveItemView(context);
        // The row view reads the common live bean; both carry the server's field names.
        LiveInfoBean info = JSON.parseObject(JSON.toJSONString(getItem(position)), LiveInfoBean.class);
        itemView.setData(info, 0);
        return itemView;
    }

    public void addList(List<AttentionLiveResult.LiveInfoBean> list) {
        addAll(list);
    }

    public void clearList() {
        clear();
    }
}
