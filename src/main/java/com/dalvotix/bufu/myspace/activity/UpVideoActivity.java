/*
 * Uploads a local file to the server's temporary upload action as a multipart POST, using xUtils
 * HttpUtils. onCreate stores the path from the "filepath" extra, and upFile sends that file.
 * uploadPng sends a fixed PNG under the app root together with an upload_type field. Both requests
 * only log their outcome.
 */
package com.dalvotix.bufu.myspace.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.tools.FileUtil;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.ServerConfig;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

/**
 * 上视频activity
 */
public class UpVideoActivity extends BaseActivity {
    private final static String TAG = "upVideo";

    String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works_upvideo);
        Intent intent=getIntent();
        // If the extra is missing, this stays null, and new File(null) in upFile then throws a
        // NullPointerException.
        filePath=intent.getStringExtra("filepath");
        LogUtil.debug(TAG,"file:"+filePath);
    }

    public void doNothing(){

    }

    /**
     * Has the public void (View) shape that a layout onClick handler needs; the file goes in the
     * body part named "file".
     */
    public void upFile(View v) {
        RequestParams params=new RequestParams();
        params.addBodyParameter("file", new File(filePath));
        HttpUtils httpUtils=new HttpUtils();
        // send is asynchronous, so this method returns before the upload finishes, and the
        // callbacks below only log.
        httpUtils.send(HttpRequest.HttpMethod.POST,ServerConfig.getBaseUrl() + "/example-app/upload/upload_tmp.action",params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.e(TAG,"请求成功"+responseInfo.result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtil.e(TAG,msg);
                LogUtil.e(TAG,"arg0"+error.toString());

            }

            @Override
            public void onCancelled() {
                super.onCancelled();
                LogUtil.e(TAG,"请求错误");
            }

        });
    }
    public void uploadPng(){
        RequestParams params=new RequestParams();
        // Sent as an extra form field alongside the file part.
        params.addBodyParameter("upload_type","1");
        String s= FileUtil.getRootDir(null)+"/11111.png";
        LogUtil.e("wwwww",s);
        params.addBodyParameter("file",new File(s));
        HttpUtils httpUtils=new HttpUtils();
        // Uses the same endpoint as upFile; only the upload_type field and the source file differ.
        httpUtils.send(HttpRequest.HttpMethod.POST,ServerConfig.getBaseUrl() + "/example-app/upload/upload_tmp.action",params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.e(TAG,"请求成功"+responseInfo.result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtil.e(TAG,msg);
                LogUtil.e(TAG,"arg0"+error.toString());
            }

            @Override
            public void onCancelled() {
                super.onCancelled();
                LogUtil.e(TAG,"请求错误");
            }
        });


    }
}
