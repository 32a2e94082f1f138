/*
 * Builds a dialog anchored to the bottom whose rows are TextViews made in code rather than from a
 * layout. builder() must run first because it creates the Dialog and the container that
 * setCancelable, setCanceledOnTouchOutside, show and dismiss all use. addSheetItem only queues
 * items. show() turns the queue into numbered rows and appends a cancel row.
 */
package com.eldarix.location.ui.customerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet of text rows built in code: the added items, then a 取消 row that closes it.
 */
public class ActionSheetDialog {

    private final Context context;
    private final List<SheetItem> sheetItems = new ArrayList<>();
    private Dialog dialog;
    private LinearLayout content;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Width spans the screen, and height follows the number of rows.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItems.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        // Rows are rebuilt on every show, so showing twice does not duplicate them, and items
        // added between shows appear.
        content.removeAllViews();
        for (int i = 0; i < sheetItems.size(); i++) {
            SheetItem item = sheetItems.get(i);
            // Listeners get 1-based positions: the first added item reports 1 and the second
            // reports 2. Tapping an item does not close the sheet; only the cancel row or
            // dismiss() does.
            int which = i + 1;
            addRow(item.name, item.color.getColor()).setOnClickListener(v -> item.listener.onClick(which));
        }
        addRow("取消", Color.BLACK).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private TextView addRow(String text, int color) {
        TextView row = new TextView(context);
        // Converts 14 dp to pixels; at density 3.0 this is 42 px above and below the text.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(18);
        row.setTextColor(color);
        row.setText(text);
        content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public int getColor() {
            // Parses the hex string on each call; for example, Blue gives the opaque ARGB int
            // 0xFF037BFF.
            return Color.parseColor(color);
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
