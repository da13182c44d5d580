/*
 * Two outcomes a page reports: loading finished, or no network.
 */
package com.dalvotix.bufu.interfaces;

/**
 * 页面数据加载结果
 */
public interface LoadingCallback {
    void onLoadingFinished();

    void onNetworkUnavailable();
}
