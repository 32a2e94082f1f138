/*
 * initData asks for the products, and productLiveData fills the adapter. A tap selects a row, and
 * 购买 orders the selected product's id. orderStatusLiveData then decides the outcome: null means
 * the order failed, status 1 triggers a login with the stored name and password, and anything else
 * is reported as unpaid. Only a successful login posts UpdateVipEvent and closes the screen.
 */
package com.eldarix.location.ui.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarix.location.APPConfig;
import com.eldarix.location.R;
import com.eldarix.location.base.BaseActivity;
import com.eldarix.location.event.UpdateVipEvent;
import com.eldarix.location.ui.adapter.PayAdapter;
import com.eldarix.location.ui.viewmodel.PayViewModel;
import com.eldarix.location.utils.StatusBarUtil;
import com.eldarix.location.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Lists the products; a tapped row is selected and 购买 orders it. A paid order refreshes the
 * stored login, so the new VIP state is read from it.
 */
public class PayActivity extends BaseActivity<PayViewModel> {

    private PayAdapter payAdapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setLightMode(this);
        RecyclerView mPayRv = findViewById(R.id.rv_pay);
        // The adapter starts empty, so 购买 does nothing until the product list arrives.
        payAdapter = new PayAdapter(new ArrayList<>(), this);
        mPayRv.setLayoutManager(new LinearLayoutManager(this));
        mPayRv.setAdapter(payAdapter);
        // PayAdapter registers no clicks, so each row gets one when it is attached.
        mPayRv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // The position is looked up when the tap happens, not when the row is attached, so
                // a recycled row reports its current index.
                view.setOnClickListener(v -> payAdapter.setSelect(mPayRv.getChildAdapterPosition(v)));
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_buy).setOnClickListener(v -> {
            // Skips the order while the list is empty, so get() below cannot be called on an empty
            // list.
            if (payAdapter.getData().isEmpty()) {
                return;
            }
            // The selected index picks the product. Example: with the selection at 2, the third
            // product's id is ordered.
            viewModel.createOrder(payAdapter.getData().get(payAdapter.getSelect()).getId());
        });
    }

    @Override
    protected void initData() {
        viewModel.queryProduct();
    }

    @Override
    protected void initViewModel() {
        // setNewData replaces the whole list each time new products arrive.
        viewModel.productLiveData.observe(this, productRes -> payAdapter.setNewData(productRes.getData()));
        viewModel.orderStatusLiveData.observe(this, orderStatus -> {
            if (orderStatus == null) {
                ToastUtils.showToast("下单失败");
            } else if (orderStatus.getStatus() == 1) {
                // Uses the credentials kept by APPConfig, so the user doesn't have to type them
                // again.
                viewModel.login(APPConfig.getUserName(), APPConfig.getUserPassword());
            } else {
                ToastUtils.showToast("订单未支付");
            }
        });
        viewModel.loginLiveData.observe(this, response -> {
            if (response.isDataSuccess()) {
                // Posted only after the login succeeds, so subscribers read the refreshed state
                // and not the old one.
                EventBus.getDefault().post(new UpdateVipEvent());
                ToastUtils.showToast("支付成功");
                finish();
            } else {
                // A failed login after payment shows the server message and keeps the screen open.
                ToastUtils.showToast(response.getMessage());
            }
        });
    }
}
