/*
 * Request body holding one phone number, set at construction.
 */
package com.eldarix.location.net.req;

import com.eldarix.location.net.BaseReq;

public class VerificationReq extends BaseReq {
    private String phone;

    public VerificationReq(String phone) {
        this.phone = phone;
    }
}
