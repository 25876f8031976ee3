/*
 * Envelope wrapped around every server reply: a status code, a message and a typed payload.
 */
package com.velmeria.amj.tzyCommon.bean;

/**
 * 服务器统一返回格式：code、msg 与业务数据 data
 */
public class BaseResponse<T> {
    /**
     * code is 0 when the key is missing.
     */
    private int code;
    private String msg;
    /**
     * data can be null, for example on an error reply.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
