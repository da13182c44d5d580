/*
 * Stand-in for the Alipay payment SDK (payment service, not available here): holds only the
 * members the app calls. A payment is never made: pay() answers with the result of a payment the
 * user did not complete, unless a test sets another result status.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Result status of a payment the user cancelled. */
    public static final String STATUS_CANCELLED = "6001";

    private static volatile String resultStatus = STATUS_CANCELLED;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the result status later payments answer with.
     */
    public static void setResultStatusForTest(String status) {
        resultStatus = status == null ? STATUS_CANCELLED : status;
    }

    /**
     * @return the payment result, "resultStatus={..};memo={..};result={..}"
     */
    public String pay(String orderInfo, boolean showLoading) {
        String status = resultStatus;
        String memo = STATUS_CANCELLED.equals(status) ? "用户取消" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
