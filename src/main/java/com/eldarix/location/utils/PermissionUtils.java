/*
 * Requests runtime permissions through one shared instance. Permissions that are already granted
 * are filtered out, and if none are missing the callback fires at once. Otherwise the callback is
 * kept in pendingCallback until the activity forwards the system result to
 * onRequestPermissionsResult. Only one request is tracked at a time, because a new request
 * overwrites the pending callback.
 */
package com.eldarix.location.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 已授权时立即 onGranted；否则弹出系统授权框，结果由 BaseActivity.onRequestPermissionsResult
 * 交回这里再回调。
 */
public class PermissionUtils {

    private static final int REQUEST_CODE = 1001;
    private static final PermissionUtils instance = new PermissionUtils();

    private PermissionCallback pendingCallback;

    public static PermissionUtils getInstance() {
        return instance;
    }

    public void requestPermissions(Activity activity, String[] permissions, String reason, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        boolean showReason = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                // The rationale flag is true for a permission the user denied before without
                // choosing never-ask-again; one such permission is enough to show the reason
                // toast.
                showReason |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        if (showReason) {
            ToastUtils.showToast(reason);
        }
        pendingCallback = callback;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pendingCallback;
        // Results carrying another request code are ignored and leave the pending callback in
        // place for the real result.
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        // Cleared before calling back, so a callback that starts a new request keeps its own
        // pending callback.
        pendingCallback = null;
        boolean neverAsk = false;
        // The system can deliver an empty result array when the request is interrupted; starting
        // from false makes that count as denied.
        boolean granted = grantResults.length > 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // A denied permission with no rationale due means the system will not show the
                // dialog again, and onDenied(true) passes that on.
                neverAsk |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            }
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied(neverAsk);
        }
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied(boolean neverAsk);
    }
}
