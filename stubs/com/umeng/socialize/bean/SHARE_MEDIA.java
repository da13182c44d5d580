/*
 * Stand-in for the Umeng share SDK (share and third-party sign-in service, not available here):
 * holds only the members the app calls.
 */
package com.umeng.socialize.bean;

/**
 * The share and sign-in platforms the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
