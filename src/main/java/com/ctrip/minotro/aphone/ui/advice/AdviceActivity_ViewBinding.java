/*
 * Binds the views of AdviceActivity in the Butter Knife style. The constructor looks up each
 * required view by id under a root view and assigns it straight into the activity's
 * package-visible fields. unbind clears those fields and the target, so a second unbind throws.
 */
package com.ctrip.minotro.aphone.ui.advice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdviceActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AdviceActivity target;

    @UiThread
    public AdviceActivity_ViewBinding(AdviceActivity adviceActivity) {
        // Without an explicit root, the window's decor view is searched, which covers the whole
        // content layout.
        this(adviceActivity, adviceActivity.getWindow().getDecorView());
    }

    @UiThread
    public AdviceActivity_ViewBinding(AdviceActivity adviceActivity, View view) {
        this.target = adviceActivity;
        // Each findRequired call fails if the id is missing or has the wrong type; the quoted
        // field name is used in that error message.
        adviceActivity.mContentEdit = Utils.findRequiredViewAsType(view, R.id.advice_edit, "field 'mContentEdit'", EditText.class);
        adviceActivity.mEditTipTv = Utils.findRequiredViewAsType(view, R.id.edit_tip, "field 'mEditTipTv'", TextView.class);
        adviceActivity.mClearImg = Utils.findRequiredView(view, R.id.clear, "field 'mClearImg'");
        adviceActivity.mSubmitBtn = Utils.findRequiredViewAsType(view, R.id.submit, "field 'mSubmitBtn'", Button.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Unlike the other methods, this guard also checks that changeQuickRedirect is non-null
        // before asking PatchProxy.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9558, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 9558, new Class[0], Void.TYPE);
            return;
        }
        AdviceActivity adviceActivity = this.target;
        if (adviceActivity == null) {
            // A null target means unbind already ran, since unbind sets it to null below.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        adviceActivity.mContentEdit = null;
        adviceActivity.mEditTipTv = null;
        adviceActivity.mClearImg = null;
        adviceActivity.mSubmitBtn = null;
    }
}
