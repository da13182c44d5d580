/*
 * Extends BaseResult with a body that is a list of PlayactHomeMenu entries, each pairing a long id
 * with a name string. The list is kept and returned as the same reference and is null until
 * setBody is called.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;
import java.util.List;

public class PlayactHomeMenuResult extends BaseResult {

    private List<PlayactHomeMenuResult.PlayactHomeMenu> body;

    public List<PlayactHomeMenuResult.PlayactHomeMenu> getBody() {
        return body;
    }

    public void setBody(List<PlayactHomeMenuResult.PlayactHomeMenu> body) {
        this.body = body;
    }

    public static class PlayactHomeMenu {

        private long id;
        private String name;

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
    }
}
