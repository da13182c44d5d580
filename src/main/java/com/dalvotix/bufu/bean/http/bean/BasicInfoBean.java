/*
 * Holds one configuration entry as three strings: a key, its value and a memo, each null until
 * set.
 */
package com.dalvotix.bufu.bean.http.bean;

public class BasicInfoBean {

    private String cfg_value;
    private String cfg_key;
    private String cfg_memo;

    public String getCfg_value() {
        return cfg_value;
    }

    public void setCfg_value(String cfg_value) {
        this.cfg_value = cfg_value;
    }

    public String getCfg_key() {
        return cfg_key;
    }

    public void setCfg_key(String cfg_key) {
        this.cfg_key = cfg_key;
    }

    public String getCfg_memo() {
        return cfg_memo;
    }

    public void setCfg_memo(String cfg_memo) {
        this.cfg_memo = cfg_memo;
    }

    @Override
    public String toString() {
        // Prints the three strings under the label BasicInfo, showing null for any that was never
        // set.
        return "BasicInfo [cfg_value=" + cfg_value
                + ", cfg_key=" + cfg_key + ", cfg_memo=" + cfg_memo + "]";
    }
}
