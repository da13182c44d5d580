/*
 * Volley POST request that sends a request bean's encoded JSON as the form field "json", decodes
 * the reply with Base64Util.decryptNew, parses it with fastjson into the caller's BeanRespone
 * subclass and reports the outcome to one RequestListener. parseNetworkResponse runs on Volley's
 * worker thread, and its result reaches deliverResponse on success or deliverError on any
 * exception. Replies the server rejected go to onRequestError, while transport and parse failures
 * go to onRequestFail, each with a code and message. After any delivery or cancel, clear drops the
 * listener, bean, class and tag, so later callbacks find null and do nothing.
 */
package com.dalvotix.bufu.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.bean.http.BaseNewResultBean;
import com.dalvotix.bufu.exceptions.LoginFailureError;
import com.dalvotix.bufu.tools.Base64Util;
import com.dalvotix.bufu.tools.ServerConfig;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.tools.video.RequestParams;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.ConditionalLogger;

import java.util.Locale;
import java.util.Map;

public class ObjectRequest<T extends BeanRespone> extends Request<T> {

    private final static String TAG = "http result";

    /**
     * Local codes 0xff01 to 0xff08 are handed to listeners in place of a server responseCode;
     * 0xff01 is 65281 in decimal, as printError shows it.
     */
    public final static int  VOLLEY_ERROR_UNKNOWN =  0xff01;

    public final static int  VOLLEY_ERROR_TIME_OUT =  0xff02;

    public final static int  VOLLEY_ERROR_NO_CONNECTION =  0xff03;

    public final static int  VOLLEY_ERROR_AUTH_FAILURE =  0xff04;

    public final static int  VOLLEY_ERROR_PARSE =  0xff05;

    public final static int  VOLLEY_ERROR_SERVER =  0xff06;

    public final static int  VOLLEY_ERROR_NET_WORK =  0xff07;

    public final static int VOLLEY_ERROR_LOGIN = 0xff08;

    /**
     * Supplies the URL, the form parameters and the JSON used in logs; null after clear.
     */
    private BeanRequestDecoration mBean;

    /**
     * Target type for fastjson; null after clear, which makes parsing report a ParseError.
     */
    private Class<T> mClass;


    /**
     * Receives every callback; may be null, and each call site checks for that.
     */
    private RequestListener<T> mListener;


    public ObjectRequest(BeanRequestDecoration bean, Class<T> clz) {

        this(bean, clz, null, null, null);
    }

    public ObjectRequest(BeanRequestDecoration bean, Class<T> clz, Object tag) {
        this(bean, clz, null, null, tag);
    }

    public ObjectRequest(BeanRequestDecoration bean, Class<T> clz, final OnRequestSuccessListener<T> listener) {
        this(bean, clz, listener, null, null);
    }

    public ObjectRequest(BeanRequestDecoration bean, Class<T> clz, final OnRequestSuccessListener<T> listener, Object tag) {
        this(bean, clz, listener, null, tag);
    }

