/*
 * Completion callback for an AV context start. It always clears the owner's starting flag. A
 * result of 0 sets the shared static avSdkStarted. Any other result drops the owner's avContext,
 * so hasAvContext turns false and a later startAvContext builds a fresh context.
 */
package com.dalvotix.bufu.onlive.av;

import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.tencent.av.sdk.AVCallback;

final class AvContextCallback implements AVCallback {
    private final AvContextControl owner;


    private AvContextCallback( AvContextControl avContextControl ) {
        this.owner = avContextControl;
    }

    public static AVCallback forOwner( AvContextControl avContextControl) {
        return new AvContextCallback(avContextControl);
    }

    @Override
    public void onComplete( int result, String errMsg ) {
        owner.starting = false;
        ConditionalLogger.notice("LiveHelper AvContextControl", "keypath AVSDK startContext  result "+result);
        if  ( result == 0 ) {
            AvContextControl.avSdkStarted = true;
        }


        if ( result != 0 )
            owner.avContext = null;

    }
}
