/*
 * Result sink that receives either one success value or an error code with a message.
 */
package com.example.framwork.noHttp.core;

public interface ICallback<T> {
    void onSuccess(T value);

    void onFail(int errorCode, String errorMsg);
}
