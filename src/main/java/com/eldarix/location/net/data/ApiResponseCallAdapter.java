/*
 * Executes a Retrofit call and always returns an ApiResponse. It returns the parsed body on
 * success, and otherwise builds one from the HTTP status or the exception.
 */
package com.eldarix.location.net.data;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

/**
 * 在调用线程上同步执行；失败时返回带错误信息的 ApiResponse，不返回 null
 */
public class ApiResponseCallAdapter implements CallAdapter<ApiResponse, ApiResponse> {

    @Override
    public Type responseType() {
        // Retrofit's converter parses the body into this class.
        return ApiResponse.class;
    }

    @Override
    public ApiResponse adapt(Call<ApiResponse> call) {
        try {
            Response<ApiResponse> response = call.execute();
            if (response.isSuccessful() && response.body() != null) {
                return response.body();
            }
            // On a non-2xx status or an empty body, the status code is kept. The message is the
            // error body text, or the HTTP reason phrase when there is no error body.
            return new ApiResponse(response.code(), response.errorBody() != null ? response.errorBody().string() : response.message());
        } catch (Exception e) {
            // Any exception, including one thrown while the error body is read, becomes code 505
            // with the exception's message. That message may be null.
            return new ApiResponse(505, e.getMessage());
        }
    }
}
