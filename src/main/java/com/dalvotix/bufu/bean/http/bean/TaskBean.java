/*
 * Holds a task's int status, int id and f_sum through plain accessors; every field reads as 0
 * until its setter runs.
 */
package com.dalvotix.bufu.bean.http.bean;

public class TaskBean {

    private int status;
    private int id;
    private int f_sum;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getF_sum() {
        return f_sum;
    }

    public void setF_sum(int f_sum) {
        this.f_sum = f_sum;
    }
}
