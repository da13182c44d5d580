/*
 * Holds a body made of an int await_attention_num and an ArrayList of ContactsBean users.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.ArrayList;

/**
 * 新朋友消息列表
 */

public class ContactsPushResult extends BaseResultBean {

    private ContactsPush body;

    public ContactsPush getBody() {
        return body;
    }

    public void setBody(ContactsPush body) {
        this.body = body;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing ContactsPushResult;
     * app_users is declared as an ArrayList, not a List, so callers of the setter must pass that
     * concrete type.
     */
    public class ContactsPush {
        private int await_attention_num;
        private ArrayList<ContactsBean> app_users;

        public int getAwait_attention_num() {
            return await_attention_num;
        }

        public void setAwait_attention_num(int await_attention_num) {
            this.await_attention_num = await_attention_num;
        }

        public ArrayList<ContactsBean> getApp_users() {
            return app_users;
        }

        public void setApp_users(ArrayList<ContactsBean> app_users) {
            this.app_users = app_users;
        }
    }
}
