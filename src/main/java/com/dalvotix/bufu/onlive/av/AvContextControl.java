/*
 * Owns a single AV SDK context and its lifecycle flags. setStartParams must run before
 * startAvContext, because createAvContext reads startParam.identifier and passes startParam to
 * start. startAvContext creates and starts a context only when none exists. AvContextCallback then
 * reports the outcome by writing the package-private starting and avContext fields and the static
 * avSdkStarted. stopContext stops and destroys the current context and resets those flags.
 */
package com.dalvotix.bufu.onlive.av;

import android.content.Context;

import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.tencent.av.sdk.AVCallback;
import com.tencent.av.sdk.AVContext;
import com.tencent.openqq.IMSdkInt;

public class AvContextControl {
    private static final String LOG_TAG = "LiveHelper AvContextControl";
    private Context context;

    /**
     * avsdk上下文是否已启动
     */
    static boolean avSdkStarted = false;
    boolean starting = false;
    private boolean stopped = false;


    AVContext avContext = null;
    private String identifier = "";
    private String sessionId = "";
    private AVContext.StartParam startParam = null;
    private String userSig = "";
    private AVCallback startCallback;


    public AvContextControl(Context context) {
        this.context = context;
        startCallback = AvContextCallback.forOwner(this);
    }

    /**
     * Returns 0 when a start was attempted, even if createInstance gave null, and 1 when a context
     * already existed.
     */
    int startAvContext() {
        if ( !hasAvContext() ) {
            ConditionalLogger.notice(LOG_TAG, "AVSDKLogin startContext hasAVContext " );
            createAvContext( true, IMSdkInt.get().getTinyId(), 0 );
            return 0;
        }
        return 1;
    }

    public void setStartParams( int appid, String accountType, String identifier, String userSig ) {
        startParam = new AVContext.StartParam();
        startParam.sdkAppId = appid; // SDKAppID
        startParam.accountType = accountType;
        // The third-party app id is the same numeric appid, as text.
        startParam.appIdAt3rd = Integer.toString(appid);
        startParam.identifier = identifier;
        this.userSig = userSig;
        this.identifier = identifier;
    }

    void stopContext() {
        if ( hasAvContext() ) {
            ConditionalLogger.format( LOG_TAG, (Object) "WL_DEBUG stopContext" );
            avContext.stop();
            stopped = true;
            destroyAvContext(true);
        }
    }

    boolean isStarting() {
        return starting;
    }

    boolean isStopped() {
        return stopped;
    }

    boolean setStopped( boolean stopped ) {
        return this.stopped = stopped;
    }
    boolean hasAvContext() {
        return avContext != null;
    }

    AVContext getAvContext() {
        return avContext;
    }

    public String getIdentifier() {
        return identifier;
    }

    private void createAvContext( boolean result, long tinyId, int authBuffLen ) {
        if ( result ) {
            // If createInstance returns null, avContext stays null and starting stays false, so no
            // completion callback arrives.
            avContext = AVContext.createInstance( context, false );
            if ( avContext != null ) {
                identifier = startParam.identifier;
                avContext.start( startParam, startCallback );
                ConditionalLogger.notice(LOG_TAG, "onAVSDKCreate success" );
                // starting is set after start() is called, and the callback clears it when the SDK
                // completes.
                starting = true;
            }
        } else {
            // Feeds authBuffLen to the callback as the result code, so a nonzero value clears
            // avContext just as a failed start would.
            startCallback.onComplete (authBuffLen, "");
        }
    }

    private void destroyAvContext( boolean result ) {
        // Assumes avContext is non-null; stopContext checks hasAvContext before calling.
        // avSdkStarted is static, so clearing it affects every instance.
        avContext.destroy();
        avContext = null;
        stopped = false;
        avSdkStarted = false;
    }
}
