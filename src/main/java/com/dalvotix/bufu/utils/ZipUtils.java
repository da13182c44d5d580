/*
 * Extracts a zip archive into a directory, synchronously through unzipFile or asynchronously
 * through unzip and unzipAsync. The async path wraps unzipFile in ZipSubscribe, runs it on Rx's io
 * scheduler and delivers results on the Android main thread, where ZipSuccessAction and
 * ZipErrorAction forward to the listeners. The unzip overloads return the Subscription so callers
 * can unsubscribe.
 */
package com.dalvotix.bufu.utils;

import java.io.File;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZipUtils {

    final static public Subscription unzip(File zipFile, String dir, ZipCallback basicCallback) {
        // A ZipCallback implements both listener types, so the same object receives success and
        // error.
        return ZipUtils.unzip(zipFile, dir, basicCallback, basicCallback);
    }

    final static public Subscription unzip(File zipFile, String dir, ZipSuccessListener listener) {
        return ZipUtils.unzip(zipFile, dir, listener, null);
    }

    final static public Subscription unzip(File zipFile, String dir, ZipSuccessListener successListener, ZipErrorListener errorListener) {
        return unzipAsync(zipFile, dir).subscribe(ZipSuccessAction.create(successListener), ZipErrorAction.create(errorListener));
    }

    static public Observable<Integer> unzipAsync(File zipFile, String dir) {
        return Observable.create(ZipSubscribe.create(zipFile, dir)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public static void unzipFile(File zipFile, String directory) throws ZipException {
        extract(zipFile, directory, false);
    }

    private static void extract(File zipFile, String directory, boolean fix) throws ZipException {
        ZipFile zip = new ZipFile(zipFile);
        zip.setFileNameCharset("utf-8");
        if (!zip.isValidZipFile()) {
            throw new ZipException("valid zip file fail!");
        }

        File file = new File(directory);
        // mkdir creates only the last path segment, so the parent directory must already exist; a
        // plain file at the target path is deleted and replaced by a directory.
        if (!file.exists()) {
            if (!file.mkdir())
                throw new ZipException("mk dir fail!");
        } else if (!file.isDirectory()) {
            if (!file.delete())
                throw new ZipException("delete dir fail!");
            if (!file.mkdir())
                throw new ZipException("mk dir fail!");
        }

        // unzipFile passes false, so extractAll runs on the calling thread and returns only once
        // extraction is done.
        zip.setRunInThread(fix);
        zip.extractAll(directory);
    }

    // 错误回调，接收string类型的错误信息
    public interface ZipErrorListener {
        void onError(String msg);
    }

    public interface ZipSuccessListener {
        void onSuccess();
    }

    // 同时包含成功回调和错误回调
    public interface ZipCallback extends ZipErrorListener, ZipSuccessListener {
    }
}
