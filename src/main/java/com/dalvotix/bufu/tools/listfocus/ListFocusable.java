/*
 * Contract for list rows that ListFocusHelper can focus or unfocus.
 */
package com.dalvotix.bufu.tools.listfocus;

public interface ListFocusable {

    public boolean isPinned();

    public void onFocused();

    public void onUnfocused();

}
