/*
 * Reads values saved through SPUtils and answers account questions from them. Most checks load the
 * "logininfo" string, parse it with Gson into a LoginRes and test one of its fields; when that
 * string is empty they return false, or "" for the pay id. Each call parses again, so results
 * follow whatever was last saved. isToll depends on isShenHeOk, so payment is reported only while
 * the audit check passes. clear() resets only the stored name, password and protocol flag.
 */
package com.eldarix.location;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldarix.location.net.res.LoginRes;
import com.eldarix.location.utils.LogUtils;
import com.eldarix.location.utils.SPUtils;

public class APPConfig {


    //是否收费
    public static boolean isToll(){
        // Returns true only when login info exists, isShenHeOk() passes and isPay is 1; an isPay
        // of 0 or any other value gives false.
        String userinfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(userinfo)) {
            LoginRes userinfo2 = new Gson().fromJson(userinfo, LoginRes.class);
            if (!isShenHeOk()){
                return  false;
            }
            if (userinfo2.getIsPay()==1){
                return true;
            }
        }
        return false;
    }

    //是否审核
    public static boolean isShenHeOk(){
        String userinfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(userinfo)) {
            LoginRes userinfo2 = new Gson().fromJson(userinfo, LoginRes.class);
            // An examineStatus of 0 counts as passed; any other value, or no saved login info,
            // gives false.
            return userinfo2.getExamineStatus()==0;
        }

        return false;
    }


    //是否品牌
    public static boolean isBandfree(){
        String userinfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(userinfo)) {
            LoginRes userinfo2 = new Gson().fromJson(userinfo, LoginRes.class);
            // True when isBrandFree is 0.
            return userinfo2.getIsBrandFree()==0;
        }

        return false;
    }

    public static boolean isShowVerification() {
        return (boolean) SPUtils.getParam("isShowVerification", false);
    }


    //微信支付id
    public static String getWXpayId() {
       String userinfo = (String) SPUtils.getParam("logininfo", "");
       if (!TextUtils.isEmpty(userinfo)) {
            LoginRes userinfo2 = new Gson().fromJson(userinfo, LoginRes.class);
            // Covers Gson returning null for the saved string.
            if (userinfo2 == null) {
                return "";
            }
            return userinfo2.getAppid();
       }
       return "";
    }

    //是否是VIP
    public static boolean isVip(){
        String userinfo = (String) SPUtils.getParam("logininfo", "");
        if (TextUtils.isEmpty(userinfo)) {
            return false;
        }
        LoginRes userinfo2 = new Gson().fromJson(userinfo, LoginRes.class);
        LogUtils.d("userInfo="+userinfo);
        // A type of 0 ends the check before the date is looked at.
        if (userinfo2.getType()==0){
            return false;
        }
        long endTime = userinfo2.getEndDate();

        // endDate is compared with System.currentTimeMillis(), so it is read as epoch
        // milliseconds; membership holds only while now is before it.
        return System.currentTimeMillis()<endTime;

    }
    //是否开通地址
    public static boolean isOpenAddress() {
        String userinfo = (String) SPUtils.getParam("logininfo", "");
        if (TextUtils.isEmpty(userinfo)) {
            return false;
        }
        LoginRes userinfo2 = new Gson().fromJson(userinfo, LoginRes.class);
        LogUtils.d("userInfo=" + userinfo);


        return userinfo2.getAddressType() == 1;

    }

    public static String getUserName() {
        return ( String)SPUtils.getParam("username", "");
    }

    public static String getUserPassword() {
        return ( String)SPUtils.getParam("userpassword", "");
    }

    public static boolean isReadProtocol() {
        return ( boolean )SPUtils.getParam("readprotocol", false);
    }

    //是否阅读
    public static boolean isReadFirstDialog() {
        return ( boolean )SPUtils.getParam("first_help", false);
    }
    public static String getToken() {
        return ( String)SPUtils.getParam("token", "");
    }

    /**
     * Leaves "logininfo" and "token" as they are, so the checks above still see the last saved
     * login.
     */
    public static void clear() {
        SPUtils.setParam("username", "");
        SPUtils.setParam("userpassword", "");
        SPUtils.setParam("readprotocol", false);
    }


}
