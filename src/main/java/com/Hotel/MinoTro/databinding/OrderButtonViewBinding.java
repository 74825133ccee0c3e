/*
 * Binds a layout whose root is a LinearLayout holding one required TextView with the ID text. Both
 * inflate overloads end in bind, which looks up that view and throws if it is absent. Each method
 * first returns a PatchProxy result instead of running its body when that result reports
 * isSupported.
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
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class OrderButtonViewBinding implements ViewBinding {
	/**
	 * Shared by every PatchProxy.proxy call below; getRoot passes this and false, and the static
	 * methods pass null and true.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * The root view cast to LinearLayout in bind; getRoot returns it when no proxy result is used.
	 */
	@NonNull
	private final LinearLayout rootLayout;

	@NonNull
	public final TextView text;

	private OrderButtonViewBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
		this.rootLayout = rootView;
		this.text = text;
	}

	@NonNull
	public LinearLayout getRootLayout() {
		return rootLayout;
	}

	@Override
	@NonNull
	public View getRoot() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, OrderButtonViewBinding.changeQuickRedirect, false, 798, new Class[0]);
		if (proxyResult.isSupported) {
			return (View) proxyResult.result;
		} else {
			return getRootLayout();
		}
	}

	@NonNull
	public static OrderButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { inflater }, null, OrderButtonViewBinding.changeQuickRedirect, true, 795, new Class[] { LayoutInflater.class });
		if (proxyResult.isSupported) {
			return (OrderButtonViewBinding) proxyResult.result;
		} else {
			AppMethodBeat.i(3069);
			// Same as calling the three-argument overload with a null parent and attachToParent
			// false.
			OrderButtonViewBinding localOrderButtonViewBinding = inflate(inflater, null, false);
			AppMethodBeat.o(3069);
			return localOrderButtonViewBinding;
		}
	}

	@NonNull
	public static OrderButtonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		PatchProxyResult proxyResult = PatchProxy
				.proxy(new Object[] { inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0) }, null, OrderButtonViewBinding.changeQuickRedirect, true, 796,
						new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class });
		if (proxyResult.isSupported) {
			return (OrderButtonViewBinding) proxyResult.result;
		} else {
			AppMethodBeat.i(3076);
			// Inflated detached, so the parent only supplies layout parameters; the view is added
			// only when attachToParent is true, which then needs a non-null parent.
			View root = inflater.inflate(R.layout.order_button_view, parent, false);
			if (attachToParent) {
				parent.addView(root);
			}
			OrderButtonViewBinding localOrderButtonViewBinding = bind(root);
			AppMethodBeat.o(3076);
			return localOrderButtonViewBinding;
		}
	}

	@NonNull
	public static OrderButtonViewBinding bind(@NonNull View rootView) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { rootView }, null, OrderButtonViewBinding.changeQuickRedirect, true, 797, new Class[] { View.class });
		if (proxyResult.isSupported) {
			return (OrderButtonViewBinding) proxyResult.result;
		} else {
			AppMethodBeat.i(3081);
			// The ID is kept in its own variable so the error message can still name the resource
			// once the lookup has returned null.
			int id = R.id.text;
			TextView text = (TextView) ViewBindings.findChildViewById(rootView, R.id.text);
			if (text == null) {
				String missingId = rootView.getResources().getResourceName(id);
				NullPointerException localNullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
				AppMethodBeat.o(3081);
				throw localNullPointerException;
			}
			// The root is cast rather than looked up, so a root that is not a LinearLayout throws
			// a ClassCastException only after the TextView lookup has succeeded.
			OrderButtonViewBinding localOrderButtonViewBinding = new OrderButtonViewBinding((LinearLayout) rootView, text);
			AppMethodBeat.o(3081);
			return localOrderButtonViewBinding;
		}
	}
}
