/*
 * Fills a grid of PhotoBean cells, where a null item stands for a camera-icon cell. In select mode
 * each real photo shows an icon, marked selected with a mask when its selectIndex is zero or more.
 * Images load through ImageLoader from the bean's path.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.adapter.BaseViewHolder;
import com.dalvotix.bufu.adapter.BaseViewHolderAdapter;
import com.dalvotix.bufu.shooting.bean.PhotoBean;
import com.dalvotix.bufu.tools.ImageLoader;

import java.io.File;
import java.util.List;

/*
 * 获取所有照片的adapter
 * */
public class AllPhotoAdapter extends BaseViewHolderAdapter<AllPhotoAdapter.ViewHolder, PhotoBean> {

    /**
     * Set by setSelectMode; it applies only to cells bound afterwards, because the setter does not
     * refresh the list.
     */
    private boolean selectMode;     //是否为选择模式

    public AllPhotoAdapter(Context context, List<PhotoBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, View convertView) {
        View view = inflater.inflate(R.layout.list_item_grid_image_4, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void bind(ViewHolder viewHolder, int position) {
        PhotoBean photoBean = getItem(position);

        // Outside select mode the icon and mask are not touched here, so they keep their current
        // visibility.
        if (selectMode) {

            if (photoBean != null)
                viewHolder.icoView.setVisibility(View.VISIBLE);
            else
                viewHolder.icoView.setVisibility(View.GONE);

            // A negative selectIndex means not selected; e.g. -1 hides the mask and clears the
            // icon, 0 shows the mask and selects it.
            if (photoBean != null && photoBean.selectIndex >= 0) {
                viewHolder.icoView.setSelected(true);
                viewHolder.maskView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.icoView.setSelected(false);
                viewHolder.maskView.setVisibility(View.GONE);
            }
        }

        if (photoBean == null) {        //空位置显示相机图标

            viewHolder.imgView.setImageResource(R.drawable.photo_camera);
        } else {

            String path = photoBean.getPath();

            File file = null;

            // A null or empty path skips the File check and goes to the loader as it is.
            if (!TextUtils.isEmpty(path)) {
                file = new File(path);
            }

            // For an existing file the path is replaced by File.toString(), the File's normalized
            // form of the same path.
            if (file != null && file.exists()) {
                path = file.toString();
            }

            ImageLoader.loadImage(context, path, viewHolder.imgView);
        }
    }

    /*
     * 设置选中模式
     * @param selectMode
     * */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.img)
        ImageView imgView;

        @BindView(R.id.mask)
        View maskView;      //遮罩

        @BindView(R.id.ico)
        View icoView;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
