/*
 * Row holder that exposes a LiveItemView field for the code that builds the row to fill in.
 */
package com.dalvotix.bufu.bean;

import android.view.View;

import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.component.LiveItemView;

public class ViewHolderLive extends BaseViewHolder {

    public LiveItemView live;

    public ViewHolderLive(View view) {
        super(view);
    }

}
