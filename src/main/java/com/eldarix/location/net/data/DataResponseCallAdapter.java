/*
 * Executes a Retrofit call and returns either the parsed body or a DataResponse.fail result. It
 * never returns null. The return type is Object because both kinds of value can come back.
 */
package com.eldarix.location.net.data;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

/**
 * 在调用线程上同步执行，响应体就是 DataResponse；HTTP 错误或异常变成 DataResponse.fail(...)，
 * 不返回 null。
 */
public class DataResponseCallAdapter<R> implements CallAdapter<R, Object> {

    private final Type returnType;

    /**
     * The type given here is reported as responseType, so Retrofit's converter parses the body
     * into it.
     */
    public DataResponseCallAdapter(Type returnType) {
        this.returnType = returnType;
    }

    @Override
    public Type responseType() {
        return returnType;
    }

    @Override
    public Object adapt(Call<R> call) {
        try {
            Response<R> response = call.execute();
            if (response.isSuccessful() && response.body() != null) {
                return response.body();
            }
            // Keeps the HTTP status code. The message is the error body text, or the reason phrase
            // when there is no error body.
            return DataResponse.fail(response.code(), response.errorBody() != null ? response.errorBody().string() : response.message());
        } catch (Exception e) {
            // Exceptions, such as I/O failures or an error body that can't be read, become a
            // failure that carries only the message.
            return DataResponse.fail(e.getMessage());
        }
    }
}
