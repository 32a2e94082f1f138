/*
 * Base view model that holds the Application. typeOf finds a screen's view model class by walking
 * its superclasses and reading their generic type arguments.
 */
package com.eldarix.location.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BaseViewModel extends AndroidViewModel {

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 页面的 ViewModel 类型：沿父类向上找第一个是 BaseViewModel 的类型参数
     * (StreetHomeFragment extends MapFragment extends BaseFragment<StreetViewModel>)。
     */
    @SuppressWarnings("unchecked")
    static <VM extends BaseViewModel> Class<VM> typeOf(Class<?> screen) {
        // Example: for Webview3DActivity, the first step already sees BaseActivity<EmptyViewModel>
        // and returns EmptyViewModel.class. Deeper chains keep climbing until some superclass is
        // parameterized with a concrete type.
        for (Class<?> c = screen; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    // Arguments that are type variables, like an unresolved VM, are not Class
                    // objects, so they are skipped and the search goes on upward.
                    if (arg instanceof Class && BaseViewModel.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<VM>) arg;
                    }
                }
            }
        }
        // Reached when no superclass supplies a concrete BaseViewModel subtype, for example a
        // screen that extends the base class raw.
        throw new IllegalStateException("No view model type for " + screen.getName());
    }
}
