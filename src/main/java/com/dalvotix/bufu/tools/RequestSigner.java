/*
 * Builds an upper-case MD5 request signature from the current user id, a per-instance nonce, a
 * configured key and today's date. The nonce is fixed at construction, so each sign() on one
 * instance reuses it until setNonce replaces it.
 */
package com.dalvotix.bufu.tools;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 请求签名
 */
public class RequestSigner {

    private static final SecureRandom RANDOM = new SecureRandom();

    private String nonce;

    public RequestSigner() {
        nonce = Md5Utils.digestString(String.valueOf(RANDOM.nextLong()));
    }

    public String sign() {
        //        输入参数即：uid=用户uid&xykj&nonce_str=***&bufukey=***&yyyyMMdd

        long uid = UserInfoHolder.getUserId();

        // The date uses the device's default time zone, so the signature input changes at local
        // midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String date = sdf.format(new Date());

        String bufukey = ConfigManager.getInstance().getString("k14");

        String input = "uid=" + uid + "&xykj&nonce_str=" + nonce + "&bufukey=" + bufukey + date;


        String md5 = Md5Utils.digestString(input);
        return md5.toUpperCase(Locale.getDefault());
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }
}
