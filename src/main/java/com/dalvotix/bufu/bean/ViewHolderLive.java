package com.dalvotix.bufu.bean;

import android.view.View;

import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.component.LiveComponent;

public class ViewHolderLive extends BaseViewHolder {

    /**
     * The constructor does not set this field. Whoever builds the holder must assign it before it
     * is used.
     */
    public LiveComponent live;

    public ViewHolderLive(View view) {
        super(view);
    }

}
