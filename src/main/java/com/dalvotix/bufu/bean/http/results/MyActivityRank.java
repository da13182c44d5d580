/*
 * A user's rank figures held as four ints, each 0 when the reply omits it.
 */
package com.dalvotix.bufu.bean.http.results;

import com.alibaba.fastjson.annotation.JSONField;

public class MyActivityRank {

    /**
     * The annotation makes fastjson skip this field when reading and writing JSON, so it stays 0
     * unless code calls setIs_self.
     */
    @JSONField(serialize = false, deserialize = false)
    private int is_self;
    private int pnumber;
    private int pnumber_distance;
    private int rank_number;//热力值

    public int getRank_number() {
        return rank_number;
    }

    public void setRank_number(int rank_number) {
        this.rank_number = rank_number;
    }

    public int getIs_self() {
        return is_self;
    }

    public void setIs_self(int is_self) {
        this.is_self = is_self;
    }

    public int getPnumber() {
        return pnumber;
    }

    public void setPnumber(int pnumber) {
        this.pnumber = pnumber;
    }

    public int getPnumber_distance() {
        return pnumber_distance;
    }

    public void setPnumber_distance(int pnumber_distance) {
        this.pnumber_distance = pnumber_distance;
    }
}
