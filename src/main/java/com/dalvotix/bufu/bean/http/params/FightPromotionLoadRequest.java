/*
 * Loads one page of promotion data for an id, plus an integer arg2 that is stored unchanged.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class FightPromotionLoadRequest extends BaseRequest {

    private long id;
    private int page;
    private int arg2;

    public FightPromotionLoadRequest() {
    }

    /**
     * Positional order is id, page, arg2. page and arg2 are both ints, so swapping them still
     * compiles.
     */
    public FightPromotionLoadRequest(long id, int page, int arg2) {
        this.id = id;
        this.page = page;
        this.arg2 = arg2;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getArg2() {
        return arg2;
    }

    public void setArg2(int arg2) {
        this.arg2 = arg2;
    }

    @Override
    public String requestModelUrl() {
        return "/fightPromotionLoad.action";
    }
}
