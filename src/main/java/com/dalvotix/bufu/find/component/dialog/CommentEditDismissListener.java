/*
 * CompleteListener adapter that dismisses the CommentEditDialog it was built for. The dialog hands
 * it to its edit view, so the view's close signal closes the dialog.
 */
package com.dalvotix.bufu.find.component.dialog;

import com.dalvotix.bufu.onlive.listener.CompleteListener;

final class CommentEditDismissListener implements CompleteListener {

    private final CommentEditDialog dialog;

    private CommentEditDismissListener(CommentEditDialog dialog) {

        this.dialog = dialog;
    }

    public static CompleteListener create(CommentEditDialog dialog) {
        return new CommentEditDismissListener(dialog);
    }

    @Override
    public void onComplete() {
        dialog.dismiss();

    }
}
