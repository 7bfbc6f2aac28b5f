/*
 * Sends a JSON body by POST to the server_url string resource with a request code appended, and
 * hands the parsed reply back on the main thread. Each public connect overload funnels into post,
 * which serializes the request with the shared Gson instance, chooses the shared OkHttp client or
 * a copy with custom timeouts, and enqueues the call. The callback built by modelCallback reads
 * the body, turns a non-success status or a parse failure into an error, and delivers either
 * outcome through runOnMain, so callers' callbacks never run on OkHttp's worker thread.
 */
package com.solsaza.oneforgem.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.solsaza.oneforgem.R;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/*************************
 * @packageName：com.solsaza.oneforgem.helper
 * @brief: 网络请求：以POST向 server_url + 请求码 发送JSON，结果在主线程回调
 ************************/
public class NetWorkHelper {

    /**
     * Content type for every request body; because it names UTF-8, OkHttp encodes the String body
     * in UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    //byte[]中保存的是Base64文本，按字符串发送
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(byte[].class, new JsonSerializer<byte[]>() {
                @Override
                public JsonElement serialize(byte[] src, Type typeOfSrc, JsonSerializationContext context) {
                    // The bytes are decoded as UTF-8 and written as one JSON string instead of
                    // Gson's default array of numbers; invalid UTF-8 bytes would be replaced
                    // during decoding, so the array must already hold text such as Base64.
                    return new JsonPrimitive(new String(src, Charset.forName("UTF-8")));
                }
            }).create();

    /**
     * Receives either the deserialized result or the failure, and modelCallback invokes both
     * methods on the main thread.
     */
    public interface NetworkCallback<T> {
        void onError(Call call, Exception e);

        void onResponse(T response);
    }

    /**
     * Callback for the plain-string overload, which adapts it to NetworkCallback<String> so the
     * body reaches it without parsing.
     */
    public interface StringNetWorkCallback {
        void onError(Call call, Exception e);

        void onResponse(String response);
    }

    /**
     * Tags the request with the Context itself and keeps the client's default timeouts (timeout
     * 0).
     */
    public static <T> void connect(Context context, String code, Object request, Class<T> resultClass,
                                   NetworkCallback<T> callback) {
        post(context, context, code, request, 0, modelCallback(resultClass, callback));
    }

    /**
     * Tags the request with the Fragment and resolves the server URL through its Activity, so the
     * fragment must be attached when this is called.
     */
    public static <T> void connect(Fragment fragment, String code, Object request, Class<T> resultClass,
                                   NetworkCallback<T> callback) {
        post(fragment, fragment.getActivity(), code, request, 0, modelCallback(resultClass, callback));
    }

    /**
     * @param timeout 超时时间（毫秒）
     */
    public static <T> void connect(Fragment fragment, String code, Object request, int timeout,
                                   Class<T> resultClass, NetworkCallback<T> callback) {
        // A timeout of 0 or less keeps the shared client's defaults. For example, 15000 sets the
        // connect, read and write timeouts to 15 seconds each.
        post(fragment, fragment.getActivity(), code, request, timeout, modelCallback(resultClass, callback));
    }

    public static void connect(Fragment fragment, String code, Object request, final StringNetWorkCallback callback) {
        // Passing String.class makes modelCallback hand back the raw body text, which this wrapper
        // then forwards unchanged.
        post(fragment, fragment.getActivity(), code, request, 0, modelCallback(String.class, new NetworkCallback<String>() {
            @Override
            public void onError(Call call, Exception e) {
                callback.onError(call, e);
            }

            @Override
            public void onResponse(String response) {
                callback.onResponse(response);
            }
        }));
    }

    /**
     * Builds the OkHttp callback used by every overload. Transport failures, non-success status
     * codes and parse exceptions all end in callback.onError.
     */
    private static <T> Callback modelCallback(final Class<T> resultClass, final NetworkCallback<T> callback) {
        return new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                // Reading the body and the Gson parse both sit inside this try, so any failure
                // reaches onError on the main thread instead of escaping on the OkHttp thread.
                try {
                    // The body is read before the status check, so it is consumed in both cases;
                    // string() also closes the response body.
                    String body = response.body().string();
                    // A status outside 200–299, e.g. 500, becomes IOException("Unexpected code
                    // 500"), and the catch below routes it to onError.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    //String类型的结果不解析，原样返回
                    final T result = resultClass == String.class ? resultClass.cast(body) : gson.fromJson(body, resultClass);
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                        }
                    });
                } catch (final Exception e) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e);
                        }
                    });
                }
            }
        };
    }

    private static void post(Object tag, Context context, String code, Object request, int timeout,
                             Callback callback) {
        // A String request is sent verbatim. Any other object goes through the byte[]-aware Gson,
        // which leaves out null fields, and a null request becomes the text null.
        String json = request instanceof String ? (String) request : gson.toJson(request);
        // An empty String request such as "" is replaced with an empty JSON object, so the server
        // never receives a blank body.
        if (TextUtils.isEmpty(json)) {
            json = "{}";
        }
        // The code is appended directly to the server_url resource with no separator added, and
        // the tag is the Fragment or Context the caller passed.
        Request httpRequest = new Request.Builder()
                .url(context.getString(R.string.server_url) + code)
                .tag(tag)
                .post(RequestBody.create(JSON, json))
                .build();
        // newBuilder copies the shared client's settings and connection pool, so custom timeouts
        // apply to this call only and the shared client is left unchanged.
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (timeout > 0) {
            client = client.newBuilder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    .build();
        }
        // enqueue returns at once, and the callback later runs on an OkHttp worker thread.
        client.newCall(httpRequest).enqueue(callback);
    }

    /**
     * Posts to the main Looper so callbacks may update views; a new Handler is created for each
     * post.
     */
    private static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
