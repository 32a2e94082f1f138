/*
 * Sends an SMS verification code to a phone number and later checks a code for that same number.
 * Each request is turned into JSON with Gson, passed through Des3Util.encode, wrapped in AesReq
 * and sent through HttpApiService; success is the response's isDataSuccess. The phone from the
 * last send is kept for the check, and a successful check sets a flag that stays set. Both fields
 * are volatile so that threads other than the caller see the latest values.
 */
package com.eldarix.location.utils;

import com.google.gson.Gson;
import com.eldarix.location.net.AesReq;
import com.eldarix.location.net.HttpApiService;
import com.eldarix.location.net.HttpUtils;
import com.eldarix.location.net.req.SendSmsReq;
import com.eldarix.location.net.req.ValidSmsReq;

/**
 * 短信验证码：发送到手机号，再校验。两个调用都阻塞，调用方放在 AppExecutors 里执行。
 */
public class SmsManager {

    private final Gson gson = new Gson();
    private volatile String phone;
    private volatile boolean valid;

    public boolean sendPhoneSync(String phone) {
        this.phone = phone;
        AesReq aesReq = new AesReq(Des3Util.encode(gson.toJson(new SendSmsReq(phone))));
        return HttpUtils.getService(HttpApiService.class).sendSms(aesReq).isDataSuccess();
    }

    /**
     * 上次发送验证码的手机号
     */
    public String getPhone() {
        return phone;
    }

    /**
     * 校验发到上次手机号的验证码，成功后 isValid() 为 true
     */
    public boolean validPhoneSync(String code) {
        // Uses the phone from the latest sendPhoneSync; if no send has happened, the phone is
        // null.
        AesReq aesReq = new AesReq(Des3Util.encode(gson.toJson(new ValidSmsReq(phone, code))));
        boolean success = HttpUtils.getService(HttpApiService.class).validSms(aesReq).isDataSuccess();
        if (success) {
            // Only ever set to true; a later failed check does not clear it.
            valid = true;
        }
        return success;
    }

    /**
     * 验证码已校验通过（注册失败后再点注册时跳过验证码）
     */
    public boolean isValid() {
        return valid;
    }
}
