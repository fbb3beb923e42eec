package com.example.framwork.noHttp;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.framwork.noHttp.Bean.BaseResponseBean;

/**
 * Answer of one request, called on the main thread. The base failure handling shows the message.
 */
public abstract class OnInterfaceRespListener<T> {
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public abstract void requestSuccess(T bean);

    public void requestFailed(int flag, BaseResponseBean bean, Exception e, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
