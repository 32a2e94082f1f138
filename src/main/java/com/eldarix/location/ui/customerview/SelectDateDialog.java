package com.eldarix.location.ui.customerview;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The platform date picker, reporting the picked day with a zero-based month.
 */
public class SelectDateDialog extends DatePickerDialog {

    public SelectDateDialog(Context context, int year, int month, int day, OnDateChangedListener listener) {
        super(context, (view, year_, month_, day_) -> listener.onDateChanged(year_, month_, day_), year, month, day);
    }

    public interface OnDateChangedListener {
        void onDateChanged(int year, int month, int day);
    }
}
