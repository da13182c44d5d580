/*
 * CompleteListener adapter that dismisses the CommentListDialog it was built for. The dialog gives
 * it to the comment list view, so the view's close button closes the dialog.
 */
package com.dalvotix.bufu.find.component.dialog;

import com.dalvotix.bufu.onlive.listener.CompleteListener;

final class CommentListDismissListener implements CompleteListener {
    private final CommentListDialog dialog;

    private CommentListDismissListener(CommentListDialog dialog) {

        this.dialog = dialog;
    }

    public static CompleteListener create(CommentListDialog dialog) {
        return new CommentListDismissListener(dialog);
    }

    @Override
    public void onComplete() {

        dialog.dismiss();

    }
}
