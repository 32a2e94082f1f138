/*
 * Base for every screen activity, with a fixed start-up order in onCreate. It sets the layout,
 * binds views, fills @Autowired extras, then gets the view model whose class is the screen's type
 * argument. It registers with EventBus only when the class has a public @Subscribe method. Last it
 * calls initView, initData and initViewModel in that order, so each step can use what the one
 * before it set up. Permission results go to PermissionUtils, and onDestroy undoes the EventBus
 * registration.
 */
package com.eldarix.location.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.eldarix.location.utils.PermissionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

public abstract class BaseActivity<VM extends BaseViewModel> extends AppCompatActivity {

    protected VM viewModel;
    protected AppCompatActivity activity;

    protected abstract int layoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(layoutId());
        ButterKnife.bind(this);
        // Extras are injected before the init hooks run, so initView and initData already see the
        // injected fields.
        injectExtras();
        // The factory builds the class through its Application constructor, so each view model
        // used here needs one. The view model is scoped to this activity and survives
        // configuration changes.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(BaseViewModel.<VM>typeOf(getClass()));
        // EventBus throws when it registers an object with no @Subscribe method, so this test
        // avoids that. getMethods lists only public methods, but it includes inherited ones.
        if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(savedInstanceState);
        initData();
        initViewModel();
    }

    /**
     * 直接运行页面的 $$ARouter$$Autowired 注入器：ARouter.inject 要扫描 dex 才能找到
     * AutowiredService，Robolectric 下没有 dex，设备上这样调用结果一样。
     */
    private void injectExtras() {
        try {
            ((ISyringe) Class.forName(getClass().getName() + "$$ARouter$$Autowired").newInstance()).inject(this);
        } catch (ClassNotFoundException e) {
            // 页面没有 @Autowired 字段
        } catch (ReflectiveOperationException e) {
            // Any other reflective failure, such as a missing constructor or access, stops
            // onCreate with an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    private boolean hasSubscriber() {
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after super so that fragments still get their own callback, then hands the result
        // to the shared permission helper.
        PermissionUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Registration depended on hasSubscriber, so this checks first instead of unregistering
        // without a test.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
