/*
 * Holds a body that groups two counts, an invite message and two user lists, one of
 * PhoneAttentionUser and one of PhoneInviteUser, each reached only through getters and setters.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.List;

/**
 * 获取用户通讯录中的好友情况
 */
public class ContactsRelationResult extends BaseResultBean {

    private ContactsRelation body;

    public ContactsRelation getBody() {
        return body;
    }

    public void setBody(ContactsRelation body) {
        this.body = body;
    }

    /**
     * A non-static inner class, so constructing it requires an enclosing ContactsRelationResult
     * instance.
     */
    public class ContactsRelation {
        /**
         * The counts are primitive ints and read 0 when unset. Nothing here ties them to the sizes
         * of app_users or f_not_in_app, so a count of 3 can sit beside a list of any length.
         */
        private int await_attention_num;// 待关注人数
        private int await_invite_num; // 待邀请人数
        private String invite_message; //邀请文字
        /**
         * Both lists stay null until their setters run, so callers must check before iterating.
         */
        private List<PhoneAttentionUser> app_users;// 手机联系人关注列表
        private List<PhoneInviteUser> f_not_in_app;// 手机联系人邀请列表

        public String getInvite_message() {
            return invite_message;
        }

        public void setInvite_message(String invite_message) {
            this.invite_message = invite_message;
        }

        public int getAwait_attention_num() {
            return await_attention_num;
        }

        public void setAwait_attention_num(int await_attention_num) {
            this.await_attention_num = await_attention_num;
        }

        public int getAwait_invite_num() {
            return await_invite_num;
        }

        public void setAwait_invite_num(int await_invite_num) {
            this.await_invite_num = await_invite_num;
        }

        public List<PhoneAttentionUser> getApp_users() {
            return app_users;
        }

        public void setApp_users(List<PhoneAttentionUser> app_users) {
            this.app_users = app_users;
        }

        public List<PhoneInviteUser> getF_not_in_app() {
            return f_not_in_app;
        }

        public void setF_not_in_app(List<PhoneInviteUser> f_not_in_app) {
            this.f_not_in_app = f_not_in_app;
        }
    }
}
