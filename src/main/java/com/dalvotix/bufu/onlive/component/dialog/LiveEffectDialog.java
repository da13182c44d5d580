/*
 * Bottom sheet for a live room's audio effects. It shows a horizontal list of mix presets read
 * from the bundled config, plus accompaniment and voice seek bars. The constructor runs three
 * steps in a fixed order: inflate and bind the views, seed them from the room bean, then attach
 * listeners, so setting the initial seek-bar progress fires no callback. Changes flow out through
 * three optional callbacks set after construction. The chosen preset index is also written back
 * into the room bean, so the next dialog built from that bean starts on it.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.adapter.LiveEffectAdapter;
import com.dalvotix.bufu.onlive.bean.LiveMixBean;
import com.dalvotix.bufu.onlive.bean.LiveMixConfigBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.listener.LevelCallback;
import com.dalvotix.bufu.onlive.listener.MixCallback;
import com.dalvotix.bufu.onlive.listener.PositionCallback;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.widget.BottomDialog;

import java.io.IOException;
import java.util.List;

/**
 * 直播间的效果配置界面
 */
public class LiveEffectDialog extends BottomDialog {
    /**
     * Set after construction through the setters at the bottom. Each may stay null, so every use
     * is null-checked.
     */
    private PositionCallback accompanyListener;
    private LevelCallback voiceListener;

    @BindView(R.id.close)
    View mCloseView;
    @BindView(R.id.accompany)
    SeekBar mAccompanyView;
    @BindView(R.id.voice)
    SeekBar mVoiceView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    LiveRoomInfoBean roomInfo;
    LiveEffectAdapter effectAdapter;
    MixCallback mixSelectListener;
    /**
     * Index of the preset whose selected flag is 1. The click handler uses it to clear the old row
     * before marking the new one.
     */
    int selectedIndex = 0;

    private View contentView;

    public LiveEffectDialog(Context mContext, LiveRoomInfoBean roomInfo) {
        super(mContext, R.style.NotBackDialog);
        this.roomInfo = roomInfo;
        initContent();
        setupViews();
        bindListeners();
    }

    private void initContent() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.widget_dialog_live_effect, null);
        setContentView(contentView);
        // Starts from the index stored in the room bean.
        this.selectedIndex = roomInfo.getMusicEffectIndex();
        List<LiveMixBean> mixBeans = null;
        try {
            // Reads the asset mix/config as text and parses it with fastjson into the preset list.
            // If reading fails, the IOException is only printed and the adapter gets a null list.
            // If the stored index is outside the list, get throws IndexOutOfBoundsException, which
            // this catch does not cover.
            mixBeans = JSON.parseObject(AppFileUtils.readAssetText("mix/config", getContext()), LiveMixConfigBean.class).getMixs();
            mixBeans.get(selectedIndex).selected = 1;
        } catch (IOException e) {
            e.printStackTrace();
        }
        effectAdapter = new LiveEffectAdapter(getContext(), mixBeans);
        // Binding comes after setContentView because ButterKnife looks the ids up in the content
        // view just set. The view fields are null before this line.
        ButterKnife.bind(this);
    }

    private void setupViews() {
        mRecyclerView.setAdapter(effectAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Progress is set before any listener is attached, so these initial values reach no
        // callback.
        mAccompanyView.setProgress(roomInfo.getAccompanyParam());
        mVoiceView.setProgress(roomInfo.getVoiceParam());
        // Taps outside the sheet dismiss it.
        setCanceledOnTouchOutside(true);
    }

    private void bindListeners() {
        mCloseView.setOnClickListener(view -> dismiss());
        // Moves the selection to the tapped mix effect and reports it
        effectAdapter.setOnItemClickListener((parent, holder, itemView, position) -> {
            // Ignores out-of-range positions and a tap on the current row. Example: with row 0
            // selected, tapping row 2 clears row 0's flag and marks row 2. It then redraws both
            // rows, sets selectedIndex and the room bean's index to 2, and reports row 2's bean.
            if (position >= 0 && position < effectAdapter.getItemCount() && position != selectedIndex) {
                effectAdapter.getItem(selectedIndex).selected = 0;
                effectAdapter.notifyItemChanged(selectedIndex);
                LiveMixBean mixBean = effectAdapter.getItem(position);
                mixBean.selected = 1;
                selectedIndex = position;
                effectAdapter.notifyItemChanged(position);
                roomInfo.setMusicEffectIndex(position);
                if (mixSelectListener != null) {
                    mixSelectListener.onMixChanged(mixBean);
                }
            }
        });

        mAccompanyView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for drags and programmatic changes alike, since fromUser is not checked,
                // and passes the raw progress value on unchanged.
                if (null != accompanyListener) {
                    accompanyListener.onPositionChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mVoiceView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same as the accompaniment bar: every progress change, whatever its source, goes
                // to the voice callback.
                if (null != voiceListener) {
                    voiceListener.onLevelChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    public void setAccompanyListener(PositionCallback accompanyListener) {
        this.accompanyListener = accompanyListener;
    }


    public void setVoiceListener(LevelCallback voiceListener) {
        this.voiceListener = voiceListener;
    }

    public void setMixSelectListener(MixCallback mixSelectListener) {
        this.mixSelectListener = mixSelectListener;
    }
}
