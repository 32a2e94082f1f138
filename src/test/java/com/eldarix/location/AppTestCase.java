package com.eldarix.location;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.eldarix.location.net.res.LoginRes;
import com.eldarix.location.ui.service.LocationService;
import com.eldarix.location.ui.viewmodel.LoginViewModel;
import com.eldarix.location.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubs.api.ApiServer;

/**
 * Base of the job tests: the API stand-in runs in this JVM and the app talks to it through
 * location.api.url; each test gets a fresh App (Robolectric), so the statics that a real process
 * sets once are cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    static {
        ApiServer.start();
    }

    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 10000000));

    protected App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** A fresh phone number that passes the app's phone pattern. */
    protected static String newPhone() {
        return "139" + String.format("%08d", PHONES.incrementAndGet() % 100000000);
    }

    /** Idles the main looper until the condition holds (network calls run on other threads). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T> T awaitValue(LiveData<T> data) {
        await(() -> data.getValue() != null);
        return data.getValue();
    }

    /** Registers a phone on the server and logs in with the app's own view model. */
    protected String registerAndLogin(String phone) {
        LoginViewModel vm = new LoginViewModel(app());
        vm.registered(phone, "pw123456");
        assertTrue(awaitValue(vm.registeredLiveData).isDataSuccess());
        vm.login(phone, "pw123456");
        assertTrue(awaitValue(vm.loginLiveData).isDataSuccess());
        return phone;
    }

    protected String registerAndLogin() {
        return registerAndLogin(newPhone());
    }

    /** Test code only: turns the stored login into a VIP one so runs can pass the pay gate. */
    protected static void storeVip() {
        JsonObject login = new Gson().fromJson((String) SPUtils.getParam("logininfo", ""), JsonObject.class);
        login.addProperty("type", 1);
        login.addProperty("endDate", System.currentTimeMillis() + 86400000L);
        SPUtils.setParam("logininfo", login.toString());
    }

    protected static LoginRes storedLogin() {
        return new Gson().fromJson((String) SPUtils.getParam("logininfo", ""), LoginRes.class);
    }

    protected void grantLocation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    protected static <A extends Activity> A launch(Class<A> cls, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    protected <A extends Activity> A launch(Class<A> cls) {
        return launch(cls, new Intent(app(), cls));
    }

    /** The next screen the app started, checked against its class. */
    protected Intent nextStarted(Class<?> expected) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(expected.getName()));
        return intent;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void clearProcessStatics() throws Exception {
        setStatic(App.class, "context", null);
        setStatic(LocationService.class, "client", null);
        setStatic(EventBus.class, "defaultInstance", null);
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
