/*
 * Adds no members to FriendViewModel; only its class differs.
 */
package com.eldarix.location.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * 街景页面用的 ViewModel：就是 FriendViewModel 的街景部分（getStreetByLevel、streetLiveData）
 */
public class StreetViewModel extends FriendViewModel {

    public StreetViewModel(@NonNull Application application) {
        super(application);
    }
}
