/*
 * Builds the resume-record key for an upload from three parts: the upload key, the "_._" separator
 * and the file's absolute path reversed. For example, key "a" with file "/x/y" gives "a_._y/x/".
 */
package com.dalvotix.bufu.myspace.activity;

import com.qiniu.android.storage.KeyGenerator;

import java.io.File;

/**
 * 七牛断点续传记录的 key：上传 key 加上倒序的文件路径，同一文件同一 key 续传同一条记录
 */
final class UploadKeyGenerator implements KeyGenerator {
    private final PersonEditActivity activity;

    UploadKeyGenerator(PersonEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public String gen(String key, File file) {
        return key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
    }
}
