/*
 * Shows one gift slot with an image, a count or price label, an experience label and a corner
 * marker, inflated from gift_item_view and bound with ButterKnife. Callers fill it through the
 * setters, and reset returns it to a hidden placeholder state. It also stores the container's
 * position for whoever positions the item.
 */
package com.dalvotix.bufu.onlive.component.gift;

import android.content.Context;
import android.graphics.Point;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;

import java.util.Locale;

/**
 * 礼物条目视图
 */
public class GiftItemView extends android.widget.RelativeLayout {
    private Point parentPoint;

    public GiftItemView(Context context) {
        super(context);
        // Adds 6.5dp of top padding, converted to pixels for the screen density.
        setPadding(0, DensityUtils.dp2px(context, 6.5f), 0, 0);
        inflate(context, R.layout.gift_item_view, this);
        // Binding must follow inflation, because the annotated views only exist once the layout
        // has been inflated into this view.
        bindViews();
    }

    //礼物图片
    @BindView(R.id.item_gift_img)
    ImageView mImgView;
    //礼物数量
    @BindView(R.id.item_gift_mun)
    TextView mNumView;
    //+多少经验
    @BindView(R.id.item_gift_exp)
    TextView mExpView;
    //礼物右上角标记
    @BindView(R.id.item_gift_icon)
    ImageView mIconView;

    /**
     * 绑定view
     */
    private void bindViews() {
        ButterKnife.bind(this);
    }

    /**
     * 设置containerView的坐标位置
     *
     * @param point
     */
    public void setParentPoint(Point point) {
        this.parentPoint = point;
    }

    public Point getParentPoint() {
        return parentPoint;
    }

    /**
     * 设置图片地址
     *
     * @param url
     */
    public void setImageUrl(String url) {
        ImageLoader.loadResultNoPlaceholder(getContext(), url, mImgView);
    }

    public void showImage() {
        mImgView.setVisibility(VISIBLE);
    }

    public void hideImage() {
        // INVISIBLE rather than GONE keeps the image's space, so the layout does not shift.
        mImgView.setVisibility(INVISIBLE);
    }

    /**
     * 设置礼物数量
     *
     * @param count
     */
    public void setGiftCoin(String count) {
        mNumView.setText(count);
    }

    /**
     * 设置经验
     *
     * @param exp
     */
    public void setGiftExp(int exp) {
        // Zero or negative values leave the previous text unchanged; 15 becomes "+15经验".
        if (exp > 0) {
            mExpView.setText(String.format(Locale.getDefault(), "+%d经验", exp));

        }
    }

    /**
     * 更新右上角标记
     *
     * @param state
     */
    public void updateIconState(int state) {
        // States 1 and 2 both show the marker and differ only in its selected state; any other
        // value hides it.
        if (state == 1) {
            mIconView.setVisibility(VISIBLE);
            mIconView.setSelected(true);
        } else if (state == 2) {
            mIconView.setVisibility(VISIBLE);
            mIconView.setSelected(false);
        } else {
            mIconView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 重置状态
     */
    public void reset() {
        // Hides the whole item and restores the default icon, labels and no compound drawables, so
        // a reused item shows no data from an earlier gift.
        setVisibility(INVISIBLE);
        mIconView.setVisibility(INVISIBLE);

        mImgView.setImageResource(R.drawable.gift_normal_icon);
        mImgView.setVisibility(VISIBLE);
        mExpView.setText("+0经验");
        mNumView.setText("敬请期待");
        mNumView.setCompoundDrawables(null, null, null, null);
    }
}
