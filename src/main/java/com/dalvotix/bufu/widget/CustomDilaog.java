/*
 * Builds its content on each show: it inflates the layout, styles the window to fill the width at
 * the bottom, and adds a title row and one button per item. An item tap first dismisses the menu
 * when akey is set, then reports the item's array position. Parameters are read only while
 * building, so they must be set before show.
 */
package com.dalvotix.bufu.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;

/**
 * Menu of items that slides up from the bottom, under a title. A tap reports the item's index;
 * DialogParam says whether the cancel button shows (showCancelItem), whether a tap closes the menu
 * (akey) and whether it can be cancelled by back or outside taps (cancel).
 */
public class CustomDilaog extends Dialog {

    public interface OnIndexItemClickListener {
        void onClick(int index);
    }

    /**
     * All three flags default to false, so with default parameters back and outside taps cannot
     * cancel the menu, taps keep it open, and no cancel button shows.
     */
    public static class DialogParam {
        public boolean showCancelItem;
        public boolean akey;
        public boolean cancel;
    }

    private final String title;
    private final String[] items;
    private OnIndexItemClickListener itemClickListener;
    private DialogParam param = new DialogParam();

    public CustomDilaog(Context context, String title, String[] items) {
        super(context, R.style.Dialog);
        this.title = title;
        this.items = items;
    }

    public void setOnIndexItemClickListener(OnIndexItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public CustomDilaog setParam(DialogParam param) {
        this.param = param;
        return this;
    }

    @Override
    public void show() {
        // Each show inflates a fresh layout and sets it as the content view, so the items are
        // added again to the new container.
        build();
        super.show();
    }

    private void build() {
        Context context = getContext();
        View layout = LayoutInflater.from(context).inflate(R.layout.widget_eject_btn_dialog, null);
        setContentView(layout);
        Window window = getWindow();
        window.setWindowAnimations(R.style.DialogWindowAnim);
        // Removing the decor padding lets the content span the full width, edge to edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        setCancelable(param.cancel);
        setCanceledOnTouchOutside(param.cancel);

        LinearLayout content = (LinearLayout) layout.findViewById(R.id.contextLay);
        int margin = DensityUtils.dpToPx(context, 10.0F);
        int gap = DensityUtils.dpToPx(context, 5.0F);
        // Running insert position: with a title, the first item goes in at 1. The title and items
        // are placed ahead of any children the inflated container already has.
        int index = 0;
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(margin, margin, margin, margin);
            content.addView(titleView, index++);
        }
        for (int i = 0; i < items.length; i++) {
            // Copied into a final local so that each listener reports its own index; for example,
            // the third item reports 2.
            final int itemIndex = i;
            Button button = new Button(context);
            button.setText(items[i]);
            button.setTextColor(context.getResources().getColor(R.color.redTextColor));
            button.setBackgroundResource(R.drawable.eject_btn_background);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.textSize19sp));
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before the callback means the listener runs while the menu is
                    // already closing.
                    if (param.akey) {
                        dismiss();
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onClick(itemIndex);
                    }
                }
            });
            // Each item is 50 dp tall, with 10 dp side margins and 5 dp above and below, so
            // neighbouring items are 10 dp apart.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 50.0F));
            params.setMargins(margin, gap, margin, gap);
            content.addView(button, index++, params);
        }
        View cancelButton = layout.findViewById(R.id.cancel);
        // The cancel button only dismisses the menu; it reports no index.
        cancelButton.setVisibility(param.showCancelItem ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
