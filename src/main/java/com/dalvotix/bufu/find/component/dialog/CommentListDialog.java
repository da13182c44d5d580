/*
 * Dialog that hosts a VideoCommentListView for one media item. The constructor builds the view,
 * then passes it the media id and bean, then links the view's close callback to dismiss. Passing
 * the id through setUid starts the first comment load at once.
 */
package com.dalvotix.bufu.find.component.dialog;

import android.content.Context;
import android.content.ContextWrapper;

import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.find.component.view.VideoCommentListView;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.onlive.component.dialog.BaseDialog;

public class CommentListDialog extends BaseDialog {


    private VideoCommentListView commentListView;
    private Context context;

    private MediaInfoBean mediaInfo;


    public CommentListDialog(Context context, MediaInfoBean mediaInfo) {
        super(context);

        this.context = context;
        this.mediaInfo = mediaInfo;

        initView();
        bindData();
        bindListeners();

    }

    private void initView() {
        // The view is built on the base context unwrapped from the dialog's context. This cast
        // throws if getContext() is not a ContextWrapper.
        commentListView = new VideoCommentListView(((ContextWrapper) getContext()).getBaseContext());
        setContentView(commentListView);

    }

    private void bindData() {
        setCanceledOnTouchOutside(true);
        commentListView.setUid(mediaInfo.getId());
        commentListView.setMediaBean(mediaInfo);

    }

    /**
     * Content height is 380 dp converted to pixels, the same height the list view gives its
     * background image.
     */
    protected int getContentHeight() {

        return DensityUtils.dip2px(getContext(), 380);
    }

    private void bindListeners() {

        commentListView.setOnCloseDialogListener(CommentListDismissListener.create(this));



    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
