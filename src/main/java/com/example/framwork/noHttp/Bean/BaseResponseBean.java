package com.example.framwork.noHttp.Bean;

/**
 * The server's answer: code (200 is success), msg, and data kept as its raw JSON text.
 */
public class BaseResponseBean {
    public static final int SUCCESS = 200;
    private int code;
    private String msg;
    private String data;

    public BaseResponseBean(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
