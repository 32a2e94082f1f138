/*
 * Shows the location history of the person whose phone number arrives through ARouter. initData
 * sets up two horizontal lists and requests records from one year ago to today. The observer in
 * initViewModel fills both lists from each reply and builds map markers. Picking a date in the
 * dialog refetches only that day, and the shared year, month and date fields also feed the
 * empty-state text. Snapping the paged list to a card scrolls the line list to the same index, and
 * the card's buttons open an external map app or a street view.
 */
package com.eldarix.location.ui.activity.location;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.eldarix.location.App;
import com.eldarix.location.R;
import com.eldarix.location.base.BaseActivity;
import com.eldarix.location.bean.UploadBean;
import com.eldarix.location.net.res.LocationHistoryListRes;
import com.eldarix.location.ui.adapter.PathAdapter;
import com.eldarix.location.ui.adapter.PathLineAdapter;
import com.eldarix.location.ui.customerview.SelectDateDialog;
import com.eldarix.location.ui.viewmodel.FriendViewModel;
import com.eldarix.location.utils.ClickUtils;
import com.eldarix.location.utils.DateUtil;
import com.eldarix.location.utils.JumpUtils;
import com.eldarix.location.utils.LogUtils;
import com.eldarix.location.utils.OpenOtherMapHelp;
import com.eldarix.location.utils.StatusBarUtil;
import com.eldarix.location.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class PersonDetailActivity extends BaseActivity<FriendViewModel> {

    /**
     * The generated ARouter injector overwrites this with the "phone" extra, which is null when
     * that extra is absent.
     */
    @Autowired
    String phone = "";
    @BindView(R.id.rv_path_line)
    RecyclerView mPathLineRecycle;
    @BindView(R.id.rv_path)
    RecyclerView mPathRecycle;
    @BindView(R.id.lottie_nodata)
    LottieAnimationView mLottieNoData;
    @BindView(R.id.tv_nodata)
    TextView noDataTv;
    private PathAdapter pathAdapter;
    private PathLineAdapter pathLineAdapter;
    private SelectDateDialog selectDateDialog;

    Calendar cal;
    /**
     * The date being shown. month is zero-based, as Calendar.MONTH returns it, so January is 0. It
     * starts as today and is replaced by the dialog's pick.
     */
    private int year, month, date;

    /**
     * Markers drawn for the current reply; the observer removes each one before building a new
     * set.
     */
    private List<Marker> markerList = new ArrayList<>();

    private Gson gson = new Gson();

    @Override
    protected int layoutId() {
        // Map SDK setup runs inside layoutId. BMapManager is created only when the panorama SDK
        // check passes, and its init callback ignores the error code.
        SDKInitializer.initialize(App.getContext());

        //判断是否非法的SDK用户
        boolean isIllegalUser = BMapManager.isIllegalPanoSDKUser();
        //合法用户才初始化BMapManager
        if (!isIllegalUser) {
            BMapManager mapManager = new BMapManager(App.getContext());
            mapManager.init(errorCode -> {
            });
        }

        return R.layout.activity_person_detail;
    }

    @Override
    protected void initData() {
        cal = Calendar.getInstance();
        month = cal.get(Calendar.MONTH);
        date = cal.get(Calendar.DATE);
        year = cal.get(Calendar.YEAR);

        StatusBarUtil.setLightMode(this);
        pathAdapter = new PathAdapter(new ArrayList<>(), this);

        //滑动监听
        mPathRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Acts only when scrolling stops. With the PagerSnapHelper attached below,
                        // a settled list shows one card, so the first and last visible positions
                        // match. If a card is still partly in view they differ and nothing
                        // happens.
                        RecyclerView.LayoutManager layoutManager = mPathRecycle.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                            // With no items the visible positions are not valid indexes, so return
                            // before reading an item.
                            if (pathAdapter.getData().size() == 0){
                                return;
                            }
                            if (firstPosition == lastPosition) {
                                double lat = Double.parseDouble(pathAdapter.getItem(firstPosition).getLat());
                                double lon = Double.parseDouble(pathAdapter.getItem(firstPosition).getLon());
                                // Keeps the line list on the same index as the card, so snapping
                                // to card 3 scrolls the line list to position 3.
                                mPathLineRecycle.smoothScrollToPosition(firstPosition);
                                currentLocation(lat, lon);

                            }
                        }
                        break;

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        pathAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both card buttons need the coordinates, so the string fields are parsed before
                // the switch.
                double lat = Double.parseDouble(pathAdapter.getItem(position).getLat());
                double lon = Double.parseDouble(pathAdapter.getItem(position).getLon());
                switch (view.getId()) {
                    case R.id.tv_go_address:
                        jumpToMap(lat, lon);
                        break;
                    case R.id.tv_street:
                        // The stored address may be a JSON object for UploadBean. Plain text
                        // throws JsonSyntaxException, and a null address makes fromJson return
                        // null; in both cases the raw string is used.
                        UploadBean uploadBean = null;
                        try {
                            uploadBean = gson.fromJson(pathAdapter.getItem(position).getAddress(), UploadBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        String address = uploadBean == null ? pathAdapter.getItem(position).getAddress() : uploadBean.getAddress();
                        JumpUtils.goSearchBaiduStreet(lat, lon, address);
                        break;
                }
            }
        });

        // PagerSnapHelper makes each fling stop on a single card, which the scroll listener relies
        // on.
        mPathRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mPathRecycle.setNestedScrollingEnabled(false);
        PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
        mPagerSnapHelper.attachToRecyclerView(mPathRecycle);
        mPathRecycle.setHasFixedSize(true);
        mPathRecycle.setAdapter(pathAdapter);

        mPathLineRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pathLineAdapter = new PathLineAdapter(new ArrayList<>(), this);
        mPathLineRecycle.setAdapter(pathLineAdapter);

        // Initial query: page 1 with up to 100 records, from getZero on the same calendar day one
        // year back to getEnd of today.
        viewModel.getLocationHistoryList(phone, 1, 100, viewModel.getZero(year - 1, month, date), viewModel.getEnd(year, month, date));
    }

    /**
     * Asks PanoramaRequest whether a street panorama exists at the point, passing longitude first.
     * It logs the answer and returns hasStreetPano.
     */
    private boolean checkPanorama(double longitude, double latitude) {
        // 通过经纬度获取该点是否有街景
        if (PanoramaRequest.getInstance(PersonDetailActivity.this)
                .getPanoramaInfoByLatLon(longitude, latitude).hasStreetPano()) {
            LogUtils.d("long=" + longitude + ",latitude=" + latitude + ",有街景");
            return true;
        } else {
            LogUtils.d("long=" + longitude + ",latitude=" + latitude + ",无街景");
            return false;
        }
    }

    /**
     * Same check, keyed by a panorama uid.
     */
    private boolean checkPanorama(String uid) {

        // 通过uid获取该点是否有街景
        if (PanoramaRequest.getInstance(PersonDetailActivity.this)
                .getPanoramaInfoByUid(uid).hasStreetPano()) {
            LogUtils.d("uid=" + uid + ",有街景");
            return true;
        } else {
            LogUtils.d("uid=" + uid + ",无街景");
            return false;
        }

    }


    /**
     * Walks the three package names in array order and acts only on the first one installed; the
     * final break ends the loop even if that app's helper check fails. Index 0 opens only when its
     * check passes, index 1 shows a toast when its check fails, and index 2 opens directly. If
     * none is installed, nothing happens.
     */
    private void jumpToMap(double lat, double lon) {
        LatLng latLng = new LatLng(lat, lon);
        String[] packagesName = {"com.baidu.BaiduMap", "com.autonavi.minimap", "com.tencent.map"};
        for (int p = 0; p < packagesName.length; p++) {
            if (isInstalled(packagesName[p])) {
                switch (p) {
                    case 0:
                        if (OpenOtherMapHelp.isBaiduAvilible(this)) {
                            OpenOtherMapHelp.openBaiduMap(this, latLng);
                        }
                        break;
                    case 1:
                        if (OpenOtherMapHelp.isAmapAvilible(this)) {
                            OpenOtherMapHelp.openAmapMap(this, latLng);
                        } else {
                            Toast.makeText(this, "未找到支持导航的软件", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        OpenOtherMapHelp.openTencentMap(this, latLng, "");
                        break;
                }
                break;
            }
        }

    }

    // 检测某包名的App是否安装
    private boolean isInstalled(String packageName) {
        // Scans the whole installed-package list for an exact name match; a null list counts as
        // not installed.
        List<PackageInfo> installedPackages = getPackageManager().getInstalledPackages(0);
        if (installedPackages != null) {
            for (PackageInfo info : installedPackages) {
                if (info.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void initViewModel() {
        // Null replies are ignored. An empty list shows the empty state with the selected date,
        // and any list replaces both adapters' data.
        viewModel.locationListLiveData.observe(this, new Observer<LocationHistoryListRes>() {
            @Override
            public void onChanged(LocationHistoryListRes recordRes) {

                if (recordRes == null) {
                    return;
                }

                if (recordRes.getData().size() == 0) {
                    //没有位置
                    mLottieNoData.setVisibility(View.VISIBLE);
                    noDataTv.setVisibility(View.VISIBLE);
                    // month+1 turns the zero-based month into a calendar month number, so 0 prints
                    // as 1.
                    noDataTv.setText(year + "-" + (month+1) + "-" + date + "没有记录");
                } else {
                    //有位置
                    mLottieNoData.setVisibility(View.GONE);
                    noDataTv.setVisibility(View.GONE);
                    mPathLineRecycle.setVisibility(View.VISIBLE);
                }
                // Both adapters are handed the same list reference returned by getData().
                pathLineAdapter.setNewData(recordRes.getData());
                pathAdapter.setNewData(recordRes.getData());
                if (recordRes.getData().size() > 0) {
                    List<LocationHistoryListRes.LocationBean> listData = recordRes.getData();
                    // The list is reversed in place, so the record that came last in the reply
                    // becomes index 0 and gets the start badge.
                    Collections.reverse(listData);
                    // Old markers are removed from the map and forgotten before the new set is
                    // built.
                    for (int i = 0; i < markerList.size(); i++) {
                        markerList.get(i).remove();
                    }
                    markerList.clear();

                    for (int i = 0; i < listData.size(); i++) {
                        addMaker(listData.get(i), i, listData.size());
                    }

                }
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    public void currentLocation(double lat, double lon) {

        // A zero coordinate counts as no fix. Double.MIN_VALUE is the smallest positive double, so
        // this test matches only that exact value.
        if (lat == 0 || lon == 0 || lat == Double.MIN_VALUE || lon == Double.MIN_VALUE) {
            ToastUtils.showToast("请先定位");
            return;
        }
        MapStatusUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 19f);

    }

    /**
     * Turns one record into a marker icon. The badge shows the start label in green for index 0,
     * the end label in red for index total-1, and index+1 in yellow otherwise. With total 3 the
     * badges are start, "2", end; with total 1 the start branch wins.
     */
    private void addMaker(LocationHistoryListRes.LocationBean bean, int index, int total) {

        double longtitude = Double.parseDouble(bean.getLon());
        double latitude = Double.parseDouble(bean.getLat());
        LatLng point = new LatLng(latitude, longtitude);
        Bundle bundle = new Bundle();
        // The whole record is kept as JSON under "mapInfo" in the marker's extra info.
        bundle.putString("mapInfo", gson.toJson(bean));
        LayoutInflater minflater = LayoutInflater.from(this);
        // The view is inflated without a parent because BitmapDescriptorFactory.fromView only
        // draws it into a bitmap.
        View markView = minflater.inflate(R.layout.market_location, null);
        TextView idTv = markView.findViewById(R.id.tv_index);
        if (index == 0){
            //起始点
            idTv.setText("起");
            idTv.setBackgroundResource(R.drawable.shape_point_green);
        }else if (index == (total - 1)){
            //终点
            idTv.setText("终");
            idTv.setBackgroundResource(R.drawable.shape_point_red);
        }else {
            idTv.setText(""+(index+1));
            idTv.setBackgroundResource(R.drawable.shape_point_yellow);
        }
        TextView markTv = markView.findViewById(R.id.tv_marker_name);
        TextView markDes = markView.findViewById(R.id.tv_des);
        UploadBean uploadBean = null;
        try {
            uploadBean = gson.fromJson(bean.getAddress(), UploadBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        String address = uploadBean == null ? bean.getAddress() : uploadBean.getAddress();
        markTv.setText(address);

        markDes.setText(DateUtil.showRecordDate(bean.getCreateTime()));
        BitmapDescriptor mMakerBitmap = BitmapDescriptorFactory.fromView(markView);
        OverlayOptions options = new MarkerOptions()
                .extraInfo(bundle)
                .title(address)
                .position(point) // 设置坐标
                .icon(mMakerBitmap); // 设置小图标

    }

    @OnClick({R.id.iv_back, R.id.iv_select_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_select_date:
                if (!ClickUtils.isFastDoubleClick()) {
                    // The dialog opens on the shown date. A pick overwrites year, month and date,
                    // then queries that single day, unlike the year-long range loaded at start.
                    selectDateDialog = new SelectDateDialog(this, year, month, date, new SelectDateDialog.OnDateChangedListener() {
                        @Override
                        public void onDateChanged(int year_, int month_, int day_) {
                            year = year_;
                            month = month_;
                            date = day_;
                            viewModel.getLocationHistoryList(phone, 1, 100, viewModel.getZero(year, month, date), viewModel.getEnd(year, month, date));
                        }
                    });
                    selectDateDialog.show();
                }
                break;
        }
    }

    /**
     * 多个坐标点的中心点
     */
    private LatLng getPointsCenter(List<LatLng> list) {
        // Averages the points as unit vectors on a sphere and converts the mean back to degrees,
        // so longitudes on either side of ±180 average near 180, not 0. For example, (0,0) and
        // (0,90) give x=0.5, y=0.5 and z=0, so the result is longitude 45 and latitude 0. An empty
        // list divides 0 by 0, which gives NaN for both coordinates.
        double x = 0, y = 0, z = 0;
        for (int i = 0; i < list.size(); i++) {
            double lat = list.get(i).latitude * Math.PI / 180;
            double lon = list.get(i).longitude * Math.PI / 180;
            x += Math.cos(lat) * Math.cos(lon);
            y += Math.cos(lat) * Math.sin(lon);
            z += Math.sin(lat);
        }
        x = x / list.size();
        y = y / list.size();
        z = z / list.size();
        double centerLon = Math.atan2(y, x);
        double hyp = Math.sqrt(x * x + y * y);
        double centerLat = Math.atan2(z, hyp);
        return new LatLng(centerLat * 180 / Math.PI, centerLon * 180 / Math.PI);
    }
}
