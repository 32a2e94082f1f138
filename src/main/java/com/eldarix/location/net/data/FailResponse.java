/*
 * An error body with a code and a message. It has no setters, so a parser fills its fields or they
 * stay 0 and null.
 */
package com.eldarix.location.net.data;

/**
 * 服务端错误体 {"code":..,"message":".."}
 */
public class FailResponse {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
