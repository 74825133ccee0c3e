/*
 * Wraps a LinearLayout layout containing three clearable edit fields and a hint TextView. inflate
 * loads the layout resource and passes its root to bind, which fetches each child and is the only
 * caller of the private constructor. Each public method first asks the Robust PatchProxy and
 * returns its result when isSupported is set, so the method's own body runs only when no patch
 * handles that call.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityPersonalCenterEditTelephoneBinding implements ViewBinding {
    /**
     * Static patch hook shared by all instances and by the static factories; this class leaves it
     * unassigned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ClearAppCompatEditText firstEdit;
    @NonNull
    public final TextView hintTv;
    @NonNull
    public final ClearAppCompatEditText secondEdit;
    @NonNull
    public final ClearAppCompatEditText thirdEdit;

    /**
     * The constructor takes first, second, third, hint, which differs from the field declaration
     * order; bind passes its arguments in this order.
     */
    private ActivityPersonalCenterEditTelephoneBinding(@NonNull LinearLayout root, @NonNull ClearAppCompatEditText first, @NonNull ClearAppCompatEditText second, @NonNull ClearAppCompatEditText third, @NonNull TextView hint) {
        this.rootView = root;
        this.firstEdit = first;
        this.secondEdit = second;
        this.thirdEdit = third;
        this.hintTv = hint;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static ActivityPersonalCenterEditTelephoneBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 117, new Class[]{LayoutInflater.class}, ActivityPersonalCenterEditTelephoneBinding.class);
        if (result.isSupported) {
            return (ActivityPersonalCenterEditTelephoneBinding) result.result;
        }
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityPersonalCenterEditTelephoneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 118, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityPersonalCenterEditTelephoneBinding.class);
        if (result.isSupported) {
            return (ActivityPersonalCenterEditTelephoneBinding) result.result;
        }
        // Inflated with attachToRoot false so the inflater returns the layout root for bind. When
        // attachToParent is true, the root is added to viewGroup by hand, so viewGroup must then
        // be non-null.
        View inflate = layoutInflater.inflate(R.layout.activity_personal_center_edit_telephone, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityPersonalCenterEditTelephoneBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 119, new Class[]{View.class}, ActivityPersonalCenterEditTelephoneBinding.class);
        if (result.isSupported) {
            return (ActivityPersonalCenterEditTelephoneBinding) result.result;
        }
        // The three edit fields are looked up by numeric resource ids, and id always holds the id
        // just searched. If the second field is missing, id is 2131296803 when the throw runs.
        int id = 2131296802;
        ClearAppCompatEditText first = view.findViewById(2131296802);
        if (first != null) {
            id = 2131296803;
            ClearAppCompatEditText second = view.findViewById(2131296803);
            if (second != null) {
                id = 2131296804;
                ClearAppCompatEditText third = view.findViewById(2131296804);
                if (third != null) {
                    id = R.id.hint_tv;
                    TextView hint = view.findViewById(R.id.hint_tv);
                    if (hint != null) {
                        // The cast requires the bound view to be a LinearLayout; another root type
                        // throws ClassCastException.
                        return new ActivityPersonalCenterEditTelephoneBinding((LinearLayout) view, first, second, third, hint);
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName converts the recorded id into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
