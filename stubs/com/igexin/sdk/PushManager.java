/*
 * Stand-in for the Getui push SDK and its push service (not available here): holds only the members
 * the app calls, plus the service's side that delivers a message. initialize() gives this install a
 * client id and hands it to the app's push receiver (action 10002, "clientid"), as the SDK does; a
 * pass-through message sent with sendMessage() reaches the receiver as action 10001 with its bytes in
 * "payload". Both go as broadcasts of ACTION inside the app's own package, which the manifest's push
 * receiver (service/PushbufuReceiver) declares in its intent-filter. No network is used.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.security.SecureRandom;

public class PushManager {

    /** The broadcast the app's push receiver listens for. */
    public static final String ACTION = "com.igexin.sdk.action.PUSH";
    /** The "action" extra of a pass-through message and of a client id. */
    public static final int GET_MSG_DATA = 10001;
    public static final int GET_CLIENTID = 10002;

    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private String clientId;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the push client: the first start gives this install its client id; every start reports it. */
    public synchronized void initialize(Context context) {
        this.context = context.getApplicationContext();
        if (clientId == null) {
            clientId = Long.toHexString(new SecureRandom().nextLong()) + Long.toHexString(new SecureRandom().nextLong());
        }
        Intent intent = new Intent(ACTION).setPackage(this.context.getPackageName());
        intent.putExtra("action", GET_CLIENTID);
        intent.putExtra("clientid", clientId);
        this.context.sendBroadcast(intent);
    }

    /**
     * The push service's side: delivers a pass-through message to this install. A client that was
     * never started receives nothing, and false is returned.
     */
    public synchronized boolean sendMessage(byte[] payload) {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        intent.putExtra("action", GET_MSG_DATA);
        intent.putExtra("payload", payload);
        context.sendBroadcast(intent);
        return true;
    }
}
