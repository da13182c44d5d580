/*
 * Sends both camera frame paths to one FrameProcessor. As the camera's preview callback it wraps
 * NV21 byte frames in a RawFrame, and as a FrameSourceListener it wraps each SourceFrame in a
 * TextureFrame. Each frame is tagged with whether the front camera is active, and frames are
 * dropped while no processor is set.
 */
package com.ixnono.magicfilter.camera;

import android.hardware.Camera;

import com.ixnono.magicfilter.camera.callback.FrameProcessor;
import com.ixnono.magicfilter.camera.callback.FrameSourceListener;
import com.ixnono.magicfilter.camera.frame.RawFrame;
import com.ixnono.magicfilter.camera.frame.SourceFrame;
import com.ixnono.magicfilter.camera.frame.TextureFrame;

public class PreviewFrameDispatcher
        implements Camera.PreviewCallback, FrameSourceListener {

  private CameraHelper helper;
  private FrameProcessor processor;

  private int previewWidth;
  private int previewHeight;

  public PreviewFrameDispatcher(CameraHelper helper) {
    this.helper = helper;
    helper.setPreviewCallback(this);

    // The preview size is read now, so it stays zero if the camera was not yet open; call
    // updateSize again after the camera reopens with another size.
    updateSize(helper.getOrientation());
  }

  public void setProcessor(FrameProcessor processor) {
    this.processor = processor;
  }

  public void updateSize(int orientation) {
    // For sensors at 90 or 270 degrees, the helper's portrait-swapped size is swapped back, so
    // 540x960 becomes 960x540.
    if (orientation == 90 || orientation == 270) {
      previewWidth = helper.getPreviewHeight();
      previewHeight = helper.getPreviewWidth();
    } else {
      previewWidth = helper.getPreviewWidth();
      previewHeight = helper.getPreviewHeight();
    }
  }

  @Override
  public void onPreviewFrame(byte[] data, Camera camera) {
    if (processor != null) {
      RawFrame frame = new RawFrame(
              data,
              helper.getTimestamp() / 1000,
              previewWidth,
              previewHeight,
              helper.isFront()
      );
      processor.processRawFrame(frame);
    }
  }

  @Override
  public void onSourceFrame(SourceFrame sourceFrame) {
    if (processor != null) {
      TextureFrame frame = new TextureFrame(sourceFrame, helper.isFront());
      processor.processTextureFrame(frame);
    }
  }
}
