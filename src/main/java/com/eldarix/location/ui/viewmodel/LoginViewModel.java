/*
 * Handles account calls on the network executor and posts each service reply, unchanged, to the
 * LiveData for that call. Login, registration and password reset serialize their request with
 * Gson, encode it with Des3Util.encode and send it inside an AesReq; the verification request goes
 * out as a plain VerificationReq. Only login reads the reply itself: on code 0 it decodes the
 * payload, parses it as LoginRes and stores the account, password, decoded login info and token
 * through SPUtils. destroyUser also posts to loginLiveData, so observers of that field receive
 * both login and destroy replies.
 */
package com.eldarix.location.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.eldarix.location.AppExecutors;
import com.eldarix.location.base.BaseViewModel;
import com.eldarix.location.net.AesReq;
import com.eldarix.location.net.HttpApiService;
import com.eldarix.location.net.HttpUtils;
import com.eldarix.location.net.data.DataResponse;
import com.eldarix.location.net.req.ForgetPasswordReq;
import com.eldarix.location.net.req.LoginReq;
import com.eldarix.location.net.req.RegisterReq;
import com.eldarix.location.net.req.VerificationReq;
import com.eldarix.location.net.res.AesRes;
import com.eldarix.location.net.res.ConfigRes;
import com.eldarix.location.net.res.LoginRes;
import com.eldarix.location.net.res.VerificationRes;
import com.eldarix.location.utils.Des3Util;
import com.eldarix.location.utils.LogUtils;
import com.eldarix.location.utils.SPUtils;

public class LoginViewModel extends BaseViewModel {
    public final MutableLiveData<DataResponse<AesRes>> loginLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<AesRes>> registeredLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<VerificationRes>> verificationLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<ConfigRes>> configLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<AesRes>> forgetPasswordLiveData = new MutableLiveData<>();


    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    public void login(String account, String password) {
        AppExecutors.runNetworkIO(() -> {
            Gson gson = new Gson();
            String reqStr = gson.toJson(new LoginReq(account, password));
            String encryptString = Des3Util.encode(reqStr);
            AesReq aesReq = new AesReq(encryptString);
            DataResponse<AesRes> dataResponse = HttpUtils.getService(HttpApiService.class).login(aesReq);

            // The log call sits in try/catch so a failure there cannot stop the reply from being
            // posted.
            try {
                LogUtils.d("login" + dataResponse.isSuccess());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Code 0 is checked directly rather than through isSuccess; only then is getData()
            // read and decoded.
            if (dataResponse.getCode() == 0) {
                String encryptStr = Des3Util.decode(dataResponse.getData().getEncryptStr());
                LoginRes loginRes = new Gson().fromJson(encryptStr, LoginRes.class);
                //保存用户名密码
                SPUtils.setParam("username", account);
                SPUtils.setParam("userpassword", password);
                SPUtils.setParam("logininfo", encryptStr);
                // If getAccessTokenVO() returns null, this line throws and loginLiveData is not
                // posted.
                SPUtils.setParam("token", loginRes.getAccessTokenVO().getToken());
            }

            // Posted whatever the code, so observers read the code themselves.
            loginLiveData.postValue(dataResponse);
        });
    }

    public void findConfig() {
    }


    public void registered(String phone, String password) {
        AppExecutors.runNetworkIO(() -> {
            RegisterReq registerReq = new RegisterReq();
            registerReq.setPhone(phone);
            // Phone and password go through RegisterReq setters; the reply is posted without
            // inspection.
            registerReq.setPassword(password);
            String reqStr = new Gson().toJson(registerReq);

            String encryptString = Des3Util.encode(reqStr);
            AesReq aesReq = new AesReq(encryptString);

            DataResponse<AesRes> response = HttpUtils.getService(HttpApiService.class).register(aesReq);
            registeredLiveData.postValue(response);
        });
    }

    public void getVerification(String phone) {
        AppExecutors.runNetworkIO(() -> {
            VerificationReq verificationReq = new VerificationReq(phone);
            // Sent as-is, without the Gson and Des3Util steps the other calls use.
            DataResponse<VerificationRes> response = HttpUtils.getService(HttpApiService.class).getVerification(verificationReq);
            verificationLiveData.postValue(response);
        });
    }


    public void registeredByVerification(String phone, String password, String verifyCode) {
    }

    public void forgetPassword(String account, String password){
        AppExecutors.runNetworkIO(() -> {
            Gson gson = new Gson();
            // The new password fills both password arguments of ForgetPasswordReq.
            String reqStr = gson.toJson(new ForgetPasswordReq(account, password, password));
            String encryptString = Des3Util.encode(reqStr);
            AesReq aesReq = new AesReq(encryptString);
            DataResponse<AesRes> dataResponse = HttpUtils.getService(HttpApiService.class).forgetPassword(aesReq);

            try {
                LogUtils.d("forgetPassword" + dataResponse.isSuccess());
                // Decoding here feeds the log only; the try/catch keeps a missing payload from
                // blocking the post below.
                LogUtils.d("forgetPassword", Des3Util.decode(dataResponse.getData().getEncryptStr()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            forgetPasswordLiveData.postValue(dataResponse);
        });
    }


    public void destroyUser(){
        AppExecutors.runNetworkIO(() -> {
            DataResponse<AesRes> dataResponse = HttpUtils.getService(HttpApiService.class).destroyUser();

            // The reply is posted unchanged, and nothing that login stored through SPUtils is
            // removed here.
            loginLiveData.postValue(dataResponse);
        });
    }

}
