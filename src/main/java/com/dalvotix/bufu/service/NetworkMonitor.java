/*
 * Turns system connectivity-change broadcasts into Handler messages, so code on the handler's
 * thread can react when the network comes up or goes down. The constructor registers an inner
 * receiver for the connectivity action on the given context, and unregister later removes it. Each
 * broadcast posts one message whose what code reflects the active network at that moment.
 */
package com.dalvotix.bufu.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

public class NetworkMonitor {
    private ConnectivityReceiver connectivityReceiver;
    private IntentFilter filter;
    private Handler handler;
    public final String tag = "MainActivity";

    public NetworkMonitor(Context context, Handler handler) {
        this.connectivityReceiver = new ConnectivityReceiver(handler);
        this.filter = new IntentFilter();
        this.filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registration is a side effect of construction, so each instance needs a matching
        // unregister call.
        context.registerReceiver(this.connectivityReceiver, this.filter);
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this.connectivityReceiver);
    }

    /**
     * 网络变化时向handler发送消息：可用为2，不可用为3
     */
    class ConnectivityReceiver extends BroadcastReceiver {
        private final int CONNECTED_WHAT = 2;
        private final int DISCONNECTED_WHAT = 3;
        private Handler handler;

        public ConnectivityReceiver(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the active network at delivery time rather than the broadcast extras; a null
            // result, as when no network is active, counts as disconnected.
            NetworkInfo netinfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            Message msg = this.handler.obtainMessage();
            if (netinfo == null || !netinfo.isAvailable()) {
                msg.what = DISCONNECTED_WHAT;
            } else {
                msg.what = CONNECTED_WHAT;
            }
            this.handler.sendMessage(msg);

        }
    }
}
