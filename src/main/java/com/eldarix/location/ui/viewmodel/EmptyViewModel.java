/*
 * Adds no fields or methods to BaseViewModel; it only passes the Application through to the base
 * constructor.
 */
package com.eldarix.location.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.eldarix.location.base.BaseViewModel;

public class EmptyViewModel extends BaseViewModel {
    public EmptyViewModel(@NonNull Application application) {
        super(application);
    }
}
