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
}
