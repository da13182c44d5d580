/*
 * Coin balance response: the body pairs a total coin sum with a list of CoinBean records.
 */
package com.dalvotix.bufu.space.bean.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.List;

/**
 * Describtion: Coin 币账号余额 - 包含支出记录
 */
public class AppCoinResult extends BaseResultBean {

    private AppCoin body;

    public AppCoin getBody() {
        return body;
    }

    public void setBody(AppCoin body) {
        this.body = body;
    }

    /**
     * Non-static inner class, so creating one outside AppCoinResult needs an enclosing instance.
     * coin_sum reads 0 and coinlist reads null when never set.
     */
    public class AppCoin{
        private int coin_sum; // coin 币
        private List<CoinBean> coinlist ;

        public int getCoin_sum() {
            return coin_sum;
        }

        public void setCoin_sum(int coin_sum) {
            this.coin_sum = coin_sum;
        }

        public List<CoinBean> getCoinlist() {
            return coinlist;
        }

        public void setCoinlist(List<CoinBean> coinlist) {
            this.coinlist = coinlist;
        }
    }
}
