/*
 * Rx job that copies the zip named by path from the app's "gift/" assets into
 * GiftManager.cacheDir. It unzips the archive there, deletes the copy and then emits a single 0.
 */
package com.dalvotix.bufu.onlive.helper;

import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.utils.ZipUtils;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

final class ZipDownloadAction implements Observable.OnSubscribe<Integer> {

    private final String path;

    private ZipDownloadAction(String path) {
        this.path = path;
    }

    public static Observable.OnSubscribe<Integer> create(String path) {
        return new ZipDownloadAction(path);
    }

    @Override
    public void call(Subscriber<? super Integer> subscriber) {
        try {
            String zipName = path + ".zip";
            AppFileUtils.copyAssetToDir(GiftManager.cacheDir + zipName, "gift/" + zipName,
                    CustomApplication.getAppContext());
            File f = new File(GiftManager.cacheDir + zipName);
            // The copy is deleted only after a successful unzip. If the unzip throws, the zip
            // stays in cacheDir.
            ZipUtils.unzipFile(f, GiftManager.cacheDir);
            f.delete();
            // onCompleted is never called. Subscribers react only to this single value or to
            // onError, which receives any exception from the copy or the unzip.
            subscriber.onNext(Integer.valueOf(0));
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
