/*
 * Binds the calendar title bar layout, whose root is itself a CtripTitleView. bind therefore looks
 * up no children, and the binding exposes only that root through getRoot.
 */
package ctrip.android.minotro.crn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.minotro.crn.R;
import ctrip.android.ui.view.CtripTitleView;

/**
 * 日历标题栏
 */
public final class CommonCalendarBlueTitlebarBinding implements ViewBinding {
    @NonNull
    private final CtripTitleView rootView;

    private CommonCalendarBlueTitlebarBinding(@NonNull CtripTitleView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CtripTitleView getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonCalendarBlueTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonCalendarBlueTitlebarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_calendar_blue_titlebar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonCalendarBlueTitlebarBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView" instead of passing a null reference
        // into the binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a CtripTitleView, or this cast throws ClassCastException.
        return new CommonCalendarBlueTitlebarBinding((CtripTitleView) rootView);
    }
}
