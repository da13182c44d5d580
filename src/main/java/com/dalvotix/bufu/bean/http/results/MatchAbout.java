/*
 * Plain holder for a name and a start time, both kept as strings with no parsing. Unset fields
 * read back as null.
 */
package com.dalvotix.bufu.bean.http.results;

public class MatchAbout {

    private String name;
    private String start_time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
