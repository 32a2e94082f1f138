/*
 * Registration request body. The phone and password are set through setters after the no-argument
 * constructor, and stay null if they are never set.
 */
package com.eldarix.location.net.req;

import com.eldarix.location.net.BaseReq;

public class RegisterReq extends BaseReq {
    private String phone;
    private String password;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
