/*
 * Describes a failed request with four values: mode, code, state and a message.
 */
package com.dalvotix.bufu.bean;

public class RequestError {

    private int mode;
    private int code;
    private String msg;
    private int state;

    public RequestError() {
    }

    /**
     * Argument order is mode, code, msg, state; the empty constructor leaves the ints at 0 and msg
     * null until setters fill them.
     */
    public RequestError(int mode, int code, String msg, int state) {
        this.mode = mode;
        this.code = code;
        this.msg = msg;
        this.state = state;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
