// Stand-in for kongzue's CustomDialog (v2): shows a plain android.app.Dialog holding an inflated layout
// and hands the dialog and the layout's root view to OnBindView.
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class CustomDialog {
    public interface OnBindView {
        void onBind(CustomDialog dialog, View rootView);
    }

    private final Dialog dialog;

    private CustomDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public static CustomDialog show(Context context, int layoutResId, OnBindView onBindView) {
        View rootView = LayoutInflater.from(context).inflate(layoutResId, null);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CustomDialog customDialog = new CustomDialog(dialog);
        dialog.show();
        if (onBindView != null) {
            onBindView.onBind(customDialog, rootView);
        }
        return customDialog;
    }

    public void setCanCancel(boolean canCancel) {
        dialog.setCancelable(canCancel);
        dialog.setCanceledOnTouchOutside(canCancel);
    }

    public void doDismiss() {
        dialog.dismiss();
    }
}
