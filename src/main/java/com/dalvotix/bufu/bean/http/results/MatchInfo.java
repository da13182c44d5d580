/*
 * Groups a match page's data: lists of matches, prizes and videos, plus one MatchHideVideo held
 * apart from the lists. Every field starts null, so a reply missing a section leaves its getter
 * returning null rather than an empty list.
 */
package com.dalvotix.bufu.bean.http.results;

import java.util.List;

public class MatchInfo {


    private List<MatchAbout> matchs;
    private List<MatchAward> prize;
    private List<MatchVideo> media;
    private MatchHideVideo parent_match_media;


    public MatchHideVideo getParent_match_media() {
        return parent_match_media;
    }

    public void setParent_match_media(MatchHideVideo parent_match_media) {
        this.parent_match_media = parent_match_media;
    }

    public List<MatchAbout> getMatchs() {
        return matchs;
    }

    public void setMatchs(List<MatchAbout> matchs) {
        this.matchs = matchs;
    }

    public List<MatchVideo> getMedia() {
        return media;
    }

    public void setMedia(List<MatchVideo> media) {
        this.media = media;
    }

    public List<MatchAward> getPrize() {
        return prize;
    }

    public void setPrize(List<MatchAward> prize) {
        this.prize = prize;
    }
}
