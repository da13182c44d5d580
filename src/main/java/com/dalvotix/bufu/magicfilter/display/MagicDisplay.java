package com.dalvotix.bufu.magicfilter.display;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import com.dalvotix.bufu.magicfilter.filter.base.render.FilterRender;
import com.dalvotix.bufu.magicfilter.filter.factory.FilterFactory;
import com.dalvotix.bufu.magicfilter.filter.renderer.FilterRenderer;
import com.dalvotix.bufu.magicfilter.utils.GlVertexData;
import com.dalvotix.bufu.magicfilter.utils.RenderTask;
import com.dalvotix.bufu.tools.LogUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 显示和导出的工具
 */
public abstract class MagicDisplay implements GLSurfaceView.Renderer {
	/**
	 * The egl surface.
	 */
	protected final GLSurfaceView glSurfaceView;
	protected Context context;

	/**
	 * The drawer for drawing texture in egl surface.
	 */
	protected FilterRender filter;

	/**
	 * The egl surface width.
	 */
	protected int viewWidth;

	/**
	 * The egl surface height.
	 */
	protected int viewHeight;

	/** The egl surface projection width. */
	protected int outputWidth;
	/** The egl surface projection height. */
	protected int outputHeight;

	/**
	 * The vertex buffer used by gl program.
	 */
	protected final FloatBuffer vertexBuffer;

	/**
	 * The texture buffer used by gl program.
	 */
	protected final FloatBuffer textureBuffer;

	/**
	 * The input texture id, -1 when there is none.
	 */
	protected int textureId = -1;

	/**
	 * The running render task.
	 */
	protected RenderTask renderTask;

	public MagicDisplay(Context context, GLSurfaceView glSurfaceView) {
		this.context = context;
		this.glSurfaceView = glSurfaceView;

		filter = FilterFactory.createFilter(0, context);

		filterRenderer = new FilterRenderer(filter);

		// Each float takes 4 bytes, so a list of 8 coordinates needs a 32-byte buffer. Native byte
		// order lets GL read the floats as written.
		vertexBuffer = ByteBuffer.allocateDirect(GlVertexData.VERTEX_COORDS.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		// Rewinds to 0 after the put; otherwise GL would start reading at the end of the data.
		vertexBuffer.put(GlVertexData.VERTEX_COORDS).position(0);

		textureBuffer = ByteBuffer.allocateDirect(GlVertexData.TEXTURE_COORDS.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		textureBuffer.put(GlVertexData.TEXTURE_COORDS).position(0);

		// Must be called before setRenderer, which GLSurfaceView rejects afterwards. Version 2
		// gives an OpenGL ES 2.0 context for the shader programs.
		this.glSurfaceView.setEGLContextClientVersion(2);
		this.glSurfaceView.setRenderer(this);
		// Must follow setRenderer, which creates the GL thread this call talks to. In this mode a
		// frame is drawn only on requestRender, so every change below asks for one.
		this.glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}

	/**
	 * The egl version is 1.1.
	 */
	public final static int GL_ES_VERSION_1_1 = 0x00010001;

	/**
	 * The egl version is 2.0.
	 */
	public final static int GL_ES_VERSION_2_0 = 0x00020000;

	/**
	 * The egl version is 3.0.
	 */
	public final static int GL_ES_VERSION_3_0 = 0x00030000;

	/**
	 * Return whether the version of egl support 3.0.
	 * 
	 * @param context
	 *            application context
	 * 
	 * @return return true if supported
	 */
	public static boolean isGlEs30Supported(Context context) {
		final ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		final ConfigurationInfo configurationInfo = activityManager
				.getDeviceConfigurationInfo();
		// reqGlEsVersion keeps the major version in the upper 16 bits and the minor in the lower,
		// so 3.0 is 0x00030000 and any later version also passes.
		final boolean supportsEs30 = configurationInfo.reqGlEsVersion >= GL_ES_VERSION_3_0;
		return supportsEs30;
	}

	/**
	 * Sets the filter type.
	 * 
	 * @param id
	 *            the filter type
	 */

	public void updateFilter(final int id) {
		// The filter swap runs on the GL thread, where the GL context is current. The render
		// request that follows makes the new filter show up in dirty-only mode.
		glSurfaceView.queueEvent(new FilterUpdateTask(this, id));
		LogUtil.log("jni", "mGLSurfaceView.requestRender() 通知更新滤镜");
		glSurfaceView.requestRender();
	}

	/**
	 * Does nothing until a filter exists. Both the view size and the output size are pushed
	 * together.
	 */
	protected void applyFilterSize() {
		if (filter != null) {
			filter.setDisplaySize(viewWidth, viewHeight);
			filter.setOutputSize(outputWidth, outputHeight);
		}
	}

	/**
	 * Prepares for drawing.
	 */
	protected void onPrepare() throws Exception {

	}

	/**
	 * 取消任务
	 */
	protected void cancelTask() {
		// clear task
		if (renderTask != null) {
			renderTask.cancel(true);
		}
	}

	/**
	 * Releases generated resources.
	 */

	protected void onRelease() {

	}

	/**
	 * Sets the bitmap.
	 * 
	 * @param bitmap
	 *            the bitmap
	 * @param release
	 *            release the bitmap
	 */
	protected void setBitmap(Bitmap bitmap, boolean release) {
		glSurfaceView.queueEvent(new BitmapSetTask(this, bitmap, release));
	}

	/**
	 * Handles the bitmap.
	 * 
	 * @param bitmap
	 *            the bitmap
	 */

	protected void onBitmap(Bitmap bitmap) {

	}

	/**
	 * Deletes the input texture on the egl surface's thread.
	 */
	protected void deleteTexture() {
		// -1 means there is no texture, so nothing is queued. Deletion is queued onto the GL
		// thread.
		if (textureId != -1) {
			glSurfaceView.queueEvent(new TextureDeleteTask(this));
		}
	}

	FilterRenderer filterRenderer;

	public void setFilterParam(int id) {
		// Ignored until the renderer is ready; no frame is requested in that case.
		if (filterRenderer != null && filterRenderer.isReady()) {
			filterRenderer.setParam(id);
			glSurfaceView.requestRender();
		}
	}

	public void setFilterSize(int width, int height) {
		if (filterRenderer != null && filterRenderer.isReady()) {
			filterRenderer.setSize(width, height);
			glSurfaceView.requestRender();
		}
	}

	public static native void glReadPixelsPBO(int w, int h, int exw, int exh,
			int extype, int extype2);

	public static native String glRead();

	static {
		// Runs once when the class loads, before any native method can be called. It throws
		// UnsatisfiedLinkError if the library is missing.
		System.loadLibrary("MagicSDK");
	}
}
