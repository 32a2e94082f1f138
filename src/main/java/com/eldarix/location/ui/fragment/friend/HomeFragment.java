/*
 * Shows the signed-in account, the device's current address and the friend list. initView
 * registers for EventBus events and builds the list adapter: tapping a friend's path opens their
 * detail page, and the more icon leads through an action sheet to a confirm dialog that deletes
 * the friend. onResume reloads the list, and the observers in initViewModel replace the list or
 * report a deletion and reload. Location flows in through onBDLocation after onAttach has asked
 * MainActivity to start its location service. Registration in initView is paired with unregister
 * in onDestroy.
 */
package com.eldarix.location.ui.fragment.friend;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v2.CustomDialog;
import com.eldarix.location.APPConfig;
import com.eldarix.location.MainActivity;
import com.eldarix.location.R;
import com.eldarix.location.base.BaseFragment;
import com.eldarix.location.event.BDLocationEvent;
import com.eldarix.location.net.res.FriendListRes;
import com.eldarix.location.ui.adapter.FriendRecycleAdapter;
import com.eldarix.location.ui.customerview.ActionSheetDialog;
import com.eldarix.location.ui.viewmodel.FriendViewModel;
import com.eldarix.location.utils.JumpUtils;
import com.eldarix.location.utils.LogUtils;
import com.eldarix.location.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment<FriendViewModel> {
    /**
     * The confirm dialog most recently shown. Its button handlers dismiss it through this field.
     */
    CustomDialog customDialog;
    @BindView(R.id.tv_phone)
    TextView mPhoneTv;
    @BindView(R.id.tv_address)
    TextView mAddressTv;

    @BindView(R.id.rv_friend)
    RecyclerView mFriendRecycle;
    @BindView(R.id.tv_tip)
    TextView mTipTv;
    /**
     * Last location received from an event. The shown code writes it but does not read it later.
     */
    private BDLocation bdLocation;

    private String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,

    };

    FriendRecycleAdapter friendRecycleAdapter;

    @Override
    protected int layoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mPhoneTv.setText("账号：" + APPConfig.getUserName());


        // From here until onDestroy this fragment receives events, including times when its views
        // are gone; onBDLocation checks mAddressTv for that reason.
        EventBus.getDefault().register(this);
        // The tip is hidden only when isShenHeOk is true; otherwise it keeps the visibility set in
        // the layout.
        if (APPConfig.isShenHeOk()) {
            mTipTv.setVisibility(View.GONE);
        }
        friendRecycleAdapter = new FriendRecycleAdapter(new ArrayList<>(), requireActivity());

        friendRecycleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the id of the tapped child; taps on any other child do nothing.
                switch (view.getId()) {
                    case R.id.tv_path:
                        // When isToll is true and the user is not VIP, payment opens instead of
                        // the detail page. In every other case the friend's toUserId is passed as
                        // a string.
                        if (APPConfig.isToll()) {
                            if (!APPConfig.isVip()) {
                                JumpUtils.goPay();
                                return;
                            }
                        }
                        JumpUtils.goPersonDetail(friendRecycleAdapter.getData().get(position).getToUserId() + "");
                        break;
                    case R.id.iv_more:
                        ActionSheetDialog dialog = new ActionSheetDialog(requireActivity())
                                .builder();
                        dialog.setCancelable(false).setCanceledOnTouchOutside(true);
                        dialog.addSheetItem("删除好友",
                                ActionSheetDialog.SheetItemColor.Red,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The friend is looked up by position in the adapter's
                                        // data when the sheet item is chosen, not when the sheet
                                        // opens.
                                        showDeleteFriendDialog(friendRecycleAdapter.getData().get(position).getToUserId());
                                        dialog.dismiss();
                                    }
                                }).show();

                        break;
                }
            }
        });

        mFriendRecycle.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mFriendRecycle.setAdapter(friendRecycleAdapter);
    }

    /**
     * Asks before deleting. OK calls deleteFriend and closes the dialog, Cancel only closes it.
     * The outcome arrives later through deleteFriendLiveData.
     */
    private void showDeleteFriendDialog(int userId) {
        customDialog = CustomDialog.show(requireActivity(), R.layout.dialog_message, (dialog, view) -> {
            dialog.setCanCancel(true);
            TextView title = view.findViewById(R.id.tv_title);
            TextView msg = view.findViewById(R.id.tv_msg);
            TextView ok = view.findViewById(R.id.tv_ok);
            TextView cancel = view.findViewById(R.id.tv_cancel);
            title.setText("温馨提示");
            msg.setText("删除好友是双向的，同时会移除对方好友列表中的您，确认删除吗 ？");
            ok.setText("删除");
            cancel.setText("取消");
            view.findViewById(R.id.tv_ok).setOnClickListener((v) -> {
                viewModel.deleteFriend(userId);
                customDialog.doDismiss();
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener((v) -> {
                customDialog.doDismiss();
            });
        });
    }


    /**
     * Nothing is loaded here. The friend list is fetched in onResume instead, so it reloads every
     * time the fragment comes back to the front.
     */
    @Override
    protected void initData() {


    }


    @Override
    public void onResume() {
        super.onResume();
        viewModel.getFriendList();
    }

    @Override
    protected void initViewModel() {
        viewModel.friendListLiveData.observe(this, new Observer<FriendListRes>() {
            @Override
            public void onChanged(FriendListRes data) {
                // setNewData replaces the whole list. A null response or a null list leaves the
                // current list as it is, and any exception is only printed.
                try {
                    if (data != null && data.getData() != null) {
                        friendRecycleAdapter.setNewData(data.getData());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        viewModel.deleteFriendLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                // On success the list is fetched again so the deleted friend disappears; on
                // failure only a toast is shown.
                if (data) {
                    ToastUtils.showToast("好友删除成功");
                    viewModel.getFriendList();
                } else {
                    ToastUtils.showToast("好友删除失败");
                }
            }
        });
    }

    /**
     * Handles the three buttons bound by the view binding and tells them apart by id.
     */
    @OnClick({R.id.tv_add_friend,R.id.iv_message, R.id.tv_try})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_friend:
                JumpUtils.goAddFriend();
                break;
            case R.id.iv_message:
                JumpUtils.goMessage();
                break;
            case R.id.tv_try:
                // Only when the host is MainActivity does this show the permission toast and start
                // the location service. The toast after it is shown in every case, so MainActivity
                // users see two toasts in a row.
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ToastUtils.showToast("缺少位置权限，请授权后再试用");
                    ((MainActivity) getActivity()).startLocationService();
                }
                ToastUtils.showToast("开始模拟定位" + APPConfig.getUserName() + "的位置数据");
                break;
        }
    }

    @Subscribe
    public void onBDLocation(BDLocationEvent event) {
        LogUtils.d("onBDLocation" + event.getLocation());

        // The event is stored even when the view is gone; the address text is built only while
        // mAddressTv is bound.
        bdLocation = event.getLocation();
        if (mAddressTv != null) {
            // The country "中国" or a missing one is dropped so a domestic address starts at the
            // province. "在" and "附近" are stripped from the description, a missing one adds
            // nothing. Coordinates are appended, e.g. "(东经:116.4,北纬:39.9)".
            String countryName = bdLocation.getCountry();
            if (countryName == null || countryName.equals("中国")) {
                countryName = "";
            }
            String desc = bdLocation.getLocationDescribe();

            String locationAddress = countryName + bdLocation.getProvince() + bdLocation.getCity() + bdLocation.getDistrict() + bdLocation.getTown() + bdLocation.getStreet() + (desc == null ? "" : desc.replace("在", "").replace("附近", ""))
                    + "(东经:" + bdLocation.getLongitude() + ",北纬:" + bdLocation.getLatitude() + ")";
            mAddressTv.setText("我的位置：" + locationAddress);

        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getActivity() instanceof MainActivity) {
            // Starts the location service 500 ms after attaching, and only when the host is
            // MainActivity. getActivity is checked again when the delayed task runs.
            new Handler().postDelayed(() -> {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).startLocationService();
                }
            }, 500);
        }
    }

    /**
     * Ends the EventBus registration made in initView, so no location events arrive after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
