/*
 * Carries three strings, a PK title, a name and a defier name, all given together to the
 * constructor and each replaceable later through its setter. toString() lists all three, printing
 * null ones as "null".
 */
package com.dalvotix.bufu.onlive.bean;

public class LiveTipBean {
    private String pkTitle;
    private String name;
    private String defierName;

    /**
     * No checks are made, so any of the three may be null.
     */
    public LiveTipBean(String pkTitle, String name, String defierName) {
        this.pkTitle = pkTitle;
        this.name = name;
        this.defierName = defierName;
    }

    public String getPkTitle() {
        return pkTitle;
    }

    public void setPkTitle(String pkTitle) {
        this.pkTitle = pkTitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDefierName() {
        return defierName;
    }

    public void setDefierName(String defierName) {
        this.defierName = defierName;
    }

    @Override
    public String toString() {
        return "LiveTipBean{" +
                "pkTitle='" + pkTitle + '\'' +
                ", name='" + name + '\'' +
                ", defierName='" + defierName + '\'' +
                '}';
    }
}
