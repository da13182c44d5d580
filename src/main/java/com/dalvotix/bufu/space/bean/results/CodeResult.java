/*
 * Response for a code count, with the body holding two int sums.
 */
package com.dalvotix.bufu.space.bean.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

/**
 * 描    述：获取兑换码的数量
 */
public class CodeResult extends BaseResultBean {
    private Code body;


    public Code getBody() {
        return body;
    }

    public void setBody(Code body) {
        this.body = body;
    }

    /**
     * Non-static inner class needing an enclosing CodeResult instance. Both fields are ints that
     * read 0 when never set, so a 0 cannot be told apart from a missing value.
     */
    public class Code {
        private int fu_sum; // 兑换码数量
        private int coin_sum;       // 此次兑换码兑换buCoin币

        public int getFu_sum() {
            return fu_sum;
        }

        public void setFu_sum(int fu_sum) {
            this.fu_sum = fu_sum;
        }

        public int getCoin_sum() {
            return coin_sum;
        }

        public void setCoin_sum(int coin_sum) {
            this.coin_sum = coin_sum;
        }
    }
}
