/*
 * Names Qiniu resume records by the upload key plus the reversed absolute path, so each source
 * file gets its own record.
 */
package com.dalvotix.bufu.tools;

import com.qiniu.android.storage.KeyGenerator;

import java.io.File;

/**
 * 七牛上传节点文件名算法
 */
final class FileKeyGenerator implements KeyGenerator {
    private static final FileKeyGenerator INSTANCE = new FileKeyGenerator();

    private FileKeyGenerator() {
    }

    public static KeyGenerator getInstance() {
        return INSTANCE;
    }

    @Override
    public String gen(String key, File file) {
        String path = file.getAbsolutePath();
        StringBuffer reverse = new StringBuffer(path).reverse();
        // For example, key a and path /x/y give a_._y/x/.
        return key + "_._" + reverse;
    }
}
