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
        // The parent's text goes inside the brackets, for example "MediaListByUserResult
        // [body=[...], toString()=...]".
        return "MediaListByUserResult [body=" + body +
                ", toString()=" + super.toString() + "]";
    }

    private int error_code;
    private Collection<Object> likedWorks;
    private Collection<Object> taggedWorks;
    private Collection<Object> recentWorks;
    private int error;
    private int message;
    private List<Object> list;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public Collection<Object> getLikedWorks() {
        return likedWorks;
    }

    public void setLikedWorks(Collection<Object> likedWorks) {
        this.likedWorks = likedWorks;
    }

    public Collection<Object> getTaggedWorks() {
        return taggedWorks;
    }

    public void setTaggedWorks(Collection<Object> taggedWorks) {
        this.taggedWorks = taggedWorks;
    }

    public Collection<Object> getRecentWorks() {
        return recentWorks;
    }

    public void setRecentWorks(Collection<Object> recentWorks) {
        this.recentWorks = recentWorks;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }
}
