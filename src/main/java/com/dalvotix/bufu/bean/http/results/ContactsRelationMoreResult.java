/*
 * Holds a body with one list, f_not_in_app, of PhoneInviteUser entries.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.List;

/**
 * 获取用户通讯录中的好友情况（更多好友）
 */
public class ContactsRelationMoreResult extends BaseResultBean {

    private ContactsRelationMore body;

    public ContactsRelationMore getBody() {
        return body;
    }

    public void setBody(ContactsRelationMore body) {
        this.body = body;
    }

    /**
     * A non-static inner class, so an instance needs an enclosing ContactsRelationMoreResult;
     * f_not_in_app stays null until it is set.
     */
    public class ContactsRelationMore {

        private List<PhoneInviteUser> f_not_in_app;

        public List<PhoneInviteUser> getF_not_in_app() {
            return f_not_in_app;
        }

        public void setF_not_in_app(List<PhoneInviteUser> f_not_in_app) {
            this.f_not_in_app = f_not_in_app;
        }
    }
}
