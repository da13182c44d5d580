/*
 * The constructor wires one CameraHelper to a PreviewFrameDispatcher, which calls back into this
 * view as its FrameProcessor, and sets GL to render on demand. Each camera frame arriving in the
 * SurfaceTexture requests a render. onDrawFrame latches that frame, rebuilds the shader program
 * when the filter has changed and draws a full-screen quad. With a filter on and frame output
 * started, the picture is drawn again at record size and read back into a SourceFrame for the
 * dispatcher. Camera switches and size changes run on worker threads, and onResume/onPause open
 * and close the camera around the GL thread's own resume and pause.
 */
package com.ixnono.magicfilter.camera;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixnono.magicfilter.camera.callback.FocusListener;
import com.ixnono.magicfilter.camera.callback.FrameListener;
import com.ixnono.magicfilter.camera.callback.FrameProcessor;
import com.ixnono.magicfilter.camera.callback.MessageCallback;
import com.ixnono.magicfilter.camera.callback.ProgressCallback;
import com.ixnono.magicfilter.camera.callback.ResultCallback;
import com.ixnono.magicfilter.camera.frame.RawFrame;
import com.ixnono.magicfilter.camera.frame.SourceFrame;
import com.ixnono.magicfilter.camera.frame.TextureFrame;
import com.ixnono.magicfilter.filter.FilterType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The recording screen's camera preview: the camera (CameraHelper) draws into an external
 * texture, this view renders it with the chosen filter and, once frame output is started, hands
 * each frame to the preview listener (raw camera bytes without a filter, the read-back pixels with
 * one). Results of camera operations come back on the main thread through CameraEventHandler.
 */
