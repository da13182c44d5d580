/*
 * Measures file and directory sizes in bytes and turns them into numbers or text in B, KB, MB or
 * GB using 1024 steps. getFileSize picks recursive directory summing or single-file length, then
 * passes the byte count to convertSize with one of the UNIT_ constants. formatFileSize,
 * formatDirSize and formatByteCount produce display strings and choose the unit from the size
 * itself.
 */
package com.dalvotix.bufu.tools;

import android.annotation.SuppressLint;

import com.blankj.utilcode.utils.FileUtils;
import com.dalvotix.bufu.utils.log.ConditionalLogger;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSizeUtil {

    /**
     * Unit selectors for getFileSize and convertSize, valued 1 through 4; any other int makes
     * convertSize return 0.
     */
    public static final int UNIT_BYTE = 0x0001;
    public static final int UNIT_KB = 0x0002;
    public static final int UNIT_MB = 0x0003;
    public static final int UNIT_GB = 0x0004;
    private static final String TAG="FileSizeUtil";

    /**
     * 获取某路径指定单位的文件大小(注意：文件夹逐级递归所有文件累加大小)
     *
     * @param path 文件所在的路径
     * @param unit 指定单位（FileSizeUtil.UNIT_BYTE、FileSizeUtil.UNIT_KB、FileSizeUtil.UNIT_MB、FileSizeUtil.UNIT_GB）
     */
    public static double getFileSize(String path, int unit) {
        long fileSize = 0;
        File file = new File(path);
        try {
            if (file.isDirectory()) {
                fileSize = getDirectorySize(file);
            } else {
                fileSize = readFileSize(file);
            }
        } catch (Exception e) {
            // fileSize is assigned only after a helper returns normally, so any exception leaves
            // it at 0 and the method returns 0 in the chosen unit.
            e.printStackTrace();
            ConditionalLogger.logMessage(TAG,path + " 获取文件大小失败!");
        }
        return convertSize(fileSize, unit);
    }

    /**
     * 返回单个文件大小(B)，文件不存在时创建该文件并返回0
     */
    private static long readFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream inputStream = null;
            // The stream is opened and closed only around the length read, so an unreadable file
            // throws here and getFileSize ends up returning 0.
            inputStream = new FileInputStream(file);
            size = file.length();
            inputStream.close();
        } else {
            // A missing path is created as an empty file as a side effect, and 0 is returned. If
            // creation throws, for example because the parent folder is missing, the exception
            // reaches getFileSize.
            file.createNewFile();
            ConditionalLogger.logMessage(TAG,file.getPath() + " 获取文件大小失败!");
        }
        return size;
    }


    /**
     * 返回文件夹中所有文件的大小(B)
     */
    private static long getDirectorySize(File dir) throws Exception {
        long dirSize = 0;
        File[] files = dir.listFiles();
        // listFiles gives null when the directory cannot be listed; that directory, or a subfolder
        // in the same state, adds 0 instead of throwing.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    dirSize += getDirectorySize(files[i]);
                } else {
                    dirSize += files[i].length();
                }
            }
        }
        return dirSize;
    }

    /**
     * 将文件大小(B)转换成KB、MB、GB等并返回(返回字符串类型)
     */
    public static String formatFileSize(long size) {
        // The pattern uses the default locale's decimal separator, and the thresholds are powers
        // of 1024; for example 1536 bytes gives "1.50KB".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (size != 0) {
            if (size < 1024) {
                fileSizeString = df.format((double) size) + "B";
            } else if (size < 1048576) {

                fileSizeString = df.format((double) size / 1024) + "KB";
            } else if (size < 1073741824) {

                fileSizeString = df.format((double) size / 1048576) + "MB";
            } else {

                fileSizeString = df.format((double) size / 1073741824) + "GB";
            }
        } else {
            fileSizeString = "0B";
        }
        return fileSizeString;
    }

    /**
     * 转换文件大小,指定转换的类型
     */
    public static double convertSize(long fileSize, int sizeType) {
        // Locale.US forces a '.' separator so Double.valueOf can parse the formatted text; a comma
        // separator would make the parse throw.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double fileSizeLong = 0;
        switch (sizeType) {
            case UNIT_BYTE:
                // The value is rounded to two decimals through format and parse; for example 512
                // bytes in KB formats as ".50" and parses to 0.5.
                fileSizeLong = Double.valueOf(df.format((double) fileSize));
                break;
            case UNIT_KB:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1024));
                break;
            case UNIT_MB:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1048576));
                break;
            case UNIT_GB:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1073741824));
                break;
            default:
                break;
        }
        return fileSizeLong;
    }

    public static String formatDirSize(String cachePath) {
        long dirLength = FileUtils.getDirLength(cachePath);
        // A length of -1 from FileUtils.getDirLength is turned into an empty string instead of a
        // size.
        if (dirLength == -1) {
            return "";
        } else {
            return formatByteCount(dirLength);
        }
    }

    /**
     * 格式化流量输出
     */
    @SuppressLint("DefaultLocale")
    public static String formatByteCount(long byteCount) {
        // A negative count returns a fixed message instead of a size.
        if (byteCount < 0) {
            return "shouldn't be less than zero!";
        } else if (byteCount < 1024) {
            // Adds 0.0005 before %.2f rounding; for example 1536 bytes becomes 1.5005 and prints
            // "1.50KB". String.format uses the default locale, so the separator can differ by
            // device.
            return String.format("%.2fB", (double) byteCount + 0.0005D);
        } else if (byteCount < 1048576) {
            return String.format("%.2fKB", (double) byteCount / 1024L + 0.0005D);
        } else if (byteCount < 1073741824) {
            return String.format("%.2fMB", (double) byteCount / 1048576L + 0.0005D);
        } else {
            return String.format("%.2fGB", (double) byteCount / 1073741824L + 0.0005D);
        }
    }


}
