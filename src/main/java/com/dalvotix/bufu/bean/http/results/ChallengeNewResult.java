package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;
import com.dalvotix.bufu.bean.http.bean.ChallengeBean;
import java.util.List;

public class ChallengeNewResult extends BaseResult {

    private List<ChallengeBean> body;

    public List<ChallengeBean> getBody() {
        return body;
    }

    public void setBody(List<ChallengeBean> body) {
        this.body = body;
    }
}
