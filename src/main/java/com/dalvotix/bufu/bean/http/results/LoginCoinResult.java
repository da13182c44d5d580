/*
 * Extends BaseResult with a nested BodyBean that carries an integer type plus four string fields:
 * an image address, a word, a coin and an experience value. The getters and setters only read and
 * write fields, with no checks or conversion.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

public class LoginCoinResult extends BaseResult {

    private LoginCoinResult.BodyBean body;

    public LoginCoinResult.BodyBean getBody() {
        return body;
    }

    public void setBody(LoginCoinResult.BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {

        private int type;
        private String images_url;
        private String word;
        /**
         * Coin and experience are kept as strings, not numbers. Any caller doing arithmetic must
         * parse them itself and handle null or non-numeric text.
         */
        private String coin;
        private String experience;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getImages_url() {
            return images_url;
        }

        public void setImages_url(String images_url) {
            this.images_url = images_url;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }
    }
}
