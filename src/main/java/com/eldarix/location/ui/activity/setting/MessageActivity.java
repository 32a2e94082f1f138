/*
 * Lists incoming friend requests and lets the user answer each one. FriendViewModel fetches the
 * list in onResume. The friendRequestListLiveData observer then either fills the adapter or shows
 * the empty state. Tapping a row's ok or cancel child shows a spinner and sends answerFriendReq
 * with that row's id. The answerFriendLiveData observer then shows a toast with the outcome,
 * refetches the list and hides the spinner, so every answer is followed by a fresh list.
 */
package com.eldarix.location.ui.activity.setting;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldarix.location.R;
import com.eldarix.location.base.BaseActivity;
import com.eldarix.location.net.res.FriendRequestListRes;
import com.eldarix.location.ui.adapter.MessageRecycleAdapter;
import com.eldarix.location.ui.viewmodel.FriendViewModel;
import com.eldarix.location.utils.ToastUtils;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity<FriendViewModel> {
  @BindView(R.id.tv_nodata)
  TextView mNoDataTv;

  @BindView(R.id.lottie_nodata)
  LottieAnimationView mNoDataLottie;

  @BindView(R.id.rv_message)
  RecyclerView mMessageRv;

  MessageRecycleAdapter messageRecycleAdapter;

  ProgressDialog progressDialog;

  @Override
  protected void initData() {
    // Built once and reused for every answer. It is shown on a tap and dismissed only by the
    // answer observer.
    progressDialog = new ProgressDialog(this);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    progressDialog.setMessage("请稍后");
    messageRecycleAdapter = new MessageRecycleAdapter(new ArrayList<>(), this);
    mMessageRv.setLayoutManager(new LinearLayoutManager(this));
    mMessageRv.setAdapter(messageRecycleAdapter);
    // The position indexes the adapter's current data, which the list observer replaces wholesale,
    // so it refers to the row as it was last rendered.
    messageRecycleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (progressDialog != null) {
          progressDialog.show();
        }
        switch (view.getId()) {
          case R.id.tv_ok:
            // The ok child sends 2 with the request id and the cancel child sends -1; a child with
            // any other id sends nothing.
            viewModel.answerFriendReq(messageRecycleAdapter.getData().get(position).getId(), 2);
            break;
          case R.id.tv_cancel:
            viewModel.answerFriendReq(messageRecycleAdapter.getData().get(position).getId(), -1);
            break;
        }
      }
    });
    findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  protected void initView(Bundle savedInstanceState) {


  }

  @Override
  public void onResume() {
    super.onResume();
    // Refetching on every resume keeps the list current after the user returns from another
    // screen.
    viewModel.getFriendRequestList();
  }

  @Override
  protected void initViewModel() {
    viewModel.friendRequestListLiveData.observe(this, new Observer<FriendRequestListRes>() {
      @Override
      public void onChanged(FriendRequestListRes friendRequestListRes) {
        // A null list and an empty list both show the empty-state text and animation and reset the
        // adapter to an empty list, so rows from an earlier fetch never linger.
        if (friendRequestListRes.getData() != null && friendRequestListRes.getData().size() > 0) {
          mNoDataTv.setVisibility(View.GONE);
          mNoDataLottie.setVisibility(View.GONE);
          messageRecycleAdapter.setNewData(friendRequestListRes.getData());
        } else {
          mNoDataTv.setVisibility(View.VISIBLE);
          mNoDataLottie.setVisibility(View.VISIBLE);
          messageRecycleAdapter.setNewData(new ArrayList<>());
        }

      }
    });
    viewModel.answerFriendLiveData.observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean success) {
        if (success) {
          ToastUtils.showToast("消息回复成功");
        } else {
          ToastUtils.showToast("消息回复失败");
        }
        // The list is reloaded whether the answer succeeded or failed, so the rows always reflect
        // the latest fetch.
        viewModel.getFriendRequestList();
        if (progressDialog != null) {
          progressDialog.dismiss();
        }
      }
    });
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_message;
  }
}
