/*
 * A plain pair of texts for one prize, a name and its description, with no checks; either is null
 * when the reply omits it.
 */
package com.dalvotix.bufu.bean.http.results;

public class MatchAward {

    private String prize_name;
    private String prize_content;

    public String getPrize_name() {
        return prize_name;
    }

    public void setPrize_name(String prize_name) {
        this.prize_name = prize_name;
    }

    public String getPrize_content() {
        return prize_content;
    }

    public void setPrize_content(String prize_content) {
        this.prize_content = prize_content;
    }
}
