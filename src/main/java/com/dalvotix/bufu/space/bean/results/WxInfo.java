/*
 * Carries one set of payment request parameters. The two ids are longs and the nonce, timestamp,
 * package value and signature are strings, all set and read through plain accessors with no checks
 * or conversions.
 */
package com.dalvotix.bufu.space.bean.results;

public class WxInfo {

    private long partnerid;
    private long prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * The word package is a Java keyword and cannot be a field name, so this value is stored as
     * packageValue.
     */
    private String packageValue;
    private String sign;

    public long getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(long partnerid) {
        this.partnerid = partnerid;
    }

    public long getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(long prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
