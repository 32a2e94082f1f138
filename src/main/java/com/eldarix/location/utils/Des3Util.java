/*
 * encode and decode are inverses: encode encrypts UTF-8 text and Base64-encodes it, and decode
 * Base64-decodes and decrypts. Both build a new Cipher on each call from the fixed key and IV.
 * Both return "" on null input or any exception, so an empty result also stands for a failure.
 */
package com.eldarix.location.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES (DESede/CBC/PKCS5Padding) with Base64 text, the encryption of request and answer bodies
 * shared with the server.
 */
public class Des3Util {
    private static final String SECRET_KEY = "EldarixLocationDes3Key24"; //24 字节
    private static final String IV = "Eldarix8"; //8 字节
    private static final String ALGORITHM = "DESede/CBC/PKCS5Padding";

    public static String encode(String plainText) {
        if (plainText == null) {
            return "";
        }
        try {
            byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(data);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decode(String encryptText) {
        if (encryptText == null) {
            return "";
        }
        try {
            // Trimming drops surrounding whitespace and newlines, which the Base64 decoder would
            // otherwise reject.
            byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(encryptText.trim()));
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        // DESedeKeySpec needs at least 24 key bytes, and the IV must be 8 bytes, the DES block
        // size.
        DESedeKeySpec spec = new DESedeKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(spec),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
