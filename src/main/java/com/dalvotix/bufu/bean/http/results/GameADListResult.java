/*
 * Result whose body is a list of GameAD entries, each holding a single zip_path String.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

import java.util.List;

public class GameADListResult extends BaseResult {

    private List<GameAD> body;

    public List<GameAD> getBody() {
        return body;
    }

    public void setBody(List<GameAD> body) {
        this.body = body;
    }

    public static class GameAD {

        /**
         * zip_path is stored as given and reads null when the entry lacked it.
         */
        private String zip_path;

        public String getZip_path() {
            return zip_path;
        }

        public void setZip_path(String zip_path) {
            this.zip_path = zip_path;
        }
    }
}
