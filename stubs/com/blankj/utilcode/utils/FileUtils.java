// Stand-in for the AndroidUtilCode library (com.blankj.utilcode): a small working replacement with only the members the app calls.
package com.blankj.utilcode.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class FileUtils {

    private FileUtils() {
    }

    /** True when the file is gone afterwards (also when it never existed); false for a directory. */
    public static boolean deleteFile(File file) {
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    /** Deletes the directory with everything in it. True when it is gone afterwards. */
    public static boolean deleteDir(String dirPath) {
        return deleteDir(isSpace(dirPath) ? null : new File(dirPath));
    }

    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        return deleteFilesInDir(dir) && dir.delete();
    }

    public static boolean deleteFilesInDir(String dirPath) {
        return deleteFilesInDir(isSpace(dirPath) ? null : new File(dirPath));
    }

    /** Deletes what the directory holds and keeps the directory. */
    public static boolean deleteFilesInDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    if (!deleteFile(file)) {
                        return false;
                    }
                } else if (file.isDirectory()) {
                    if (!deleteDir(file)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /** The summed size in bytes of all files under the directory, -1 when it is no directory. */
    public static long getDirLength(String dirPath) {
        return getDirLength(isSpace(dirPath) ? null : new File(dirPath));
    }

    private static long getDirLength(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return -1;
        }
        long len = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    len += getDirLength(file);
                } else {
                    len += file.length();
                }
            }
        }
        return len;
    }

    /**
     * Writes the text as UTF-8, appending when append is true. Missing parent directories are
     * made. False when the file can't be written.
     */
    public static boolean writeFileFromString(String filePath, String content, boolean append) {
        if (isSpace(filePath) || content == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file, append), "UTF-8");
            writer.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static boolean isSpace(String s) {
        return s == null || s.trim().length() == 0;
    }
}
