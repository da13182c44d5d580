/*
 * Copies a gallery picture into the activity's photo file off the UI thread. It decodes the given
 * path and writes the picture out as JPEG at quality 100. Back on the UI thread, it then either
 * starts cropping that file or shows an error toast.
 */
package com.dalvotix.bufu.myspace.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.utils.ToastUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把相册选中的图片另存为本地头像文件（photoFile），存好后进入裁剪
 */
final class SaveThumbNailToSdAsyncTask extends AsyncTask<String, Void, Boolean> {
    private final PersonEditActivity activity;

    SaveThumbNailToSdAsyncTask(PersonEditActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... paths) {
        Bitmap bitmap = BitmapFactory.decodeFile(paths[0]);
        // An unreadable or non-image path decodes to null and ends as a failed save.
        if (bitmap == null) {
            return false;
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(activity.photoFile);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The decoded bitmap is recycled whether or not the write worked, and the stream is
            // closed on every path that opened it.
            bitmap.recycle();
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        if (saved) {
            activity.cropPhoto(activity.photoFile);
        } else {
            ToastUtils.show(activity, activity.getResources().getString(R.string.error_get_pic_wait));
        }
    }
}
