/*
 * Carries one room's ranking reply: a body holding the ranked list, the current user's own
 * MyActivityRank and two int totals. RoomRank is a non-static inner class, so it only exists
 * through a RoomRankResult.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.RoomRankListBean;

import java.util.List;

public class RoomRankResult extends BaseResultBean {

    private RoomRank body;

    public RoomRank getBody() {
        return body;
    }

    public void setBody(RoomRank body) {
        this.body = body;
    }

    public class RoomRank {
        private List<RoomRankListBean> rank_list;//榜单
        private MyActivityRank my_rank_info;//此房间个人rank
        /**
         * Both ints are 0 when the reply omits them, which reads the same as a real zero.
         */
        private int num;//已获得人气值
        /**
         * An int cannot hold a fraction such as 0.85, so a share arrives as a whole number such as
         * 85.
         */
        private int rank_100_num;//人气值超过百分比

        public int getRank_100_num() {
            return rank_100_num;
        }

        public void setRank_100_num(int rank_100_num) {
            this.rank_100_num = rank_100_num;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public MyActivityRank getMy_rank_info() {
            return my_rank_info;
        }

        public void setMy_rank_info(MyActivityRank my_rank_info) {
            this.my_rank_info = my_rank_info;
        }

        public List<RoomRankListBean> getRank_list() {
            return rank_list;
        }

        public void setRank_list(List<RoomRankListBean> rank_list) {
            this.rank_list = rank_list;
        }
    }
}
