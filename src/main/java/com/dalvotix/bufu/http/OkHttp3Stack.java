/*
 * Lets Volley send its requests through OkHttp. performRequest copies a Volley request's URL,
 * headers, method and body into an OkHttp request and runs it on the calling thread. It then wraps
 * the status line, body stream and headers in the Apache HttpResponse that Volley reads. Timeouts
 * come from each request, and the static helpers map the method, body, entity and protocol between
 * the two libraries.
 */
package com.dalvotix.bufu.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Volley 的 HttpStack，用 OkHttp 3 发请求，把结果转成 Volley 读的 HttpResponse
 */
public class OkHttp3Stack implements HttpStack {

    /**
     * Base client. Each request derives its own client from it, so the base settings carry over.
     */
    private final OkHttpClient client;

    /**
     * Uses a default OkHttp client.
     */
    public OkHttp3Stack() {
        this(new OkHttpClient());
    }

    public OkHttp3Stack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        int timeoutMs = request.getTimeoutMs();
        // Volley's timeout for this request is used for connect, read and write alike. newBuilder
        // shares the base client's connection pool and dispatcher.
        OkHttpClient requestClient = client.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        Map<String, String> headers = request.getHeaders();
        // The request's own headers go first, then Volley's additional headers. addHeader keeps
        // both values when a name appears twice.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        setConnectionParametersForRequest(builder, request);

        // execute blocks the calling thread until the response arrives, and a network failure
        // leaves as an IOException.
        Response response = requestClient.newCall(builder.build()).execute();

        BasicStatusLine statusLine = new BasicStatusLine(parseProtocol(response.protocol()),
                response.code(), response.message());
        BasicHttpResponse httpResponse = new BasicHttpResponse(statusLine);
        // The body stays a live stream, read later from the entity.
        httpResponse.setEntity(entityFromOkHttpResponse(response));

        Headers responseHeaders = response.headers();
        // Copied by index, so repeated header names stay separate entries.
        for (int i = 0, size = responseHeaders.size(); i < size; i++) {
            httpResponse.addHeader(responseHeaders.name(i), responseHeaders.value(i));
        }
        return httpResponse;
    }

    private static BasicHttpEntity entityFromOkHttpResponse(Response response) {
        BasicHttpEntity entity = new BasicHttpEntity();
        ResponseBody body = response.body();
        if (body != null) {
            entity.setContent(body.byteStream());
            // OkHttp reports -1 when the length is unknown, and that value passes through as is.
            entity.setContentLength(body.contentLength());
            MediaType type = body.contentType();
            if (type != null) {
                entity.setContentType(type.toString());
            }
        }
        // Copied onto the entity so that the reader can tell the body is encoded.
        String encoding = response.header("Content-Encoding");
        if (encoding != null) {
            entity.setContentEncoding(encoding);
        }
        return entity;
    }

    @SuppressWarnings("deprecation")
    private static void setConnectionParametersForRequest(okhttp3.Request.Builder builder, Request<?> request)
            throws AuthFailureError {
        switch (request.getMethod()) {
            // The old method code sends a POST only when getPostBody returns bytes; with none, the
            // builder keeps its default GET.
            case Request.Method.DEPRECATED_GET_OR_POST:
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), postBody));
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                // DELETE, POST, PUT and PATCH all send getBody through createRequestBody.
                builder.delete(createRequestBody(request));
                break;
            case Request.Method.POST:
                builder.post(createRequestBody(request));
                break;
            case Request.Method.PUT:
                builder.put(createRequestBody(request));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            // OPTIONS and TRACE have no builder shortcut, so they go through method with no body.
            case Request.Method.OPTIONS:
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            case Request.Method.PATCH:
                builder.patch(createRequestBody(request));
                break;
            default:
                // Any other method code leaves performRequest as an unchecked
                // IllegalStateException.
                throw new IllegalStateException("Unknown method type.");
        }
    }

    private static RequestBody createRequestBody(Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        if (body == null) {
            // OkHttp requires a body for POST, PUT and PATCH, so a null body becomes an empty one
            // instead of failing.
            body = new byte[0];
        }
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
    }

    private static ProtocolVersion parseProtocol(Protocol protocol) {
        // HTTP/2, with or without prior knowledge, becomes HTTP/2.0, and any protocol not listed
        // is reported as HTTP/1.1.
        switch (protocol) {
            case HTTP_1_0:
                return new ProtocolVersion("HTTP", 1, 0);
            case HTTP_1_1:
                return new ProtocolVersion("HTTP", 1, 1);
            case SPDY_3:
                return new ProtocolVersion("SPDY", 3, 1);
            case HTTP_2:
            case H2_PRIOR_KNOWLEDGE:
                return new ProtocolVersion("HTTP", 2, 0);
            default:
                return new ProtocolVersion("HTTP", 1, 1);
        }
    }
}
