/*
 * Loads products and places orders on the network executor, then publishes results through
 * LiveData with postValue because the work runs off the main thread. Payloads travel as
 * Des3Util-encrypted JSON strings wrapped in AesReq and AesRes, and Gson converts them to and from
 * the request and result types.
 */
package com.eldarix.location.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.eldarix.location.AppExecutors;
import com.eldarix.location.net.AesReq;
import com.eldarix.location.net.HttpApiService;
import com.eldarix.location.net.HttpUtils;
import com.eldarix.location.net.data.DataResponse;
import com.eldarix.location.net.req.CreatrOrderReq;
import com.eldarix.location.net.res.AesRes;
import com.eldarix.location.net.res.OrderStatus;
import com.eldarix.location.net.res.ProductRes;
import com.eldarix.location.utils.Des3Util;
import com.eldarix.location.utils.LogUtils;

/**
 * Products and orders of the pay screen; the login part refreshes the stored login after a payment.
 */
public class PayViewModel extends LoginViewModel {
    private Gson gson = new Gson();

    public final MutableLiveData<ProductRes> productLiveData = new MutableLiveData<>();
    public final MutableLiveData<OrderStatus> orderStatusLiveData = new MutableLiveData<>();

    public PayViewModel(@NonNull Application application) {
        super(application);
    }

    public void queryProduct() {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<AesRes> response = HttpUtils.getService(HttpApiService.class).queryProduct();

            // On a failed response or an empty decryption nothing is posted, so observers keep the
            // previous product value.
            if (response.isDataSuccess()) {
                String decodeString = Des3Util.decode(response.getData().getEncryptStr());

                LogUtils.d("decodeString = " + decodeString);

                if (!TextUtils.isEmpty(decodeString)) {
                    productLiveData.postValue(gson.fromJson(decodeString, ProductRes.class));
                }
            } else {
                LogUtils.d(" request error");
            }
        });
    }

    /**
     * Creates the order, then asks for its status. null is posted when either step fails.
     */
    public void createOrder(int productId) {
        AppExecutors.runNetworkIO(() -> {
            // The request carries the current time in milliseconds alongside the product id.
            String reqStr = gson.toJson(new CreatrOrderReq(System.currentTimeMillis(), productId));

            LogUtils.d(reqStr);

            AesReq aesReq = new AesReq(Des3Util.encode(reqStr));

            DataResponse<AesRes> response = HttpUtils.getService(HttpApiService.class).createOrder(aesReq);

            OrderStatus order = null;
            if (response.isDataSuccess()) {
                // Des3Util.decode returns "" on bad input, and Gson yields null for empty JSON,
                // which the next check treats as failure.
                order = gson.fromJson(Des3Util.decode(response.getData().getEncryptStr()), OrderStatus.class);
            }
            if (order == null) {
                LogUtils.d(" request error");
                orderStatusLiveData.postValue(null);
                return;
            }

            // The status request sends the order id as a plain argument, and its answer is read
            // directly as OrderStatus without decryption.
            DataResponse<OrderStatus> statusResponse = HttpUtils.getService(HttpApiService.class).queryOrderStatus(order.getOrderId());

            // Observers get null for any failed step and must check for it.
            orderStatusLiveData.postValue(statusResponse.isDataSuccess() ? statusResponse.getData() : null);
        });
    }
}
