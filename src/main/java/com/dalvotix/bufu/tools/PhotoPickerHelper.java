/*
 * Handles picking a photo from the camera or an in-app gallery screen and cropping it with the
 * system crop activity. showPickerDialog wires the two dialog buttons to openCamera and
 * openPhotoSelector. The camera result comes back through onActivityResult, which the hosting
 * Activity must forward, and the gallery path arrives as an EventBus event in receivePhoto. Both
 * paths call startCrop, and the crop result goes to processCropResult. That method either decodes
 * the crop file on an IO thread and reports it through the callbacks, or just passes its path on.
 * Errors reach messageCallback as text when it is set.
 */
package com.dalvotix.bufu.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.user.activity.PhotoActivity;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.AvatarChangeDialog;

import java.io.File;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 拍照或从相册选取图片,并调用系统裁剪
 */
public class PhotoPickerHelper {
    public static final int REQUEST_CAMERA = 0xFFF1;  //照相机请求码

    public static final int REQUEST_CROP = 0xFFF2;   //系统裁剪请求码

    private static final String TAG = "BitmapCropUtils";

    private Context context;

    /*
    * 从照相机获取路径
    * */
    private String cameraImagePath;

    private int state;

    /**
     * Set while the decode chain runs; it is cleared by the success action or by cancel, and the
     * error action leaves it set.
     */
    rx.Subscription subscription;
    /**
     * The crop is decoded, and also written here as PNG, only when this is non-empty and a bitmap
     * callback is set.
     */
    String outputPath;
    String cropImagePath;


    /**
     * Sent to the crop activity both as the aspect value and as the output width in pixels.
     */
    private int cropAspectX;


    private int cropAspectY;

    PathCallback pathCallback;


    MessageCallback messageCallback;


    BitmapCallback bitmapCallback;

    public PhotoPickerHelper(Context context) {
        this.context = context;
        this.state = R.attr.state;
        // Both names take the clock once, at construction, so a helper reuses the same two files
        // for every pick.
        cameraImagePath = AppFileUtils.getDefaultCacheDir() + "/" + System.currentTimeMillis() + "photo.png";
        cropImagePath = AppFileUtils.getDefaultCacheDir() + "/" + System.currentTimeMillis() + "crop.png";
        // 默认裁剪正方形
        cropAspectX = 750;
        cropAspectY = 750;
    }

    public void showPickerDialog() {
        // Only an Activity context shows the dialog; with any other context the call does nothing.
        if (context instanceof Activity) {
            AvatarChangeDialog.Builder builder = new AvatarChangeDialog.Builder(context);
            builder.setPhotographListener(CameraClickListener.create(this));
            builder.setFromPhotoListener(GalleryClickListener.create(this));
            builder.create().show();
        }
    }

    /**
     * 把路径转化为 Uri 路径
     */
    public static Uri toFileUri(String path) {
        return Uri.fromFile(new File(path));
    }

    /**
     * get camera image
     */
    final void openCamera() {
        // A non-Activity context, a missing camera app or a denied permission throws here; any
        // exception becomes the permission toast.
        try {
            // 从照相机获取
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可用，存储照片文件
            if (AppFileUtils.isExternalStorageMounted()) {
                // Without mounted external storage no intent is sent and no error is reported.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, toFileUri(cameraImagePath));
                cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                ((Activity) context).startActivityForResult(cameraIntent, REQUEST_CAMERA);
            }
        } catch (Exception e) {
            ToastHelper.showShort("无法打开摄像头，请确认赋予权限！");
            e.printStackTrace();
        }

    }

    /**
     * get gallery image
     */
    final void openPhotoSelector() {
        // receivePhoto unregisters the helper when the tagged event arrives.
        EventBus.getDefault().register(this);
        Intent pickerIntent = new Intent(context, PhotoActivity.class);
        pickerIntent.putExtra("fromType", 2);
        pickerIntent.putExtra("state", 1);
        context.startActivity(pickerIntent);
    }


