/*
 * Runs three lookups off the main thread and hands each result to observers through its own
 * LiveData. isCityFree calls the app's HTTP service with a CityFreeReq and posts the whole
 * DataResponse unchanged. getStreetDataByType and getSearchAddress instead send a plain GET to a
 * URL the caller supplies, using a newly built OkHttp client. getStreetDataByType posts the raw
 * body text, while getSearchAddress parses the body with Gson into a BaiduStreetSearchBean. Both
 * URL lookups report failure by posting null, so observers must read null as "no result".
 */
package com.eldarix.location.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.eldarix.location.AppExecutors;
import com.eldarix.location.base.BaseViewModel;
import com.eldarix.location.bean.BaiduStreetSearchBean;
import com.eldarix.location.net.HttpApiService;
import com.eldarix.location.net.HttpUtils;
import com.eldarix.location.net.data.DataResponse;
import com.eldarix.location.net.req.CityFreeReq;
import com.eldarix.location.net.res.IsCityFreeRes;
import com.eldarix.location.utils.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BaiduSearchStreetModel extends BaseViewModel {
    /**
     * Seconds, used for the connect, read and write timeouts in getOkHttpClient, so each phase of
     * a stalled lookup can wait up to 40 seconds before onFailure runs.
     */
    private static final long TIME_OUT = 40;
    /**
     * Raw response text from getStreetDataByType, or null when that request fails in any way.
     */
    public final MutableLiveData<String> baiduStreetLiveData = new MutableLiveData<>();
    /**
     * Parsed result of getSearchAddress; null covers an empty body, a non-2xx status, a network
     * failure and a body Gson cannot parse.
     */
    public final MutableLiveData<BaiduStreetSearchBean> baiduStreetModelLiveData = new MutableLiveData<>();
    /**
     * Holds the service reply exactly as returned, so observers must check its success flag
     * themselves.
     */
    public final MutableLiveData<DataResponse<IsCityFreeRes>> cityFreeLiveData = new MutableLiveData<>();

    public BaiduSearchStreetModel(@NonNull Application application) {
        super(application);
    }

    public void isCityFree(String city) {
        // The service call returns its reply directly and so blocks; running it on the network
        // executor keeps it off the main thread, and postValue hands the reply to main-thread
        // observers.
        AppExecutors.runNetworkIO(() -> {
            CityFreeReq req = new CityFreeReq(city);

            DataResponse<IsCityFreeRes> response = HttpUtils.getService(HttpApiService.class).isCityFree(req);

            cityFreeLiveData.postValue(response);
        });
    }

    public void getStreetDataByType(String url) {
        LogUtils.d("getStreetDataByType");
        AppExecutors.runNetworkIO(() -> {
            Request request = new Request.Builder()
                    .url(url)
                    .headers(getHeaders())
                    .build();

            // enqueue runs the call on OkHttp's own threads, so the callbacks below post from
            // there rather than from the network executor.
            getOkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    onError();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // Only a 2xx status reaches the body; string() reads the whole body into
                        // memory.
                        if (response.isSuccessful()){
                            String result = response.body().string();
                            LogUtils.d(result);
                            baiduStreetLiveData.postValue(result);
                        } else {
                            // The body is not read on this path, so the response is closed
                            // explicitly before the failure is reported.
                            response.close();
                            onError();
                        }
                    }catch(Exception e){
                        // Catches a null body or a read error from string(); without this nothing
                        // would be posted and observers would wait with no update.
                        onError();
                    }
                }

                // null tells the observers that the lookup failed.
                private void onError() {
                    baiduStreetLiveData.postValue(null);
                }
            });
        });
    }

    public void getSearchAddress(String url){
        LogUtils.d("getSearchAddress");
        AppExecutors.runNetworkIO(() -> {
            Request request = new Request.Builder()
                    .url(url)
                    .headers(getHeaders())
                    .build();

            getOkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    onError();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response.isSuccessful()){
                            String result = response.body().string();

                            LogUtils.d(result);

                            // An empty body is posted as null, the same value observers get on
                            // failure.
                            if(!TextUtils.isEmpty(result)) {
                                // A body that is not valid JSON for BaiduStreetSearchBean throws
                                // here and ends in onError, which also posts null.
                                BaiduStreetSearchBean bean = new Gson().fromJson(result, BaiduStreetSearchBean.class);
                                baiduStreetModelLiveData.postValue(bean);
                            }else{
                                baiduStreetModelLiveData.postValue(null);
                            }
                        } else {
                            response.close();
                            onError();
                        }
                    }catch(Exception e){
                        onError();
                    }
                }

                // A failed search is posted like an empty one.
                private void onError() {
                    baiduStreetModelLiveData.postValue(null);
                }
            });
        });
    }

    /**
     * A fresh client is built for each request, with TIME_OUT applied to all three timeouts.
     */
    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(TIME_OUT, TimeUnit.SECONDS);

        return builder.build();
    }

    /**
     * Returns a header set with no entries, so requests carry only the headers OkHttp adds itself.
     */
    private Headers getHeaders() {
        return new Headers.Builder()
                .build();
    }
}
