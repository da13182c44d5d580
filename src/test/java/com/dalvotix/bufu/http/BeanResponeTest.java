/*
 * Checks that a decoded response reports success only for responseCode 0 and a lapsed login only
 * for -2, while another code such as 7 is neither.
 */
package com.dalvotix.bufu.http;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

public class BeanResponeTest {

    /**
     * An empty subclass, so the checks run on BeanRespone's own decoding.
     */
    public static class Reply extends BeanRespone {
    }

    @Test
    public void codesFromTheServerDecideSuccessAndLapsedLogin() {
        Reply ok = JSON.parseObject("{\"responseCode\":0}", Reply.class);
        assertTrue(ok.isSuccess());
        assertFalse(ok.isUnLogin());
        Reply lapsed = JSON.parseObject("{\"responseCode\":-2,\"responseMessage\":\"x\"}", Reply.class);
        assertFalse(lapsed.isSuccess());
        assertTrue(lapsed.isUnLogin());
        Reply refused = JSON.parseObject("{\"responseCode\":7}", Reply.class);
        assertFalse(refused.isSuccess());
        assertFalse(refused.isUnLogin());
    }
}
