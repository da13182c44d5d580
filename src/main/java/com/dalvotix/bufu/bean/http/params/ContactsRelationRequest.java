/*
 * Wraps a list of ContactsPhone entries for the contact-relation action. The list is stored by
 * reference, not copied, so later changes to the caller's list show through this request.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;
import java.util.List;

public class ContactsRelationRequest extends BaseRequest {

    private List<ContactsPhone> phoneList2;

    public ContactsRelationRequest() {
    }

    public ContactsRelationRequest(List<ContactsPhone> phoneList2) {
        this.phoneList2 = phoneList2;
    }

    public List<ContactsPhone> getPhoneList2() {
        return phoneList2;
    }

    public void setPhoneList2(List<ContactsPhone> phoneList2) {
        this.phoneList2 = phoneList2;
    }

    @Override
    public String requestModelUrl() {
        return "/contactsRelation.action";
    }
}
