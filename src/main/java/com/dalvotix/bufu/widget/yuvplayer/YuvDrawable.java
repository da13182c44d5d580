/*
 * Keeps the latest frame in fields written under the object lock, and on the GL thread uploads it
 * into textures and draws it as one quad covering the viewport. The setters store data and raise
 * dirty. draw() uploads under the same lock, then renders with either the three-texture YUV
 * program or the one-texture RGB program. init() needs a current GL context and must run before
 * draw() on each new surface, because it creates the programs, buffers and textures that draw()
 * uses. Texture slots 0 to 2 hold the Y, U and V planes, and slot 3 holds the bitmap.
 */
package com.dalvotix.bufu.widget.yuvplayer;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * YuvPlayerView的画面：一帧YUV420P（Y、U、V三个平面依次排列，共 宽*高*3/2 字节）或一张Bitmap，
 * 由YuvSurfaceRenderer在GL线程里画满视口。
 * setSize/setYuvData/setBitmap可在任意线程调用，数据在下一次draw()时上传。
 */
public class YuvDrawable {

    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n" +
            "attribute vec2 aTexCoord;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "  gl_Position = aPosition;\n" +
            "  vTexCoord = aTexCoord;\n" +
            "}\n";

    /**
     * Chroma is centred on 0.5 and converted with the common BT.601 full-range coefficients. U and
     * V are sampled at the same coordinate as Y, so their half-size textures are stretched by
     * linear filtering.
     */
    private static final String YUV_FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform sampler2D yTexture;\n" +
            "uniform sampler2D uTexture;\n" +
            "uniform sampler2D vTexture;\n" +
            "void main() {\n" +
            "  float y = texture2D(yTexture, vTexCoord).r;\n" +
            "  float u = texture2D(uTexture, vTexCoord).r - 0.5;\n" +
            "  float v = texture2D(vTexture, vTexCoord).r - 0.5;\n" +
            "  gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n" +
            "}\n";

    private static final String RGB_FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform sampler2D rgbTexture;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(rgbTexture, vTexCoord);\n" +
            "}\n";

    /**
     * Clip-space corners in triangle-strip order: bottom-left, bottom-right, top-left, top-right.
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    // 纹理的第一行是画面的顶部
    private static final float[] TEX_COORDS = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    private int width;
    private int height;
    private byte[] yuvData;
    private Bitmap bitmap;
    /**
     * Set by each setter, and by init() when data exists; cleared after upload.
     */
    private boolean dirty;
    /**
     * Records which source the last setter chose; the latest call wins.
     */
    private boolean showBitmap;

    private int yuvProgram;
    private int rgbProgram;
    private final int[] textures = new int[4];
    private FloatBuffer vertexBuffer;
    private FloatBuffer texBuffer;

    /**
     * Does not set dirty, so a new size is used only at the next upload.
     */
    public synchronized void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public synchronized int getWidth() {
        return width;
    }

    public synchronized int getHeight() {
        return height;
    }

    /**
     * Keeps the array itself; its bytes are read at the next draw().
     */
    public synchronized void setYuvData(byte[] data) {
        yuvData = data;
        showBitmap = false;
        dirty = true;
    }

    public synchronized void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        showBitmap = true;
        dirty = true;
    }

    /**
     * GL线程：surface创建后调用，建立着色器和纹理
     */
    void init() {
        vertexBuffer = toBuffer(VERTICES);
        texBuffer = toBuffer(TEX_COORDS);
        yuvProgram = createProgram(VERTEX_SHADER, YUV_FRAGMENT_SHADER);
        rgbProgram = createProgram(VERTEX_SHADER, RGB_FRAGMENT_SHADER);
        // Linear filtering without mipmaps and clamp-to-edge wrapping, as OpenGL ES 2.0 requires
        // for textures whose sides are not powers of two.
        GLES20.glGenTextures(textures.length, textures, 0);
        for (int texture : textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        // 新的surface上纹理是空的，下次画时重新上传
        synchronized (this) {
            dirty = yuvData != null || bitmap != null;
        }
    }

    /**
     * GL线程：上传新数据并画出当前画面，还没有数据时不画
     */
    void draw() {
        boolean drawBitmap;
        synchronized (this) {
            // Uploading inside the lock stops a setter from swapping the data mid-upload.
            if (dirty) {
                upload();
                dirty = false;
            }
            drawBitmap = showBitmap;
            if (drawBitmap ? bitmap == null : yuvData == null) {
                return;
            }
        }
        // The GL calls below run outside the lock and use only state owned by the GL thread.
        int program = drawBitmap ? rgbProgram : yuvProgram;
        GLES20.glUseProgram(program);
        if (drawBitmap) {
            bindTexture(program, "rgbTexture", 0, textures[3]);
        } else {
            bindTexture(program, "yTexture", 0, textures[0]);
            bindTexture(program, "uTexture", 1, textures[1]);
            bindTexture(program, "vTexture", 2, textures[2]);
        }
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texBuffer);
        // Four vertices drawn as a strip make two triangles covering the viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    private void upload() {
        if (showBitmap) {
            // A null or recycled bitmap leaves texture 3 as it was.
            if (bitmap != null && !bitmap.isRecycled()) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[3]);
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            }
            return;
        }
        int ySize = width * height;
        // Frames with no size or too few bytes are skipped, and the previous textures stay.
        // Example: 640 by 480 needs 460800 bytes, with Y at 0 (307200 bytes), U at 307200 and V at
        // 384000 (76800 bytes each).
        if (yuvData == null || ySize == 0 || yuvData.length < ySize * 3 / 2) {
            return;
        }
        int chromaWidth = width / 2;
        int chromaHeight = height / 2;
        int chromaSize = chromaWidth * chromaHeight;
        // Rows of a plane, such as width / 2 bytes of chroma, need not be a multiple of 4 bytes.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        uploadPlane(textures[0], width, height, ByteBuffer.wrap(yuvData, 0, ySize));
        // wrap() with an offset only moves the position; slice() makes the plane start at index 0.
        uploadPlane(textures[1], chromaWidth, chromaHeight, ByteBuffer.wrap(yuvData, ySize, chromaSize).slice());
        uploadPlane(textures[2], chromaWidth, chromaHeight, ByteBuffer.wrap(yuvData, ySize + chromaSize, chromaSize).slice());
    }

    private static void uploadPlane(int texture, int width, int height, ByteBuffer data) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // Luminance format puts each byte in the red, green and blue channels, and the shader
        // reads it as .r.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, data);
    }

    private static void bindTexture(int program, String name, int unit, int texture) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // Points the sampler uniform at the texture unit just bound.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, name), unit);
    }

    private static FloatBuffer toBuffer(float[] values) {
        // GL needs a direct, native-order buffer. The position is reset to 0 so reading starts at
        // the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
