/*
 * Holds five independent lists of MediaInfoBean, namely body, likedWorks, taggedWorks, recentWorks
 * and list, next to error_code, error and message. Nothing here copies between them, so each is
 * filled only by its own setter and the rest stay null. canLoadMore reads list alone, and toString
 * shows only body and BaseResultBean's text.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;

import java.util.List;

public class MediaListByUserResult extends BaseResultBean {
    private List<MediaInfoBean> body;

    public List<MediaInfoBean> getBody() {
        return body;
    }

    public void setBody(List<MediaInfoBean> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "MediaListByUserResult [body=" + body +
                ", toString()=" + super.toString() + "]";
    }

    /**
     * error_code and error are separate ints that nothing here compares or combines; a missing
     * value leaves 0.
     */
    private int error_code;
    private List<MediaInfoBean> likedWorks;
    private List<MediaInfoBean> taggedWorks;
    private List<MediaInfoBean> recentWorks;
    private int error;
    private String message;
    private List<MediaInfoBean> list;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public List<MediaInfoBean> getLikedWorks() {
        return likedWorks;
    }

    public void setLikedWorks(List<MediaInfoBean> likedWorks) {
        this.likedWorks = likedWorks;
    }

    public List<MediaInfoBean> getTaggedWorks() {
        return taggedWorks;
    }

    public void setTaggedWorks(List<MediaInfoBean> taggedWorks) {
        this.taggedWorks = taggedWorks;
    }

    public List<MediaInfoBean> getRecentWorks() {
        return recentWorks;
    }

    public void setRecentWorks(List<MediaInfoBean> recentWorks) {
        this.recentWorks = recentWorks;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<MediaInfoBean> getList() {
        return list;
    }

    public void setList(List<MediaInfoBean> list) {
        this.list = list;
    }

    /**
     * True while the last page came back with rows, so one more page may follow.
     */
    public boolean canLoadMore() {
        // A null list and an empty one both give false, so callers need no null check first; body
        // and the other three lists have no effect on the answer.
        return list != null && !list.isEmpty();
    }
}
