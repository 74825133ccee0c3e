/*
 * Binds the quantity-selector layout: a LinearLayout root holding a decrement ImageView, an
 * increment ImageView and a quantity TextView. inflate calls inflateWithParent with no parent, and
 * inflateWithParent inflates the layout and hands the root to bind. bind can also be called
 * directly on a view that already exists. Each public method first calls PatchProxy.proxy with the
 * static changeQuickRedirect, and when the result reports isSupported, that result is returned
 * instead of running the method's own code. bind builds an instance only after all three children
 * are found, and otherwise throws NullPointerException naming the first missing ID.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ComponentQuantitySelectorBinding implements ViewBinding {
    @NonNull
    public final ImageView decrementView;
    @NonNull
    public final ImageView incrementView;
    @NonNull
    public final TextView quantityText;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Public and static, so one value is read by every PatchProxy.proxy call in this class, for
     * every instance and every factory method at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private, so instances come only from bind, which passes views it has already checked for
     * null; every field is final and set once here.
     */
    private ComponentQuantitySelectorBinding(@NonNull LinearLayout root, @NonNull ImageView decrement, @NonNull ImageView increment, @NonNull TextView quantity) {
        this.rootLayout = root;
        this.decrementView = decrement;
        this.incrementView = increment;
        this.quantityText = quantity;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // The empty argument array and empty type array describe a call with no arguments; false
        // together with this as receiver marks an instance call, while the static factories below
        // pass null and true.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 356, new Class[]{}, View.class);
        // Without a proxy result this returns the stored LinearLayout, so getRoot and
        // getRootLayout give the same object.
        return proxyResult.isSupported ? (View) proxyResult.result : getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static ComponentQuantitySelectorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 353, new Class[]{LayoutInflater.class}, ComponentQuantitySelectorBinding.class);
        // With a null parent and no attaching, the returned root has no parent and gets no layout
        // parameters from one; the caller must place it.
        return proxyResult.isSupported ? (ComponentQuantitySelectorBinding) proxyResult.result : inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static ComponentQuantitySelectorBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is boxed as a Byte holding 1 or 0, while the type array declares
        // Boolean.TYPE for that slot.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 354, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ComponentQuantitySelectorBinding.class);
        if (proxyResult.isSupported) {
            return (ComponentQuantitySelectorBinding) proxyResult.result;
        }
        // A non-null viewGroup only supplies layout parameters here; because attachToRoot is
        // false, the returned View is the layout root itself, which is what bind expects.
        View inflate = layoutInflater.inflate(R.layout.component_quantity_selector, viewGroup, false);
        if (attachToParent) {
            // With attachToParent true, viewGroup must be non-null or this throws, despite the @Nullable
            // parameter.
            viewGroup.addView(inflate);
        }
        // Runs on the new root whether or not it was added to viewGroup.
        return bind(inflate);
    }

    @NonNull
    public static ComponentQuantitySelectorBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 355, new Class[]{View.class}, ComponentQuantitySelectorBinding.class);
        if (proxyResult.isSupported) {
            return (ComponentQuantitySelectorBinding) proxyResult.result;
        }
        // Set exactly once by whichever lookup fails first, then used for the single throw at the
        // end.
        String message;
        // findViewById searches the root and its descendants; the lookups are nested, so a later
        // ID is only searched for after the earlier ones were found.
        ImageView decrement = (ImageView) view.findViewById(R.id.decrement_view);
        if (decrement != null) {
            ImageView increment = (ImageView) view.findViewById(R.id.increment_view);
            if (increment != null) {
                TextView quantity = (TextView) view.findViewById(R.id.quantity_text);
                if (quantity != null) {
                    // The root is cast to LinearLayout only after all three children are found, so
                    // a root of another type throws ClassCastException here rather than the
                    // NullPointerException below.
                    return new ComponentQuantitySelectorBinding((LinearLayout) view, decrement, increment, quantity);
                }
                // Example: if both image views are found but quantity_text is not, the message
                // ends with the full resource name of quantity_text in Android's
                // package:type/entry form.
                message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.quantity_text));
            } else {
                message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.increment_view));
            }
        } else {
            message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.decrement_view));
        }
        // A missing child always surfaces as NullPointerException, and the message is the only
        // place the missing ID appears.
        throw new NullPointerException(message);
    }
}
