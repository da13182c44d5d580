/*
 * Asks for a further page of contact-relation results and carries only a page number, filled by
 * the int constructor or setPage. The no-argument form leaves it at zero.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class ContactsRelationMoreRequest extends BaseRequest {

    private int page;

    public ContactsRelationMoreRequest() {
    }

    public ContactsRelationMoreRequest(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public String requestModelUrl() {
        return "/contactsRelationMore.action";
    }
}
