/*
 * xUtils: working replacement (the library is not served). send makes the real HTTP request with
 * HttpURLConnection on a background thread and calls the callback back on the main looper;
 * download writes the body to a file and reports progress through onLoading; the HttpHandler it
 * returns cancels it.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.http.HttpEntity;

public class HttpUtils {

    private static final int TIMEOUT_MILLIS = 15000;

    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "xutils-http");
            thread.setDaemon(true);
            return thread;
        }
    });

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private int retryCount = 3;

    public HttpUtils configRequestRetryCount(int count) {
        this.retryCount = count;
        return this;
    }

    public void send(HttpMethod method, String url, RequestCallBack<?> callBack) {
        send(method, url, null, callBack);
    }

    /**
     * In this stub send returns nothing, whereas xUtils' send returns an HttpHandler that can
     * cancel the request; here a sent request cannot be cancelled.
     */
    public void send(final HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack<?> callBack) {
        start(callBack);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                for (int attempt = 0; ; attempt++) {
                    try {
                        HttpURLConnection conn = open(method, url, params);
                        int status = conn.getResponseCode();
                        if (status >= 300) {
                            fail(null, callBack, new HttpException(status, conn.getResponseMessage()),
                                    conn.getResponseMessage());
                            return;
                        }
                        String body = new String(readAll(conn.getInputStream()), charsetOf(conn));
                        succeed(null, callBack, body, status);
                        return;
                    } catch (IOException e) {
                        if (attempt >= retryCount) {
                            fail(null, callBack, new HttpException(e), e.getMessage());
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * autoResume and autoRename are ignored in this stub, which always writes the whole body over
     * the target file from its start. In xUtils, autoResume continues a partial file with a Range
     * request, and autoRename names the file from the response.
     */
    public HttpHandler<File> download(final String url, final String target, boolean autoResume, boolean autoRename,
                                      final RequestCallBack<File> callBack) {
        final HttpHandler<File> handler = new HttpHandler<File>(callBack);
        start(callBack);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(target);
                try {
                    HttpURLConnection conn = open(HttpMethod.GET, url, null);
                    int status = conn.getResponseCode();
                    if (status >= 300) {
                        fail(handler, callBack, new HttpException(status, conn.getResponseMessage()),
                                conn.getResponseMessage());
                        return;
                    }
                    long total = conn.getContentLengthLong();
                    long current = 0;
                    long lastReport = 0;
                    File parent = file.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        int len;
                        while (!handler.isCancelled() && (len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            current += len;
                            long now = SystemClock.uptimeMillis();
                            if (now - lastReport >= 200) {
                                lastReport = now;
                                loading(handler, callBack, total, current);
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    loading(handler, callBack, total < 0 ? current : total, current);
                    succeed(handler, callBack, file, status);
                } catch (IOException e) {
                    fail(handler, callBack, new HttpException(e), e.getMessage());
                }
            }
        });
        return handler;
    }

    private static HttpURLConnection open(HttpMethod method, String url, RequestParams params)
            throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MILLIS);
        conn.setReadTimeout(TIMEOUT_MILLIS);
        conn.setRequestMethod(method.name());
        HttpEntity entity = null;
        if (params != null) {
            for (String[] header : params.getHeaders()) {
                conn.addRequestProperty(header[0], header[1] == null ? "" : header[1]);
            }
            entity = params.getEntity();
        }
        if (entity != null && method != HttpMethod.GET) {
            if (entity.getContentType() != null) {
                conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
            }
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            try {
                entity.writeTo(out);
            } finally {
                out.close();
            }
        }
        return conn;
    }

    static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static String charsetOf(HttpURLConnection conn) {
        String type = conn.getContentType();
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring("charset=".length()).replace("\"", "");
                }
            }
        }
        return "UTF-8";
    }

    private static void start(final RequestCallBack<?> callBack) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
    }

    private static void loading(final HttpHandler<?> handler, final RequestCallBack<?> callBack,
                                final long total, final long current) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!handler.isCancelled()) {
                    callBack.onLoading(total, current, false);
                }
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void succeed(final HttpHandler<?> handler, final RequestCallBack callBack,
                                final Object result, final int status) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (handler == null || !handler.isCancelled()) {
                    callBack.onSuccess(new ResponseInfo(result, status));
                }
            }
        });
    }

    /** handler is null for send; for download, nothing is called once it is cancelled. */
    private static void fail(final HttpHandler<?> handler, final RequestCallBack<?> callBack,
                             final HttpException error, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (handler == null || !handler.isCancelled()) {
                    callBack.onFailure(error, msg);
                }
            }
        });
    }
}
