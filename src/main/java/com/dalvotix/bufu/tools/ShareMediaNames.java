/*
 * Maps five Umeng share platforms to the Chinese labels shown for them, and returns null for any
 * other platform.
 */
package com.dalvotix.bufu.tools;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareMediaNames {
    public static String getMediaName(SHARE_MEDIA media){
        String name = null;
        // media must not be null, because equals is called on it.
        if(media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)){
            name = "朋友圈";
        }else if(media.equals(SHARE_MEDIA.WEIXIN)){
            name = "微信";
        } else if (media.equals(SHARE_MEDIA.SINA)) {
            name = "微博";
        } else if(media.equals(SHARE_MEDIA.QQ)){
            name = "QQ";
        } else if (media.equals(SHARE_MEDIA.QZONE)){
            name = "空间";
        }
        return name;
    }
}
