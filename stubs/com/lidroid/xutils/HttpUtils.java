// Stand-in for the xUtils library (com.lidroid.xutils): a small working replacement with only the members the app calls.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Sends requests through OkHttp. A POST whose params hold a file goes as multipart/form-data,
 * otherwise as a url-encoded form; a GET carries the params in its query.
 */
public class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public HttpUtils() {
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params,
                                   RequestCallBack<T> callBack) {
        Request.Builder builder = new Request.Builder();
        if (method == HttpRequest.HttpMethod.GET) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Object[] p : params.getBodyParams()) {
                    urlBuilder.addQueryParameter((String) p[0], String.valueOf(p[1]));
                }
            }
            builder.url(urlBuilder.build()).get();
        } else {
            builder.url(url).post(buildBody(params));
        }
        HttpHandler<T> handler = new HttpHandler<T>(CLIENT.newCall(builder.build()), callBack);
        handler.start();
        return handler;
    }

    private static RequestBody buildBody(RequestParams params) {
        boolean hasFile = false;
        if (params != null) {
            for (Object[] p : params.getBodyParams()) {
                hasFile |= p[1] instanceof File;
            }
        }
        if (!hasFile) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Object[] p : params.getBodyParams()) {
                    form.add((String) p[0], p[1] == null ? "" : (String) p[1]);
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Object[] p : params.getBodyParams()) {
            if (p[1] instanceof File) {
                File file = (File) p[1];
                multipart.addFormDataPart((String) p[0], file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                multipart.addFormDataPart((String) p[0], p[1] == null ? "" : (String) p[1]);
            }
        }
        return multipart.build();
    }
}
