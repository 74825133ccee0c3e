/*
 * Connects AskFragment's list view to the view with id list_view under the given root view and
 * clears it again in unbind. Only the two-argument constructor exists, so the caller supplies the
 * root view. unbind works once: a second call finds target null and throws IllegalStateException.
 */
package com.ctrip.minotro.aphone.ui.reviews;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AskFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AskFragment target;

    @UiThread
    public AskFragment_ViewBinding(AskFragment askFragment, View view) {
        this.target = askFragment;
        // Throws if the root has no list_view, or if that view is not an EbkListView.
        askFragment.mListView = Utils.findRequiredViewAsType(view, R.id.list_view, "field 'mListView'", EbkListView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13744, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AskFragment askFragment = this.target;
        if (askFragment != null) {
            // target is cleared first, which is what makes a repeated unbind fail below.
            this.target = null;
            askFragment.mListView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
