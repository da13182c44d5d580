/*
 * Sizes a ListView so every adapter row shows at once. It measures each row and writes the summed
 * height into the view's layout params.
 */
package com.dalvotix.bufu.tools;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {

    /**
     * 通过子view的大小来设置listView的高度
     */
    public static void setListViewHeightByContent(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            for (int i = 0, len = listAdapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目
                View listItem = listAdapter.getView(i, null, listView);
                // Measure specs of 0 mean UNSPECIFIED, so each row reports its natural height
                // without a parent width limit.
                listItem.measure(0, 0);  //计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Dividers sit only between rows. For example, three 40 px rows with a 2 px divider
            // give 120 + 2*2 = 124; Math.max keeps an empty adapter at 0 instead of subtracting a
            // divider.
            params.height = totalHeight
                    + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
            //listView.getDividerHeight()获取子项间分隔符占用的高度
            //params.height最后得到整个ListView完整显示需要的高度

            listView.setLayoutParams(params);
        }
    }

}
