/*
 * Builds an 80 by 180 (dip2px) popup holding a ListView of five share entries, each a ShareBean
 * made from parallel name, icon and code arrays. The adapter field is package-private so
 * ShareItemClickListener can read the tapped entry from it. The row listener is attached last,
 * after the adapter is filled.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.adapter.ShareAdapter;
import com.dalvotix.bufu.onlive.bean.ShareBean;
import com.dalvotix.bufu.tools.DensityUtils;

public class SharePopup extends BasePopupWindow {
    private ListView listView;
    ShareAdapter adapter;

    public SharePopup(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.fragment_all_folder, null), DensityUtils.dip2px(context, 80), DensityUtils.dip2px(context, 180));
        bindViews();
        setupData();
        bindListeners();
    }

    private void bindViews() {
        listView = (ListView) getContentView().findViewById(R.id.listView);
        adapter = new ShareAdapter(getContext());
    }

    private void setupData() {
        String[] names = new String[]{"微信好友", "朋友圈", "新浪微博", "QQ好友", "QQ空间",};
        int[] imgResources = new int[]{R.drawable.chats_icon, R.drawable.friends_circle_icon, R.drawable.sina_icon, R.drawable.qq_icon, R.drawable.zone_icon};
        // share channel code for each entry
        int[] intoNatives = new int[]{0, 1, 4, 2, 3};
        // All three arrays are read at the same index i, bounded by names.length, so they must
        // stay the same length and in matching order. A shorter icon or code array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < names.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.setShareImg(imgResources[i]);
            shareBean.setShareName(names[i]);
            // The codes follow their own order, not the row index: the third row gets 4 and the
            // fifth gets 3.
            shareBean.setPosition(intoNatives[i]);
            adapter.add(shareBean);
        }
        listView.setBackgroundResource(R.drawable.live_popu_background);
        listView.setDivider(null);
        listView.setAdapter(adapter);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(ShareItemClickListener.create(this));
    }
}
