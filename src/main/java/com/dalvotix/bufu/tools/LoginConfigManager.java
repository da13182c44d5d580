/*
 * Reads two JSON asset files, one for activities and one for requests, into maps keyed by name,
 * and answers whether a given name may be used without login. getInstance creates one shared
 * instance with double-checked locking on a volatile field. The constructor is also public, so
 * each direct new reads and parses both assets again. Any name missing from the maps counts as
 * requiring login.
 */
package com.dalvotix.bufu.tools;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.bean.LoginActivityBean;
import com.dalvotix.bufu.bean.LoginActivityConfigBean;
import com.dalvotix.bufu.bean.LoginRequestBean;
import com.dalvotix.bufu.bean.LoginRequestConfigBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录相关配置文件管理
 */
public class LoginConfigManager {

    /**
     * Keyed by bean name; when two entries share a name, the later one in the list replaces the
     * earlier one.
     */
    private Map<String,LoginActivityBean> activityBeans=new HashMap<>();
    private Map<String,LoginRequestBean> requestBeans=new HashMap<>();



    /**
     * volatile lets a thread that sees a non-null instance outside the lock also see it fully
     * constructed.
     */
    private volatile static LoginConfigManager instance = null;

    public static LoginConfigManager getInstance() {
        if (instance == null) {
            synchronized (LoginConfigManager.class) {
                if (instance == null) {
                    instance = new LoginConfigManager();
                }
            }
        }
        return instance;

    }

    /**
     * Both assets are read before either map is filled. An IOException from either read therefore
     * leaves both maps empty, and every lookup then returns false. The exception is only printed
     * and not rethrown.
     */
    public LoginConfigManager() {
        Context context=CustomApplication.getAppContext();
        try {
            String  localActivityStr= AppFileUtils.readAssetText("activityConfig",context);
            LoginActivityConfigBean localActivityConfigBean= JSON.parseObject(localActivityStr, LoginActivityConfigBean.class);
            List<LoginActivityBean> activityBeans=localActivityConfigBean.getActivitys();


            String  localRequestStr=AppFileUtils.readAssetText("requestConfig",context);
            LoginRequestConfigBean  localRequestConfigBean= JSON.parseObject(localRequestStr,LoginRequestConfigBean.class);
            List<LoginRequestBean> requestBeans=localRequestConfigBean.getRequests();

            if(activityBeans!=null){

                for(LoginActivityBean bean:activityBeans){
                    this.activityBeans.put(bean.getName(),bean);
                }
            }

            if(requestBeans!=null){

                for(LoginRequestBean bean:requestBeans){
                    this.requestBeans.put(bean.getName(),bean);
                }
            }


        } catch (IOException e) {
            e.printStackTrace();
        }


    }


    /**
     * Returns false when the name is unknown, so an unlisted activity is treated as needing login.
     */
    public boolean isActivityLoginFree(String name)
    {
        LoginActivityBean activityBean=activityBeans.get(name);
        return ( null != activityBean) && activityBean.getNotLogin();
    }

    /**
     * Same rule as isActivityLoginFree, applied to the request map.
     */
    public boolean isRequestLoginFree(String name)
    {
        LoginRequestBean requestBean=requestBeans.get(name);
        return (null != requestBean)&&requestBean.getNotLogin();
    }
}
