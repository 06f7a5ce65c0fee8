/*
 * Wraps one lazily created OkHttpClient behind static helpers for JSON POST, GET, multipart upload
 * and file download. Each helper builds its request through newBuilder, which adds the Referer and
 * authToken headers when they are set, and enqueues it; the response is read on an OkHttp worker
 * thread, turned into the type captured by the ResultCallback subclass, and posted to the main
 * looper. Cookies pass through MemoryCookieStore, where cookies from responses wait in a pending
 * list until saveSession moves them into the set sent with requests.
 */
package com.melvirex.littlebearqueryplatformproject.controler;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求管理类
 * One shared OkHttpClient. Every request is asynchronous and its callback runs on the main thread.
 */
public class OkHttpClientManager {

    private static final String TAG = "OkHttpClientManager";
    /**
     * JSON bodies for the post helpers; octet-stream is the content type of the uploaded file
     * part.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    /**
     * Created on the first getInstance call; the synchronized getter keeps two threads from
     * building two clients.
     */
    private static OkHttpClientManager instance;

    /**
     * Token returned by the chat server login; sent as the "authToken" header while not empty.
     */
    public static String authToken = "";

    private OkHttpClient okHttpClient;
    private MemoryCookieStore cookieStore;
    private Handler deliveryHandler;

