/*
 * A code and message pair. The no-argument constructor lets a parser build it;
 * ApiResponseCallAdapter uses the two-argument one to report failures.
 */
package com.eldarix.location.net.data;

/**
 * 不带数据的响应 {"code":..,"message":".."}
 */
public class ApiResponse {

    private int code;
    private String message;

    public ApiResponse() {
    }

    public ApiResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
