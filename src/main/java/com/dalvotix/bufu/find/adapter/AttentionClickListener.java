/*
 * Handles taps on a follow button in the more-users list: it reads the row's holder from the
 * button's tag, looks up that row's user and asks the adapter to send a follow request.
 */
package com.dalvotix.bufu.find.adapter;

import android.view.View;

import com.dalvotix.bufu.bean.http.results.MoreUserResult;
import com.dalvotix.bufu.utils.ToastUtils;

final class AttentionClickListener implements View.OnClickListener {

    private final MoreUserAdapter adapter;

    private AttentionClickListener(MoreUserAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    public static View.OnClickListener create(MoreUserAdapter adapter) {
        return new AttentionClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        MoreUserAdapter.ViewHolder holder = (MoreUserAdapter.ViewHolder) v.getTag();
        MoreUserResult.MoreUser item = adapter.getItem(holder.getPosition());
        // isRequested stays true until the request returns, so repeated taps only show a wait
        // message and send no duplicate request.
        if (item.isRequested) {
            ToastUtils.show("正在请求中，请稍候！");
            return;
        }
        adapter.requestAttention(item);
    }
}
