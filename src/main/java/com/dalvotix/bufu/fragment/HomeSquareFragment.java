/*
 * Builds a two-column tile wall of tag images, with a top image that opens the event list.
 * onCreateView finds the views, fills the columns once from the tag list, then sets the top
 * image's click listener. The tag list comes from the application object; when that is null it is
 * read from LogUtil's store under "TagInfo" and written back to the application. Each tag goes to
 * whichever column has the smaller running height, and each tile opens the classification screen
 * for its tag id and title.
 */
package com.dalvotix.bufu.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.exceptions.DataErrorException;
import com.dalvotix.bufu.bean.http.results.TagInfoBean;
import com.dalvotix.bufu.event.activity.MoreEventActivity;
import com.dalvotix.bufu.find.activity.ClassifyPlaActivity;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.ScaleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeSquareFragment extends Fragment {

    private static final String TAG = "HomeSquareFragment";
    private ImageView topImage;
    private LinearLayout leftColumn;
    private LinearLayout rightColumn;
    /**
     * Kept only for the fragment's lifetime; the list is shared with the application object
     * through setTagList.
     */
    private List<TagInfoBean> tags;
    /**
     * Built in loadTags before any tile exists, since addTagItem hands it to every displayImage
     * call.
     */
    private DisplayImageOptions imageOptions;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_square, container, false);
        this.context = rootView.getContext();
        initViews(rootView);
        loadTags(rootView);
        setListeners();
        return rootView;
    }

    private void initViews(View rootView) {
        topImage = (ImageView) rootView.findViewById(R.id.top);
        leftColumn = (LinearLayout) rootView.findViewById(R.id.left);
        rightColumn = (LinearLayout) rootView.findViewById(R.id.right);
    }

    private void loadTags(View rootView) {
        // Both running heights start at 1, and ties go to the left column.
        int leftHeight = 1;
        int rightHeight = 1;
        // One placeholder is used for loading, empty URI and failure; images are cached in memory
        // and on disk, and RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.pk_image_load_bg_shape)
                .showImageForEmptyUri(R.drawable.pk_image_load_bg_shape)
                .showImageOnFail(R.drawable.pk_image_load_bg_shape)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        tags = CustomApplication.getInstance().getTagList();
        if (tags == null) {
            tags = (List) LogUtil.get("TagInfo");
            // The fallback result is written back even when it is null, so the next call reads the
            // store again.
            CustomApplication.getInstance().setTagList(tags);
        }
        LogUtil.info("Tool", String.valueOf(tags));
        try {
            // A null list throws an exception caught in the same method, which shows a toast and
            // leaves both columns empty; an empty list just adds no tiles.
            if (tags != null) {
                for (TagInfoBean tag : tags) {
                    // set them into the shortest column
                    if (leftHeight <= rightHeight) {
                        // Greedy placement by the tags' own height values: heights 300, 200, 150
                        // put the first in the left column (1 <= 1, left 301), the second in the
                        // right (right 201) and the third in the right as well (301 > 201, right
                        // 351).
                        addTagItem(leftColumn, tag);
                        leftHeight += tag.getHeight();
                    } else {
                        addTagItem(rightColumn, tag);
                        rightHeight += tag.getHeight();
                    }
                }
            } else {
                throw new DataErrorException("数据异常");
            }
        } catch (DataErrorException e) {
            e.printStackTrace();
            ToastUtils.show(context, e.getMessage() + "，请稍后重试！");
        }
    }

    private void setListeners() {
        topImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MoreEventActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * The tile gets its own click listener holding this tag's id and title. It is added to the
     * column before setItemMargin, because its layout params are null until addView supplies the
     * column's LinearLayout params, which setItemMargin casts.
     */
    private View addTagItem(ViewGroup rootView, TagInfoBean tag) {
        ScaleImageView item = new ScaleImageView(context);

        item.setImageWidth(tag.getWidth());
        item.setImageHeight(tag.getHeight());
        item.setOnClickListener(new TagClickListener(tag.getId(), tag.getTitle()));
        ImageLoader.getInstance().displayImage(tag.getImageurl(), item, imageOptions);
        rootView.addView(item);
        setItemMargin(item);
        LogUtil.info(TAG, tag.toString());
        return item;
    }

    private void setItemMargin(View v) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
        // The 4 dp bottom margin is converted to pixels for the screen density.
        layoutParams.bottomMargin = DensityUtils.dip2px(context, 4.0F);
        v.setLayoutParams(layoutParams);
    }


    /**
     * Holds one tag's id and title, so each tile opens the classification screen for its own tag.
     */
    private class TagClickListener implements View.OnClickListener {
        private long tagId;
        private String title;

        public TagClickListener(long tagId, String title) {
            this.tagId = tagId;
            this.title = title;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, ClassifyPlaActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("tagId", tagId);
            context.startActivity(intent);
        }
    }

}
