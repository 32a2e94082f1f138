/*
 * Holds only a phone number. It does not extend BaseReq, so no app or device fields are sent with
 * it.
 */
package com.eldarix.location.net.req;

public class SendSmsReq {
    private String phone;

    public SendSmsReq(String phone) {
        this.phone = phone;
    }
}
