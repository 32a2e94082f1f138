/*
 * Application entry point that installs MultiDex, keeps a static Context and App instance for the
 * rest of the code, and sets up global flags and services. onCreate initialises the utility
 * helpers and ARouter, derives the debug, no-map and Huawei flags, and builds a LocationService.
 * The push and map SDKs start in initSDK, which onCreate calls only once the stored "first_enter"
 * flag is false, so on a first launch they are left unstarted here.
 */
package com.eldarix.location;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.eldarix.location.ui.service.LocationService;
import com.eldarix.location.utils.AppInfoUtils;
import com.eldarix.location.utils.LogUtils;
import com.eldarix.location.utils.SPUtils;
import com.eldarix.location.utils.ToastUtils;

public class App extends MultiDexApplication {

    private static volatile Context context;
    public static boolean isDebug;
    public static boolean isHuawei;
    public static boolean isNoMap;
    public static String registrationId = "";
    private static App app;
    public static BDLocation bdLocation;
    /**
     * 获取上下文
     */
    public static Context getContext() {
        return context;
    }

    public static App getIntance() {
        return app;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public LocationService locationService;

    //初始化
    @Override
    public void onCreate() {
        super.onCreate();
        app = this;

        // context is set once from the Application and must be set before checkHuaweiExist and the
        // utility inits below use it.
        if (context == null) {
            context = this;
        }
        AppInfoUtils.init(context);
        ARouter.init(this);
        ToastUtils.init(context);

        App.isDebug = AppInfoUtils.isApkInDebug(this);
        App.isNoMap = AppInfoUtils.checkIsMap();
        // isHuawei is true when the package is not found.
        App.isHuawei = !checkHuaweiExist();

        locationService = new LocationService(context);

        // The stored default is true, so initSDK is skipped until "first_enter" is saved as false.
        if (!(boolean) SPUtils.getParam("first_enter", true)) {
            initSDK();
        }
    }
    public static boolean checkHuaweiExist() {
        try {
           context.getPackageManager().getApplicationInfo("com.huawei.hwid", PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    public void initSDK() {
        JPushInterface.setDebugMode(App.isDebug);
        JPushInterface.init(this);
        registrationId = JPushInterface.getRegistrationID(this);
        LogUtils.d("registrationId="+registrationId);

        // If initialising with the application context throws, it is retried with this
        // Application; the coordinate type is set afterwards, on GCJ02.
        try {
            SDKInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            SDKInitializer.initialize(this);
        }
        SDKInitializer.setCoordType(CoordType.GCJ02);

    }
}
