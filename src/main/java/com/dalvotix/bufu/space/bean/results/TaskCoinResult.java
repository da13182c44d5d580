/*
 * Holds a server result whose body carries one integer, the coin sum, read through
 * getBody().getCoin_sum().
 */
package com.dalvotix.bufu.space.bean.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

public class TaskCoinResult extends BaseResultBean {
    private CoinSum body;

    public CoinSum getBody() {
        return this.body;
    }

    public void setBody(CoinSum body) {
        this.body = body;
    }

    /**
     * Non-static inner class, so each CoinSum instance belongs to an enclosing TaskCoinResult.
     */
    public class CoinSum {
        private int coin_sum;

        public int getCoin_sum() {
            return this.coin_sum;
        }

        public void setCoin_sum(int coin_sum) {
            this.coin_sum = coin_sum;
        }
    }
}
