/*
 * Abstract base that pairs the DownloadManager superclass, given the callback, with the ConfigView
 * contract for one ConfigBean type.
 */
package com.dalvotix.bufu.shooting.audio;

import com.dalvotix.bufu.shooting.bean.ConfigBean;
import com.dalvotix.bufu.shooting.control.ConfigView;
import com.dalvotix.bufu.shooting.control.DownloadCallback;

public abstract class ConfigPresenter<T extends ConfigBean> extends DownloadManager implements ConfigView<T> {

    public ConfigPresenter(DownloadCallback callback) {
        super(callback);
    }
}
