/*
 * Form-POST client shared by presenters: subclasses fill requestInfo, then post sends it to
 * baseUrl plus the path on one shared OkHttpClient. The response body is read as a JSON object
 * into a BaseResponseBean. Each outcome is posted to the main thread through answer. Failure flags
 * are -1 for a network error, -2 for an unreadable response, and otherwise the server's code.
 */
package com.example.framwork.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.OnInterfaceRespListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the presenter's request map as a form POST to the server and answers on the main thread:
 * code 200 goes to requestSuccess, any other code or a network error to requestFailed.
 */
public class BasePresenter {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * This is static, so a change affects every presenter's later requests; the path passed to
     * post is appended as plain text.
     */
    private static String baseUrl = "";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected Context context;
    protected Map<String, String> requestInfo;

    public BasePresenter(Context context) {
        this.context = context;
    }

    /**
     * The server address every presenter posts to; the application sets it at start.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * Runs an answer on the main thread, unless the screen that asked has been destroyed since.
     */
    private void answer(Runnable runnable) {
        MAIN.post(() -> {
            // Non-activity contexts always get the answer.
            if (!(context instanceof Activity) || !((Activity) context).isDestroyed()) {
                runnable.run();
            }
        });
    }

    public void post(String url, OnInterfaceRespListener<BaseResponseBean> listener) {
        // Gives the listener the context that its default failure handling uses for the toast.
        listener.setContext(context);
        FormBody.Builder form = new FormBody.Builder();
        if (requestInfo != null) {
            for (Map.Entry<String, String> e : requestInfo.entrySet()) {
                // Entries with a null key or value are left out of the form instead of failing the
                // request.
                if (e.getKey() != null && e.getValue() != null) {
                    form.add(e.getKey(), e.getValue());
                }
            }
        }
        Request request = new Request.Builder().url(baseUrl + url).post(form.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(() -> listener.requestFailed(-1, null, e, "网络连接失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                BaseResponseBean bean;
                try {
                    JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                    JsonElement data = json.get("data");
                    // data is kept as text: a string or number gives its value, an object or array
                    // gives its JSON text, and a missing or null data gives null. For
                    // {"code":200,"msg":"ok","data":{"id":1}} the bean holds code 200, msg "ok"
                    // and data {"id":1}.
                    String dataText = data == null || data.isJsonNull() ? null
                            : data.isJsonPrimitive() ? data.getAsString() : data.toString();
                    // Without a code field the HTTP status is used, so a plain 200 response that
                    // has no code counts as success.
                    bean = new BaseResponseBean(json.has("code") ? json.get("code").getAsInt() : response.code(),
                            json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "", dataText);
                } catch (RuntimeException e) {
                    answer(() -> listener.requestFailed(-2, null, e, "数据解析失败"));
                    return;
                }
                answer(() -> {
                    if (bean.getCode() == BaseResponseBean.SUCCESS) {
                        listener.requestSuccess(bean);
                    } else {
                        listener.requestFailed(bean.getCode(), bean, null, bean.getMsg());
                    }
                });
            }
        });
    }
}
