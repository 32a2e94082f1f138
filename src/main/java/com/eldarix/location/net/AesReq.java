/*
 * Wraps a request body as one encoded string, either given ready-made or built by serializing any
 * object to JSON with Gson and passing it through Des3Util.encode.
 */
package com.eldarix.location.net;

import com.google.gson.Gson;
import com.eldarix.location.utils.Des3Util;

public class AesReq {
    private String encryptStr;

    public AesReq(String encryptStr) {
        this.encryptStr = encryptStr;
    }

    /**
     * A String argument binds to the String constructor instead, so it is stored as is and never
     * encoded.
     */
    public AesReq(Object deReq) {
        Gson gson = new Gson();
        this.encryptStr = Des3Util.encode(gson.toJson(deReq));
    }

    public String getEncryptStr() {
        return encryptStr;
    }

    public void setEncryptStr(String encryptStr) {
        this.encryptStr = encryptStr;
    }
}
