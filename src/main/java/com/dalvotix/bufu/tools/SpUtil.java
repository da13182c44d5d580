/*
 * Wraps the app's private SharedPreferences file "BUFU". putParam and getParam choose the typed
 * accessor from the runtime class of the value or default, the typed put and get methods handle
 * one key each, and putObject and getObject store a Java-serialized object as a Base64 string.
 * Every write uses commit, which writes synchronously before returning.
 */
package com.dalvotix.bufu.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.utils.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Arrays;

public class SpUtil {
    private static final String TAG = "SPUtil";
    private static final String PREF_NAME = "BUFU";// SharedPreferences 文件名

    /**
     * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
     *
     * @param key 键
     * @param obj 值
     */
    public static void putParam(String key, Object obj) {

        if(key.equals("UserBean")){
        }

        Logger.logDebug("SPUtil", "setParam  start  key" + key + " object " + obj);
        SharedPreferences sp = getPreferences();
        SharedPreferences.Editor editor = sp.edit();//获取编辑器

        // A null or empty-string value is written with putString; for null this removes the key,
        // for an empty string it stores the empty string.
        if(obj != null && !"".equals(obj)) {
            // Dispatch is by simple class name, so any other type, such as Double, writes nothing
            // although commit still runs.
            String type = obj.getClass().getSimpleName();
            if ("String".equals(type)) {
                editor.putString(key, (String) obj);
            } else if ("Integer".equals(type)) {
                editor.putInt(key, (Integer) obj);
            } else if ("Boolean".equals(type)) {
                editor.putBoolean(key, (Boolean) obj);
            } else if ("Float".equals(type)) {
                editor.putFloat(key, (Float) obj);
            } else if ("Long".equals(type)) {
                editor.putLong(key, (Long) obj);
            }
        }else {
            editor.putString(key, (String) obj);
        }
        // commit's success result is ignored, so a failed write is not reported.
        editor.commit();
    }

    /**
     * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对应的方法获取值
     *
     * @param key 键
     * @param defaultObject 默认值
     * @return 保存的值
     */
    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = getPreferences();
        String type = null;
        Object o = null;
        // A null or empty-string default reads the key as a String with default "".
        if(defaultObject != null && !"".equals(defaultObject)) {
            type = defaultObject.getClass().getSimpleName();
            if ("String".equals(type)) {
                // The default's type must match the stored type, for example getParam("k", 0) on a
                // key stored as a String throws ClassCastException from SharedPreferences.
                o = sp.getString(key, (String) defaultObject);
            } else if ("Integer".equals(type)) {
                o = sp.getInt(key, (Integer) defaultObject);
            } else if ("Boolean".equals(type)) {
                o = sp.getBoolean(key, (Boolean) defaultObject);
            } else if ("Float".equals(type)) {
                o = sp.getFloat(key, (Float) defaultObject);
            } else if ("Long".equals(type)) {
                o = sp.getLong(key, (Long) defaultObject);
            }
        }else {
            o = sp.getString(key, "");
        }
        // Null when the default's type is not one of the five handled types.
        return o;
    }

    public static SharedPreferences getPreferences() {
        return CustomApplication.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putFloat(String key, float value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return getPreferences().getFloat(key, defaultValue);
    }

    /**
     * Each call returns a new editor, whose changes take effect only after commit or apply.
     */
    public static SharedPreferences.Editor getEditor() {
        SharedPreferences sp = getPreferences();
        return sp.edit();//获取编辑器
    }

    /**
     * The object must be serializable; otherwise the exception is logged and nothing is stored.
     */
    public static void putObject(String key, Object object) {
        SharedPreferences sPreferences = getPreferences();
        ObjectOutputStream oos = null;
        ByteArrayOutputStream baos = null;
        try {
            // 创建字节输出流
            baos = new ByteArrayOutputStream();
            // 创建对象输出流，并封装字节流
            oos = new ObjectOutputStream(baos);
            // 将对象写入字节流
            oos.writeObject(object);
            // 将字节流编码成base64的字符串
            String oAuth_Base64 = Base64Util.encode(baos.toByteArray());
            SharedPreferences.Editor editor = sPreferences.edit();
            editor.putString(key, oAuth_Base64);
            editor.commit();
        } catch (Exception e) {
            Logger.logError(TAG, e == null ? "流未知错误" : e.getMessage());
        }
    }

    /**
     * 获取对象信息
     * @param key 键
     * @return 保存的对象，没有时为 null
     */
    public static Object  getObject(String key) {
        Object returnObj = null;
        Context context = CustomApplication.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                PREF_NAME, Context.MODE_PRIVATE);
        // A missing key reads as the empty string; any failure decoding or deserializing it is
        // caught below and leaves the result null.
        String oAuth_Base64 = sharedPreferences.getString(key, "");
        // 读取字节
        byte[] base64 = null;
        try {
            base64 = Base64Util.decode(oAuth_Base64);
            Logger.logDebug(TAG,"----base64---"+Arrays.toString(base64));
            // 封装到字节流

            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            Logger.logDebug(TAG,"----bais---"+bais.toString());

            try {
                // 再次封装
                ObjectInputStream  bis = new ObjectInputStream(bais);
                Logger.logDebug(TAG,"----bis---"+bis.toString());
                returnObj = bis.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            Logger.logError(TAG,"转换ObjectInputStream对象异常，捕获异常！");
        }
        // A null result cannot be told apart from a missing key, a failed read or a stored null.
        if(returnObj==null){
            Logger.logError(TAG,"获取结果为空，没有数据");
        }
        return returnObj;
    }
}
