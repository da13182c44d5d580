/*
 * Requests a page of challenge entries for the home screen, with paging, a user id and a related
 * id. The four-argument constructor sets pageSize, pageIndex, userId and relatedId, leaving uid
 * and challengeId at zero until their setters run. userId and uid are separate fields, so setting
 * one leaves the other unchanged.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class HomeChallengeRequest extends BaseRequest {

    private int pageSize;
    private int pageIndex;
    private long userId;
    private long relatedId;
    private long uid;
    private long challengeId;

    public HomeChallengeRequest() {
    }

    /**
     * pageSize comes before pageIndex, and userId before relatedId; swapping either pair still
     * compiles.
     */
    public HomeChallengeRequest(int pageSize, int pageIndex, long userId, long relatedId) {
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.userId = userId;
        this.relatedId = relatedId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(long relatedId) {
        this.relatedId = relatedId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(long challengeId) {
        this.challengeId = challengeId;
    }

    @Override
    public String requestModelUrl() {
        return "/homeChallenge.action";
    }
}
