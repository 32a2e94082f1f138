/*
 * Checks the small rules that the job tests rest on: the encode/decode round trip and its
 * empty-string answers, distance values and their text, typed preferences with defaults, the login
 * flags read from the stored login JSON, and failing calls coming back as failed responses instead
 * of exceptions.
 */
package com.eldarix.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.eldarix.location.net.AesReq;
import com.eldarix.location.net.HttpApiService;
import com.eldarix.location.net.data.CommonCallAdapterFactory;
import com.eldarix.location.net.data.DataResponse;
import com.eldarix.location.ui.viewmodel.FriendViewModel;
import com.eldarix.location.utils.Des3Util;
import com.eldarix.location.utils.LatngUtil;
import com.eldarix.location.utils.SPUtils;

import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The plain rules the jobs rest on: cipher, distance, preferences, login state, failed calls. */
public class RulesTest extends AppTestCase {

    @Test
    public void des3RoundTripAndBadInput() {
        String json = "{\"name\":\"张三\",\"address\":\"北京市东城区\"}";
        String encoded = Des3Util.encode(json);
        assertNotEquals(json, encoded);
        assertEquals(json, Des3Util.decode(encoded));
        // Bad input to decode, a second input it must reject, and null all give an empty string
        // rather than an exception; encode of null gives an empty string too.
        assertEquals("", Des3Util.decode("not base64 !!"));
        assertEquals("", Des3Util.decode("QUJDREVGR0g="));
        assertEquals("", Des3Util.decode(null));
        assertEquals("", Des3Util.encode(null));
    }

    @Test
    public void distanceAndItsText() {
        double d = LatngUtil.getDistance(116.397477, 39.908692, 116.397026, 39.918058);
        // The points are about 0.00937 degrees of latitude apart, and one degree is about 111195 m
        // on this sphere, which gives about 1041 m. The small longitude gap adds about 1 m, well
        // inside the 30 m tolerance.
        assertEquals(1042, d, 30);
        // Along the 60th parallel a degree of longitude shrinks by cos 60° = 0.5, so the distance
        // is about 111195 × 0.5 ≈ 55.6 km.
        assertEquals(55600, LatngUtil.getDistance(10, 60, 11, 60), 300);
        assertEquals(0, LatngUtil.getDistance(116.4, 39.9, 116.4, 39.9), 0);
        // A zero distance takes the metres branch, which prints 0米.
        assertEquals("0米", LatngUtil.getDistanceString(116.4, 39.9, 116.4, 39.9));
        // 0.005 degrees of latitude is about 555.97 m; the int cast truncates rather than rounds,
        // so the text is 555米.
        assertEquals("555米", LatngUtil.getDistanceString(116.4, 39.9, 116.4, 39.905));
        // One degree of latitude is 111194.9 m, which divided by 1000 and formatted to two places
        // gives 111.19.
        assertEquals("111.19公里", LatngUtil.getDistanceString(116.4, 39.9, 116.4, 40.9));
    }

    @Test
    public void preferencesKeepTypesAndDefaults() {
        SPUtils.setParam("s", "文本");
        SPUtils.setParam("b", true);
        // 5000000000 does not fit in an int; it comes back intact only because the 0L default
        // selects getLong.
        SPUtils.setParam("l", 5000000000L);
        SPUtils.setParam("i", 7);
        assertEquals("文本", SPUtils.getParam("s", ""));
        assertEquals(true, SPUtils.getParam("b", false));
        assertEquals(5000000000L, SPUtils.getParam("l", 0L));
        assertEquals(7, SPUtils.getParam("i", 0));
        // Missing keys return the default, whatever its type.
        assertEquals("d", SPUtils.getParam("none", "d"));
        assertEquals(false, SPUtils.getParam("none", false));
        assertEquals(9L, SPUtils.getParam("none", 9L));
        assertEquals(3, SPUtils.getParam("none", 3));
    }

    @Test
    public void loginStateRules() {
        // Each case overwrites the stored login JSON and then asks APPConfig, so the assertions
        // expect the flags to be read from storage on every call. In these cases isToll holds only
        // for isPay 1 with examineStatus 0, isVip only for type 1 with endDate in the future, and
        // isOpenAddress only for addressType 1. An empty string turns all three off.
        long day = 86400000L, now = System.currentTimeMillis();
        login("");
        assertFalse(APPConfig.isToll() || APPConfig.isVip() || APPConfig.isOpenAddress());
        login("{\"isPay\":1,\"examineStatus\":0}");
        assertTrue(APPConfig.isToll());
        login("{\"isPay\":1,\"examineStatus\":1}");
        assertFalse(APPConfig.isToll());
        login("{\"isPay\":0,\"examineStatus\":0}");
        assertFalse(APPConfig.isToll());
        login("{\"type\":0,\"endDate\":" + (now + day) + "}");
        assertFalse(APPConfig.isVip());
        login("{\"type\":1,\"endDate\":" + (now + day) + "}");
        assertTrue(APPConfig.isVip());
        login("{\"type\":1,\"endDate\":" + (now - day) + "}");
        assertFalse(APPConfig.isVip());
        login("{\"addressType\":1}");
        assertTrue(APPConfig.isOpenAddress());
        login("{\"addressType\":0}");
        assertFalse(APPConfig.isOpenAddress());
    }

    @Test
    public void failedCallsReachCallersAsFailures() {
        // With the token blanked, the server refuses the status change; the view model must report
        // false and the stored login must stay exactly as before.
        registerAndLogin();
        SPUtils.setParam("token", "");
        Object stored = SPUtils.getParam("logininfo", "");
        FriendViewModel vm = new FriendViewModel(app());
        vm.changeLocationStatus();
        assertFalse(awaitValue(vm.changeAddressTypeLiveData));
        assertEquals(stored, SPUtils.getParam("logininfo", ""));

        // Port 1 on localhost is expected to refuse the connection, and CommonCallAdapterFactory
        // must turn that error into a DataResponse that reports failure with a non-empty message.
        DataResponse<?> res = new Retrofit.Builder().baseUrl("http://localhost:1/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new CommonCallAdapterFactory()).build()
                .create(HttpApiService.class).login(new AesReq(""));
        assertFalse(res.isDataSuccess());
        assertTrue(res.getMessage() != null && !res.getMessage().isEmpty());
    }

    private static void login(String json) {
        SPUtils.setParam("logininfo", json);
    }
}
