/*
 * Binds Webview3DActivity's webview field and routes debounced clicks on the back view to its
 * onClick, and unbind clears the field and listener again. Passing only the activity uses its
 * window's decor view as the search root.
 */
package com.eldarix.location.ui.activity.map;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.location.R;
import com.eldarix.location.ui.customerview.LollipopFixedWebView;

public class Webview3DActivity_ViewBinding implements Unbinder {
    private Webview3DActivity target;

    /**
     * Held only so unbind can remove the back listener.
     */
    private View view7f080159;

    public Webview3DActivity_ViewBinding(Webview3DActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Webview3DActivity_ViewBinding(final Webview3DActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at bind time if the layout lacks this id or the view is not
        // a LollipopFixedWebView.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LollipopFixedWebView.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
        view7f080159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Webview3DActivity target = this.target;
        // Calling unbind twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;

        view7f080159.setOnClickListener(null);
        view7f080159 = null;
    }
}
