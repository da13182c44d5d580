/*
 * Shows a portrait camera preview for recording. start() opens the front or back camera, chooses
 * picture and preview sizes at or above a goal size, and applies NV21 format, the torch setting
 * and 90 degree rotation. It then sizes a view supplied by a listener and starts the preview on
 * this surface. Each preview frame is passed on as bytes, taps become focus areas, and an
 * accelerometer listener keeps orientation and tilt up to date. Camera sizes come in sensor
 * orientation, so width and height are swapped against the portrait goal. Failures while opening
 * the camera or starting the preview are caught and reported through OnCameraErrorListener.
 */
package com.dalvotix.bufu.shooting.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.utils.log.ConditionalLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("deprecation")
public class SurfaceRecordView extends SurfaceView implements
        Camera.AutoFocusCallback, Camera.PreviewCallback,
        SensorEventListener, SurfaceHolder.Callback {

    private Camera camera;
    private Camera.Parameters parameters;
    /**
     * Holds the chosen preview size in portrait terms: cameraWidth is the sensor size's height and
     * cameraHeight is its width.
     */
    private int cameraHeight, cameraWidth;//实际摄像头的宽和高
    private int pictureHeight, pictureWidth;
    private SurfaceHolder holder;
    private String TAG = "SuffaceRecordView";
    /**
     * The goal is in portrait terms, so goalWidth is compared with a camera size's height and
     * goalHeight with its width.
     */
    private int goalWidth = 480;//目标录制width
    private int goalHeight = 480;//目标录制height
    private int screenWidth;
    private int screenHeight;
    /**
     * Set by layoutPreview. Each call assigns only one of the two, so the other keeps its earlier
     * value.
     */
    private int paddingTB = 0, paddingLR = 0;

    /**
     * Written by onSensorChanged: orientation is 0 or 1, and tilted marks a negative reading on
     * the axis in use.
     */
    private int orientation = 0;
    private boolean tilted = false;
    private boolean frontCamera = false;
    private boolean flashOn = false;
    private int cameraCount;
    /**
     * These are passed as facing values to findCameraIdByFacing. Their values, 0 and 1, equal
     * CAMERA_FACING_BACK and CAMERA_FACING_FRONT.
     */
    private int backCameraId = 0;
    private int frontCameraId = 1;

    private SensorManager sensorManager;

    private Sensor sensor;

    private OnAdjustViewLayoutListener adjustViewListener;
    private OnPreviewFrameListener previewCallback;
    private OnCameraErrorListener errorListener;
    private OnFocusListener focusListener;

    public SurfaceRecordView(Context context) {
        this(context, null);
    }

    public SurfaceRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SurfaceRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SurfaceRecordView);
            // Attribute indexes 0 and 1 of the SurfaceRecordView styleable give the goal width and
            // height, both defaulting to 480.
            goalWidth = typedArray.getInt(0, 480);
            goalHeight = typedArray.getInt(1, 480);
            typedArray.recycle();
        }

        initScreenAndSensor();
    }

    private void initScreenAndSensor() {
        screenWidth = DensityUtils.getScreenWidth();
        screenHeight = DensityUtils.getScreenHeight();

        // On a screen narrower than the goal, the goal becomes a square of the screen width, which
        // replaces any separate height from the attributes.
        if (screenWidth < goalWidth) {
            goalWidth = goalHeight = screenWidth;
        }

        cameraCount = Camera.getNumberOfCameras();

        // If the sensor setup fails, orientation and tilt stay at their defaults, but the view is
        // still built.
        try {
            sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (sensorManager != null && sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDetachedFromWindow();
    }

    public void start() {
        startCamera();
    }

    /**
     * The order matters. The previous camera is released before a new one opens, the sizes must be
     * known before layoutPreview uses them, and any exception in these steps is reported through
     * the error listener.
     */
    private void startCamera() {
        try {
            releaseCamera();
            setupCamera();
            layoutPreview();
            startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onCameraError("摄像头开启出错，请确认赋予权限！");
            }
        }
    }

    private void setupCamera() throws Exception {
        getCamera();
        getCamreaResolution();
        applyParameters();
    }

    private void getCamera() throws Exception {
        // With a single camera, its facing sets frontCamera, so isFrontCamera matches the only
        // lens.
        if (cameraCount <= 1) {
            camera = Camera.open(0);

            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(0, cameraInfo);

            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontCamera = true;
            }
        } else if (frontCamera) {
            int cameraId = findCameraIdByFacing(frontCameraId);
            // -10 means no camera has that facing. camera then stays null after release, and
            // getParameters below throws into startCamera's catch.
            if (cameraId != -10) {
                camera = Camera.open(cameraId);
            }
        } else {
            int cameraId = findCameraIdByFacing(backCameraId);
            if (cameraId != -10) {
                camera = Camera.open(cameraId);
            }
        }

        parameters = camera.getParameters();

    }

    private void getCamreaResolution() throws Exception {
        Camera.Size size = null;
        if (camera == null) {
            throw new Exception();
        }
        List<Camera.Size> identities = getPictureSizes(camera);

        if (identities == null || identities.size() <= 0) {
            throw new Exception();
        }

        // Sorts ascending by height, then by width, so the first match in the loop below is the
        // smallest size that fits the goal.
        Collections.sort(identities, new SizeComparator());

        for (int i = 0; i < identities.size(); i++) {
            size = identities.get(i);
            if (size != null) {
                if (size.width >= goalHeight && size.height >= goalWidth) {
                    pictureWidth = size.width;
                    pictureHeight = size.height;
                    ConditionalLogger.print(TAG, "picHeight" + pictureWidth + "PicWidth" + pictureHeight);
                    break;
                }
            }
        }
        // If nothing fit, size is the last and largest entry, and the goal shrinks to it. For
        // example, with a 480 goal and a largest size of 640x360, goalWidth becomes 360 and
        // goalHeight becomes 640.
        if (size.width < goalHeight || size.height < goalWidth) {
            pictureHeight = size.height;
            pictureWidth = size.width;

            goalWidth = size.height;
            goalHeight = size.width;
        }

        getCameraSize();
    }

    /**
     * A raw Comparator, so the casts in compare assume every element is a Camera.Size.
     */
    private class SizeComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {

            return compareSizes((Camera.Size) lhs, (Camera.Size) rhs);
        }

        public int compareSizes(Camera.Size size1, Camera.Size size2) {
            if (size1.height != size2.height) {
                return size1.height - size2.height;
            } else {
                return size1.width - size2.width;
            }

        }

    }

    private boolean getCameraSize() throws Exception {
        //选取不小于目标尺寸且差值较小的预览分辨率
        double tempHeight = Double.MAX_VALUE;
        double tempWidth = Double.MAX_VALUE;

        Camera.Size sizeBest = null;

        List<Camera.Size> list = parameters.getSupportedPreviewSizes();
        if (list == null) {
            throw new Exception();
        }

        // The loop walks the list from the end. A size that is at least the goal replaces the
        // current best whenever either its height gap or its width gap is smaller than the best's.
        for (int i = list.size() - 1; i >= 0; i--) {
            Camera.Size size = list.get(i);
            if (size.height >= goalWidth && size.width >= goalHeight) {
                if ((size.height - goalWidth < tempHeight) || (size.width - goalHeight < tempWidth)) {
                    tempHeight = size.height - goalWidth;
                    tempWidth = size.width - goalHeight;
                    sizeBest = size;
                }

            }
        }

        // With no size at least the goal, the last list entry is used, swapped the same way as a
        // match.
        if (sizeBest == null) {
            //没有合适的尺寸时，取列表中最后一个
            cameraWidth = list.get(list.size() - 1).height;
            cameraHeight = list.get(list.size() - 1).width;
        } else {
            cameraWidth = sizeBest.height;
            cameraHeight = sizeBest.width;
        }

        return true;

    }

    /**
     * toggleFlash also runs this on an already open camera, which reapplies every setting along
     * with the flash mode.
     */
    private void applyParameters() throws Exception {

        camera.setPreviewCallback(this);
        // Turns the landscape sensor image upright for a portrait screen, which is why sizes are
        // swapped throughout.
        camera.setDisplayOrientation(90);

        if (flashOn) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        } else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }


        parameters.setPreviewFormat(ImageFormat.NV21);
        // The arguments swap back to sensor orientation, so the preview size is the one
        // getCameraSize picked.
        parameters.setPreviewSize(cameraHeight, cameraWidth);
        parameters.setPictureSize(pictureWidth, pictureHeight);


        if (parameters.isZoomSupported()) {
            parameters.setZoom(0);
        }

        camera.setParameters(parameters);
    }

    private List<Camera.Size> getPictureSizes(Camera camera) {
        Camera.Parameters params = camera.getParameters();
        return params.getSupportedPictureSizes();
    }

    public void releaseCamera() {
        if (camera != null) {
            // The frame callback is cleared first, so no frame is delivered while the camera stops
            // and is released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    //查找朝向为 facing 的摄像头Id，若无则返回-10
    private int findCameraIdByFacing(int facing) {
        int result = -10;

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < cameraCount; ++i) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == facing) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * With a goal of 480x480 on a 1080 wide screen, layoutHeight is 1080. With a preview of
     * cameraWidth 480 and cameraHeight 640, paddingTB is (640*1080/480 - 1080)/2 = 180.
     */
    private void layoutPreview() {
        int WIDTH = DensityUtils.getScreenWidth();// 这个WIDTH 是上面预览界面的宽
        int layoutHeight = goalHeight * WIDTH / goalWidth;// 这个layoutHeight 是页面高度

        if (cameraWidth > cameraHeight) {//相机是横向的
            paddingLR = (WIDTH - (cameraWidth * layoutHeight) / cameraHeight) / 2;//得出左右留白的大小
        } else {//相机是纵向的
            paddingTB = ((cameraHeight * WIDTH) / cameraWidth - layoutHeight) / 2;//得出上下留白的大小，要用预览界面的宽相对于实际相机的宽放大相同的比例，再放在屏幕界面做计算，得出上下留白
        }

        if (adjustViewListener != null) {

            View adjustView = adjustViewListener.getAdjustView();

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adjustView.getLayoutParams();//实际上预览的位置是设定的高-留白区域
            params.width = WIDTH;
            params.height = layoutHeight;

            adjustView.setLayoutParams(params);

            // Negative padding lets the scaled preview overflow the view by the computed margins,
            // so the visible area keeps the goal's aspect ratio.
            adjustView.setPadding(-paddingLR, -paddingTB, -paddingLR, -paddingTB);
        }


        ConditionalLogger.print(TAG, "screenWidth" + WIDTH + "screenheight" + screenHeight + "cameraWidth" + cameraWidth + "camraHeight" + cameraHeight);
        ConditionalLogger.print(TAG, "paddingtb" + paddingTB + "paddinglr" + paddingLR + " goalHeight" + goalHeight + "goalWidth" + goalWidth);

        // The surface callback is registered here, so surfaceCreated and surfaceChanged can start
        // the preview once the surface exists.
        holder = getHolder();
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.addCallback(this);

    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (previewCallback != null) {
            previewCallback.onFrame(data);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        try {
            startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null)
            return;

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            int horizontal = (int) event.values[0];
            int vertical = (int) event.values[1];


            // An x reading above 6 in magnitude sets orientation to 1. For example, x = -9 gives
            // orientation 1 with tilted true, while x = 8 gives orientation 1 with tilted false.
            if (Math.abs(horizontal) > 6) {
                orientation = 1;

                if (horizontal <= -3) {
                    tilted = true;
                } else {
                    tilted = false;
                }

            } else {
                orientation = 0;

                if (vertical <= -3) {
                    tilted = true;
                } else {
                    tilted = false;
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * A null camera throws here and is reported through the error listener rather than
     * propagating.
     */
    public void startPreview() {
        ConditionalLogger.print(TAG, "start camera preview ");
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();

            if (errorListener != null) {
                errorListener.onCameraError("摄像头开启出错，请确认赋予权限！");
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (camera != null) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                if (focusListener != null)
                    focusListener.onTouchFocus(x, y);

                // Maps the tap to camera focus space, with ±1000 at the view edges, turned back
                // by the 90 degree display rotation and mirrored for the front camera. The focus
                // box is 200 units square and kept inside the ±1000 range.
                int viewX = (x - getWidth() / 2) * 1000 / (getWidth() / 2);
                int viewY = (y - getHeight() / 2) * 1000 / (getHeight() / 2);
                // For example, in a 1080x1440 view, a tap at (540, 360) gives viewX 0 and viewY
                // -500. With the back camera this makes a center of (-500, 0) and a focus box of
                // (-600, -100, 400? no: -400, 100).
                int centerX = frontCamera ? -viewY : viewY;
                int centerY = -viewX;
                // Clamping the center to ±900 keeps the ±100 box within the ±1000 focus coordinate
                // range.
                centerX = Math.max(-900, Math.min(900, centerX));
                centerY = Math.max(-900, Math.min(900, centerY));

                int left = centerX - 100;
                int top = centerY - 100;
                int right = centerX + 100;
                int bootom = centerY + 100;

                focusOnArea(left, top, right, bootom);
            }

        }

        return true;
    }

    /**
     * The focus area is set only when the camera supports focus areas. Otherwise autoFocus runs
     * with the existing settings.
     */
    private void focusOnArea(int left, int top, int right, int bottom) {
        try {
            if (camera == null) {
                return;
            }

            Camera.Parameters parameters = camera.getParameters();

            if (parameters != null && parameters.getMaxNumFocusAreas() > 0) {
                List<Camera.Area> areas = new ArrayList<>();
                Rect rect = new Rect(left, top, right, bottom);
                areas.add(new Camera.Area(rect, 1000));
                parameters.setFocusAreas(areas);
            }

            camera.setParameters(parameters);

            camera.autoFocus(this);
        } catch (Exception e) {
            // On failure, onFocusComplete is still called, so a caller showing a focus indicator
            // is always told that focusing ended.
            e.printStackTrace();
            if (focusListener != null) {
                focusListener.onFocusComplete();
            }
        }


        ConditionalLogger.print(TAG, "focus success");
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (focusListener != null) {
            focusListener.onFocusComplete();
        }
    }

    /**
     * Flips the facing, then fully reopens, resizes and relays out through startCamera.
     */
    public void switchCamera() {
        frontCamera = !frontCamera;
        startCamera();

    }

    public void toggleFlash() {

        flashOn = !flashOn;

        try {
            applyParameters();

        } catch (Exception e) {
            e.printStackTrace();
            // Restores the flag when applying fails, so isFlashOn keeps matching the last applied
            // mode.
            flashOn = !flashOn;
        }
    }


    public int getCameraHeight() {
        return cameraHeight;
    }

    public int getCameraWidth() {
        return cameraWidth;
    }

    public int getGoalWidth() {
        return goalWidth;
    }

    public int getGoalHeight() {
        return goalHeight;
    }

    public int getCameraCount() {
        return cameraCount;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isTilted() {
        return tilted;
    }


    public boolean isFlashOn() {
        return flashOn;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public int getPaddingLR() {
        return paddingLR;
    }

    public int getPaddingTB() {
        return paddingTB;
    }

    /**
     * Reattaches this view as the frame callback. A null camera throws, and the exception is
     * caught and only printed.
     */
    public void enablePreviewCallback() {
        try {
            camera.setPreviewCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnAdjustViewLayoutListener(OnAdjustViewLayoutListener adjustViewListener) {
        this.adjustViewListener = adjustViewListener;
    }

    public void setOnCameraPreviewListener(OnPreviewFrameListener listener) {
        this.previewCallback = listener;
    }

    public void setOnCameraErrorListener(OnCameraErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnFocusListener(OnFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public interface OnFocusListener {
        void onTouchFocus(int x, int y);

        void onFocusComplete();
    }

    public interface OnPreviewFrameListener {
        void onFrame(byte[] data);
    }

    public interface OnAdjustViewLayoutListener {
        View getAdjustView();
    }

    public interface OnCameraErrorListener {
        void onCameraError(String msg);
    }

}
