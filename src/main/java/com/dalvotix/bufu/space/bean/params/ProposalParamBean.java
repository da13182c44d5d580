/*
 * Parameters of /proposal.action: a reply email and the proposal text. The bean can be built empty
 * and filled through setters, or built in one step with both values. Neither way checks for null
 * or empty text.
 */
package com.dalvotix.bufu.space.bean.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class ProposalParamBean extends BaseRequest {

    private String email;
    private String proposal;

    public ProposalParamBean() {
    }

    public ProposalParamBean(String email, String proposal) {
        this.email = email;
        this.proposal = proposal;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProposal() {
        return proposal;
    }

    public void setProposal(String proposal) {
        this.proposal = proposal;
    }

    @Override
    public String requestModelUrl() {
        return "/proposal.action";
    }
}
