/*
 * Header view that inflates component_onlive_header into itself and binds the head, name,
 * location, message, count and image views through ButterKnife. The generated binding routes head
 * taps to onClick, and setData keeps the given live list entry in liveData.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.results.LiveHotListResult;

public class OnLiveHeader extends RelativeLayout {

    @BindView(R.id.head)
    ImageView mHeadView;
    @BindView(R.id.name)
    TextView mNameView;
    @BindView(R.id.local)
    TextView mLocalView;
    @BindView(R.id.msg)
    TextView mMsgView;
    @BindView(R.id.num)
    TextView mNumView;
    @BindView(R.id.img)
    ImageView mImgView;
    /**
     * Last entry passed to setData.
     */
    private LiveHotListResult.LiveListBean liveData;

    public OnLiveHeader(Context context) {
        this(context, null);
    }

    public OnLiveHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating precedes bindViews so the bound ids exist; initViews and initListeners then run on
     * bound fields.
     */
    public OnLiveHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.component_onlive_header, this);
        bindViews();
        initViews();
        initListeners();
    }

    private void initListeners() {
    }

    private void initViews() {
    }

    private void bindViews() {
        // Binding throws if the inflated layout lacks any of the six ids.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.head})
    void onClick(View view) {
        switch (view.getId()) {
        }
    }

    public void setData(LiveHotListResult.LiveListBean liveData) {
        this.liveData = liveData;
    }
}
