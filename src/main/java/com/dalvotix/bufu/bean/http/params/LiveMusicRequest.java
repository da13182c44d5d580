/*
 * Carries a search keyword and a page number for a live-music request, and requestModelUrl returns
 * the fixed path "/liveMusic.action".
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;
import com.dalvotix.bufu.onlive.fragment.LiveMusicFragment;

public class LiveMusicRequest extends BaseRequest {

    private int page;
    private String keyword;

    /**
     * This form leaves keyword null and page 0; the two-argument form takes keyword first and page
     * second.
     */
    public LiveMusicRequest() {
    }

    public LiveMusicRequest(String keyword, int page) {
        this.keyword = keyword;
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String requestModelUrl() {
        return "/liveMusic.action";
    }

    public static class keywo {
    }

    public static class yword {
    }
}
