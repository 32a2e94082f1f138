/*
 * Pairs a phone number with the code to check; like SendSmsReq, it carries no BaseReq fields.
 */
package com.eldarix.location.net.req;

public class ValidSmsReq {
    private String phone;
    private String code;

    public ValidSmsReq(String phone ,String code) {
        this.phone = phone;
        this.code = code;
    }
}
