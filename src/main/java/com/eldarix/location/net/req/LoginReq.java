/*
 * Login request body that carries the phone number and password, both fixed at construction.
 */
package com.eldarix.location.net.req;

import com.eldarix.location.net.BaseReq;

public class LoginReq extends BaseReq {
    private String phone;
    private String password;

    public LoginReq(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }
}
