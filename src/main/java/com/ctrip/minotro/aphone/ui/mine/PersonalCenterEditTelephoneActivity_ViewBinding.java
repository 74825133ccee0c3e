/*
 * Binds the three telephone edit fields of PersonalCenterEditTelephoneActivity to their layout
 * views and sets them back to null in unbind. No click is bound here, because the activity
 * attaches its own menu listener. Each instance can be unbound once.
 */
package com.ctrip.minotro.aphone.ui.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PersonalCenterEditTelephoneActivity_ViewBinding
implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PersonalCenterEditTelephoneActivity target;

    /**
     * Searches the window's decor view, so the activity's content must already be set.
     */
    @UiThread
    public PersonalCenterEditTelephoneActivity_ViewBinding(PersonalCenterEditTelephoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalCenterEditTelephoneActivity_ViewBinding(PersonalCenterEditTelephoneActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when a view is absent or is not an EditText, so a missing
        // id fails at bind time.
        target.mChangeTelephoneAreaCodeEdit = Utils.findRequiredViewAsType((View)source, com.Hotel.MinoTro.R.id.change_telephone_areaCode, (String)"field 'mChangeTelephoneAreaCodeEdit'", EditText.class);
        target.mChangeTelephoneNumberEdit = Utils.findRequiredViewAsType((View)source, com.Hotel.MinoTro.R.id.change_telephone_number, (String)"field 'mChangeTelephoneNumberEdit'", EditText.class);
        target.mChangeTelephoneExtEdit = Utils.findRequiredViewAsType((View)source, com.Hotel.MinoTro.R.id.change_telephone_ext, (String)"field 'mChangeTelephoneExtEdit'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], (Object)this, (ChangeQuickRedirect)changeQuickRedirect, (boolean)false, (int)11481, (Class[])new Class[0], (Class)Void.TYPE).isSupported) {
            return;
        }
        PersonalCenterEditTelephoneActivity target = this.target;
        // Guards against a second unbind, which would find target already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clears target first, then the activity's three fields, which stay null after unbinding.
        this.target = null;
        target.mChangeTelephoneAreaCodeEdit = null;
        target.mChangeTelephoneNumberEdit = null;
        target.mChangeTelephoneExtEdit = null;
    }
}
