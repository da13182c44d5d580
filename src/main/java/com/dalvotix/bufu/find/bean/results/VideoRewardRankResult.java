/*
 * Response for the video gift ranking. The body wraps a single list of ranking entries that reuse
 * the live ranking bean.
 */
package com.dalvotix.bufu.find.bean.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.LiveRankNewBean;

import java.util.List;

/**
 * 视频赠送排行
 */
public class VideoRewardRankResult  extends BaseResultBean{
    private RewardRank body;

    public RewardRank getBody() {
        return body;
    }

    public void setBody(RewardRank body) {
        this.body = body;
    }

    /**
     * Non-static inner wrapper, so a Java caller needs an outer instance to construct it.
     * rewardlist stays null until it is set.
     */
    public class RewardRank{
        List<LiveRankNewBean> rewardlist; //直播排名

        public List<LiveRankNewBean> getRewardlist() {
            return rewardlist;
        }

        public void setRewardlist(List<LiveRankNewBean> rewardlist) {
            this.rewardlist = rewardlist;
        }
    }
}
