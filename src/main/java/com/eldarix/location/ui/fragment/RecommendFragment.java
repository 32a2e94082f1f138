/*
 * Shows street-view recommendations in a two-column staggered grid and opens a street viewer when
 * an item is tapped. initData asks for 200 items of one level, chosen by App.isNoMap. The observer
 * appends each response, and when that first response arrives it asks for 100 items of the other
 * level, so both levels end up in the list. Taps go to the Baidu viewer when the item has a town
 * URL, otherwise to one of two Google viewers.
 */
package com.eldarix.location.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.eldarix.location.APPConfig;
import com.eldarix.location.App;
import com.eldarix.location.R;
import com.eldarix.location.base.BaseFragment;
import com.eldarix.location.bean.MapInfo;
import com.eldarix.location.net.res.StreetRes;
import com.eldarix.location.ui.adapter.RecommendStreetRecycleAdapter;
import com.eldarix.location.ui.viewmodel.StreetViewModel;
import com.eldarix.location.utils.JumpUtils;
import com.eldarix.location.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecommendFragment extends BaseFragment<StreetViewModel> {
    @BindView(R.id.rv_recommend)
    RecyclerView mCommendRecycle;

    RecommendStreetRecycleAdapter recommendStreetRecycleAdapter;
    /**
     * Turns the tapped MapInfo into the JSON string that the Google viewers receive.
     */
    private Gson gson = new Gson();

    @Override
    protected int layoutId() {
        return R.layout.fragment_recomment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recommendStreetRecycleAdapter = new RecommendStreetRecycleAdapter(new ArrayList<>(),getActivity());

        recommendStreetRecycleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem gives null for a position outside the data, so such a tap does nothing.
                MapInfo mapInfo = recommendStreetRecycleAdapter.getItem(position);
                if (mapInfo==null){
                    return;
                }
                // Only items with a non-empty name are checked. When isToll is true and the user
                // is not VIP, the user is sent to payment; a nameless item opens directly.
                if (!TextUtils.isEmpty(mapInfo.getName())) {
                    if (APPConfig.isToll()) {
                        if (!APPConfig.isVip()) {
                            JumpUtils.goPay();
                            ToastUtils.showToast("开通会员，解锁3D高清街景地图");
                            return;
                        }
                    }
                }
                if (!TextUtils.isEmpty(mapInfo.getTownUrl())) {
                    JumpUtils.goBaiduStreet(mapInfo.getTownUrl(), mapInfo.getName());
                } else {

                    if (App.isNoMap) {
                        JumpUtils.goNoMapGoogleStreet(gson.toJson(mapInfo));
                    } else {
                        JumpUtils.goGoogleStreetDetail(gson.toJson(mapInfo));
                    }
                }

            }
        });

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between columns to close
        // gaps.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mCommendRecycle.setLayoutManager(staggeredGridLayoutManager);

        mCommendRecycle.setAdapter(recommendStreetRecycleAdapter);
    }

    @Override
    protected void initData() {

        if (App.isNoMap){
            viewModel.getStreetByLevel("首页推荐", 1, 200);
        }else {
            viewModel.getStreetByLevel("首页推荐2", 1, 200);
        }

    }

    @Override
    protected void initViewModel() {
        viewModel.streetLiveData.observe(this, new Observer<StreetRes>() {
            @Override
            public void onChanged(StreetRes streetRes) {
                // A null response or a null list is ignored, and an empty list adds nothing and
                // requests nothing. The first item's level picks the branch, so a list led by any
                // other level is dropped.
                if (streetRes != null) {
                    List<MapInfo> mapInfoList = streetRes.getData();
                    if (mapInfoList == null) {
                        return;
                    }
                    if (mapInfoList.size() > 0) {
                        if (mapInfoList.get(0).getLevel().equals("首页推荐")) {


                            if (App.isNoMap){
                                // In no-map mode the first item is removed before display. For
                                // example, 200 items at this level become 199 appended, and the
                                // other level is requested with a size of 100.
                                mapInfoList.remove(0);
                                viewModel.getStreetByLevel("首页推荐2", 1, 100);
                            }else {
                                // In map mode this level arrives second. Its items are appended in
                                // reverse order and nothing more is requested.
                                Collections.reverse(mapInfoList);
                            }

                            recommendStreetRecycleAdapter.addData(mapInfoList);
                        } else if (mapInfoList.get(0).getLevel().equals("首页推荐2")) {


                            // In map mode this level arrives first: it requests the other level,
                            // then appends these items reversed. In no-map mode it arrives second
                            // and is appended as received.
                            if (!App.isNoMap){
                                viewModel.getStreetByLevel("首页推荐", 1, 100);
                                Collections.reverse(mapInfoList);
                            }
                            recommendStreetRecycleAdapter.addData(mapInfoList);

                        }
                    }

                }
            }
        });
    }

}
