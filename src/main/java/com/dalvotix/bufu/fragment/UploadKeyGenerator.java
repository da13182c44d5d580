package com.dalvotix.bufu.fragment;

import com.qiniu.android.storage.KeyGenerator;

import java.io.File;

/**
 * Record key of a resumable upload: the upload key with the file's path, so the same file under
 * the same key resumes from its record.
 */
final class UploadKeyGenerator implements KeyGenerator {
    private final MyinfoFragment fragment;

    UploadKeyGenerator(MyinfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String gen(String key, File file) {
        return key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
    }
}
