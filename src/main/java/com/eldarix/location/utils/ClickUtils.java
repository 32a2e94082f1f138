/*
 * One shared timestamp serves all callers, and every call updates it, so a call from any button
 * within 500 ms of another counts as fast.
 */
package com.eldarix.location.utils;

public class ClickUtils {

    private static long lastClickTime;

    /**
     * 500 毫秒内再次调用时返回 true
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < 500;
        lastClickTime = time;
        return fast;
    }
}
