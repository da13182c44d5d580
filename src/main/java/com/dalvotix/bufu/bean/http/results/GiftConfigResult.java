/*
 * Describes a result typed by GiftConfigBody, which holds two lists of Long values, left and
 * right, and prints both in toString.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseNewResultBean;

import java.util.List;

/**
 * 礼物配置
 */

public class GiftConfigResult extends BaseNewResultBean<GiftConfigResult.GiftConfigBody> {

    /**
     * The two lists are independent: nothing here links their lengths or contents, and either is
     * null until set.
     */
    public static class GiftConfigBody {
        private List<Long> left;
        private List<Long> right;

        public List<Long> getLeft() {
            return left;
        }

        public void setLeft(List<Long> left) {
            this.left = left;
        }

        public List<Long> getRight() {
            return right;
        }

        public void setRight(List<Long> right) {
            this.right = right;
        }

        @Override
        public String toString() {
            return "GiftConfigBody{" +
                    "left=" + left +
                    ", right=" + right +
                    '}';
        }
    }
}
