/*
 * Result carrying two top-level parts: body, a FightMainStartBean, and advert, a FightMainAdvert
 * holding a media link and an image link. The two are set independently, so either may be null
 * while the other is filled.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;
import com.dalvotix.bufu.bean.http.bean.FightMainStartBean;

public class FightMainStartResult extends BaseResult {

    private FightMainStartBean body;
    /**
     * advert sits beside body on the result itself, not inside the FightMainStartBean.
     */
    private FightMainAdvert advert;

    public FightMainStartBean getBody() {
        return body;
    }

    public void setBody(FightMainStartBean body) {
        this.body = body;
    }

    public FightMainAdvert getAdvert() {
        return advert;
    }

    public void setAdvert(FightMainAdvert advert) {
        this.advert = advert;
    }

    public static class FightMainAdvert {

        private String media_url;
        private String image_url;

        public String getMedia_url() {
            return media_url;
        }

        public void setMedia_url(String media_url) {
            this.media_url = media_url;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
}
