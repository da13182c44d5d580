/*
 * Records how long a page was viewed: its name, a type number and the elapsed time.
 */
package com.dalvotix.bufu.bean;

public class DwellTimeBean {

    private long elapsedTime;
    private int pageType;
    private String pageName;

    public DwellTimeBean() {
    }

    /**
     * Argument order is name, time, type, not the field order; elapsedTime is a long so large
     * counts fit.
     */
    public DwellTimeBean(String pageName, long elapsedTime, int pageType) {
        this.pageName = pageName;
        this.elapsedTime = elapsedTime;
        this.pageType = pageType;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
