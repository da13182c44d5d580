/*
 * Wraps the android.hardware.Camera API. open() creates the camera for the stored id, attaches the
 * stored preview callback and applies focus, flash, white balance, scene, NV21 format, frame rate,
 * preview size and picture size; close() detaches, stops and releases it. A change of camera id or
 * target size goes through close and then open, so the parameters are recomputed from the stored
 * fields. The preview callback and the display or texture target are kept in fields, so they can
 * be set before or after the camera opens. Target sizes are in portrait terms, while camera sizes
 * are landscape, so width and height are swapped when matching.
 */
package com.ixnono.magicfilter.camera;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.dalvotix.bufu.utils.ListUtils;
import com.dalvotix.bufu.utils.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraHelper {

  private static final String TAG = "CameraHelper";

  /**
   * Desired frame rate in frames per second; chooseFpsRange multiplies it by 1000 because the
   * camera reports fps ranges in thousandths.
   */
  private static final int TARGET_FPS = 24;

  private Camera camera;
  private int cameraId;

  /**
   * Portrait target: targetWidth is matched against a camera size's height, and targetHeight
   * against its width.
   */
  private int targetWidth;
  private int targetHeight;

  /**
   * Chosen preview size, already swapped to portrait (previewWidth is the camera size's height);
   * zero until choosePreviewSize runs during open().
   */
  private int previewHeight;
  private int previewWidth;

  /**
   * Last flash state applied successfully; configureParameters reapplies it on every open, and
   * setCameraId resets it to false.
   */
  private boolean flashEnabled;

  /**
   * Kept so that open() can attach it to each newly opened camera.
   */
  private Camera.PreviewCallback previewCallback;
  private SurfaceHolder surfaceHolder;
  /**
   * When non-null, startPreview uses it in preference to surfaceHolder, and getTimestamp reads
   * from it.
   */
  private SurfaceTexture surfaceTexture;

  public CameraHelper() {
    this(Camera.CameraInfo.CAMERA_FACING_BACK);
  }

  public CameraHelper(int cameraId) {
    this(cameraId, 480, 852);
  }

  public CameraHelper(int cameraId, int targetWidth, int targetHeight) {
    this.cameraId = cameraId;
    this.targetWidth = targetWidth;
    this.targetHeight = targetHeight;
  }

  /**
   * Returns false both on failure and when a camera is already open, because the open branch is
   * skipped in that case.
   */
  public boolean open() {
    boolean opened = false;

    if (camera == null) {
      try {

        //open
        camera = Camera.open(cameraId);
        camera.setPreviewCallback(previewCallback);

        //configure the parameters
        configureParameters();

        opened = true;
      } catch (Exception ex) {
        Logger.logException(TAG, ex);
        // Releases a camera that opened but then failed during configuration.
        close();
      }
    }

    return opened;
  }

  /**
   * In-activate camera
   */
  public void close() {
    if (camera != null) {
      try {
        // Detaching the callback first stops frame delivery before the camera is stopped and
        // released.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
      } catch (Exception ex) {
        Logger.logException(TAG, ex);
      }
    }
  }

  public boolean isOpened() {
    return camera != null;
  }

  public void toggleFlash() {
    setFlashEnabled(!flashEnabled);
  }

  /**
   * Torch mode keeps the light on continuously. The field changes only after setParameters
   * succeeds, so a rejected change keeps the old state; with no open camera nothing changes.
   */
  public void setFlashEnabled(boolean flashEnabled) {
    if (camera != null) {
      try {
        Camera.Parameters parameters = camera.getParameters();
        if (flashEnabled) {
          parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        } else {
          parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }

        //set
        camera.setParameters(parameters);
        this.flashEnabled = flashEnabled;
      } catch (Exception ex) {
        Logger.logException(TAG, ex);
      }
    }
  }

  /**
   * Change camera position, as back or front
   *
   * @return is changing successfully
   */
  public boolean switchCamera() {
    // Any id other than the back camera maps to the back camera.
    return setCameraId(cameraId == Camera.CameraInfo.CAMERA_FACING_BACK ?
            Camera.CameraInfo.CAMERA_FACING_FRONT
            : Camera.CameraInfo.CAMERA_FACING_BACK);
  }

  /**
   * @param cameraId:0 back ,1 front
   */
  public boolean setCameraId(int cameraId) {
    // Reset because configureParameters opens the new camera with the flash off when this is
    // false.
    this.flashEnabled = false;
    this.cameraId = cameraId;
    close();
    boolean opened = open();
    // Runs even if open failed; startPreview does nothing while camera is null.
    startPreview();
    return opened;
  }

  public boolean setTargetSize(int targetWidth, int targetHeight) {
    int oldWidth = this.targetWidth;
    int oldHeight = this.targetHeight;
    this.targetWidth = targetWidth;
    this.targetHeight = targetHeight;
    close();
    boolean opened = open();
    // On failure the old target is restored, but the camera stays closed.
    if (!opened) {
      this.targetWidth = oldWidth;
      this.targetHeight = oldHeight;
    }
    return opened;
  }

  /**
   * The focus rectangle is in camera area coordinates, with the maximum weight of 1000. When the
   * device supports no focus areas, autoFocus still runs with the default area. Returns true once
   * autoFocus has started, not when focus succeeds.
   */
  public boolean focusAt(Rect rect, Camera.AutoFocusCallback focusCallback) {
    boolean focusAt = false;
    if (camera != null) {
      try {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters != null && parameters.getMaxNumFocusAreas() > 0) {
          List<Camera.Area> areas = new ArrayList<Camera.Area>();
          areas.add(new Camera.Area(rect, 1000));
          parameters.setFocusAreas(areas);
          camera.setParameters(parameters);
        }
        // Started after the area is set, so it focuses on the tapped region.
        camera.autoFocus(focusCallback);
        focusAt = true;
      } catch (Exception ex) {
        Logger.logException(TAG, ex);
      }
    }
    return focusAt;
  }

  /**
   * Stores the target and restarts the preview; with no open camera the target is only remembered
   * for a later startPreview.
   */
  public void setPreviewDisplay(SurfaceHolder surfaceHolder) {
    this.surfaceHolder = surfaceHolder;
    startPreview();
  }

  public void setPreviewTexture(SurfaceTexture surfaceTexture) {
    this.surfaceTexture = surfaceTexture;
    startPreview();
  }

  /**
   * Stored so that open() reattaches it; it is applied right away only when a camera is open.
   */
  public void setPreviewCallback(Camera.PreviewCallback previewCallback) {
    this.previewCallback = previewCallback;

    try {
      if (camera != null) {
        camera.setPreviewCallback(previewCallback);
      }
    } catch (Exception ex) {
      Logger.logException(TAG, ex);
    }
  }

  public void startPreview() {
    if (camera != null) {
      try {
        if (surfaceTexture != null) {
          camera.setPreviewTexture(surfaceTexture);
        } else {
          camera.setPreviewDisplay(surfaceHolder);
          // The 90-degree display rotation is applied only on the holder path, not when previewing
          // to a texture.
          camera.setDisplayOrientation(90);
        }

        camera.startPreview();
      } catch (Exception ex) {
        Logger.logException(TAG, ex);
      }
    }
  }

  /**
   * Configure camera parameters
   */
  private void configureParameters() {
    // Runs inside open()'s try block, so any exception thrown here makes open() return false and
    // release the camera.
    if (camera != null) {
      Camera.Parameters parameters = camera.getParameters();

      //focus mode
      List<String> list = parameters.getSupportedFocusModes();
      if (!list.isEmpty()) {
        if (list.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
          parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else {
          // Without continuous-picture focus, the first listed mode is used.
          parameters.setFocusMode(list.get(0));
        }
      }

      //flash mode
      if (flashEnabled) {
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
      } else {
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
      }

      //white balance
      parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);

      //scene mode
      parameters.setSceneMode(Camera.Parameters.SCENE_MODE_AUTO);

      //preview format
      parameters.setPreviewFormat(ImageFormat.NV21);

      //fps
      int[] range = chooseFpsRange(TARGET_FPS, parameters);
      // range[0] is the minimum and range[1] the maximum, both in thousandths of a frame per
      // second.
      parameters.setPreviewFpsRange(range[0], range[1]);

      //preview size
      Camera.Size size = choosePreviewSize(parameters);
      parameters.setPreviewSize(size.width, size.height);

      //picture size
      size = choosePictureSize(parameters);
      parameters.setPictureSize(size.width, size.height);

      //set
      camera.setParameters(parameters);
    }
  }

  public boolean isBack() {
    return (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK);
  }

  public boolean isFront() {
    return (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT);
  }

  public int getOrientation() {
    // If the lookup fails, the returned info keeps its freshly constructed values.
    Camera.CameraInfo info = getCameraInfo();
    return info.orientation;
  }

  /**
   * Is current camera front camera
   *
   * @return true If current camera is front, otherwise false.
   */
  public boolean isFrontFacing() {
    Camera.CameraInfo info = getCameraInfo();
    return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
  }

  public OrientationInfo getOrientationInfo() {
    Camera.CameraInfo info = getCameraInfo();
    // frontFacing comes from the stored id, whereas isFrontFacing reads info.facing.
    return new OrientationInfo(
            info.orientation,
            cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT
    );
  }

  public Camera.CameraInfo getCameraInfo() {
    Camera.CameraInfo info = new Camera.CameraInfo();

    try {
      Camera.getCameraInfo(cameraId, info);
    } catch (Exception ex) {
      Logger.logException(TAG, ex);
    }

    return info;
  }

  public int getTargetWidth() {
    return targetWidth;
  }

  public int getTargetHeight() {
    return targetHeight;
  }

  public int getPreviewWidth() {
    return previewWidth;
  }

  public int getPreviewHeight() {
    return previewHeight;
  }

  public boolean isFlashEnabled() {
    return flashEnabled;
  }

  public long getTimestamp() {
    // SurfaceTexture timestamps are in nanoseconds; this is 0 when previewing to a SurfaceHolder.
    return surfaceTexture == null ? 0 : surfaceTexture.getTimestamp();
  }

  /**
   * Choose the supported fps range whose bounds are closest to the expected fps
   */
  private int[] chooseFpsRange(int expectedFps, Camera.Parameters parameters) {

    List<int[]> supportedFpsRanges = parameters.getSupportedPreviewFpsRange();

    expectedFps *= 1000;
    // The sum of both bounds' distances is the score. For 24 (24000): {15000,30000} scores 15000,
    // {24000,24000} scores 0 and {30000,30000} scores 12000, so {24000,24000} wins. Ties keep the
    // earlier range, and an empty list throws.
    int[] closestRange = supportedFpsRanges.get(0);
    int measure = Math.abs(closestRange[0] - expectedFps) + Math.abs(closestRange[1] - expectedFps);
    for (int[] range : supportedFpsRanges) {
      int curMeasure = Math.abs(range[0] - expectedFps) + Math.abs(range[1] - expectedFps);
      if (curMeasure < measure) {
        closestRange = range;
        measure = curMeasure;
      }
    }

    Logger.log(TAG, ListUtils.formatList(supportedFpsRanges, IntArrayFormatter.getInstance()));
    Logger.log(TAG, "fps {%d ,%d}", closestRange[0], closestRange[1]);

    return closestRange;
  }

  /**
   * Choose a suitable preview size
   *
   * @return a suitable preview size
   */
  private Camera.Size choosePreviewSize(Camera.Parameters parameters) {
    List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
    Camera.Size chosen = null;
    double dh = Double.MAX_VALUE;
    double dw = Double.MAX_VALUE;
    // Walks the list from last to first and keeps only sizes that cover the portrait target. A
    // candidate replaces the current choice when either margin is smaller, and both margins are
    // then taken from it. For 480x852: 1280x720 gives margins 240/428, then 960x540 gives 60/108
    // and is chosen, while 640x480 is skipped because 640 < 852.
    for (int i = sizeList.size() - 1; i >= 0; --i) {
      Camera.Size candidate = sizeList.get(i);
      if (candidate.height >= targetWidth && candidate.width >= targetHeight) {
        if (candidate.height - targetWidth < dh || candidate.width - targetHeight < dw) {
          dh = candidate.height - targetWidth;
          dw = candidate.width - targetHeight;
          chosen = candidate;
        }
      }
    }

    // no size is large enough: fall back to the last supported one
    if (chosen == null) {
      chosen = sizeList.get(sizeList.size() - 1);
      previewWidth = sizeList.get(sizeList.size() - 1).height;
      previewHeight = sizeList.get(sizeList.size() - 1).width;
    } else {
      // Swapped to portrait, so 960x540 gives previewWidth 540 and previewHeight 960.
      previewWidth = chosen.height;
      previewHeight = chosen.width;
    }

    return chosen;
  }

  /**
   * Choose a suitable picture size
   *
   * @return a suitable picture size
   */
  private Camera.Size choosePictureSize(Camera.Parameters parameters) {
    List<Camera.Size> sizeList = parameters.getSupportedPictureSizes();
    // Ascending by height, then width, so the first size covering the target is the smallest such
    // size. If none covers it, size ends as the largest size.
    Collections.sort(sizeList, new SizeComparator());
    Camera.Size size = null;
    for (int i = 0; i < sizeList.size(); ++i) {
      size = sizeList.get(i);
      if (size != null && size.width >= targetHeight && size.height >= targetWidth) {
        break;
      }
    }
    // Null for an empty list, which makes configureParameters throw and open() fail.
    return size;
  }

  /**
   * Size comparator class
   */
  private class SizeComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
      return compareSizes((Camera.Size) lhs, (Camera.Size) rhs);
    }

    public int compareSizes(Camera.Size lhs, Camera.Size rhs) {
      if (lhs.height != rhs.height) {
        return lhs.height - rhs.height;
      }
      return lhs.width - rhs.width;
    }
  }

  /**
   * This class represents the orientation information.
   */
  public static class OrientationInfo {
    /**
     * Sensor orientation in degrees as reported by CameraInfo.
     */
    public int orientation;
    public boolean frontFacing;

    public OrientationInfo(int orientation, boolean frontFacing) {
      this.orientation = orientation;
      this.frontFacing = frontFacing;
    }
  }
}
