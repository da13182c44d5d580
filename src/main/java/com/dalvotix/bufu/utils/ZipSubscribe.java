package com.dalvotix.bufu.utils;

import java.io.File;

import rx.g_2;

/**
 * 订阅时解压文件，并把结果传给订阅者
 */

final class ZipSubscribe implements g_2.a_2{

    private final File file;
    private final String targetDir;

    private ZipSubscribe(File file, String targetDir) {
        this.file = file;
        this.targetDir = targetDir;
    }

    static public g_2.a_2 create(File file, String targetDir) {
        return new ZipSubscribe(file, targetDir);
    }

    @Override
    public void a(Object o) {
        rx.n subscriber=(rx.n)o;
        try {
            ZipUtils.unzipFile(file, targetDir);
            // The listeners in ZipUtils ignore the emitted 0.
            subscriber.a_(0);
            subscriber.q_();
        } catch (Exception e) {
            // Every failure, including an invalid archive or a failed mkdir, takes this path.
            // Nothing removes files already extracted.
            subscriber.a(e);
        }
    }



}
