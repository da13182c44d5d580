/*
 * Stand-in for the Tencent IM SDK (live-room IM service, not available here): holds only the
 * members the app calls. No network: sign-in, sign-out and sends answer success.
 */
package com.tencent;

public enum TIMLogLevel {
    OFF
}
