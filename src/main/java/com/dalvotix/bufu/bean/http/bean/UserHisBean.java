/*
 * Holds a search history entry as two strings and implements Serializable.
 */
package com.dalvotix.bufu.bean.http.bean;

public class UserHisBean implements java.io.Serializable {

    private String search_name;
    private String content;

    public UserHisBean() {
    }

    /**
     * The argument is stored in search_name, so new UserHisBean("abc") gives getSearch_name()
     * "abc" and getContent() null.
     */
    public UserHisBean(String content) {
        this.search_name = content;
    }

    public String getSearch_name() {
        return search_name;
    }

    public void setSearch_name(String search_name) {
        this.search_name = search_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
