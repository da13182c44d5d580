/*
 * Benchmark screen that prepares the native work environment and initialises a native test on the
 * app directory. It then calls the native play routine 100 times and logs the total elapsed
 * milliseconds. After releasing the native test and stopping the work, it finishes and ends the
 * whole process with System.exit.
 */
package com.dalvotix.bufu.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.jniinterface.Util;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.utils.log.Logger;

public class TestVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Util.workPrepare();

        nativeTestInit(AppFileUtils.getBufuDir((String) null));

        // Timing covers only the 100 play calls; init and release fall outside it.
        long start = System.currentTimeMillis();

        for(int i=0;i<100;i++) {
            nativeTestPlay();
        }

        Logger.log("Tool", "100次总运行时间 = "+(System.currentTimeMillis() - start) + " ms");

        nativeTestRelease();

        Util.workStop();

        finish();
        // exit the process
        System.exit(0);
    }

    static {
        // The libraries load in this order when the class is first initialised. A library missing
        // from the app throws UnsatisfiedLinkError here.
        System.loadLibrary("SDL2");
        System.loadLibrary("SDLPlayer");
        System.loadLibrary("avutil-54");
        System.loadLibrary("swresample-1");
        System.loadLibrary("avcodec-56");
        System.loadLibrary("avformat-56");
        System.loadLibrary("swscale-3");
        System.loadLibrary("postproc-53");
        System.loadLibrary("avresample-2");
        System.loadLibrary("avfilter-5");
        System.loadLibrary("encoder");
    }

    /**
     * These three native methods must be exported by one of the libraries loaded above.
     */
    private native void nativeTestInit(String path);

    private native void nativeTestPlay();

    private native void nativeTestRelease();
}
