/*
 * Result whose body, FightMain, joins one SubMatch, which carries only a name, with a list of
 * FightPromotionBean groups. Callers go getBody(), then getSub_match().getName() or
 * getGrouplist(), and every hop can be null when its setter never ran.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;
import com.dalvotix.bufu.bean.http.bean.FightPromotionBean;
import java.util.List;

public class FightMainResult extends BaseResult {

    private FightMain body;

    public FightMain getBody() {
        return body;
    }

    public void setBody(FightMain body) {
        this.body = body;
    }

    public static class AdvertBean {
    }

    public static class SubMatch {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class FightMain {

        private SubMatch sub_match;
        /**
         * The group list is stored and returned by reference, not copied.
         */
        private List<FightPromotionBean> grouplist;

        public SubMatch getSub_match() {
            return sub_match;
        }

        public void setSub_match(SubMatch sub_match) {
            this.sub_match = sub_match;
        }

        public List<FightPromotionBean> getGrouplist() {
            return grouplist;
        }

        public void setGrouplist(List<FightPromotionBean> grouplist) {
            this.grouplist = grouplist;
        }
    }
}
