/*
 * Performs the extraction when subscribed, on whatever thread subscribeOn chose, and turns the
 * outcome into Rx signals.
 */
package com.dalvotix.bufu.utils;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

/**
 * 订阅时解压文件，并把结果传给订阅者
 */

final class ZipSubscribe implements Observable.OnSubscribe<Integer>{

    private final File file;
    private final String targetDir;

    private ZipSubscribe(File file, String targetDir) {
        this.file = file;
        this.targetDir = targetDir;
    }

    static public Observable.OnSubscribe<Integer> create(File file, String targetDir) {
        return new ZipSubscribe(file, targetDir);
    }

    @Override
    public void call(Subscriber<? super Integer> subscriber) {
        // Success emits a single 0 and completes, and ZipSuccessAction ignores that value; any
        // exception, ZipException included, goes to onError instead.
        try {
            ZipUtils.unzipFile(file, targetDir);
            subscriber.onNext(0);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }



}
