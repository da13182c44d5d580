/*
 * Carries a page number plus several text and integer filters for the "/moreMusic.action" request.
 * Every value is stored as given, with no checks.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class MoreMusicRequest extends BaseRequest {

    private int page;
    private String keyword;
    /**
     * musicType and sourceType are plain ints, so each reads 0 when left unset.
     */
    private int musicType;
    private int sourceType;
    private String typeName;
    private String arg2;

    public MoreMusicRequest() {
    }

    /**
     * Fills four of the six fields, taking typeName first and musicType last. sourceType stays 0
     * and arg2 stays null until their setters run, and keyword may be passed as null.
     */
    public MoreMusicRequest(String typeName, int page, String keyword, int musicType) {
        this.typeName = typeName;
        this.page = page;
        this.keyword = keyword;
        this.musicType = musicType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getMusicType() {
        return musicType;
    }

    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getArg2() {
        return arg2;
    }

    public void setArg2(String arg2) {
        this.arg2 = arg2;
    }

    @Override
    public String requestModelUrl() {
        return "/moreMusic.action";
    }

    public static class keyword {
    }
}
