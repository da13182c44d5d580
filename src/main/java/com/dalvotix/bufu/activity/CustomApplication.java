/*
 * Holds process-wide application state and startup wiring as an ApplicationLike delegate, so the
 * real Context comes from getApplication(). onCreate publishes the instance for static access,
 * then sets debug flags and initialises storage, image loading, the AV SDK, the downloader, share
 * platforms and, in eligible processes, the IM client. It also caches shared data lists and opens
 * the local message database on first request.
 */
package com.dalvotix.bufu.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.blankj.utilcode.utils.Utils;
import com.dalvotix.bufu.bean.http.bean.BasicInfoBean;
import com.dalvotix.bufu.bean.http.bean.BasicInfoCircleBean;
import com.dalvotix.bufu.bean.http.results.TagInfoBean;
import com.dalvotix.bufu.bean.tables.DaoMaster;
import com.dalvotix.bufu.bean.tables.DaoSession;
import com.dalvotix.bufu.onlive.av.AvLoginControl;
import com.dalvotix.bufu.tools.DatabaseManager;
import com.dalvotix.bufu.tools.ServerConfig;
import com.liulishuo.filedownloader.FileDownloader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.hawk.Hawk;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;

import java.util.List;

import cn.dreamtobe.filedownloader.OkHttp3Connection;
import io.rong.imlib.RongIMClient;

public class CustomApplication extends LoadDexApplication {
    /**
     * Set in onCreate; before that getInstance returns null and getAppContext fails.
     */
    private  static  CustomApplication mApplication;
    /**
     * Lists the screens share through the application; null until one is stored.
     */
    private List<BasicInfoBean> basicInfoList;
    private List<BasicInfoCircleBean> circles;
    private List<TagInfoBean> tagList;
    /**
     * Session over the local message tables (PK and count messages); opened on first use.
     */
    private DaoSession daoSession;
    public CustomApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }
    public static  CustomApplication  getInstance(){
        return  mApplication;
    }
    /**
     * 获取总上下文对象
     */


    public static Context getAppContext() {
        // Returns the wrapped platform Application, since this delegate is not a Context itself.
        return  mApplication.getApplication();

    }

    public List<BasicInfoBean> getBasicInfoList() {
        return basicInfoList;
    }

    public List<BasicInfoCircleBean> getCircles() {
        return circles;
    }

    public List<TagInfoBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagInfoBean> tagList) {
        this.tagList = tagList;
    }

    public DaoSession getDaoSession() {
        // The first call opens the "message-db" database; later calls reuse the same session.
        if (daoSession == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(getApplication(), "message-db", null);
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published before the SDK setup below, so code reached from those initialisers can
        // already call getInstance.
        mApplication =this;
        //友盟设置，打开是否开启调式模式
        if (ServerConfig.getCurrentEnv() == 0) {
            // Code 0 turns the share SDK's debug mode on, 1 and 2 turn it off, and only 2 installs
            // the crash handler; any other code changes neither.
            Config.DEBUG = true;
        } else if (ServerConfig.getCurrentEnv() == 1) {
            Config.DEBUG = false;
        } else if (ServerConfig.getCurrentEnv() == 2) {
            Config.DEBUG = false;
            CrashHandler.getInstance().init();
        }

        Hawk.init(this.getApplication()).build();

        Utils.init(this.getApplication());

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this.getApplication()));



        AvLoginControl.getInstance().initSdk(this.getApplication());

        DatabaseManager.init(this.getApplication());

        //下载框架初始化
        FileDownloader.init(this.getApplication(),
                new DownloadMgrInitialParams.InitCustomMaker()
                        .connectionCreator(new OkHttp3Connection.Creator()));

        {
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");//微信
            PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");//微博
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");//qq空间
        }


        // The IM client is initialised only in the main process, whose name equals the package
        // name, and in the io.rong.push process; a null process name matches neither.
        if (getApplication().getApplicationInfo().packageName.equals(getCurProcessName(getApplication())) ||
                "io.rong.push".equals(getCurProcessName(getApplication()))) {
            RongIMClient.init(this.getApplication());
        }


    }

}
