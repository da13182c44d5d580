/*
 * Wraps one LivePgcBean whose pgc_list holds LiveListPgcBean items; the list stays null until set.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.LiveListPgcBean;

import java.util.List;

public class LivePgcListResult extends BaseResultBean {

    private LivePgcBean body;

    public LivePgcBean getBody() {
        return body;
    }

    public void setBody(LivePgcBean body) {
        this.body = body;
    }

    /**
     * The printed labels are LivePgcResult and LivePgcListBean rather than the class names, so log
     * searches need those strings, for example LivePgcResult{body=LivePgcListBean{pgc_list=null}}
     * for an unset list.
     */
    @Override
    public String toString() {
        return "LivePgcResult{" +
                "body=" + body +
                '}';
    }

    public static class LivePgcBean{
        private List<LiveListPgcBean> pgc_list;

        public List<LiveListPgcBean> getPgc_list() {
            return pgc_list;
        }

        public void setPgc_list(List<LiveListPgcBean> pgc_list) {
            this.pgc_list = pgc_list;
        }

        @Override
        public String toString() {
            return "LivePgcListBean{" +
                    "pgc_list=" + pgc_list +
                    '}';
        }
    }

}
