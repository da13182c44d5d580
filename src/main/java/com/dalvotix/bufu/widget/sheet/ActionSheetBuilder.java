package com.dalvotix.bufu.widget.sheet;

import android.content.Context;

import com.dalvotix.bufu.widget.ActionSheet;

/**
 * 底部操作菜单的构造器，见ActionSheet.ActionSheetBuilder。
 */
public class ActionSheetBuilder extends ActionSheet.ActionSheetBuilder {

    public ActionSheetBuilder(Context context) {
        super(context);
    }
}
