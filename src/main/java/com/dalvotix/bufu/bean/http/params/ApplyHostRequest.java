/*
 * Carries a type and an amount, both Strings set only through setters, for a BaseRequest subclass
 * with a constant path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class ApplyHostRequest extends BaseRequest {

    private String type;
    /**
     * amount is a String, so a number such as 50 must be set as "50".
     */
    private String amount;

    public void setType(String type) {
        this.type = type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public String requestModelUrl() {
        return "/applyHost.action";
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }
}
