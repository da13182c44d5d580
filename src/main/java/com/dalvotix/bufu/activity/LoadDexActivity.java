/*
 * Shows a full-screen welcome layout while secondary dex files are installed on a background
 * thread. On success the dex digest is written through LoadDexApplication.installFinish, the value
 * waitForDexopt polls for; the activity then finishes and ends its process.
 */
package com.dalvotix.bufu.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.view.Window;
import android.view.WindowManager;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.utils.log.ConditionalLogger;

public class LoadDexActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ConditionalLogger.print("LoadDexApplication", "LoadDexActivity onCreate");
        // Requested before super.onCreate and setContentView, as window features cannot be added
        // once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // 定义全屏参数
        int flag= WindowManager.LayoutParams.FLAG_FULLSCREEN;
// 获得当前窗体
        Window window= getWindow();
// 设置当前窗体为全屏显示
        window.setFlags(flag, flag);
        //设置透明加载动画
        overridePendingTransition(R.anim.load_dex_anim,R.anim.load_dex_anim);
        setContentView(R.layout.activity_welcome);
        ConditionalLogger.print("LoadDexApplication", "install pro");
        new InstallTask().execute();
    }

    private class InstallTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            try {
                ConditionalLogger.print("LoadDexApplication", "install start");
                MultiDex.install(getApplication());
                ConditionalLogger.print("LoadDexApplication", "install end");
                // Reached only if MultiDex.install did not throw, so a failed install never
                // records the digest.
                LoadDexApplication.installFinish(getApplication());
            } catch (Exception e) {
                ConditionalLogger.print("LoadDexApplication", e.getLocalizedMessage());
            }
            return null;
        }


        @Override
        protected void onPostExecute(Object o) {
            ConditionalLogger.print("LoadDexApplication", "get install finish");

            LoadDexActivity.this.finish();
            // Ends the whole process after finishing, even when installation failed.
            System.exit(0);
        }
    }


}
