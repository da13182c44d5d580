/*
 * Wraps a LiveMatchGetBean whose matchs list holds LiveMatchListBean entries, each an id and a
 * name plus a selected flag. That flag is a public field marked with fastjson's JSONField so that
 * fastjson neither reads it from nor writes it to JSON.
 */
package com.dalvotix.bufu.bean.http.results;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.List;

public class LiveMatchGetResult extends BaseResultBean {
    private LiveMatchGetBean body;

    public LiveMatchGetBean getBody() {
        return body;
    }

    public void setBody(LiveMatchGetBean body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "LiveMatchGetResult{" +
                "body=" + body +
                '}';
    }

    public static class LiveMatchGetBean {

        /**
         * Null until setMatchs runs; an empty list means the setter ran with no entries.
         */
        private List<LiveMatchListBean> matchs;

        public List<LiveMatchListBean> getMatchs() {
            return matchs;
        }

        public void setMatchs(List<LiveMatchListBean> matchs) {
            this.matchs = matchs;
        }

        @Override
        public String toString() {
            return "LiveMatchGetBean{" +
                    "matchs=" + matchs +
                    '}';
        }
    }

    public static class LiveMatchListBean {
        private long id;
        private String name;
        /**
         * Starts at 0 on every parsed entry, is never filled from the response and isn't printed
         * by toString, so any value in it was set by code working on this object.
         */
        @JSONField(serialize = false,deserialize = false)
        public int selected;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "LiveMatchListBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
