/*
 * Wraps the friend, location-upload and street endpoints of the app's HTTP service; each call runs
 * on the network executor and reports through its own LiveData. Most calls follow one path: build
 * a request object, serialize it with the shared Gson, encode the JSON with Des3Util.encode, wrap
 * it in an AesReq and call the service, which returns the reply directly. Write-style calls post
 * true or false from isDataSuccess. List calls decode the reply's encryptStr with Des3Util.decode
 * and parse it with Gson, posting null for an empty result. getZero and getEnd build the
 * start-of-day and end-of-day Dates that the ranged getLocationHistoryList takes.
 */
package com.eldarix.location.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.eldarix.location.AppExecutors;
import com.eldarix.location.base.BaseViewModel;
import com.eldarix.location.net.AesReq;
import com.eldarix.location.net.HttpApiService;
import com.eldarix.location.net.HttpUtils;
import com.eldarix.location.net.data.DataResponse;
import com.eldarix.location.net.req.AddLocationReq;
import com.eldarix.location.net.req.AnswerFriendReq;
import com.eldarix.location.net.req.DeleteFriendReq;
import com.eldarix.location.net.req.GetFriendListReq;
import com.eldarix.location.net.req.GetFriendRequestList;
import com.eldarix.location.net.req.GetLocationHistoryReq;
import com.eldarix.location.net.req.PostFriendReq;
import com.eldarix.location.net.req.StreetReq;
import com.eldarix.location.net.res.AesRes;
import com.eldarix.location.net.res.FriendListRes;
import com.eldarix.location.net.res.FriendRequestListRes;
import com.eldarix.location.net.res.LocationHistoryListRes;
import com.eldarix.location.net.res.StreetRes;
import com.eldarix.location.utils.Des3Util;
import com.eldarix.location.utils.LogUtils;
import com.eldarix.location.utils.SPUtils;

import java.util.Calendar;
import java.util.Date;

public class FriendViewModel extends BaseViewModel {
    /**
     * One instance serves every request below; Gson instances can be shared across threads.
     */
    private Gson gson = new Gson();

    public final MutableLiveData<StreetRes> streetLiveData = new MutableLiveData<>();
    /**
     * Each Boolean LiveData here carries the isDataSuccess result of one write call: true on
     * success, false otherwise.
     */
    public final MutableLiveData<Boolean> uploadLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> addLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> answerFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> deleteFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> changeAddressTypeLiveData = new MutableLiveData<>();
    /**
     * Null here means either an empty decoded payload or a failed request.
     */
    public final MutableLiveData<LocationHistoryListRes> locationListLiveData = new MutableLiveData<>();
    public final MutableLiveData<FriendRequestListRes> friendRequestListLiveData = new MutableLiveData<>();
    public final MutableLiveData<FriendListRes> friendListLiveData = new MutableLiveData<>();

    public FriendViewModel(@NonNull Application application) {
        super(application);
    }

    public void addFriend(String account){
        AppExecutors.runNetworkIO(() -> {
            PostFriendReq req = new PostFriendReq(account);

            // Serialize, encode, wrap: every request in this class goes through these three steps,
            // except changeLocationStatus, which sends no body.
            String reqStr = gson.toJson(req);

            LogUtils.d(reqStr);

            String encodeString = Des3Util.encode(reqStr);

            AesReq aesReq = new AesReq(encodeString);

            DataResponse<AesRes> response = HttpUtils.getService(HttpApiService.class).addFriend(aesReq);

            // Only the success flag matters here; the reply's encoded payload is not decoded.
            if (response.isDataSuccess()) {
                addLiveData.postValue(true);
            } else {
                LogUtils.d(" request error");
                addLiveData.postValue(false);
            }
        });
    }

    /**
     * Uploads one address with its coordinates, passed as strings exactly as the caller formatted
     * them; the outcome goes to uploadLiveData.
     */
    public void addLocation(String address, String lat, String lng) {
        AppExecutors.runNetworkIO(() -> {
            AddLocationReq req = new AddLocationReq(address, lat, lng);

            String reqStr = gson.toJson(req);

            LogUtils.d(reqStr);

            String encodeString = Des3Util.encode(reqStr);

            AesReq aesReq = new AesReq(encodeString);

            DataResponse<AesRes> response = HttpUtils.getService(HttpApiService.class).uploadAddress(aesReq);

            if (response.isDataSuccess()) {
                uploadLiveData.postValue(true);
            } else {
                LogUtils.d(" request error");
                uploadLiveData.postValue(false);
            }
        });
    }

