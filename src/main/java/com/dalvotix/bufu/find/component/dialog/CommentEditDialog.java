/*
 * Dialog that hosts a VideoEditCommentView for replying about a given media id and user id. The
 * constructor runs initView, bindData and bindListeners in that order, because the later two use
 * the editView that initView creates. When the dialog shows, it focuses the edit field and asks
 * the input method to open the keyboard. The view's close callback dismisses the dialog.
 */
package com.dalvotix.bufu.find.component.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.dalvotix.bufu.find.component.view.VideoEditCommentView;
import com.dalvotix.bufu.onlive.component.dialog.BaseDialog;

public class CommentEditDialog extends BaseDialog {

    private Context context;
    private long mediaId;
    private long userId;

    private VideoEditCommentView editView;


    public CommentEditDialog(Context context, long mediaId, long userId) {
        super(context);

        this.context = context;
        this.mediaId = mediaId;
        this.userId = userId;

        initView();
        bindData();
        bindListeners();

    }

    private void initView() {
        editView = new VideoEditCommentView(getContext());
        setContentView(editView);

    }

    private void bindData() {
        setCanceledOnTouchOutside(true);

        editView.setReplyTarget(mediaId, userId);


    }


    private void bindListeners() {


        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The field must be focusable and focused before showSoftInput, which acts on the
                // focused view. Doing this in onShow means the dialog window already exists.
                editView.getEditView().setFocusable(true);
                editView.getEditView().setFocusableInTouchMode(true);
                editView.getEditView().requestFocus();
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editView.getEditView(), InputMethodManager.SHOW_IMPLICIT);
            }
        });

        editView.setOnCloseDialogListener(CommentEditDismissListener.create(this));




    }


}
