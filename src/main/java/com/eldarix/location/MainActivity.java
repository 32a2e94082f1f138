/*
 * Main screen with a bottom radio menu that switches between three fragments kept in one array,
 * showing one and hiding the rest. It binds LocationMainService, and its onResume asks the bound
 * binder to start locating. Location fixes arrive as BDLocationEvent over EventBus; each fix
 * builds an address string and may upload the position through the FriendViewModel, at most once
 * per ten minutes and only after the device has moved. The last upload time and coordinates are
 * persisted in SPUtils so the throttle survives restarts. Other events close the screen or show a
 * friend message dialog.
 */
package com.eldarix.location;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.kongzue.dialog.v2.CustomDialog;
import com.eldarix.location.base.BaseActivity;
import com.eldarix.location.event.BDLocationEvent;
import com.eldarix.location.event.DestoryEvent;
import com.eldarix.location.event.FriendMsgEvent;
import com.eldarix.location.ui.fragment.LocationHomeFragment;
import com.eldarix.location.ui.fragment.MineFragment;
import com.eldarix.location.ui.fragment.RecommendFragment;
import com.eldarix.location.ui.fragment.friend.HomeFragment;
import com.eldarix.location.ui.fragment.street.StreetHomeFragment;
import com.eldarix.location.ui.service.LocationBinder;
import com.eldarix.location.ui.service.LocationMainService;
import com.eldarix.location.ui.viewmodel.FriendViewModel;
import com.eldarix.location.utils.JumpUtils;
import com.eldarix.location.utils.LatngUtil;
import com.eldarix.location.utils.LogUtils;
import com.eldarix.location.utils.SPUtils;
import com.eldarix.location.utils.StatusBarUtil;
import com.eldarix.location.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<FriendViewModel> {
    private FragmentManager fm = getSupportFragmentManager();
    private FragmentTransaction ft;
    /**
     * Order matters: index 0, 1 and 2 match the three menu buttons and the tags used when
     * fragments are added.
     */
    private Fragment[] fragments = {new HomeFragment(), new LocationHomeFragment(), new MineFragment()};
    @BindView(R.id.rg_main_menu)
    RadioGroup mMenuRg;
    @BindView(R.id.content)
    FrameLayout content;
    private Fragment mCurrentShowFrag;
    private int currentFragPosition = 0;
    private String address;
    /**
     * lastUpload* hold the coordinates last sent, restored from SPUtils in initView; latitude and
     * longitude hold the newest fix.
     */
    private double latitude, longitude, lastUploadLongitude, lastUploadLatitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private CustomDialog mFriendMsgDialog;
    private String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected void initView(Bundle savedInstanceState) {


        if (App.isNoMap) {
            // Without a map, the first two tabs become recommend and street view fragments and
            // their buttons are relabelled.
            fragments = new Fragment[]{new RecommendFragment(), new StreetHomeFragment(), new MineFragment()};
            ((RadioButton) findViewById(R.id.rb_main_location)).setText("推荐");
            ((RadioButton) findViewById(R.id.rb_main_ar)).setText("街景");
        }

        // Stored as strings; a missing value parses "0" to 0.0, so the first fix is measured from
        // 0,0.
        lastUploadLongitude = Double.parseDouble((String) SPUtils.getParam("LAST_LON", "0"));
        lastUploadLatitude = Double.parseDouble((String) SPUtils.getParam("LAST_LAT", "0"));
        StatusBarUtil.setLightMode(this);

        // Must run before showFragment so restored fragments replace the new instances in the
        // array.
        initFragmentList(savedInstanceState);

        showFragment(currentFragPosition);
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_main;

    }

    @Override
    protected void initViewModel() {
    }


    /**
     * 绑定定位服务并设置底部菜单
     */
    @Override
    protected void initData() {
        // The binder arrives asynchronously in serviceConnection; until then startLocationService
        // does nothing.
        bindService(new Intent(this, LocationMainService.class), serviceConnection, BIND_AUTO_CREATE);


        mMenuRg.setOnCheckedChangeListener((group, checkedId) -> {
            // Button ids map to array positions 0, 1 and 2; any other id is ignored.
            switch (group.getCheckedRadioButtonId()) {
                case R.id.rb_main_location:
                    showFragment(0);
                    break;
                case R.id.rb_main_ar:
                    showFragment(1);
                    break;
                case R.id.rb_main_wo:
                    showFragment(2);
                    break;
            }
        });
    }

    /**
     * Hides the current fragment, then adds the target tagged with its position on first use or
     * shows it if already added, all in one committed transaction. The tag lets initFragmentList
     * find the fragment again after recreation.
     */
    private void showFragment(int position) {
        ft = fm.beginTransaction();
        Fragment fragment = fragments[position];
        if (mCurrentShowFrag != null) {
            ft.hide(mCurrentShowFrag);
        }
        if (!fragment.isAdded()) {
            ft.add(R.id.content, fragment, position + "");
        } else {
            ft.show(fragment);
        }
        mCurrentShowFrag = fragment;
        currentFragPosition = position;

        ft.commit();
    }


    /**
     * 初始化碎片列表
     */
    private void initFragmentList(Bundle savedInstanceState) {
        // After recreation the FragmentManager already holds the added fragments, so each one
        // found by its tag "0", "1" or "2" replaces the fresh instance and no second copy is
        // added.
        if (savedInstanceState != null) {
            currentFragPosition = savedInstanceState.getInt("position");
            mCurrentShowFrag = fragments[currentFragPosition];
            for (int i = 0; i < fragments.length; i++) {
                if (fm.findFragmentByTag("" + i) != null)
                    fragments[i] = fm.findFragmentByTag("" + i);
            }
        }
    }

    /**
     * 保存fragment数据
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Read back by initFragmentList to show the same tab again.
        bundle.putInt("position", currentFragPosition);
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {}
    }


    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Kept so startLocationService can call startLocation; cleared on disconnect.
            locationBinder = (LocationBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            locationBinder = null;
        }
    };

    private void uploadLocation() {
        LogUtils.d("位置上传");
        long lastUploadTime = (long) SPUtils.getParam("LAST_UPLOAD_TIME", 0L);
        long currentTime = System.currentTimeMillis();
        double distance = LatngUtil.getDistance(lastUploadLongitude, lastUploadLatitude, longitude, latitude);
        // Both conditions must hold: more than 600000 ms since the last upload and a distance
        // above 30 from the last uploaded point. Example: 12 minutes and 50 apart uploads; 5
        // minutes and 50 apart, or 12 minutes and 20 apart, does not. A skipped fix does not move
        // the reference point.
        if (currentTime - lastUploadTime > 10 * 60 * 1000L && distance > 30) {
            LogUtils.d("位置上传启动->" + distance);
            // Time and point are saved here, before the view model call and regardless of its
            // outcome.
            SPUtils.setParam("LAST_UPLOAD_TIME", currentTime);
            lastUploadLatitude = latitude;
            lastUploadLongitude = longitude;
            SPUtils.setParam("LAST_LAT", lastUploadLatitude + "");
            SPUtils.setParam("LAST_LON", lastUploadLongitude + "");
            viewModel.addLocation(address, String.valueOf(latitude), String.valueOf(longitude));
        }
    }

    private long lastAutoLocation = 0;

    @Override
    public void onResume() {
        super.onResume();
        lastAutoLocation = System.currentTimeMillis();
        startLocationService();
    }

    private LocationBinder locationBinder;

    public void startLocationService() {
        // Null until the service connects, in which case nothing happens; a false result shows a
        // toast.
        if (locationBinder != null) {
            boolean result = locationBinder.startLocation();
            if (!result) {
                ToastUtils.showToast("服务开启失败");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DestoryEvent event) {
        this.finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFiendEventBus(FriendMsgEvent event) {
        showAddFriendMsgDialog(event.getTitle(), event.getMsg());
    }

    /**
     * 显示好友消息提示框
     */
    private void showAddFriendMsgDialog(String title, String msg) {
        // The dialog can't be cancelled; only its two buttons dismiss it, the first after opening
        // the message screen.
        mFriendMsgDialog = CustomDialog.show(this, R.layout.dialog_message, (dialog, v) -> {
            dialog.setCanCancel(false);

            TextView tv_title = v.findViewById(R.id.tv_title);
            TextView tv_msg = v.findViewById(R.id.tv_msg);
            TextView tv_ok = v.findViewById(R.id.tv_ok);
            TextView tv_cancel = v.findViewById(R.id.tv_cancel);
            tv_title.setText(title);
            tv_msg.setText(msg);
            tv_ok.setText("去查看");
            tv_cancel.setText("忽略");

            v.findViewById(R.id.tv_ok).setOnClickListener(v1 -> {

                JumpUtils.goMessage();
                dialog.doDismiss();
            });
            v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
                dialog.doDismiss();
            });
        });

    }

    /**
     * No thread mode is given, so EventBus runs this on the posting thread.
     */
    @Subscribe
    public void onBDLocation(BDLocationEvent bdLocationEvent) {
        LogUtils.d("main->onBDLocation" + bdLocationEvent.getLocation());
        BDLocation location = bdLocationEvent.getLocation();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        String country = location.getCountry();
        final StringBuffer sb = new StringBuffer(256);
        // The country is left out when it is "中国" or missing, so domestic addresses start at the
        // province; "在" and "附近" are stripped from the location description, which may be missing.
        String desc = location.getLocationDescribe();
        sb.append(country == null || country.equals("中国") ? "" : country).append(location.getProvince()).append(location.getCity()).append(location.getDistrict()).append(location.getTown()).append(location.getStreet()).append(desc == null ? "" : desc.replace("在", "").replace("附近", ""));
        address = sb.toString();
        // uploadLocation reads the latitude, longitude and address just set.
        uploadLocation();
    }

    @Override
    protected void onDestroy() {
        // Unbinds before super.onDestroy, pairing the bindService call in initData.
        unbindService(serviceConnection);
        super.onDestroy();
    }
}
