/*
 * Holds a single integer price for the game-result action, zero unless setPrice is called.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class GameResultRequest extends BaseRequest {

    private int price;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public String requestModelUrl() {
        return "/gameResult.action";
    }
}
