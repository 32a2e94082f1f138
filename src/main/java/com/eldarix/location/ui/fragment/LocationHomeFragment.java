/*
 * Shows the device's current address on the location home screen and starts location updates
 * through MainActivity. Location fixes arrive as BDLocationEvent posts on EventBus, registered in
 * initView; onBDLocation decides whether a fix replaces the stored one, and currentLocation copies
 * it into the latitude, longitude, address and city fields and writes the formatted address into
 * mAddressTv. The two click targets ask for fine-location permission and only then restart the
 * location service, while a view-model LiveData reports the outcome of friend requests as toasts.
 */
package com.eldarix.location.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.location.BDLocation;
import com.eldarix.location.MainActivity;
import com.eldarix.location.R;
import com.eldarix.location.base.BaseFragment;
import com.eldarix.location.event.BDLocationEvent;
import com.eldarix.location.event.FriendMsgEvent;
import com.eldarix.location.ui.viewmodel.FriendViewModel;
import com.eldarix.location.utils.JumpUtils;
import com.eldarix.location.utils.LatngUtil;
import com.eldarix.location.utils.LogUtils;
import com.eldarix.location.utils.PermissionUtils;
import com.eldarix.location.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//位置主页
public class LocationHomeFragment extends BaseFragment<FriendViewModel> {

    @BindView(R.id.tv_address)
    TextView mAddressTv;
    @BindView(R.id.lottie_address)
    LottieAnimationView mAddressLottie;

    /**
     * Stored position that each new fix is measured against in onBDLocation; it starts at this
     * fixed point and is overwritten only in currentLocation.
     */
    private double longitude = 108.923611, latitude = 34.540833;//定位经纬度
    private float zoom = 4.4f;
    private String address = "";
    private String city = "北京市";
    private BDLocation location;
    private int mXDirection = -1;
    /**
     * Nothing shown here sets this, so it stays false; when true, currentLocation shows a success
     * toast and keeps the stored position.
     */
    private boolean isFirstLocation;
    /**
     * Set by either click before the permission prompt and cleared after one fix is applied, so a
     * tap forces the next fix to be shown even if it lies within 30 of the stored point; a denied
     * permission leaves it set.
     */
    private boolean locationByUser = false;
    private Vibrator vibrator;
    private double locationLatitude;
    private double locationLongitude;

    @Override
    protected int layoutId() {
        return R.layout.fragment_location_home;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof MainActivity) {
            vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

            // Starts the location service 400 ms after attaching; getActivity() is checked again
            // because the fragment may have been detached by then. The no-argument Handler posts
            // to the calling thread's looper, here the main thread.
            new Handler().postDelayed(() -> {
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).startLocationService();
                        }

                    }
                    , 400);
        }
    }

    @Override
    protected void initViewModel() {
        // Observed with the fragment as lifecycle owner, so updates stop when it is destroyed;
        // true means the friend request went out, false means the user is not registered.
        viewModel.addLiveData.observe(this,isSend->{
            if(isSend){
                ToastUtils.showToast("好友请求已发送");
            }else {
                ToastUtils.showToast("该用户未注册");
            }

        });
    }


    @OnClick({R.id.iv_location, R.id.tv_path})
    public void onClick(View view) {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        // Both targets follow the same flow: mark the request as user-made, ask for
        // ACCESS_FINE_LOCATION, then on grant vibrate for 100 ms, show a toast and restart the
        // location service.
        switch (view.getId()) {
            case R.id.iv_location://位置
                locationByUser = true;
                PermissionUtils.getInstance().requestPermissions(getActivity(), permissions, "获取您的位置需要位置权限", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                            vibrator.vibrate(100);
                            ToastUtils.showToast("正在定位，请稍后");
                            ((MainActivity) getActivity()).startLocationService();
                        }

                    }

                    @Override
                    public void onDenied(boolean isPermanentlyDenied) {
                        ToastUtils.showToast("缺少定位权限，请自行到设置中开启");
                    }
                });
                break;
            case R.id.tv_path:
                locationByUser = true;
                PermissionUtils.getInstance().requestPermissions(getActivity(), permissions, "获取您的位置需要位置权限", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (getActivity() != null && getActivity() instanceof MainActivity) {
                            vibrator.vibrate(100);
                            ToastUtils.showToast("正在定位，请定位完成后查看路径");
                            ((MainActivity) getActivity()).startLocationService();
                        }
                        // Runs on every grant, outside the activity check, and opens the person
                        // detail screen with an empty argument.
                        JumpUtils.goPersonDetail("");
                    }

                    @Override
                    public void onDenied(boolean isPermanentlyDenied) {
                        ToastUtils.showToast("缺少定位权限，请自行到设置中开启");
                    }
                });
                break;
        }
    }

    @Subscribe
    public void onAddFriendEvent(FriendMsgEvent event){

    }

    @Subscribe
    public void onBDLocation(BDLocationEvent event) {
        LogUtils.d("onBDLocation" + event.getLocation());
        // Arguments go longitude first. A fix farther than 30 by LatngUtil.getDistance from the
        // stored point, such as the first fix away from the starting point 108.923611, 34.540833,
        // is applied; a closer one is dropped unless the user asked for it.
        if (LatngUtil.getDistance(longitude, latitude,
                event.getLocation().getLongitude(), event.getLocation().getLatitude()) > 30) {

            location = event.getLocation();
            currentLocation();
        } else {
            if (locationByUser) {//手动定位
                location = event.getLocation();
                currentLocation();
                locationByUser = false;
            }

        }
    }

    public void currentLocation() {
        // Nothing to show until onBDLocation has stored a fix.
        if (location == null) {
            return;
        }

        // Checks the stored coordinates, not the new fix, so with the nonzero starting values this
        // passes on the first call.
        if (latitude == 0 || longitude == 0 || latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
            ToastUtils.showToast("请先定位");
            return;
        }
        if (isFirstLocation) {
            ToastUtils.showToast("位置获取成功");
            return;
        }
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        address = location.getAddrStr();
        city = location.getCity();

        mAddressLottie.resumeAnimation();

        String locationDesc = location.getLocationDescribe();
        String addressText = "本机位置：\n";
        String addressCountry = location.getCountry();
        // The country is left out when it is 中国 or missing. The description loses 在 and 附近, so
        // 在天安门附近 becomes 天安门; a missing one adds nothing.
        addressText += (addressCountry == null || addressCountry.equals("中国") ? "" : addressCountry)
                + location.getProvince() + location.getCity()
                + location.getDistrict() + location.getTown() + location.getStreet()
                + (locationDesc == null ? "" : locationDesc.replace("在", "").replace("附近", ""))
                + "(东经:" + location.getLongitude()+",北纬:" + location.getLatitude() + ")";
        mAddressTv.setText(addressText);




    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
