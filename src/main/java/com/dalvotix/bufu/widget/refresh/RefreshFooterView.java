/*
 * Footer row for a list that inflates its layout into itself and then exposes adjustable spacer
 * heights above and below, a divider that can be shown, and a no-more-data text that can be shown
 * with optional custom text or hidden.
 */
package com.dalvotix.bufu.widget.refresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;

/**
 * 列表底部
 */
public class RefreshFooterView extends LinearLayout {
    private Context context;
    private TextView notMoreText;
    private View reservedTopView;
    private View reservedBottomView;
    private View dividerView;

    public RefreshFooterView(Context context) {
        this(context, null);
    }

    public RefreshFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's views as children, which the
        // findViewById lookups below depend on.
        inflater.inflate(R.layout.widget_refresh_footer, this);
        notMoreText = (TextView) findViewById(R.id.notMore);
        reservedTopView = findViewById(R.id.reservedTop);
        reservedBottomView = findViewById(R.id.reservedBottom);
        dividerView = findViewById(R.id.view_line);
    }

    public void setReservedTopHeight(int height) {
        // Negative values are ignored, and that includes the MATCH_PARENT and WRAP_CONTENT
        // constants. The cast needs the spacer's parent to be a LinearLayout.
        if (height >= 0) {
            LayoutParams params = (LayoutParams) reservedTopView.getLayoutParams();
            params.height = height;
            reservedTopView.setLayoutParams(params);
        }
    }

    public void setReservedBottomHeight(int height) {
        // Same rule as the top spacer: negative heights leave the current height unchanged.
        if (height >= 0) {
            LayoutParams params = (LayoutParams) reservedBottomView.getLayoutParams();
            params.height = height;
            reservedBottomView.setLayoutParams(params);
        }
    }

    public void showDivider() {
        dividerView.setVisibility(VISIBLE);
    }

    /**
     * 显示没有更多数据的文字
     */
    public void showNoMoreText(String noMoreText) {
        notMoreText.setVisibility(VISIBLE);
        // A null or empty string keeps whatever text the view already shows, such as the default
        // from its layout.
        if (!TextUtils.isEmpty(noMoreText)) {
            notMoreText.setText(noMoreText);
        }
    }

    /**
     * 隐藏没有更多数据的文字
     */
    public void hideNoMoreText() {
        notMoreText.setVisibility(GONE);
    }
}
