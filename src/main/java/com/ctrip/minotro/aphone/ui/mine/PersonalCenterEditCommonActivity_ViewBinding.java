/*
 * Connects PersonalCenterEditCommonActivity's edit field and tip label to views in its layout, and
 * releases them on unbind. The constructor assigns both fields from the given root and fails if
 * either id is missing or has the wrong type. unbind() must be called only once; it nulls the
 * activity reference and both fields.
 */
package com.ctrip.minotro.aphone.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PersonalCenterEditCommonActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PersonalCenterEditCommonActivity activity;

    @UiThread
    public PersonalCenterEditCommonActivity_ViewBinding(PersonalCenterEditCommonActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PersonalCenterEditCommonActivity_ViewBinding(PersonalCenterEditCommonActivity activity, View source) {
        this.activity = activity;

        activity.mEdit = Utils.findRequiredViewAsType(source, R.id.comm_edit, "field 'mEdit'", EditText.class);
        activity.mHintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'mHintTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11455, new Class[0], Void.TYPE).isSupported)
            ;
        else {
            PersonalCenterEditCommonActivity activity = this.activity;
            // A second unbind() finds the activity null and throws, because the reference was
            // cleared on the first call.
            if (activity == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.activity = null;

                activity.mEdit = null;
                activity.mHintTv = null;
            }
        }
    }
}
