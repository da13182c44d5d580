package com.dalvotix.bufu.pk.adapter;

import android.content.Context;

import com.dalvotix.bufu.bean.PkMsgBean;

import java.util.List;

/**
 * 历史PK记录列表，行与PK组列表相同
 */
public class PkMsgAdapter extends PkGroupAdapter {

    public PkMsgAdapter(Context context, List<PkMsgBean> records) {
        super(context, records);
    }
}
