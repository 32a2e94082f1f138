/*
 * A FrameLayout that consumes every touch reaching its own onTouchEvent. Touches that none of its
 * children handle stop here instead of passing to views beneath it.
 */
package com.eldarix.location.ui.customerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Covers the views beneath it and swallows the touches its children do not take.
 */
public class EventInterceptionView extends FrameLayout {

    public EventInterceptionView(Context context) {
        super(context);
    }

    public EventInterceptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventInterceptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on ACTION_DOWN claims the rest of that gesture for this view.
        return true;
    }
}