    /**
     * Adapts separate success and failure callbacks into one OnRequestSimpleListener whose onError
     * receives both onRequestError and onRequestFail; with both null no listener is installed.
     */
    public ObjectRequest(BeanRequestDecoration bean, final Class<T> clz, final OnRequestSuccessListener<T> listener,final OnRequestFailListener failListener,Object tag) {
        this(bean, clz, listener == null && failListener ==null ? null : new OnRequestSimpleListener<T>() {
            @Override
            public void onRequestSuccess(T respone) {
                if (listener != null) {
                    listener.onRequestSuccess(respone);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (failListener != null) {
                    failListener.onError(code,error);
                }
            }
        }, tag);
    }

    public ObjectRequest(BeanRequestDecoration bean, Class<T> clz, RequestListener<T> listener) {
        this(bean, clz, listener, null);
    }

    public ObjectRequest(BeanRequestDecoration bean, final Class<T> clz, RequestListener<T> listener, Object tag) {
        // The URL is read once here, so the bean must already know it; Volley's error listener is
        // null because deliverError is overridden.
        super(Method.POST, bean.getUrl(), null);
        mBean = bean;


        mListener = listener;

        mClass = clz;

        // The tag is what VolleyClient.cancelAll matches against.
        setTag(tag);
    }

    /**
     * Called by VolleyClient.addRequest before the request is queued.
     */
    public void onRequestPrepare() {
        if (mListener != null) {
            mListener.onRequestPrepare();
        }
    }


    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {

        try {
            // The charset comes from the Content-Type header, with Volley's default when none is
            // given.
            String json = new String(
                    response.data, HttpHeaderParser.parseCharset(response.headers));

            json = Base64Util.decryptNew(json);
            // Checked after decoding because clear may already have run; returning a ParseError
            // avoids passing a null class to fastjson.
            if (mClass == null) {
                return Response.error(new ParseError(new NullPointerException("Class Null")));
            }
            T t = JSON.parseObject(json, mClass);
            // Only in environment 0 are the request URL with its JSON, the shared header map and
            // the decoded reply logged.
            if (ServerConfig.getCurrentEnv() == 0) {
                ConditionalLogger.info(TAG, mBean.getUrl() + "?json=" + mBean.toJson(),
                        new String[]{JSON.toJSONString(RequestParams.getInstance().getParams()),
                        json});
            }

            return Response.success(t, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any failure in decoding, parsing or logging becomes a ParseError and is routed to
            // deliverError.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {

        // A null parse result is reported as VOLLEY_ERROR_UNKNOWN through onRequestError rather
        // than onRequestSuccess.
        if (response == null) {
            requestError(VOLLEY_ERROR_UNKNOWN, "\u672a\u77e5\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
        } else if (response.isSuccess()) {
            // A BaseNewResultBean also needs a non-null body to count as success; otherwise it is
            // reported with VOLLEY_ERROR_NET_WORK even though the server code was 0.
            if (response instanceof BaseNewResultBean) {
                BaseNewResultBean  newResultBean = (BaseNewResultBean) response;
                if (newResultBean.getBody() == null) {
                    requestError(VOLLEY_ERROR_NET_WORK, "\u670d\u52a1\u5668\u8fd4\u56de\u53c2\u6570\u9519\u8bef\uff01");
                } else {
                    if (mListener != null) {
                        mListener.onRequestSuccess(response);
                    }
                }
            } else {
                if (mListener != null) {
                    mListener.onRequestSuccess(response);
                }
            }

        } else {
            // Code -2 calls UserUtils.restartMainWithLogin and shows a toast, and the error is
            // still passed on with the server's own code and message.
            if (response.isUnLogin()) {
                UserUtils.restartMainWithLogin(CustomApplication.getAppContext(), true);
                ToastHelper.showShort("Token\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\uff01");
            }
            requestError(response.responseCode, response.responseMessage  );
        }


        // After this the listener is null, so no second outcome can reach it, and the queued
        // request no longer holds the bean or listener.
        clear();
    }

    @Override
    public void deliverError(VolleyError error) {


        if(error != null){
            error.printStackTrace();
        }

        // These defaults cover a null error and any VolleyError subtype that no branch below
        // matches.
        String msg = "\u672a\u77e5\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01";

        int code = VOLLEY_ERROR_UNKNOWN;

        if (error == null) {
            code =VOLLEY_ERROR_UNKNOWN;
            msg = "\u672a\u77e5\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01";
        } else if ((error instanceof NoConnectionError)) {
            code = VOLLEY_ERROR_NO_CONNECTION;
            msg = "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01";
        } else if ((error instanceof TimeoutError)) {
            code = VOLLEY_ERROR_TIME_OUT;
            msg =  "\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01";
        } else if ((error instanceof AuthFailureError)) {
            msg =  "HTTP\u8eab\u4efd\u9a8c\u8bc1\u5931\u8d25";
            // In environment 0 the HTTP status, then the message when non-empty, are appended; the
            // closing text is added in every environment.
            if (ServerConfig.getCurrentEnv() == 0) {
                if (error.networkResponse != null) {
                    msg += error.networkResponse.statusCode;
                    if (!TextUtils.isEmpty(error.getMessage())) {
                        msg += "\uff0c" + error.getMessage();
                    }
                }
            }
            msg += "\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01";
            code = VOLLEY_ERROR_AUTH_FAILURE;
        } else if ((error instanceof ParseError)) {
            msg =  "JSON\u89e3\u6790\u5931\u8d25";
            if (ServerConfig.getCurrentEnv() == 0) {
                if (error.networkResponse != null) {
                    msg += error.networkResponse.statusCode;
                    if (!TextUtils.isEmpty(error.getMessage())) {
                        msg +=  "\uff0c" + error.getMessage();
                    }
                }
            }
            msg += "\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01";
            code = VOLLEY_ERROR_PARSE;
        } else if ((error instanceof ServerError)) {
            msg =  "\u670d\u52a1\u5668\u54cd\u5e94\u5931\u8d25";
            // Example: in environment 0 a ServerError with status 500 and message "x" gives the
            // prefix, "500", a separator, "x" and the closing text; elsewhere only prefix and
            // closing text.
            if (ServerConfig.getCurrentEnv() == 0) {
                if (error.networkResponse != null) {
                    msg += error.networkResponse.statusCode;
                    if (!TextUtils.isEmpty(error.getMessage())) {
                        msg +=  "\uff0c" + error.getMessage();
                    }
                }
            }
            msg += "\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01";
            code = VOLLEY_ERROR_SERVER;
        } else if (error instanceof NetworkError) {
            msg =  "\u7f51\u7edc\u9519\u8bef";
            if (ServerConfig.getCurrentEnv() == 0) {
                if (error.networkResponse != null) {
                    msg += error.networkResponse.statusCode;
                    if (!TextUtils.isEmpty(error.getMessage())) {
                        msg += "\uff0c" + error.getMessage();
                    }
                }
            }
            msg += "\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01";
            code = VOLLEY_ERROR_NET_WORK;
        } else if (error instanceof LoginFailureError) {
            code = VOLLEY_ERROR_LOGIN;
            msg = error.getMessage();
        }

        // Every path through deliverError ends in onRequestFail, never onRequestError.
        requestFail(code, msg);




        clear();
    }


    /**
     * Reports a parsed reply that the server rejected or that lacked a required body.
     */
    private void requestError(int code, String msg) {
        printError(code, msg);
        if (mListener != null) {
            mListener.onRequestError(code, msg);
        }
    }

    /**
     * Reports a request that produced no usable reply.
     */
    private void requestFail(int code, String msg) {
        printError(code, msg);
        if (mListener != null) {
            mListener.onRequestFail(code, msg);
        }
    }

    private void printError(int code, String msg) {

        if (ServerConfig.getCurrentEnv() == 0) {
            // Formats the outcome like a reply for the log; code 0xff01 with message m gives
            // {code:65281,error:"m"}.
            String responseStr = "{code:%d,error:\"%s\"}";
            try {
                ConditionalLogger.info(TAG,
                        mBean.getUrl() + "?json=" + mBean.toJson(),
                        new String[]{JSON.toJSONString(RequestParams.getInstance().getParams()),
                        String.format(Locale.getDefault(), responseStr, code, msg)});
            } catch (Exception e) {
                // Logging must not disrupt delivery, so a failing toJson is only printed.
                e.printStackTrace();
            }


        }
    }


    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley form-encodes this map as the POST body; after clear it is null and no body is
        // sent.
        return mBean == null ? null : mBean.getParameter();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The same shared RequestParams map serves as HTTP headers and is logged with each
        // request.
        return RequestParams.getInstance().getParams();
    }

    public String getRequestName() {
        // Fully qualified class name of the bean, or null once cleared.
        return mBean == null ? null : mBean.getClass().getName();
    }

    @Override
    public void cancel() {
        // Besides Volley's cancel flag, clearing drops the listener so no callback reaches it.
        super.cancel();
        clear();
    }

    /**
     * Nulling the tag also stops a later cancelAll with the old tag from matching this request.
     */
    private void clear() {
        mListener = null;
        mBean =  null;
        mClass = null;
        setTag(null);
    }
}
