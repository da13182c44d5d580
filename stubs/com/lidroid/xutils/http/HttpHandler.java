// Stand-in for the xUtils library (com.lidroid.xutils): a small working replacement with only the members the app calls.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * One request under way. Its answer goes to the RequestCallBack on the main thread; after
 * cancel() only onCancelled is called.
 */
public class HttpHandler<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Call call;
    private final RequestCallBack<T> callBack;
    private volatile boolean cancelled;
    private boolean finished;

    public HttpHandler(Call call, RequestCallBack<T> callBack) {
        this.call = call;
        this.callBack = callBack;
    }

    /** Sends the request; the body is read as text. */
    public void start() {
        // Only the final outcome reaches the callback; unlike xUtils, whose RequestCallBack also
        // gets onStart and, through onLoading, upload and download progress, none of these are
        // reported here.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                final HttpException error = new HttpException(e);
                final String msg = e.getMessage() != null ? e.getMessage() : e.toString();
                finish(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(error, msg);
                    }
                });
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call c, Response response) {
                final int code = response.code();
                final String body;
                try {
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    onFailure(c, e);
                    return;
                } finally {
                    response.close();
                }
                if (response.isSuccessful()) {
                    final ResponseInfo<T> info = new ResponseInfo<T>(code, (T) body);
                    finish(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(info);
                        }
                    });
                } else {
                    final String msg = response.message() != null && response.message().length() > 0
                            ? response.message() : "HTTP " + code;
                    final HttpException error = new HttpException(code, msg);
                    finish(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(error, msg);
                        }
                    });
                }
            }
        });
    }

    public void cancel() {
        if (cancelled) {
            return;
        }
        cancelled = true;
        call.cancel();
        finish(new Runnable() {
            @Override
            public void run() {
                callBack.onCancelled();
            }
        }, true);
    }

    private void finish(Runnable report) {
        finish(report, false);
    }

    private void finish(final Runnable report, final boolean isCancel) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (finished || (cancelled && !isCancel) || callBack == null) {
                    return;
                }
                finished = true;
                report.run();
            }
        });
    }
}
