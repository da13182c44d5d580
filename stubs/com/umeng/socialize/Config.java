/*
 * Stand-in for the Umeng share SDK (share and third-party sign-in service, not available here):
 * holds only the members the app calls.
 */
package com.umeng.socialize;

/**
 * Static settings of the share library.
 */
public class Config {

    public static boolean DEBUG = false;

    /** Whether a share opens the platform's editor first. */
    public static boolean OpenEditor = false;
}
