/*
 * Shows short toasts with a context stored once by init, which must run before the first
 * showToast.
 */
package com.eldarix.location.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    private static Context context;

    public static void init(Context context) {
        ToastUtils.context = context;
    }

    /**
     * 可在任意线程调用，后台线程时转到主线程显示
     */
    public static void showToast(String msg) {
        // A toast must be created on a looper thread, so calls from any other thread are posted to
        // the main looper and shown later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