public class CameraGlSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer,
        FrameProcessor, OrientationListener.OrientationCallback {

    /**
     * Messages handed with failed results to the error listener or to the operation callbacks.
     */
    private static final String OPEN_ERROR = "摄像头开启失败，请检查是否被占用！";
    private static final String SWITCH_ERROR = "摄像头切换失败，请重试！";
    private static final String SIZE_ERROR = "预览尺寸切换失败，请重试！";

    /**
     * Passes the quad's corners through and multiplies each texture coordinate by the
     * SurfaceTexture's transform matrix, which onDrawFrame refreshes every frame.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 position;\n"
                    + "attribute vec4 inputTextureCoordinate;\n"
                    + "uniform mat4 textureTransform;\n"
                    + "varying vec2 textureCoordinate;\n"
                    + "void main() {\n"
                    + "    gl_Position = position;\n"
                    + "    textureCoordinate = (textureTransform * inputTextureCoordinate).xy;\n"
                    + "}";
    /**
     * Copies the external texture unchanged. texelSize is declared but never read, and GL ignores
     * setting a uniform whose location comes back as -1.
     */
    private static final String FRAGMENT_NONE =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 textureCoordinate;\n"
                    + "uniform samplerExternalOES inputImageTexture;\n"
                    + "uniform vec2 texelSize;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
                    + "}";
    // Beauty: blends the pixel with the average of its neighbours (smoothing) and lifts it a
    // little (whitening).
    private static final String FRAGMENT_BEAUTY =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 textureCoordinate;\n"
                    + "uniform samplerExternalOES inputImageTexture;\n"
                    + "uniform vec2 texelSize;\n"
                    + "void main() {\n"
                    + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                    + "    vec4 s = texture2D(inputImageTexture, textureCoordinate + vec2(texelSize.x, 0.0) * 2.0)\n"
                    + "           + texture2D(inputImageTexture, textureCoordinate - vec2(texelSize.x, 0.0) * 2.0)\n"
                    + "           + texture2D(inputImageTexture, textureCoordinate + vec2(0.0, texelSize.y) * 2.0)\n"
                    + "           + texture2D(inputImageTexture, textureCoordinate - vec2(0.0, texelSize.y) * 2.0);\n"
                    + "    vec3 smooth = mix(c.rgb, s.rgb / 4.0, 0.5);\n"
                    + "    gl_FragColor = vec4(log(smooth * 2.0 + 1.0) / log(3.0), 1.0);\n"
                    + "}";
    /**
     * A full-screen quad in triangle-strip order (bottom-left, bottom-right, top-left, top-right)
     * with two floats per corner. TEXTURE gives the matching 0..1 coordinates before the
     * transform.
     */
    private static final float[] CUBE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEXTURE = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private CameraHelper camera;
    private PreviewFrameDispatcher dispatcher;
    private CameraEventHandler eventHandler;
    private OrientationListener orientationListener;

    private FrameListener previewListener;
    private FocusListener focusListener;

    /**
     * The filter is set on the main thread and read on the GL thread. filterChanged starts true so
     * that the first draw builds a program.
     */
    private FilterType filter = FilterType.NONE;
    private volatile boolean filterChanged = true;
    /**
     * 录制尺寸，默认9:16
     */
    private int recordWidth = 480;
    /**
     * 480x852 is about 9:16 (480 / 852 ≈ 0.563). setPreviewSize replaces both values once the
     * camera accepts a new size, and readFrame clamps to them.
     */
    private int recordHeight = 852;
    /**
     * 录制开始后才输出帧
     */
    private volatile boolean frameOutput = false;
    /**
     * Holds the last value from the orientation callback, which is stamped on every read-back
     * SourceFrame.
     */
    private int orientation = 0;

    private SurfaceTexture surfaceTexture;
    /**
     * textureId is -1 until onSurfaceCreated makes the texture. A program of -1 means none has
     * been built or the last build failed, and drawing is then skipped.
     */
    private int textureId = -1;
    private int program = -1;
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * Filled from the SurfaceTexture on each frame and passed to textureTransform.
     */
    private final float[] transform = new float[16];
    private FloatBuffer cubeBuffer;
    private FloatBuffer textureBuffer;
    /**
     * Reused across frames while the read-back size stays the same, and reallocated when it
     * changes.
     */
    private ByteBuffer pixelBuffer;

    public CameraGlSurfaceView(Context context) {
        this(context, null);
    }

    public CameraGlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The camera starts on the front lens with the default record size as its target.
        camera = new CameraHelper(Camera.CameraInfo.CAMERA_FACING_FRONT, recordWidth, recordHeight);
        eventHandler = new CameraEventHandler();
        dispatcher = new PreviewFrameDispatcher(camera);
        // Frames the dispatcher hands on come back through processRawFrame and
        // processTextureFrame.
        dispatcher.setProcessor(this);
        orientationListener = new OrientationListener(context, this);
        cubeBuffer = asBuffer(CUBE);
        textureBuffer = asBuffer(TEXTURE);
        // GLSurfaceView needs the client version set before setRenderer and the render mode set
        // after it. In WHEN_DIRTY mode nothing is drawn until requestRender is called.
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /**
     * GL reads client-side vertex arrays from native memory, so the buffer is direct, in native
     * byte order, with four bytes per float (CUBE's 8 floats take 32 bytes). The position goes
     * back to 0 so that GL reads from the first value.
     */
    private static FloatBuffer asBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public CameraHelper getCamera() {
        return camera;
    }

    public int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    public boolean isFrontCamera() {
        return camera.isFront();
    }

    public boolean isBackCamera() {
        return camera.isBack();
    }

    /**
     * 1 when the device is held sideways, 0 otherwise.
     */
    public int getOrientation() {
        return orientation;
    }

    public int getRecordWidth() {
        return recordWidth;
    }

    public int getRecordHeight() {
        return recordHeight;
    }

    public void setOnPreviewListener(FrameListener previewListener) {
        this.previewListener = previewListener;
    }

    public void setOnFocusListener(FocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public void setOnErrorListener(MessageCallback errorListener) {
        eventHandler.setMessageCallback(errorListener);
    }

    public void setFilter(FilterType filter) {
        this.filter = filter;
        // The flag makes the GL thread build the matching program on its next draw. requestRender
        // forces that draw even if no camera frame arrives.
        filterChanged = true;
        requestRender();
    }

    public boolean isFrameOutputStopped() {
        return !frameOutput;
    }

    /**
     * Frames reach the preview listener only after this, once recording starts; before that the
     * preview is only drawn.
     */
    public void startFrameOutput() {
        frameOutput = true;
    }

    /**
     * Switches between front and back camera off the main thread; the result comes back on it.
     */
    public void switchCamera(final ResultCallback callback) {
        // The callback is stored before the thread starts, so the result sent at the end finds it.
        eventHandler.setFirstCallback(callback);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean switched = camera.switchCamera();
                // The dispatcher's size follows the orientation of whichever camera is now open,
                // even when the switch failed.
                dispatcher.updateSize(camera.getOrientation());
                eventHandler.sendFirstResult(switched, SWITCH_ERROR);
            }
        }).start();
    }

    /**
     * Changes the preview and record size: onProgress once the camera has the new size (the
     * caller lays the view out), onFinished once the preview runs again.
     */
    public void setPreviewSize(final int width, final int height, ProgressCallback callback) {
        eventHandler.setSecondCallback(callback);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean changed = camera.setTargetSize(width, height);
                // The record size changes only when the camera took the new size; otherwise the
                // old values stay.
                if (changed) {
                    recordWidth = width;
                    recordHeight = height;
                    dispatcher.updateSize(camera.getOrientation());
                }
                // The first result goes out before the preview restarts. The preview is restarted
                // whether or not the change took, and then the final result follows.
                eventHandler.sendThirdResult(changed, SIZE_ERROR);
                camera.startPreview();
                eventHandler.sendSecondResult(changed, SIZE_ERROR);
            }
        }).start();
    }

    @Override
    public void onResume() {
        // super resumes the GL thread first. A camera that fails to open leaves the view black and
        // posts OPEN_ERROR.
        super.onResume();
        if (camera.open()) {
            dispatcher.updateSize(camera.getOrientation());
            camera.startPreview();
        } else {
            eventHandler.postMessage(OPEN_ERROR);
        }
    }

    @Override
    public void onPause() {
        // The camera is closed before the GL thread pauses.
        camera.close();
        super.onPause();
    }

    public void release() {
        orientationListener.stopListening();
        camera.close();
        // A null token removes every pending callback and message, so no result reaches the UI
        // after release.
        eventHandler.removeCallbacksAndMessages(null);
        previewListener = null;
        focusListener = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Focus is requested when the finger lifts, and only once the view has a size to divide
        // by.
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            final int x = (int) event.getX();
            final int y = (int) event.getY();
            // Camera.Area coordinates run from -1000 to 1000 over the sensor, which is landscape.
            int cx = y * 2000 / getHeight() - 1000;
            int cy = 1000 - x * 2000 / getWidth();
            // Builds a square 200 wide around the point, clipped to the -1000..1000 range, so the
            // top-left tap gives -1000,900 to -900,1000.
            Rect rect = new Rect(Math.max(-1000, cx - 100), Math.max(-1000, cy - 100),
                    Math.min(1000, cx + 100), Math.min(1000, cy + 100));
            boolean focusing = camera.focusAt(rect, new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera cam) {
                    // post moves onFocusEnd onto the view's UI thread, whichever thread the camera
                    // calls back on.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (focusListener != null) {
                                focusListener.onFocusEnd();
                            }
                        }
                    });
                }
            });
            // onFocusStart is sent only when focusAt started a focus run, and it carries the tap
            // in view coordinates.
            if (focusing && focusListener != null) {
                focusListener.onFocusStart(x, y);
            }
            return true;
        }
        // Every event is consumed, including ACTION_DOWN, which a view must consume to receive the
        // ACTION_UP that follows.
        return true;
    }

    @Override
    public void onOrientationChanged(int orientationOfCamera, boolean isUpsideDownOfOrignalDir) {
        // The upside-down flag is not kept.
        orientation = orientationOfCamera;
    }

    @Override
    public void processRawFrame(RawFrame frame) {
        // Without a filter the camera's own bytes are recorded.
        if (frameOutput && filter == FilterType.NONE && previewListener != null) {
            previewListener.onFrame(frame);
        }
    }

    @Override
    public void processTextureFrame(TextureFrame frame) {
        // The reverse of processRawFrame: with a filter, only the read-back frames reach the
        // listener, so for any filter only one of the two paths feeds it.
        if (frameOutput && filter != FilterType.NONE && previewListener != null) {
            previewListener.onFrame(frame);
        }
    }

    void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // Each new camera frame asks for one draw; in WHEN_DIRTY mode nothing else would draw it.
        requestRender();
    }

    void onSurfaceChanged(int width, int height) {
        // These sizes feed texelSize, the viewport restored after a read-back, and the clamp on
        // the read-back size.
        surfaceWidth = width;
        surfaceHeight = height;
        GLES20.glViewport(0, 0, width, height);
    }

    void updateView() {
        requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The camera writes into an external OES texture, and such textures allow only
        // CLAMP_TO_EDGE wrapping.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        SurfaceTexture previous = surfaceTexture;
        // A new context needs a new SurfaceTexture. The camera is pointed at it before the old one
        // is released.
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(SurfaceFrameListener.create(this));
        camera.setPreviewTexture(surfaceTexture);
        if (previous != null) {
            previous.release();
        }
        // A program from an earlier context cannot be used here, so the next draw builds a new
        // one.
        filterChanged = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // queueEvent runs both runnables on the GL thread: the resize stores the size and the
        // update requests a draw.
        queueEvent(ViewResizeRunnable.create(this, width, height));
        queueEvent(ViewUpdateRunnable.create(this));
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (surfaceTexture == null) {
            return;
        }
        // updateTexImage latches the newest camera frame into textureId and must run on the GL
        // thread. The transform is read after it because it can change from frame to frame.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(transform);
        // The program is rebuilt here, on the GL thread, because the filter is changed from the
        // main thread and programs belong to the GL context.
        if (filterChanged) {
            filterChanged = false;
            if (program != -1) {
                GLES20.glDeleteProgram(program);
            }
            program = buildProgram(filter == FilterType.BEAUTY ? FRAGMENT_BEAUTY : FRAGMENT_NONE);
        }
        // A failed build leaves only the cleared black screen until the next filter change.
        if (program == -1) {
            return;
        }
        GLES20.glUseProgram(program);
        // Locations are looked up on every frame because the program can be replaced between
        // frames.
        int position = GLES20.glGetAttribLocation(program, "position");
        int coordinate = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(coordinate);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "textureTransform"), 1, false, transform, 0);
        // One step per view pixel: a 720-wide view gives 1/720 ≈ 0.0014. max(1) avoids dividing by
        // zero before onSurfaceChanged has run.
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "texelSize"),
                1f / Math.max(1, surfaceWidth), 1f / Math.max(1, surfaceHeight));
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputImageTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // The read-back runs while the program, attributes and texture are still bound, because
        // readFrame draws the quad twice more with them.
        if (frameOutput && filter != FilterType.NONE && previewListener != null) {
            readFrame();
        }
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coordinate);
    }

    /**
     * Draws the whole picture once more at record size (or the view's, if smaller), reads it back
     * (RGBA) and hands it on as a source frame, then draws it at the view's size again for the
     * screen.
     */
    private void readFrame() {
        // For example, a 1080x1920 view with a 480x852 record size reads 480x852 pixels, which is
        // 1,635,840 bytes of RGBA. A smaller view limits each side to its own size.
        int width = Math.min(recordWidth, surfaceWidth);
        int height = Math.min(recordHeight, surfaceHeight);
        if (width <= 0 || height <= 0) {
            return;
        }
        // Reallocated only when the byte count changes.
        if (pixelBuffer == null || pixelBuffer.capacity() != width * height * 4) {
            pixelBuffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        }
        pixelBuffer.position(0);
        // The whole picture is drawn scaled into a rectangle at the bottom-left corner, which is
        // also the origin glReadPixels reads from.
        GLES20.glViewport(0, 0, width, height);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
        // Drawing again at full size covers that reduced copy before the frame is shown.
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // The pixels are copied out because pixelBuffer is overwritten on the next read-back.
        byte[] pixels = new byte[width * height * 4];
        pixelBuffer.position(0);
        pixelBuffer.get(pixels);
        // SurfaceTexture timestamps are in nanoseconds; dividing by 1000 gives the microseconds
        // that frames carry.
        dispatcher.onSourceFrame(new SourceFrame(pixels, width, height,
                surfaceTexture.getTimestamp() / 1000, orientation));
    }

    /**
     * Returns a linked program id, or -1 when a shader fails to compile or the link fails. The
     * shaders are deleted after linking because the program keeps what it needs.
     */
    private static int buildProgram(String fragmentShader) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        if (vertex == 0 || fragment == 0) {
            return -1;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        // A failed link frees the program, so -1 is the only result the caller sees.
        if (linked[0] == 0) {
            GLES20.glDeleteProgram(program);
            return -1;
        }
        return program;
    }

    /**
     * Compiles one shader and returns its id, or 0 (GL's no-object value) when compilation fails.
     */
    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
