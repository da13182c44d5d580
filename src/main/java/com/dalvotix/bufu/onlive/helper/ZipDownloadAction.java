package com.dalvotix.bufu.onlive.helper;

import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.tools.StorageUtils;
import com.dalvotix.bufu.utils.ZipUtils;

import java.io.File;

final class ZipDownloadAction implements rx.k.a_2 {

    private final String path;

    private ZipDownloadAction(String path) {
        this.path = path;
    }

    public static rx.k.a_2 create(String path) {
        return new ZipDownloadAction(path);
    }

    @Override
    public void a(Object o) {
        rx.m_2 subscriber = (rx.m_2)o;
        try {
            String zipName = path + ".zip";
            StorageUtils.copyAsset(GiftManager.cacheDir + zipName, "gift/" + zipName,
                    CustomApplication.getAppContext());
            File f = new File(GiftManager.cacheDir + zipName);
            ZipUtils.unzip(f, GiftManager.cacheDir);
            f.delete();
            subscriber.a(Integer.valueOf(0));
        } catch (Exception e) {
            subscriber.a(e);
        }
    }
}
