/*
 * Wraps a LinearLayout layout holding three clearable edit fields (changePasswordOldEdit,
 * changePasswordNewEdit, changePasswordConfirmEdit), a hint TextView and a confirm Button. inflate
 * builds the tree from the layout resource and passes its root to bind, which looks up all five
 * children and is the only caller of the private constructor. Each public method first tries the
 * Robust PatchProxy and returns the patched result when it reports isSupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ActivityPersonalCenterEditPasswordBinding implements ViewBinding {
    /**
     * Patch hook read by every PatchProxy call below; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ClearAppCompatEditText changePasswordConfirmEdit;
    @NonNull
    public final ClearAppCompatEditText changePasswordNewEdit;
    @NonNull
    public final ClearAppCompatEditText changePasswordOldEdit;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final TextView hintTv;

    /**
     * Parameter order differs from the field declarations: hint comes before confirm, so the
     * TextView must be passed fifth and the Button sixth.
     */
    private ActivityPersonalCenterEditPasswordBinding(@NonNull LinearLayout root, @NonNull ClearAppCompatEditText changePasswordConfirm, @NonNull ClearAppCompatEditText changePasswordNew, @NonNull ClearAppCompatEditText changePasswordOld, @NonNull TextView hint, @NonNull Button confirm) {
        this.rootView = root;
        this.changePasswordConfirmEdit = changePasswordConfirm;
        this.changePasswordNewEdit = changePasswordNew;
        this.changePasswordOldEdit = changePasswordOld;
        this.hintTv = hint;
        this.confirmButton = confirm;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Returns the same LinearLayout as getRootLayout, widened to View for the ViewBinding
        // contract.
        return getRootLayout();
    }

    @NonNull
    public static ActivityPersonalCenterEditPasswordBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 113, new Class[]{LayoutInflater.class}, ActivityPersonalCenterEditPasswordBinding.class);
        if (result.isSupported) {
            return (ActivityPersonalCenterEditPasswordBinding) result.result;
        }
        // Uses no parent and no attaching, so the returned root stays detached until the caller
        // adds it somewhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityPersonalCenterEditPasswordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 114, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityPersonalCenterEditPasswordBinding.class);
        if (result.isSupported) {
            return (ActivityPersonalCenterEditPasswordBinding) result.result;
        }
        // attachToRoot stays false so the inflater returns the layout's root instead of viewGroup.
        // With attachToParent true, viewGroup must be non-null for the addView below.
        View inflate = layoutInflater.inflate(R.layout.activity_personal_center_edit_password, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityPersonalCenterEditPasswordBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 115, new Class[]{View.class}, ActivityPersonalCenterEditPasswordBinding.class);
        if (result.isSupported) {
            return (ActivityPersonalCenterEditPasswordBinding) result.result;
        }
        // Lookups run in a fixed order (confirm, new, old, hint, button), and id is updated before
        // each one so the throw reports the first view missing. If only the button is absent, id
        // is 2131299995 at the throw.
        int id = R.id.change_password_confirm_edit;
        ClearAppCompatEditText changePasswordConfirm = view.findViewById(R.id.change_password_confirm_edit);
        if (changePasswordConfirm != null) {
            id = R.id.change_password_new_edit;
            ClearAppCompatEditText changePasswordNew = view.findViewById(R.id.change_password_new_edit);
            if (changePasswordNew != null) {
                id = R.id.change_password_old_edit;
                ClearAppCompatEditText changePasswordOld = view.findViewById(R.id.change_password_old_edit);
                if (changePasswordOld != null) {
                    id = R.id.hint_tv;
                    TextView hint = view.findViewById(R.id.hint_tv);
                    if (hint != null) {
                        id = 2131299995;
                        // The button is looked up by a numeric resource id rather than an R.id
                        // constant; the error message still resolves it to a name through
                        // getResources.
                        Button button = view.findViewById(2131299995);
                        if (button != null) {
                            // Arguments follow the constructor's order, with hint before button,
                            // and the cast requires the root view to be a LinearLayout.
                            return new ActivityPersonalCenterEditPasswordBinding((LinearLayout) view, changePasswordConfirm, changePasswordNew, changePasswordOld, hint, button);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
