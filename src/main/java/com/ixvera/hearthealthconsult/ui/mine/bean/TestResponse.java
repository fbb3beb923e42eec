package com.ixvera.hearthealthconsult.ui.mine.bean;

/**
 * The whole answer of the video-classify list used by LoginActivity.testNet.
 */
public class TestResponse {
    public int code;
    public Object data;
    public String msg;
    public long time;
}
