/*
 * Small fixed-size popup that lists camera actions. It has beauty, flash and switch items when
 * AVVideoCtrl reports beauty as enabled, and flash and switch otherwise. The flash label and icon,
 * and the beauty icon, depend on the on/off flags given to the constructor, so a new popup is
 * needed to show changed states. Item clicks go through PopupItemClickForwarder, which dismisses
 * the popup and then calls the listener set with setItemClickListener.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.adapter.ShareListAdapter;
import com.dalvotix.bufu.onlive.bean.ShareBean;
import com.dalvotix.bufu.tools.DensityUtils;
import com.tencent.av.sdk.AVVideoCtrl;

public class LiveMoreMenuPopup extends BasePopupWindow {

    private ListView listView;
    private ShareListAdapter adapter;
    /**
     * Package-visible so PopupItemClickForwarder can read it. It may stay null, and then clicks
     * only dismiss the popup.
     */
    AdapterView.OnItemClickListener itemClickListener;


    private boolean beautyOn;
    private boolean lightOn;

    public LiveMoreMenuPopup(Context context, boolean beautyOn,boolean lightOn) {
        // The popup is 80 dp wide and 110 dp tall, whichever item count is shown.
        super(LayoutInflater.from(context).inflate(R.layout.fragment_all_folder, null),
                DensityUtils.dp2px(context, 80), DensityUtils.dp2px(context, 110));
        this.beautyOn = beautyOn;
        this.lightOn = lightOn;
        initListView();
        initItems();
        // initListView() must run first because initItems() adds to the adapter it creates.
        bindItemClick();
    }

    private void initListView() {
        listView = (ListView) getContentView().findViewById(R.id.listView);
        adapter = new ShareListAdapter(getContext());
    }

    private void initItems() {
        String[] names;
        int[] drawables;

        // Item positions depend on this branch. With beauty enabled, 0 is beauty, 1 is flash and 2
        // is switch. Without it, 0 is flash and 1 is switch. The click listener receives these
        // positions.
        if (AVVideoCtrl.isEnableBeauty()) {
            names = new String[3];
            names[0] = "美颜";
            names[2] = "切换";
            drawables = new int[3];
            if (beautyOn) {
                drawables[0] = R.drawable.live_beautiful_icon;
            } else {
                drawables[0] = R.drawable.live_beautiful_selecter;
            }
            if (lightOn) {
                names[1] = "关闪光";
                drawables[1]=R.drawable.live_light_selector;
            } else {
                names[1] = "开闪光";
                drawables[1]=R.drawable.live_light_icon;
            }

            drawables[2] = R.drawable.live_change_icon;
        } else {
            names = new String[2];
            names[1] = "切换";
            drawables = new int[2];
            if (lightOn) {
                names[0] = "关闪光";
                drawables[0]=R.drawable.live_light_selector;
            } else {
                names[0] = "开闪光";
                drawables[0]=R.drawable.live_light_icon;
            }
            drawables[1] = R.drawable.live_change_icon;
        }

        // The names and drawables arrays are filled with the same length, so index i pairs each
        // label with its icon.
        for (int i = 0; i < names.length; i++) {
            ShareBean bean=new ShareBean();
            bean.setShareImg(drawables[i]);
            bean.setShareName(names[i]);
            adapter.add(bean);
        }
        listView.setBackgroundResource(R.drawable.live_popu_background);
        listView.setDivider(null);
        listView.setAdapter(adapter);
        setBackgroundDrawable(new BitmapDrawable());//透明背景
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);
    }

    private void bindItemClick() {
        listView.setOnItemClickListener(PopupItemClickForwarder.create(this));
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
