/*
 * Fluent GET builder: get creates a fresh request, setUrl and addParam fill it, and getAsync puts
 * the parameters into the URL's query and sends it on a shared client. The outcome is posted to
 * the main thread. A 2xx body is parsed with Gson into the callback's type argument. A malformed
 * URL or a network error gives -1, a non-2xx response gives its HTTP code and body, and a parse
 * error gives -2.
 */
package com.example.framwork.noHttp.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A GET request built step by step; the whole answer is parsed into the callback's type and
 * handed over on the main thread.
 */
public class ProRequest {
    static final OkHttpClient CLIENT = new OkHttpClient();
    private String url;
    /**
     * Keeps insertion order for the query string; adding a key again replaces its value in place.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    private ProRequest() {
    }

    /**
     * The context is not used; each call returns a new, independent request.
     */
    public static ProRequest get(Context context) {
        return new ProRequest();
    }

    public ProRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public ProRequest addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public ProRequest build() {
        return this;
    }

    public <T> void getAsync(ICallback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        HttpUrl httpUrl = HttpUrl.parse(url);
        // HttpUrl.parse returns null for text that is not an http or https URL. The failure is
        // still posted, so it arrives on the main thread like every other answer.
        if (httpUrl == null) {
            main.post(() -> callback.onFail(-1, "bad url " + url));
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        Type type = Object.class;
        // The parse type comes from an ICallback<...> that the callback's own class declares
        // directly. A callback whose class does not declare it with a type argument, such as a
        // lambda, keeps Object.class, and Gson then yields its default maps, lists and numbers.
        for (Type t : callback.getClass().getGenericInterfaces()) {
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == ICallback.class) {
                type = ((ParameterizedType) t).getActualTypeArguments()[0];
            }
        }
        final Type valueType = type;
        CLIENT.newCall(new Request.Builder().url(builder.build()).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFail(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    main.post(() -> callback.onFail(response.code(), body));
                    return;
                }
                try {
                    T value = new Gson().fromJson(body, valueType);
                    main.post(() -> callback.onSuccess(value));
                } catch (RuntimeException e) {
                    main.post(() -> callback.onFail(-2, e.getMessage()));
                }
            }
        });
    }
}
