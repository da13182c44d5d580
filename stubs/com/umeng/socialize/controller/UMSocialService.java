/*
 * Stand-in for the Umeng share SDK (share and third-party sign-in service, not available here):
 * holds only the members the app calls.
 */
package com.umeng.socialize.controller;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * The older share service entry. No single sign-on is ever started here, so no handler is
 * registered for any request code.
 */
public class UMSocialService {

    private final ServiceConfig config = new ServiceConfig();

    UMSocialService() {
    }

    public ServiceConfig getConfig() {
        return config;
    }

    public static class ServiceConfig {

        public UMSsoHandler getSsoHandler(int requestCode) {
            return null;
        }
    }
}
