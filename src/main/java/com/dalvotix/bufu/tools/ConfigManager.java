/*
 * Holds the app's basic key-value settings in a map that is filled at construction from the JSON
 * saved under the "BasicInfo" preference. requestBasicInfo sends a request through VolleyClient.
 * On success it replaces the map and calls writeBasicInfo on the result. On error it calls
 * retryLoadBasicInfo, which posts a BasicInfoRetryTask to DelayedRunner with a 10_000 delay, at
 * most ten times per instance. The getters read only the map and return an empty string for a
 * missing key.
 */
package com.dalvotix.bufu.tools;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.bean.http.bean.BasicInfoBean;
import com.dalvotix.bufu.bean.http.params.BasicInfoRequest;
import com.dalvotix.bufu.bean.http.results.BasicInfoResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.utils.log.ConditionalLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description:app运行所需的基础信息,加载到内存中
 */
public class ConfigManager {

    private static final String TAG = "BasicInfoUtil";

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ConfigManager instance;
    private Map<String, String> cache;
    /**
     * 重试计数器
     */
    private int retryCount = 0;

    /**
     * 获得实例
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public ConfigManager() {
        cache = new HashMap<>();
        loadFromCache();
    }


    public void updateInfos(List<BasicInfoBean> list) {
        // Clearing first means keys missing from the new list disappear. A null list refills the
        // map from the saved preference, which is how loadDefault falls back to the last stored
        // values.
        cache.clear();
        if (list != null) {
            for (BasicInfoBean basicInfoBean : list) {
                putString(basicInfoBean.getCfg_key(), basicInfoBean.getCfg_value());
            }
        } else {
            loadFromCache();
        }
    }

    /**
     * 从缓存中加载基础信息
     */
    private void loadFromCache() {
        String json = (String) SpUtil.getParam("BasicInfo", "");
        if (!TextUtils.isEmpty(json)) {
            List<BasicInfoBean> body = JSON.parseObject(json, BasicInfoResult.class).getBody();
            if (body != null) {
                // With a non-null body, updateInfos does not call back into loadFromCache, so the
                // two methods recurse at most one level.
                updateInfos(body);
            }
        }
    }

    public String getString(String key) {
        String s = cache.get(key);
        return s == null ? "" : s;
    }

    public int getInt(String key) {
        return getIntOrDefault(key, 0);
    }

    public int getIntOrDefault(String key, int defaultInt) {
        int i = defaultInt;
        try {
            String s = getString(key);
            // Integer.valueOf throws for "", for a missing key or for non-numeric text; the
            // exception is printed and defaultInt is returned. For example "12" gives 12, while
            // "1.5" gives defaultInt.
            i = Integer.valueOf(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    private void putString(String key, String value) {
        cache.put(key, value);
    }

    public void retryLoadBasicInfo() {
        // retryCount is never reset, even after a success, so an instance retries at most ten
        // times over its whole life.
        if (retryCount < 10) {
            ConditionalLogger.log(TAG, "重新请求基础信息");
            retryCount++;
            DelayedRunner.postTaskDelayed(BasicInfoRetryTask.create(this), 10_000);
        }
    }

    final void requestBasicInfo() {
        BasicInfoRequest request = new BasicInfoRequest();

        ObjectRequest<BasicInfoResult> objectRequest = new ObjectRequest<>(request, BasicInfoResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object obj) {
                handleResult((BasicInfoResult) obj);
            }

            public void handleResult(BasicInfoResult basicInfoResult) {
                // writeBasicInfo runs after the map is replaced. A null body here makes
                // updateInfos reload the saved preference instead.
                updateInfos(basicInfoResult.getBody());
                basicInfoResult.writeBasicInfo();
            }

            @Override
            public void onError(int code, String msg) {
                retryLoadBasicInfo();
            }

        });
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    public String getValue(String key) {
        return getString(key);
    }

    public String get(String key) {
        return getString(key);
    }

    public String getUrl(String key) {
        return getString(key);
    }

    public int getInt(String key, int defaultInt) {
        return getIntOrDefault(key, defaultInt);
    }

    /**
     * 用请求到的基础信息替换当前的值
     */
    public void saveBasicInfo(List<BasicInfoBean> list) {
        updateInfos(list);
    }

    /**
     * 请求失败时用上次保存的基础信息
     */
    public void loadDefault() {
        updateInfos(null);
    }
}
