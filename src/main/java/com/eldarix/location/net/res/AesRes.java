/*
 * Holds one encrypted string as a plain bean, set and read through its setter and getter.
 */
package com.eldarix.location.net.res;

public class AesRes {

    private String encryptStr;

    public String getEncryptStr() {
        return encryptStr;
    }

    public void setEncryptStr(String encryptStr) {
        this.encryptStr = encryptStr;
    }
}
