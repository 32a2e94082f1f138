/*
 * Runs as the application interceptor of the shared client. It logs each request's URL and body,
 * adds identity headers and sends the request. It then logs the request headers without the token,
 * the response headers, and either the download file name or the full response text. It returns
 * the response unchanged.
 */
package com.eldarix.location.net;

import com.eldarix.location.APPConfig;
import com.eldarix.location.utils.AppInfoUtils;
import com.eldarix.location.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class HttpInterceptor implements Interceptor {

    @Override
    public synchronized Response intercept(Chain chain) throws IOException {
       Charset UTF8 = Charset.forName("utf-8");

        Request request = chain.request();
        HttpUrl url = request.url();
        LogUtils.d("url:" + url);
        // The body is copied into a separate buffer so that reading it for the log leaves the
        // request's own body intact.
        Buffer buffer = new Buffer();
        if (request.body() != null) {
            request.body().writeTo(buffer);
            LogUtils.d("body:" +buffer.readString(UTF8));
        }else {
            LogUtils.d("body == null:");
        }
        // Headers are added, not replaced, so a request that already has one of these names sends
        // both values.
        Request newRequest = request.newBuilder()
                .addHeader("token", APPConfig.getToken())
                .addHeader("id", "location")
                .addHeader("agencyChannel", AppInfoUtils.metadata("AGENCY_CHANNEL"))
                .addHeader("package", AppInfoUtils.getAppPackage())
                .build();
        Response response = chain.proceed(newRequest);

        // 打印请求头时不输出 token
        LogUtils.d(" header:" + newRequest.headers().newBuilder().removeAll("token").build());

        // Exceptions thrown while logging are caught here so they don't replace the response.
        try {
            for (String name: response.headers().names()) {
                LogUtils.d(" header:" + name +"="+ response.header(name));
            }
            String headerInfo = "application/octet-stream";
            // Downloads are detected by an exact Content-Type match, so a value with parameters
            // such as a charset takes the text branch.
            if (headerInfo.equals(response.header("Content-Type"))) {
                LogUtils.d("response file: " + response.header("Content-Disposition"));
            } else {
                // peekBody copies the body without consuming it, so the caller can still read the
                // returned response.
                ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
                Reader reader = new InputStreamReader(responseBody.byteStream(), UTF8);
                BufferedReader bufferedReader = new BufferedReader(reader);
                StringBuilder sb = new StringBuilder();
                // readLine drops line breaks, so a multi-line body is logged as one joined line.
                String line = bufferedReader.readLine();
                do {
                    sb = sb.append(line);
                    line = bufferedReader.readLine();
                } while (line != null);

                LogUtils.d("response: " + sb.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(e.getMessage());
        }

        return response;
    }
}
