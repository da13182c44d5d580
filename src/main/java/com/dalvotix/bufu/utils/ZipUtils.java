package com.dalvotix.bufu.utils;

import java.io.File;

import rx.g_2;

public class ZipUtils {

    /**
     * One callback receives both the success and the error.
     */
    final static public rx.o unzip(File zipFile, String dir, ZipCallback basicCallback) {
        return ZipUtils.unzip(zipFile, dir, basicCallback, basicCallback);
    }

    /**
     * Errors are only printed. No listener is told about them.
     */
    final static public rx.o unzip(File zipFile, String dir, ZipSuccessListener listener) {
        return ZipUtils.unzip(zipFile, dir, listener, null);
    }

    /**
     * Either listener may be null. The actions check for null before calling.
     */
    final static public rx.o unzip(File zipFile, String dir, ZipSuccessListener successListener, ZipErrorListener errorListener) {
        return unzipAsync(zipFile, dir).b(ZipSuccessAction.create(successListener), ZipErrorAction.create(errorListener));
    }

    /**
     * Each subscription runs ZipSubscribe again, which extracts the archive again.
     */
    static public g_2<Integer> unzipAsync(File zipFile, String dir) {
        return g_2.a(ZipSubscribe.create(zipFile, dir)).d(rx.g.c_2.e()).a(rx.a.b.a_2.a());
    }


    /**
     * Blocks the calling thread until extraction finishes.
     */
    public static void unzipFile(File zipFile, String directory) throws b.a.a.c.a_2 {
        extract(zipFile, directory, false);
    }

    private static void extract(File zipFile, String directory, boolean fix) throws b.a.a.c.a_2 {
        b.a.a.a.c_2 zip = new b.a.a.a.c_2(zipFile);
        zip.g("utf-8");
        // An invalid archive is rejected before the target directory is touched.
        if (!zip.e()) {
            throw new b.a.a.c.a_2("valid zip file fail!");
        }

        File file = new File(directory);
        if (!file.exists()) {
            // mkdir creates only the last path level, so the parent of directory must already
            // exist.
            if (!file.mkdir())
                throw new b.a.a.c.a_2("mk dir fail!");
        } else if (!file.isDirectory()) {
            // A regular file at the target path is deleted and replaced by a directory. An
            // existing directory is extracted into as it is.
            if (!file.delete())
                throw new b.a.a.c.a_2("delete dir fail!");
            if (!file.mkdir())
                throw new b.a.a.c.a_2("mk dir fail!");
        }

        zip.a(fix);
        zip.a(directory);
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