    @Subscriber(tag = "myinfophotoset")
    private void receivePhoto(String url) {
        EventBus.getDefault().unregister(this);
        // Checks run in order: empty path, then the case-sensitive ".gif" suffix, then whether the
        // path is an existing regular file.
        if (TextUtils.isEmpty(url)) {
            if (null != messageCallback) {
                messageCallback.onError("图片地址为空");
            }
        } else if (url.endsWith(".gif")) {
            if (null != messageCallback) {
                messageCallback.onError("不支持Gif图");
            }
        } else {
            File file = new File(url);
            if (file.exists() && file.isFile()) {
                startCrop(url);
            } else {
                if (null != messageCallback) {
                    messageCallback.onError("图片获取失败");
                }
            }
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped with no callback.
        if (resultCode == Activity.RESULT_OK) {
            // Next step, crop current image
            switch (requestCode) {
                case REQUEST_CAMERA: //收到照相机
                    File file = new File(cameraImagePath);
                    if (file.exists() && file.isFile()) { //判断图片是否存在
                        startCrop(cameraImagePath);
                    } else {
                        if (null != messageCallback) {
                            messageCallback.onError("照片获取失败");
                        }
                    }
                    break;
                case REQUEST_CROP:
                    // Only a null Intent counts as failure; the crop itself is read from
                    // cropImagePath, not from data.
                    if (data == null) {
                        if (null != messageCallback) {
                            messageCallback.onError("图片裁剪失败");
                        }
                    } else {
                        processCropResult();
                    }
                    break;
            }
        }
    }

    private void startCrop(String path) {
        try {
            // The implicit crop intent may find no activity on some devices; that case and a
            // non-Activity context land in the catch below.
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(toFileUri(path), "image/*");
            cropIntent.putExtra("crop", "true");
            // aspectX aspectY 是宽高的比例
            cropIntent.putExtra("aspectX", cropAspectX);
            cropIntent.putExtra("aspectY", cropAspectY);
            // outputX outputY 是裁剪图片宽高
            cropIntent.putExtra("outputX", cropAspectX);
            cropIntent.putExtra("outputY", cropAspectY);
            cropIntent.putExtra("scale", true);//去黑边
            cropIntent.putExtra("scaleUpIfNeeded", true);//去黑边
            // With return-data set to false, the crop app writes the file at cropImagePath instead
            // of returning a bitmap in the Intent.
            cropIntent.putExtra("output", toFileUri(cropImagePath));
            cropIntent.putExtra("return-data", false);
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            cropIntent.putExtra("noFaceDetection", true); // no face detection
            ((Activity) context).startActivityForResult(cropIntent, REQUEST_CROP);
        } catch (Exception e) {
            e.printStackTrace();
            if (null != messageCallback) {
                messageCallback.onError("无法打开裁剪页面");
            }
        }
    }

    private void processCropResult() {
        // The decode path needs both a bitmap callback and an outputPath. Otherwise only
        // pathCallback hears of the crop, and with no pathCallback nothing is reported.
        if (bitmapCallback != null && !TextUtils.isEmpty(outputPath)) {
            // CropBitmapDecoder ignores the emitted path and reads the field; decoding runs on the
            // IO scheduler, and both actions run on the main thread.
            subscription = rx.Single.just(cropImagePath)
                    .map(CropBitmapDecoder.create(this))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(CropBitmapSuccessAction.create(this), CropErrorAction.create(this));
        } else if (null != pathCallback) {
            pathCallback.onPath(cropImagePath);
        }
    }

    public interface PathCallback {
        void onPath(String path);
    }

    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    public interface MessageCallback {
        void onError(String message);
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    /**
     * Sets the aspect and the output size together; for example 400, 300 asks for a 4:3 crop
     * written as 400 by 300 pixels.
     */
    public void setCropSize(int aspectX, int aspectY) {
        setCropWidth(aspectX);
        setCropHeight(aspectY);
    }

    public void setCropWidth(int aspectX) {
        this.cropAspectX = aspectX;
    }

    public void setCropHeight(int aspectY) {
        this.cropAspectY = aspectY;
    }

    public void setPathCallback(PathCallback pathCallback) {
        this.pathCallback = pathCallback;
    }

    public void setMessageCallback(MessageCallback messageCallback) {
        this.messageCallback = messageCallback;
    }

    public void setBitmapCallback(BitmapCallback bitmapCallback) {
        this.bitmapCallback = bitmapCallback;
    }

    public void cancel() {
        // Unsubscribing stops the pending actions, so no callback fires for a cancelled crop; with
        // no running job this only clears the field.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = null;
    }
}
