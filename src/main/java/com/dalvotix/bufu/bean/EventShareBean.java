/*
 * Holds a share dialog builder and an int position in two public fields, both set only by the
 * constructor.
 */
package com.dalvotix.bufu.bean;

import com.dalvotix.bufu.component.ShareDialog;

public class EventShareBean {

    public ShareDialog.ShareDialogBuilder shareDialog;

    public int position;

    public EventShareBean(ShareDialog.ShareDialogBuilder shareDialog,int position) {
        this.shareDialog = shareDialog;
        this.position = position;
    }
}
