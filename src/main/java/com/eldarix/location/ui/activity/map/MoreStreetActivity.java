/*
 * Shows a three-column grid of street-view places for the level named by type, fetched through
 * StreetViewModel ten at a time. initData builds the adapter and requests page 1. Each response
 * posted to streetLiveData is appended to the grid, and the load-more listener asks for the next
 * page only while hasMoreData is set. A tap on an item child sends non-members to payment when the
 * app is in toll mode. Otherwise it opens the place in the Baidu street view when it has a town
 * URL, or in one of two Google street views chosen by App.isNoMap, passing the item as JSON.
 */
package com.eldarix.location.ui.activity.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.eldarix.location.APPConfig;
import com.eldarix.location.App;
import com.eldarix.location.R;
import com.eldarix.location.base.BaseActivity;
import com.eldarix.location.bean.MapInfo;
import com.eldarix.location.net.res.StreetRes;
import com.eldarix.location.ui.adapter.StreetRecycleAdapter;
import com.eldarix.location.ui.viewmodel.StreetViewModel;
import com.eldarix.location.utils.JumpUtils;
import com.eldarix.location.utils.LogUtils;
import com.eldarix.location.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreStreetActivity extends BaseActivity<StreetViewModel> {

    @BindView(R.id.rv_more)
    RecyclerView mMoreRv;
    /**
     * Serializes the tapped MapInfo into the string handed to the Google street screens.
     */
    private Gson gson = new Gson();
    /**
     * Set by the ARouter injector from the "type" intent extra and passed unchanged with every
     * page request.
     */
    @Autowired
    String type;
    StreetRecycleAdapter mMoreAdapter;
    /**
     * Starts false, so load-more requests are ignored until a response shows that more items
     * remain.
     */
    private boolean hasMoreData = false;
    /**
     * morePage is the 1-based number of the last page requested, and morePage * morePageSize is
     * how many items the loaded pages cover.
     */
    private int morePage = 1, morePageSize = 10;

    @Override
    protected int layoutId() {
        return R.layout.activity_more_street;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        mMoreAdapter = new StreetRecycleAdapter(new ArrayList<>(), this);
        mMoreAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The membership check comes before the item is read, so in toll mode a non-member
                // opens nothing, whichever item was tapped.
                if (APPConfig.isToll() && !APPConfig.isVip()) {
                    JumpUtils.goPay();
                    ToastUtils.showToast("开通会员，解锁10000+高清街景");
                } else {
                    MapInfo mapInfo = mMoreAdapter.getItem(position);
                    // A non-empty town URL wins over both Google views; an item with no town URL
                    // goes to the Google view selected by App.isNoMap.
                    if (mapInfo != null && !TextUtils.isEmpty(mapInfo.getTownUrl())) {
                        JumpUtils.goBaiduStreet(mapInfo.getTownUrl(), mapInfo.getName());
                    } else if (mapInfo != null) {
                        if (App.isNoMap) {
                            JumpUtils.goNoMapGoogleStreet(gson.toJson(mapInfo));

                        } else {
                            JumpUtils.goGoogleStreetDetail(gson.toJson(mapInfo));
                        }
                    }
                }
            }
        });
        mMoreRv.setLayoutManager(new GridLayoutManager(this, 3));
        mMoreRv.setAdapter(mMoreAdapter);
        mMoreAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                LogUtils.d("onLoadMoreRequested->" + hasMoreData);
                if (hasMoreData) {
                    // The page is advanced before the request, so the response handler compares
                    // the total against the new page number.
                    morePage += 1;
                    //请求更多数据
                    viewModel.getStreetByLevel(type, morePage, morePageSize);
                }
            }
        });
        // First request, for page 1 with page size 10.
        viewModel.getStreetByLevel(type, morePage, morePageSize);
    }

    @Override
    protected void initViewModel() {
        viewModel.streetLiveData.observe(this, new Observer<StreetRes>() {
            @Override
            public void onChanged(StreetRes streetRes) {
                if (streetRes != null) {
                    List<MapInfo> mapInfoList = streetRes.getData();
                    // A null list leaves the adapter and the paging flags untouched.
                    if (mapInfoList == null) {
                        return;
                    }
                    if (mapInfoList.size() > 0) {
                        LogUtils.d("total=" + streetRes.getTotal() + "," + morePage * morePageSize);
                        // With a total of 25: page 1 covers 10 < 25, so load-more stays on; page 2
                        // covers 20 < 25; page 3 covers 30 >= 25, so its items are added and
                        // load-more is switched off.
                        if (morePage * morePageSize < streetRes.getTotal()) {
                            hasMoreData = true;
                            mMoreAdapter.addData(mapInfoList);
                            mMoreAdapter.loadMoreComplete();
                        } else {
                            mMoreAdapter.addData(mapInfoList);
                            hasMoreData = false;
                            mMoreAdapter.setEnableLoadMore(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * The back button is the only bound control, and it closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
