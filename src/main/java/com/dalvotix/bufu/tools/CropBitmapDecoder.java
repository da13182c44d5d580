/*
 * Rx map step that ignores its input string and decodes the file at helper.cropImagePath into a
 * Bitmap, closing the input stream before going on. When helper.outputPath is non-empty, it also
 * writes that bitmap there as PNG. A missing input or output file is printed and rethrown as
 * GoToException, which reaches the chain's error action.
 */
package com.dalvotix.bufu.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dalvotix.bufu.exceptions.GoToException;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * 在RxJava中使用
 * 解码helper::cropImagePath中裁剪后的图片
 * 若设置了helper::outputPath,再按该路径输出1份图片
 */
final class CropBitmapDecoder implements rx.functions.Func1<String, Bitmap> {


    private final PhotoPickerHelper helper;

    private CropBitmapDecoder(PhotoPickerHelper _helper) {
        helper = _helper;
    }

    public static rx.functions.Func1<String, Bitmap> create(PhotoPickerHelper _helper) {
        return new CropBitmapDecoder(_helper);
    }

    @Override
    public Bitmap call(String o) {
        try {
            BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(helper.cropImagePath));
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } finally {
                AppFileUtils.closeQuietly(inputStream);
            }
            if (!TextUtils.isEmpty(helper.outputPath)) {
                FileOutputStream outputStream = new FileOutputStream(helper.outputPath);
                try {
                    // PNG is lossless, so Android ignores the quality value 80 for this format.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, outputStream);
                } finally {
                    AppFileUtils.closeQuietly(outputStream);
                }
            }
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new GoToException();
        }
    }


}
