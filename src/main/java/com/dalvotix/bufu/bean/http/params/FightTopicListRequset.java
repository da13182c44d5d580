/*
 * Requests topic lists for a game or a fight, holding a game id, a topic page index, a fight id, a
 * page number and a page size. The three-argument constructor sets only gameId, topicPageIndex and
 * pageSize, so fightId and page stay zero until set. topicPageIndex and page are two separate
 * paging fields, and each is set on its own.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class FightTopicListRequset extends BaseRequest {

    private long gameId;
    private int topicPageIndex;
    private long fightId;
    private int page;
    private int pageSize;

    public FightTopicListRequset() {
    }

    /**
     * Takes topicPageIndex, not page, as its second argument.
     */
    public FightTopicListRequset(long gameId, int topicPageIndex, int pageSize) {
        this.gameId = gameId;
        this.topicPageIndex = topicPageIndex;
        this.pageSize = pageSize;
    }

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public int getTopicPageIndex() {
        return topicPageIndex;
    }

    public void setTopicPageIndex(int topicPageIndex) {
        this.topicPageIndex = topicPageIndex;
    }

    public long getFightId() {
        return fightId;
    }

    public void setFightId(long fightId) {
        this.fightId = fightId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String requestModelUrl() {
        return "/fightTopicList.action";
    }
}
