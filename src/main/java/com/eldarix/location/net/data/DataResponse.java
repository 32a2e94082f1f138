/*
 * Holds a server reply as a code, a message, a success flag and a payload, and judges success from
 * the code alone. Static factories build local success or failure values.
 */
package com.eldarix.location.net.data;

import android.text.TextUtils;

import com.google.gson.Gson;

public class DataResponse<T> {

    private int code;
    private String message;
    private boolean success;
    /**
     * Gson fills this field from the JSON key result; getData and setData expose it.
     */
    private T result;

    public int getCode() {
        return code;
    }

    /**
     * Both success checks read only code, so a reply with code 0 counts as success whatever the
     * success flag holds.
     */
    public boolean isDataSuccess() {
        return code == 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        // A null or empty message becomes a fixed fallback text.
        if(TextUtils.isEmpty(message)){
            return "未知错误";
        }
        // A message containing both words is treated as nested JSON and the FailResponse message
        // is returned. If parsing throws, the raw message is returned instead.
        if( message.contains("message") && message.contains("code") ){
            Gson gson = new Gson();
            try {
            FailResponse resp = gson.fromJson(message, FailResponse.class);
            return resp.getMessage();
            }catch (Exception e){

            }
        }

        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getData() {
        return result;
    }

    public void setData(T data) {
        this.result = data;
    }

    public static <E> DataResponse<E> success(E data) {
        DataResponse<E> res = new DataResponse<>();
        res.setCode(0);
        res.setData(data);
        res.setSuccess(true);
        return res;
    }
    public static <E> DataResponse<E> fail(String message) {
        // A failure without an explicit code gets code 505.
        return fail(505, message);
    }
    public static <E> DataResponse<E> fail(int code, String message) {
        DataResponse<E> res = new DataResponse<>();
        res.code = code;
        res.setSuccess(false);
        res.message = message;
        return res;
    }
}
