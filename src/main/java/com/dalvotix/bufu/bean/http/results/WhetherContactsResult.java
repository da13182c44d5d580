/*
 * A result whose body, CompetenceBean, holds one int value, need_upload_contact.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

/**
 *是否检测权限
 */
public class WhetherContactsResult extends BaseResultBean {

    private CompetenceBean body;

    public CompetenceBean getBody() {
        return body;
    }

    public void setBody(CompetenceBean body) {
        this.body = body;
    }

    /**
     * Because this is a non-static inner class, each instance belongs to an enclosing
     * WhetherContactsResult. need_upload_contact defaults to 0 when it is not set.
     */
    public class CompetenceBean {
        private int need_upload_contact;

        public int getNeed_upload_contact() {
            return need_upload_contact;
        }

        public void setNeed_upload_contact(int need_upload_contact) {
            this.need_upload_contact = need_upload_contact;
        }
    }
}
