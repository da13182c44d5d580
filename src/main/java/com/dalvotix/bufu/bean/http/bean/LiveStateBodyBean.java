/*
 * Wraps a single int status, which reads as 0 until setStatus is called.
 */
package com.dalvotix.bufu.bean.http.bean;

public class LiveStateBodyBean {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
