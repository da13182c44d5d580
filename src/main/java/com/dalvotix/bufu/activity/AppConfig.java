/*
 * Supplies BlockCanary, which watches the main thread for long-running messages, with this app's
 * settings: a device qualifier, fixed uid and network strings, a monitor duration, a 1000 ms block
 * threshold, a log folder under the app directory, and the package filters. The library reads
 * these overrides itself, and nothing here keeps state.
 */
package com.dalvotix.bufu.activity;

import com.dalvotix.bufu.tools.DeviceUtils;
import com.dalvotix.bufu.tools.AppFileUtils;

import java.util.ArrayList;
import java.util.List;

public class AppConfig extends com.github.moduth.blockcanary.BlockCanaryContext {
    @Override
    public String provideQualifier() {

        return DeviceUtils.getQualifier(CustomApplication.getAppContext());
    }

    @Override
    public String provideUid() {
        return "0";
    }

    @Override
    public String provideNetworkType() {
        return "wifi";
    }

    @Override
    public int provideMonitorDuration() {
        return 9999;
    }

    @Override
    public int provideBlockThreshold() {
        return 1000;
    }

    @Override
    public String providePath() {
        // The trailing slash makes the value a folder prefix that file names can be appended to.
        return AppFileUtils.getBufuDir(null) + "/";
    }

    @Override
    public List<String> concernPackages() {
        List<String> list = new ArrayList<>();
        list.add("com.dalvotix.bufu");
        return list;
    }

    @Override
    public List<String> provideWhiteList() {
        // The app's entry is added to the whitelist returned by the parent class.
        List<String> list = super.provideWhiteList();
        list.add("com.squareup");
        return list;
    }
}
