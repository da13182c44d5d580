/*
 * Request body carrying an email and a message text; as a BaseRequest it names its own endpoint
 * path through requestModelUrl.
 */
package com.dalvotix.bufu.myspace.bean;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class ProposalParamBean extends BaseRequest {

    private String email;
    private String content;

    /**
     * Leaves email and content null until the setters fill them.
     */
    public ProposalParamBean() {
    }

    public ProposalParamBean(String email, String content) {
        this.email = email;
        this.content = content;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String requestModelUrl() {
        // Fixed path: each instance returns it whatever email and content hold.
        return "/proposal.action";
    }
}
