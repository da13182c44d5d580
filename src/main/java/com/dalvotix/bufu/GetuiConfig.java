/*
 * Holds the permission name string for this app's push service.
 */
package com.dalvotix.bufu;

public final class GetuiConfig {

    public static final class Permission {
        public final static String SERVICE_PERMISSION = "getui.permission.GetuiService.com.dalvotix.bufu";
    }
}
