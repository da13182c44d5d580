package com.dalvotix.bufu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.dalvotix.bufu.interfaces.OnItemClickListener;

/**
 * The home choice tab's list: banner, matches, lives and videos as laid out by ChoiceSortAdapter2.
 */
public class ChoiceAdapter extends ChoiceSortAdapter2 {

    public ChoiceAdapter(Context context) {
        super(context);
    }

    public void setItemClickListener(OnItemClickListener<RecyclerView.ViewHolder> listener) {
        setOnItemClickListener(listener);
    }

    /** Stops the banner's loop when the screen goes away. */
    public void release() {
        stopBanner();
    }
}
