/*
 * Declares the server's endpoints for Retrofit. Most take encoded AesReq bodies and return AesRes,
 * while a few use plain request types. Every method returns DataResponse rather than a Call, so it
 * works only through CommonCallAdapterFactory, which matches DataResponse by raw type. Each path
 * starts with API_PREFIX, and because that begins with a slash, Retrofit resolves it from the host
 * root of the base URL and drops any path the base URL has.
 */
package com.eldarix.location.net;

import com.eldarix.location.net.data.DataResponse;
import com.eldarix.location.net.req.CityFreeReq;
import com.eldarix.location.net.req.VerificationReq;
import com.eldarix.location.net.res.AesRes;
import com.eldarix.location.net.res.ConfigRes;
import com.eldarix.location.net.res.IsCityFreeRes;
import com.eldarix.location.net.res.OrderStatus;
import com.eldarix.location.net.res.VerificationRes;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HttpApiService {

    @POST(HttpUtils.API_PREFIX + "productInfo/products")
    DataResponse<AesRes> queryProduct();

    @POST(HttpUtils.API_PREFIX + "orderInfo/payOrder")
    DataResponse<AesRes> createOrder(@Body AesReq param);

    @POST(HttpUtils.API_PREFIX + "user/sendMessageCode")
    DataResponse<VerificationRes> getVerification(@Body VerificationReq param);

    /**
     * The only GET; orderId goes in the query string, for example orderStatus?orderId=42.
     */
    @GET(HttpUtils.API_PREFIX + "order/orderStatus")
    DataResponse<OrderStatus> queryOrderStatus(@Query("orderId") long orderId);

    @POST(HttpUtils.API_PREFIX + "userInfo/forget")
    DataResponse<AesRes> forgetPassword(@Body AesReq forgetPasswordReq);

    @POST(HttpUtils.API_PREFIX + "userInfo/register")
    DataResponse<AesRes> register(@Body AesReq param);

    @POST(HttpUtils.API_PREFIX + "userInfo/login")
    DataResponse<AesRes> login(@Body AesReq param);

    @POST(HttpUtils.API_PREFIX + "friendInfo/page")
    DataResponse<AesRes> getFriendList(@Body AesReq param);

    @POST(HttpUtils.API_PREFIX + "friendInfo/reqPage")
    DataResponse<AesRes> getFriendRequestList(@Body AesReq param);

    @POST(HttpUtils.API_PREFIX + "friendInfo/addFriends")
    DataResponse<AesRes> addFriend(@Body AesReq param);

    /**
     * Posts to the same path as addFriend, so only the encoded body tells the two apart.
     */
    @POST(HttpUtils.API_PREFIX + "friendInfo/addFriends")
    DataResponse<AesRes> answerFriendReq(@Body AesReq answerFriendReq);

    @POST(HttpUtils.API_PREFIX + "friendInfo/removeFriends")
    DataResponse<AesRes> deleteFriendReq(@Body AesReq param);

    @POST(HttpUtils.API_PREFIX + "lonAddressInfo/page")
    DataResponse<AesRes> getLocationList(@Body AesReq param);

    @POST(HttpUtils.API_PREFIX + "lonAddressInfo/uploadAddress")
    DataResponse<AesRes> uploadAddress(@Body AesReq param);

    @POST(HttpUtils.API_PREFIX + "mapInfo/page")
    DataResponse<AesRes> getStreet(@Body AesReq param);

    /**
     * Declares no body parameter; the user can be identified only by the headers HttpInterceptor
     * adds.
     */
    @POST(HttpUtils.API_PREFIX + "userInfo/cancel")
    DataResponse<AesRes> destroyUser();

    @POST(HttpUtils.API_PREFIX + "sms/tencent_sms")
    DataResponse<AesRes> sendSms(@Body AesReq aesReq);

    @POST(HttpUtils.API_PREFIX + "sms/tencent_valid_sms")
    DataResponse<AesRes> validSms(@Body AesReq aesReq);

    /**
     * Sends a plain BaseReq as JSON, not wrapped in AesReq.
     */
    @POST(HttpUtils.API_PREFIX + "config/findConfig")
    DataResponse<ConfigRes> findConfig(@Body BaseReq baseReq);


    @POST(HttpUtils.API_PREFIX + "config/findConfigAddress")
    DataResponse<IsCityFreeRes> isCityFree(@Body CityFreeReq req);

    @POST(HttpUtils.API_PREFIX + "userInfo/changeAddressType")
    DataResponse<AesRes> changeAddressType();
}
