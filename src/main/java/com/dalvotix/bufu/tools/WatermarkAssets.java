/*
 * Prepares watermark images for MakeVideo: initWatermark sets its label and watermark directories,
 * then generateScaledImages writes scaled copies of the assets into the logo directory. The static
 * flag is set only after the images are written, so a failed attempt is retried on the next call.
 */
package com.dalvotix.bufu.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalvotix.bufu.jniinterface.MakeVideo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WatermarkAssets {

    private static boolean initialized = false;

    public static void initWatermark(Context context){
        if(!initialized) {
            MakeVideo.setLablePath(AppFileUtils.getTempDir() + "/");
            MakeVideo.setWaterMarkPath(AppFileUtils.getLogoDir() + "/");
            try {
                generateScaledImages(context, 480);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            initialized = true;
        }
    }

    public static void generateScaledImages(Context context, int targetWidth) throws IOException {
        String path_s = AppFileUtils.getLogoDir() + "/";
        File dir = new File(path_s);
        // mkdir creates only the last directory, so the parent must already exist.
        if(!dir.exists()) dir.mkdir();
        // The loop runs once, so only asset "bufu_png/0.png" becomes "0.png".
        for(int i = 0; i < 1; ++i){
            String path_d = path_s + i + ".png";
            String path_file = "bufu_png/" + i + ".png";
            File file_d = new File(path_d);
            // Any old file is deleted first so the image is written fresh.
            if(file_d.exists()) file_d.delete();
            scaleAndSave(path_file, path_d, context, targetWidth);
        }
    }

    private static void scaleAndSave(String path_s, String path_d, Context context, int targetWidth) throws IOException {
        // 资源图片按 480 宽度为基准缩放
        float scale = targetWidth / 480f;
        InputStream is_file = context.getResources().getAssets().open(path_s);
        Bitmap bitmap_in = BitmapFactory.decodeStream(is_file);
        is_file.close();// 关闭资源
        Bitmap bitmap_out = Bitmap.createScaledBitmap(
                bitmap_in, (int) (bitmap_in.getWidth() * scale), (int) (bitmap_in.getHeight() * scale), true);
        File file_d = new File(path_d);
        FileOutputStream os = new FileOutputStream(file_d);
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap_out.compress(Bitmap.CompressFormat.PNG, 100, os);// 保存为PNG文件，100指的是质量
        bitmap_out.recycle();// 回收资源
        bitmap_in.recycle();// 回收资源
        os.flush();
        os.close();
    }
}
