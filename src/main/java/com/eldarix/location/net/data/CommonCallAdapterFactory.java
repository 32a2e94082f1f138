/*
 * Chooses a call adapter from a service method's declared return type, which lets methods return
 * ApiResponse or DataResponse directly.
 */
package com.eldarix.location.net.data;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class CommonCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations,
            Retrofit retrofit) {
        Class rawType = getRawType(returnType);

        // This compares the exact type, so only the non-generic ApiResponse matches. DataResponse
        // below is matched by raw type so that DataResponse<AesRes> and similar types are
        // accepted.
        if (returnType == ApiResponse.class) {
            return new ApiResponseCallAdapter();
        }
        if (rawType == DataResponse.class) {
            return new DataResponseCallAdapter(returnType);
        }

        //其他返回类型交给 Retrofit 默认的适配器处理
        return null;
    }
}