    private OkHttpClientManager() {
        cookieStore = new MemoryCookieStore();
        // The cookie store is the client's cookie jar, so every request reads cookies from it and
        // every response writes into it.
        okHttpClient = new OkHttpClient.Builder()
                .cookieJar(cookieStore)
                .build();
        // Bound to the main looper, so callbacks run on the main thread whichever thread started
        // the request.
        deliveryHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized OkHttpClientManager getInstance() {
        if (instance == null) {
            instance = new OkHttpClientManager();
        }
        return instance;
    }

    public MemoryCookieStore getCookieStore() {
        return cookieStore;
    }

    /**
     * 关闭连接池中的空闲连接，下次请求重新建立连接
     */
    public void closeConnections() {
        // evictAll closes only idle connections; calls in progress keep theirs.
        okHttpClient.connectionPool().evictAll();
    }

    /**
     * 保存会话：服务器确认成功后，把该次响应带回的cookie作为会话保存下来
     * Cookies set by a response are held back until this call, so only a session the server
     * confirmed (login, verify code sent) is sent with later requests.
     */
    public static void saveSession() {
        // Commits every cookie received since the last commit, not only those of the latest
        // response, because the pending list collects from all responses.
        getInstance().cookieStore.commitPending();
    }

    /**
     * POST一段json字符串，异步回调
     */
    public static void postJsonAsync(String url, String json, ResultCallback callback) {
        postJsonAsync(url, json, callback, null);
    }

    public static void postJsonAsync(String url, String json, ResultCallback callback, Object tag) {
        // The tag lets cancelTag find this call later; null means the call is not tagged.
        Request request = getInstance().newBuilder(url, tag)
                .post(RequestBody.create(MEDIA_TYPE_JSON, json))
                .build();
        getInstance().deliverResult(callback, request);
    }

    public static void postJson(String url, String json, ResultCallback callback) {
        // postJson and postAsync both send the given string as a JSON body with no tag.
        postJsonAsync(url, json, callback);
    }

    public static void postAsync(String url, String json, ResultCallback callback) {
        postJsonAsync(url, json, callback);
    }

    /**
     * GET请求，异步回调
     */
    public static void getAsync(String url, ResultCallback callback) {
        getAsync(url, callback, null);
    }

    public static void getAsync(String url, ResultCallback callback, Object tag) {
        Request request = getInstance().newBuilder(url, tag)
                .get()
                .build();
        getInstance().deliverResult(callback, request);
    }

    public static void get(String url, ResultCallback callback) {
        getAsync(url, callback);
    }

    /**
     * 上传文件：multipart/form-data，文件放在表单字段"file"中
     */
    public static void uploadFileAsync(String url, File file, ResultCallback callback) {
        // The file goes in the form field "file" under its own name, and the file is read when the
        // body is written, so it must still exist then.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_STREAM, file))
                .build();
        Request request = getInstance().newBuilder(url, null)
                .post(body)
                .build();
        getInstance().deliverResult(callback, request);
    }

    /**
     * 下载文件到destDir目录（文件名取url的最后一段），成功时回调保存后的路径
     */
    public static void downloadFile(String url, final String destDir, final ResultCallback<String> callback) {
        final Request request = getInstance().newBuilder(url, null).get().build();
        // Skips deliverResult because the body is written to disk instead of being parsed.
        getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                getInstance().sendFailedCallback(request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an exception, which the catch below turns into
                        // onError.
                        throw new IOException("Unexpected code " + response);
                    }
                    File dir = new File(destDir);
                    dir.mkdirs();
                    // The name is the url's last path segment: a url ending in /img/a.png is saved
                    // as destDir/a.png, overwriting any file already there.
                    File file = new File(dir, request.url().pathSegments().get(request.url().pathSize() - 1));
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        // bytes() loads the whole body into memory before writing it.
                        out.write(response.body().bytes());
                    } finally {
                        out.close();
                    }
                    getInstance().sendSuccessCallback(file.getAbsolutePath(), callback);
                } catch (Exception e) {
                    getInstance().sendFailedCallback(request, e, callback);
                } finally {
                    // Runs on success and failure alike, so the response is always released.
                    response.close();
                }
            }
        });
    }

    /**
     * 取消指定tag的请求（排队中和执行中的）
     */
    public static void cancelTag(Object tag) {
        // The tag must not be null; calls are matched with equals, and both queued and running
        // calls are scanned, since a call can be in either list.
        OkHttpClient client = getInstance().okHttpClient;
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private Request.Builder newBuilder(String url, Object tag) {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        String referer = RequestFactory.getRequestFactory().socketServerReferer;
        // The Referer header is added only when the factory has a non-empty value.
        if (referer != null && !referer.equals("")) {
            builder.header("Referer", referer);
        }
        // Read on every build, so a token set after chat login applies to requests built from then
        // on.
        if (authToken != null && !authToken.equals("")) {
            builder.header("authToken", authToken);
        }
        return builder;
    }

    private void deliverResult(final ResultCallback callback, final Request request) {
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailedCallback(call.request(), e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response);
                    }
                    // string() reads the whole body into memory.
                    String body = response.body().string();
                    LogUtils.logDebugWithTag(TAG, request.url() + " -> " + body);
                    // A String callback gets the raw body; any other type is parsed with fastjson,
                    // and a parse error ends up in onError.
                    if (callback.mType == String.class) {
                        sendSuccessCallback(body, callback);
                    } else {
                        Object result = JSON.parseObject(body, callback.mType);
                        // If parsing yields null, the callback's onResponse receives null.
                        sendSuccessCallback(result, callback);
                    }
                } catch (Exception e) {
                    // The user callbacks run later on the main thread, so exceptions they throw
                    // never reach this catch.
                    sendFailedCallback(call.request(), e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendFailedCallback(final Request request, final Exception e, final ResultCallback callback) {
        // Posted to the main looper, so onError runs there after this worker thread returns.
        deliveryHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    private void sendSuccessCallback(final Object result, final ResultCallback callback) {
        deliveryHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
            }
        });
    }

    /**
     * 请求回调，T为服务器返回json解析成的类型（String则原样返回）
     */
    public static abstract class ResultCallback<T> {
        /**
         * Set once per callback object from the generic superclass of its concrete class.
         */
        Type mType;

        public ResultCallback() {
            // For new MyResultCallback<DecorationRoleBean>() { } the concrete class is the
            // anonymous one, its superclass MyResultCallback<DecorationRoleBean>, and so mType is
            // DecorationRoleBean.
            mType = getSuperclassTypeParameter(getClass());
        }

        static Type getSuperclassTypeParameter(Class<?> subclass) {
            Type superclass = subclass.getGenericSuperclass();
            // A subclass that names no type argument has a plain Class as superclass; for class A
            // extends MyResultCallback<X>, new A() { } throws here, because only the direct
            // superclass is inspected.
            if (superclass instanceof Class) {
                throw new RuntimeException("Missing type parameter.");
            }
            ParameterizedType parameterized = (ParameterizedType) superclass;
            return parameterized.getActualTypeArguments()[0];
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }

    /**
     * 内存中的cookie：已保存的会话cookie随请求发送，新收到的cookie待saveSession后生效
     */
    public static class MemoryCookieStore implements CookieJar {
        /**
         * sessionCookies are sent with requests; pendingCookies hold what responses set until
         * commitPending.
         */
        private final List<Cookie> sessionCookies = new ArrayList<Cookie>();
        private final List<Cookie> pendingCookies = new ArrayList<Cookie>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            for (Cookie cookie : cookies) {
                putCookie(pendingCookies, cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<Cookie>();
            long now = System.currentTimeMillis();
            for (Cookie cookie : sessionCookies) {
                // Expired cookies are skipped but stay in the list; matches checks domain, path
                // and the secure flag against the url.
                if (cookie.expiresAt() > now && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            return result;
        }

        synchronized void commitPending() {
            for (Cookie cookie : pendingCookies) {
                putCookie(sessionCookies, cookie);
            }
            // Cleared so each pending cookie is committed at most once.
            pendingCookies.clear();
        }

        /**
         * 清除全部cookie
         */
        public synchronized void removeAll() {
            sessionCookies.clear();
            pendingCookies.clear();
        }

        // A cookie replaces the one with the same name, domain and path.
        private static void putCookie(List<Cookie> cookies, Cookie cookie) {
            Iterator<Cookie> iterator = cookies.iterator();
            while (iterator.hasNext()) {
                Cookie old = iterator.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    // Every stored cookie with the same key is removed before the new one is
                    // added, so a cookie the server expires still replaces the stored one and
                    // loadForRequest then filters it out.
                    iterator.remove();
                }
            }
            cookies.add(cookie);
        }
    }
}
