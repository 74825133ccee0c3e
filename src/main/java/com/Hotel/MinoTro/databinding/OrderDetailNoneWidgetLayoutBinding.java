/*
 * Binds a layout whose root is a LinearLayout with no child views to look up. bind only checks
 * that a root was given and stores that one view as both the root and the layout field. The
 * inflate overloads reach bind the same way as in the other bindings. Every method first returns a
 * PatchProxy result instead of running its body when that result reports isSupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class OrderDetailNoneWidgetLayoutBinding implements ViewBinding {
	/**
	 * Shared by all PatchProxy.proxy calls here; only getRoot passes this and false, and the
	 * static methods pass null and true.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Same object as layout, because bind passes rootView for both.
	 */
	@NonNull
	private final LinearLayout rootLayout;

	@NonNull
	public final LinearLayout layout;

	private OrderDetailNoneWidgetLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout) {
		this.rootLayout = rootView;
		this.layout = layout;
	}

	@NonNull
	public LinearLayout getRootLayout() {
		return rootLayout;
	}

	@Override
	@NonNull
	public View getRoot() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, OrderDetailNoneWidgetLayoutBinding.changeQuickRedirect, false, 802, new Class[0]);
		if (proxyResult.isSupported) {
			return (View) proxyResult.result;
		} else {
			return getRootLayout();
		}
	}

	@NonNull
	public static OrderDetailNoneWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { inflater }, null, OrderDetailNoneWidgetLayoutBinding.changeQuickRedirect, true, 799, new Class[] { LayoutInflater.class });
		if (proxyResult.isSupported) {
			return (OrderDetailNoneWidgetLayoutBinding) proxyResult.result;
		} else {
			AppMethodBeat.i(3079);
			// Delegates with a null parent and no attaching, giving a view with no parent.
			OrderDetailNoneWidgetLayoutBinding localOrderDetailNoneWidgetLayoutBinding = inflate(inflater, null, false);
			AppMethodBeat.o(3079);
			return localOrderDetailNoneWidgetLayoutBinding;
		}
	}

	@NonNull
	public static OrderDetailNoneWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		PatchProxyResult proxyResult = PatchProxy
				.proxy(new Object[] { inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0) }, null, OrderDetailNoneWidgetLayoutBinding.changeQuickRedirect, true,
						800, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class });
		if (proxyResult.isSupported) {
			return (OrderDetailNoneWidgetLayoutBinding) proxyResult.result;
		} else {
			AppMethodBeat.i(3082);
			// A true attachToParent needs a non-null parent, because addView is called on it after
			// the view is inflated detached.
			View root = inflater.inflate(R.layout.order_detail_none_widget_layout, parent, false);
			if (attachToParent) {
				parent.addView(root);
			}
			OrderDetailNoneWidgetLayoutBinding localOrderDetailNoneWidgetLayoutBinding = bind(root);
			AppMethodBeat.o(3082);
			return localOrderDetailNoneWidgetLayoutBinding;
		}
	}

	@NonNull
	public static OrderDetailNoneWidgetLayoutBinding bind(@NonNull View rootView) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { rootView }, null, OrderDetailNoneWidgetLayoutBinding.changeQuickRedirect, true, 801, new Class[] { View.class });
		if (proxyResult.isSupported) {
			return (OrderDetailNoneWidgetLayoutBinding) proxyResult.result;
		} else {
			AppMethodBeat.i(3089);
			// There are no child lookups here to fail, so a null root is caught explicitly and
			// reported with the message rootView; the o call runs before the throw to pair with
			// the i call.
			if (rootView == null) {
				NullPointerException localNullPointerException = new NullPointerException("rootView");
				AppMethodBeat.o(3089);
				throw localNullPointerException;
			}

			// A root that is not a LinearLayout fails here with a ClassCastException.
			OrderDetailNoneWidgetLayoutBinding localOrderDetailNoneWidgetLayoutBinding = new OrderDetailNoneWidgetLayoutBinding((LinearLayout) rootView,
					(LinearLayout) rootView);
			AppMethodBeat.o(3089);
			return localOrderDetailNoneWidgetLayoutBinding;
		}
	}
}
