package com.dalvotix.bufu.activity;

import com.dalvotix.bufu.tools.DeviceUtils;
import com.dalvotix.bufu.tools.StorageUtils;

import java.util.ArrayList;
import java.util.List;

public class AppConfig extends com.b.a.a.b_2 {
    @Override
    public String c() {

        return DeviceUtils.getQualifier(CustomApplication.getAppContext());
    }

    @Override
    public String d() {
        return "0";
    }

    @Override
    public String e() {
        return "wifi";
    }

    @Override
    public int f() {
        // Fixed values; the overridden methods return constants, not device state.
        return 9999;
    }

    @Override
    public int g() {
        return 1000;
    }

    @Override
    public String i() {
        // The returned path always ends with a slash after the root directory.
        return StorageUtils.getRootDir() + "/";
    }

    @Override
    public List<String> k() {
        List<String> list = new ArrayList<>();
        list.add("com.dalvotix.bufu");
        return list;
    }

    @Override
    public List<String> m() {
        // Adds to the list the parent returns instead of replacing it, so that list must accept
        // additions.
        List<String> list = super.m();
        list.add("com.squareup");
        return list;
    }
}
