/*
 * EventBus payload with an int type and an optional text; the one-argument constructor leaves msg
 * null.
 */
package com.example.framwork.bean;

/**
 * EventBus 消息：type 区分事件，msg 携带文本（如微信授权 code）
 */
public class EventMessage {
    private int type;
    private String msg;

    public EventMessage(int type) {
        this.type = type;
    }

    public EventMessage(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