    /**
     * friendReqId and status are sent as given, without checks; the outcome goes to
     * answerFriendLiveData.
     */
    public void answerFriendReq(int friendReqId, int status) {
        AppExecutors.runNetworkIO(() -> {
            AnswerFriendReq req = new AnswerFriendReq(friendReqId, status);

            String reqStr = gson.toJson(req);

            LogUtils.d(reqStr);

            String encodeString = Des3Util.encode(reqStr);

            AesReq aesReq = new AesReq(encodeString);

            DataResponse<AesRes> response = HttpUtils.getService(HttpApiService.class).answerFriendReq(aesReq);

            if (response.isDataSuccess()) {
                answerFriendLiveData.postValue(true);
                LogUtils.d(" answerLocation Ok" + response.getCode());
            } else {
                LogUtils.d(" request error");
                answerFriendLiveData.postValue(false);
            }
        });
    }


    public void getFriendRequestList() {
        AppExecutors.runNetworkIO(() -> {

            // GetFriendRequestList takes no caller arguments, so the body is whatever its default
            // constructor serializes to.
            GetFriendRequestList req = new GetFriendRequestList();

            String reqStr = gson.toJson(req);

            LogUtils.d(reqStr);

            String encodeString = Des3Util.encode(reqStr);

            AesReq aesReq = new AesReq(encodeString);

            DataResponse<AesRes> response = HttpUtils.getService(HttpApiService.class).getFriendRequestList(aesReq);

            if (response.isDataSuccess()) {
                // The payload is itself encoded; it is decoded and parsed only after isDataSuccess
                // passes.
                String encryptStr = response.getData().getEncryptStr();

                LogUtils.d("encryptStr = " + encryptStr);

                String decodeString = Des3Util.decode(encryptStr);

                // An empty or null decode posts null instead of reaching Gson.
                if (!TextUtils.isEmpty(decodeString)) {
                    FriendRequestListRes friendRequestListRes = gson.fromJson(decodeString, FriendRequestListRes.class);
                    friendRequestListLiveData.postValue(friendRequestListRes);
                } else {
                    friendRequestListLiveData.postValue(null);
                }

                LogUtils.d("decodeString = " + decodeString);

            } else {
                // A failed request only logs, so friendRequestListLiveData keeps its previous
                // value and observers get no update.
                LogUtils.d(" request error");
            }
        });
    }


    public void getFriendList() {
        AppExecutors.runNetworkIO(() -> {

            GetFriendListReq req = new GetFriendListReq();

            String reqStr = gson.toJson(req);

            LogUtils.d(reqStr);

            String encodeString = Des3Util.encode(reqStr);

            AesReq aesReq = new AesReq(encodeString);

            DataResponse<AesRes> response = HttpUtils.getService(HttpApiService.class).getFriendList(aesReq);

            if (response.isDataSuccess()) {
                String encryptStr = response.getData().getEncryptStr();

                LogUtils.d("encryptStr = " + encryptStr);

                String decodeString = Des3Util.decode(encryptStr);

                if (!TextUtils.isEmpty(decodeString)) {
                    FriendListRes friendListRes = gson.fromJson(decodeString, FriendListRes.class);
                    friendListLiveData.postValue(friendListRes);
                } else {
                    friendListLiveData.postValue(null);
                }

                LogUtils.d("decodeString = " + decodeString);

            } else {
                // As in getFriendRequestList, failure leaves friendListLiveData unchanged.
                LogUtils.d(" request error");
            }
        });
    }


    /**
     * The outcome goes to deleteFriendLiveData, with false for any unsuccessful reply.
     */
    public void deleteFriend(int friendId) {
        AppExecutors.runNetworkIO(() -> {
            DeleteFriendReq req = new DeleteFriendReq(friendId);

            String reqStr = gson.toJson(req);

            LogUtils.d(reqStr);

            String encodeString = Des3Util.encode(reqStr);

            AesReq aesReq = new AesReq(encodeString);

            DataResponse<AesRes> response = HttpUtils.getService(HttpApiService.class).deleteFriendReq(aesReq);

            if (response.isDataSuccess()) {
                deleteFriendLiveData.postValue(true);
            } else {
                deleteFriendLiveData.postValue(false);
                LogUtils.d(" request error");
            }
        });
    }

    public void closeAd(){

    }

    public void changeLocationStatus() {
        AppExecutors.runNetworkIO(() -> {
            // No request body is sent; the reply's payload is stored as login info.
            DataResponse<AesRes> response = HttpUtils.getService(HttpApiService.class).changeAddressType();

            if (response.isDataSuccess()) {
                String decodeString = Des3Util.decode(response.getData().getEncryptStr());
                // Overwrites the "logininfo" entry that LoginViewModel.login writes, so later
                // reads of that entry see this decoded reply.
                SPUtils.setParam("logininfo", decodeString);
                changeAddressTypeLiveData.postValue(true);
            } else {
                changeAddressTypeLiveData.postValue(false);
                LogUtils.d(" request error");
            }
        });
    }

