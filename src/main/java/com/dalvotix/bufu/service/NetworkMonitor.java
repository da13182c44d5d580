package com.dalvotix.bufu.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

/**
 * Registers on construction. unregister must be called once with the same context, because
 * unregistering a second time throws IllegalArgumentException.
 */
public class NetworkMonitor {
    private ConnectivityReceiver connectivityReceiver;
    private IntentFilter filter;
    private Handler handler;
    public final String tag = "MainActivity";

    public NetworkMonitor(Context context, Handler handler) {
        this.connectivityReceiver = new ConnectivityReceiver(handler);
        this.filter = new IntentFilter();
        // Same value as ConnectivityManager.CONNECTIVITY_ACTION.
        this.filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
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
            // "connectivity" is Context.CONNECTIVITY_SERVICE.
            NetworkInfo netinfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            Message msg = this.handler.obtainMessage();
            // A null result means there is no active network, which is reported the same as
            // unavailable.
            if (netinfo == null || !netinfo.isAvailable()) {
                // Matches DISCONNECTED_WHAT.
                msg.what = 3;
            } else {
                // Matches CONNECTED_WHAT.
                msg.what = 2;
            }
            this.handler.sendMessage(msg);

        }
    }
}
