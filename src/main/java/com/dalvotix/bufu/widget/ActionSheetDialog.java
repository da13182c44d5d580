package com.dalvotix.bufu.widget;

import android.content.Context;

/**
 * 底部操作菜单，见ActionSheet；Builder与ActionSheetBuilder相同。
 */
public class ActionSheetDialog extends ActionSheet {

    public ActionSheetDialog(Context context) {
        super(context);
    }

    public static class Builder extends ActionSheetBuilder {
        public Builder(Context context) {
            super(context);
        }
    }
}
