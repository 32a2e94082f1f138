/*
 * Password reset request holding a phone number, the password entered twice and a timestamp, on
 * top of the BaseReq fields. The constructor sets the three strings, and the timestamp defaults to
 * the time the object is created.
 */
package com.eldarix.location.net.req;

import com.eldarix.location.net.BaseReq;

public class ForgetPasswordReq extends BaseReq  {
    String phone;
    String firstPassword; //第一次密码
    String secondPassword; //第二次密码
    /**
     * Milliseconds since the epoch at construction, unless replaced through setCurrentTime.
     */
    private long currentTime = System.currentTimeMillis();

    public ForgetPasswordReq(String phone, String firstPassword, String secondPassword) {
        this.firstPassword = firstPassword;
        this.phone = phone;
        this.secondPassword = secondPassword;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getFirstPassword() {
        return firstPassword;
    }

    public void setFirstPassword(String firstPassword) {
        this.firstPassword = firstPassword;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSecondPassword() {
        return secondPassword;
    }

    public void setSecondPassword(String secondPassword) {
        this.secondPassword = secondPassword;
    }
}
