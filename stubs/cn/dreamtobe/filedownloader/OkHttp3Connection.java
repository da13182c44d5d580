/*
 * Stand-in for the FileDownloader OkHttp3 connection add-on (no registry serves it): a small working
 * FileDownloadConnection over OkHttp 3, with only the members the app and FileDownloader call.
 */
package cn.dreamtobe.filedownloader;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs FileDownloader requests on one shared OkHttp client: the builder gathers headers and
 * method, the request is built once by execute() or getRequestHeaderFields(), so later addHeader
 * calls miss it, and ending() closes the response and clears both for a rebuild.
 */
public class OkHttp3Connection implements FileDownloadConnection {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Request.Builder builder;
    private Request request;
    private Response response;

    public OkHttp3Connection(String url) {
        builder = new Request.Builder().url(url);
    }

    @Override
    public void addHeader(String name, String value) {
        builder.addHeader(name, value);
    }

    @Override
    public boolean dispatchAddResumeOffset(String etag, long offset) {
        return false;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        if (response == null || response.body() == null) {
            throw new IOException("No response");
        }
        return response.body().byteStream();
    }

    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        if (request == null) {
            request = builder.build();
        }
        return request.headers().toMultimap();
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        return response == null ? null : response.headers().toMultimap();
    }

    @Override
    public String getResponseHeaderField(String name) {
        return response == null ? null : response.header(name);
    }

    @Override
    public boolean setRequestMethod(String method) {
        builder.method(method, null);
        return true;
    }

    @Override
    public void execute() throws IOException {
        if (request == null) {
            request = builder.build();
        }
        response = CLIENT.newCall(request).execute();
    }

    @Override
    public int getResponseCode() throws IOException {
        if (response == null) {
            throw new IllegalStateException("Not executed");
        }
        return response.code();
    }

    @Override
    public void ending() {
        if (response != null) {
            response.close();
        }
        request = null;
        response = null;
    }

    public static class Creator implements FileDownloadHelper.ConnectionCreator {
        @Override
        public FileDownloadConnection create(String url) {
            return new OkHttp3Connection(url);
        }
    }
}
