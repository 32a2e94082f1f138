/*
 * Hosts one RecommendFragment inside the content frame and closes on the back button. initData
 * adds the fragment only when the fragment manager holds none under the tag "commend".
 */
package com.eldarix.location.ui.activity.map;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldarix.location.R;
import com.eldarix.location.base.BaseActivity;
import com.eldarix.location.ui.fragment.RecommendFragment;
import com.eldarix.location.ui.viewmodel.EmptyViewModel;

public class RecommendActivity extends BaseActivity<EmptyViewModel> {

    @BindView(R.id.content)
    FrameLayout content;
    final FragmentManager fm = getSupportFragmentManager();
    /**
     * A new fragment is created with each activity instance, but it is used only when no fragment
     * with the tag is already attached.
     */
    private RecommendFragment recommendFragment = new RecommendFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initData() {
        // The fragment is attached under the tag "commend", the name to use with
        // findFragmentByTag; after recreation the restored one is kept.
        if (fm.findFragmentByTag("commend") == null) {
            fm.beginTransaction().add(R.id.content, recommendFragment, "commend").show(recommendFragment).commit();
        }
    }

    /**
     * The back button is the only bound control, and it finishes the activity.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