    /**
     * Requests history from 0 up to now, with both bounds in seconds like the Date-range overload.
     */
    public void getLocationHistoryList(String userId,int page, int limit) {
        AppExecutors.runNetworkIO(() -> {
            GetLocationHistoryReq req = new GetLocationHistoryReq(userId,page, limit);

            req.setStateDate(0L);

            // Dividing milliseconds by 1000 gives whole seconds, e.g. 5,500 ms becomes 5.
            req.setEndDate(System.currentTimeMillis() / 1000);

            String reqStr = gson.toJson(req);

            LogUtils.d(reqStr);

            String encodeString = Des3Util.encode(reqStr);

            AesReq aesReq = new AesReq(encodeString);

            DataResponse<AesRes> response = HttpUtils.getService(HttpApiService.class).getLocationList(aesReq);

            if (response.isDataSuccess()) {
                String encryptStr = response.getData().getEncryptStr();

                LogUtils.d("encryptStr = " + encryptStr);

                String decodeString = Des3Util.decode(encryptStr);

                if (!TextUtils.isEmpty(decodeString)) {
                    LocationHistoryListRes locationHistoryListRes = gson.fromJson(decodeString, LocationHistoryListRes.class);
                    locationListLiveData.postValue(locationHistoryListRes);
                }else{
                    locationListLiveData.postValue(null);
                }

                LogUtils.d("decodeString = " + decodeString);

            } else {
                LogUtils.d(" request error");
                // Unlike the friend lists, a failed history request posts null, the same value as
                // an empty result.
                locationListLiveData.postValue(null);
            }
        });
    }

    public void getLocationHistoryList(String userId, int page, int limit, Date startDate, Date endDate) {
        AppExecutors.runNetworkIO(() -> {
            GetLocationHistoryReq req = new GetLocationHistoryReq(userId, page, limit);

            // startDate and endDate must be non-null; getTime() on null throws inside the executor
            // task and nothing is posted.
            req.setStateDate(startDate.getTime() / 1000);

            // Integer division drops the milliseconds, so an end from getEnd is sent as its whole
            // second 23:59:59.
            req.setEndDate(endDate.getTime() / 1000);

            String reqStr = gson.toJson(req);

            LogUtils.d(reqStr);

            String encodeString = Des3Util.encode(reqStr);

            AesReq aesReq = new AesReq(encodeString);

            DataResponse<AesRes> response = HttpUtils.getService(HttpApiService.class).getLocationList(aesReq);

            if (response.isDataSuccess()) {
                String encryptStr = response.getData().getEncryptStr();

                LogUtils.d("encryptStr = " + encryptStr);

                String decodeString = Des3Util.decode(encryptStr);

                if (!TextUtils.isEmpty(decodeString)) {
                    LocationHistoryListRes locationHistoryListRes = gson.fromJson(decodeString, LocationHistoryListRes.class);
                    locationListLiveData.postValue(locationHistoryListRes);
                }else{
                    locationListLiveData.postValue(null);
                }

                LogUtils.d("decodeString = " + decodeString);

            } else {
                LogUtils.d(" request error");
                locationListLiveData.postValue(null);
            }
        });
    }

    public void getStreetByLevel( String level, int page, int limit) {
        AppExecutors.runNetworkIO(() -> {
            StreetReq req = new StreetReq();

            // level, page and limit are passed through unchecked; the decoded reply is parsed as
            // StreetRes.
            req.setLevel(level);
            req.setPage(page);
            req.setLimit(limit);

            String reqStr = gson.toJson(req);

            LogUtils.d(reqStr);

            String encodeString = Des3Util.encode(reqStr);

            AesReq aesReq = new AesReq(encodeString);

            DataResponse<AesRes> response = HttpUtils.getService(HttpApiService.class).getStreet(aesReq);

            if (response.isDataSuccess()) {
                String encryptStr = response.getData().getEncryptStr();

                LogUtils.d("encryptStr = " + encryptStr);

                String decodeString = Des3Util.decode(encryptStr);

                if (!TextUtils.isEmpty(decodeString)) {
                    StreetRes streetRes = gson.fromJson(decodeString, StreetRes.class);
                    streetLiveData.postValue(streetRes);
                }else{
                    streetLiveData.postValue(null);
                }

                LogUtils.d("decodeString = " + decodeString);

            } else {
                LogUtils.d(" request error");
                // Failure posts null here, as for location history, so observers see the same
                // value as for an empty result.
                streetLiveData.postValue(null);
            }
        });
    }

    /**
     * Start of today in the device's default time zone, e.g. a call at 15:42:10 gives today at
     * 00:00:00.
     */
    public Date getZero() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        return calendar.getTime();
    }

    /**
     * month follows Calendar.MONTH and is zero-based, so 0 is January; the default Calendar is
     * lenient, so out-of-range values roll over, e.g. month 12 becomes January of year + 1.
     */
    public Date getZero(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        return calendar.getTime();
    }

    /**
     * Last whole second of today, 23:59:59, the end bound that pairs with getZero for a one-day
     * range.
     */
    public Date getEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());


        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);

        return calendar.getTime();
    }

    /**
     * Same month convention and rollover as getZero(int, int, int); e.g. month 1 with day 30 rolls
     * past the end of February into March.
     */
    public Date getEnd(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);

        return calendar.getTime();
    }
}
