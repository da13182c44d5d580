/*
 * Forwards soft-keyboard editor actions from a TextView to DetailShopDialog.onEditorAction along
 * with the captured dialog. The boolean result is returned unchanged; under Android's contract
 * true means the action was consumed.
 */
package com.dalvotix.bufu.shop.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class DetailShopEditorActionListener implements TextView.OnEditorActionListener {

    private final DetailShopDialog dialog;

    private DetailShopEditorActionListener(DetailShopDialog dialog) {
        this.dialog = dialog;
    }

    public static TextView.OnEditorActionListener create(DetailShopDialog dialog) {
        return new DetailShopEditorActionListener(dialog);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return DetailShopDialog.onEditorAction(dialog, view, actionId, event);
    }
}
