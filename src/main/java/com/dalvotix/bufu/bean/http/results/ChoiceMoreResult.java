/*
 * Wraps a ChoiceMoreBody whose medias field is a list of HandpickBean items, and both levels
 * override toString.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.HandpickBean;

import java.util.List;

public class ChoiceMoreResult extends BaseResultBean {

    private ChoiceMoreBody body;

    public ChoiceMoreBody getBody() {
        return body;
    }

    public void setBody(ChoiceMoreBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Appends super.toString() after the body text, so the output also includes whatever
        // BaseResultBean prints.
        return "ChoiceMoreResult{" +
                "body=" + body +
                "} " + super.toString();
    }

    /**
     * A static nested class, so it is created without a ChoiceMoreResult instance; a null medias
     * list prints as null.
     */
    public static class ChoiceMoreBody {
        private List<HandpickBean> medias;

        public List<HandpickBean> getMedias() {
            return medias;
        }

        public void setMedias(List<HandpickBean> medias) {
            this.medias = medias;
        }

        @Override
        public String toString() {
            return "ChoiceMoreBody{" +
                    "medias=" + medias +
                    '}';
        }
    }
}
