/*
 * Full-screen dialog showing a visitor's head image and name, closed by the close button, by a
 * press on the content view, or by a "closeWindow" event through BaseDialog. The constructor runs
 * initView, bindData and setListeners in that order, because the latter two use the views that
 * initView finds.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.HeaderView;

public class VisitorInfoDialog extends BaseDialog {

    private View contentView;
    private View closeButton;
    private HeaderView headView;

    private String headImg;
    private TextView nameView;
    private String name;

    public VisitorInfoDialog(Context context, String name, String headImg) {
        super(context, R.style.Dialog);
        this.name = name;
        this.headImg = headImg;

        initView();
        bindData();
        setListeners();

    }

    private void initView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.live_visitor_info_dailog, null);
        setContentView(contentView);

        closeButton = contentView.findViewById(R.id.close);
        headView = (HeaderView) contentView.findViewById(R.id.head);
        nameView = (TextView) contentView.findViewById(R.id.name);
    }

    private void bindData() {
        // The window fills the screen, so the content view can cover the whole display and receive
        // presses around its child views.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        headView.setHeadImg(headImg);
        nameView.setText(name);
    }

    private void setListeners() {
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dismisses on the first touch-down; returning false leaves the event unconsumed,
                // so the view's own touch handling still runs.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dismiss();
                }
                return false;
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
