/*
 * Connects PersonalCenterEditPasswordActivity to its layout. The constructor finds the three
 * password fields and the submit view and assigns them to the activity, and unbind undoes this. A
 * click on the submit view passes through a debouncing listener to onClickSubmit. Each instance
 * can be unbound once; a second unbind throws.
 */
package com.ctrip.minotro.aphone.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PersonalCenterEditPasswordActivity_ViewBinding
implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PersonalCenterEditPasswordActivity target;
    /**
     * Kept so unbind can remove the click listener installed on it.
     */
    private View submitButton;

    /**
     * Searches the window's decor view, so the activity's content must already be set.
     */
    @UiThread
    public PersonalCenterEditPasswordActivity_ViewBinding(PersonalCenterEditPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalCenterEditPasswordActivity_ViewBinding(PersonalCenterEditPasswordActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent or the view has another type, so a
        // layout mismatch fails here instead of leaving a null field.
        target.mChangePasswordOldEdit = Utils.findRequiredViewAsType((View)source, R.id.change_password_old_edit, (String)"field 'mChangePasswordOldEdit'", ClearAppCompatEditText.class);
        target.mChangePasswordNewEdit = Utils.findRequiredViewAsType((View)source, R.id.change_password_new_edit, (String)"field 'mChangePasswordNewEdit'", ClearAppCompatEditText.class);
        target.mChangePasswordConfirmEdit = Utils.findRequiredViewAsType((View)source, R.id.change_password_confirm_edit, (String)"field 'mChangePasswordConfirmEdit'", ClearAppCompatEditText.class);
        View view = Utils.findRequiredView((View)source, (int)2131299995, (String)"method 'onClickSubmit'");
        this.submitButton = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a
        // quick double tap runs onClickSubmit only once.
        view.setOnClickListener(new DebouncingOnClickListener(){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.proxy(new Object[]{clickedView}, (Object)this, (ChangeQuickRedirect)changeQuickRedirect, (boolean)false, (int)11469, (Class[])new Class[]{View.class}, (Class)Void.TYPE).isSupported) {
                    return;
                }
                target.onClickSubmit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], (Object)this, (ChangeQuickRedirect)changeQuickRedirect, (boolean)false, (int)11468, (Class[])new Class[0], (Class)Void.TYPE).isSupported) {
            return;
        }
        PersonalCenterEditPasswordActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mChangePasswordOldEdit = null;
        target.mChangePasswordNewEdit = null;
        target.mChangePasswordConfirmEdit = null;
        // Removes the listener, which refers to target, before the view reference is dropped.
        this.submitButton.setOnClickListener(null);
        this.submitButton = null;
    }
}
