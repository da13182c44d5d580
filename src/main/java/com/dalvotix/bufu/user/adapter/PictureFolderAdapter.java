/*
 * Lists photo folders in an AdapterView from the given list. Each row is built in code once and
 * then reused through a FolderHolder stored as the row's tag. Each bind sets the label and loads
 * the cover with ImageLoader.
 */
package com.dalvotix.bufu.user.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.bean.PicFolderItemInfo;
import com.dalvotix.bufu.tools.ImageLoader;

import java.util.List;

/**
 * 照片分类文件夹列表：每行是文件夹首张图片、文件夹名称和图片数
 */
public class PictureFolderAdapter extends BaseAdapter {

    private Context context;
    private List<PicFolderItemInfo> folderList;

    public PictureFolderAdapter(Context context, List<PicFolderItemInfo> folderList) {
        this.context = context;
        this.folderList = folderList;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return folderList == null ? 0 : folderList.size();
    }

    @Override
    public PicFolderItemInfo getItem(int position) {
        return folderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderHolder holder;
        // Recycled rows skip building and take their holder from the tag, which the build branch
        // always sets.
        if (convertView == null) {
            // 行布局在代码中建立：左边封面，右边名称和数量
            int padding = dp(8);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            holder = new FolderHolder();
            holder.coverView = new ImageView(context);
            holder.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The cover is a 64 by 64 dp square, cropped to fill.
            row.addView(holder.coverView, new LinearLayout.LayoutParams(dp(64), dp(64)));
            holder.nameView = new TextView(context);
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.nameView.setPadding(padding * 2, 0, 0, 0);
            row.addView(holder.nameView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (FolderHolder) convertView.getTag();
        }
        PicFolderItemInfo info = getItem(position);
        // Example: the name "Camera" with picCount 12 shows as "Camera（12）", with full-width
        // brackets.
        holder.nameView.setText(info.classifyName + "（" + info.picCount + "）");
        // Loaded on every bind, because a recycled row still holds the previous folder's cover.
        ImageLoader.loadImage(context, info.firstPicPath, holder.coverView);
        return convertView;
    }

    private int dp(int value) {
        // Converts dp to pixels using the screen density and truncates: dp(8) at density 1.5 gives
        // 12, and dp(64) at density 2.0 gives 128.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Static, so it holds no reference to the adapter.
     */
    static class FolderHolder {
        ImageView coverView;
        TextView nameView;
    }
}
