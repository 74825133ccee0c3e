/*
 * Binds the order detail widget layout, whose root is a LinearLayout with eight required
 * TextViews. Both inflate overloads end in bind. bind looks up the TextViews by ID in a fixed
 * order and records each ID before its lookup, so the exception thrown on the first null names
 * that view. Every method first returns a PatchProxy result instead of running its body when that
 * result reports isSupported. The static methods pair AppMethodBeat.i and AppMethodBeat.o calls
 * with matching numbers on every exit path.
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

public final class OrderDetailWidgetLayoutBinding implements ViewBinding {
	/**
	 * Shared by every PatchProxy.proxy call in this class; getRoot passes this and false, and the
	 * static methods pass null and true.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Same object as orderLayout, because bind passes the root view for both.
	 */
	@NonNull
	private final LinearLayout rootLayout;

	@NonNull
	public final TextView clientName;

	@NonNull
	public final TextView dayNum;

	@NonNull
	public final TextView inDay;

	@NonNull
	public final TextView money;

	/**
	 * The root view itself rather than a child found by ID.
	 */
	@NonNull
	public final LinearLayout orderLayout;

	@NonNull
	public final TextView orderId;

	@NonNull
	public final TextView outDay;

	@NonNull
	public final TextView roomName;

	@NonNull
	public final TextView roomNum;

	/**
	 * Only bind calls this private constructor, once all eight lookups have returned non-null, so
	 * no field of a built binding is null.
	 */
	private OrderDetailWidgetLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView clientName,
			@NonNull TextView dayNum, @NonNull TextView inDay, @NonNull TextView money, @NonNull LinearLayout orderLayout,
			@NonNull TextView orderId, @NonNull TextView outDay, @NonNull TextView roomName, @NonNull TextView roomNum) {
		this.rootLayout = rootView;
		this.clientName = clientName;
		this.dayNum = dayNum;
		this.inDay = inDay;
		this.money = money;
		this.orderLayout = orderLayout;
		this.orderId = orderId;
		this.outDay = outDay;
		this.roomName = roomName;
		this.roomNum = roomNum;
	}

	@NonNull
	public LinearLayout getRootLayout() {
		return rootLayout;
	}

	@Override
	@NonNull
	public View getRoot() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, OrderDetailWidgetLayoutBinding.changeQuickRedirect, false, 806, new Class[0]);
		if (proxyResult.isSupported) {
			return (View) proxyResult.result;
		} else {
			return getRootLayout();
		}
	}

	@NonNull
	public static OrderDetailWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { inflater }, null, OrderDetailWidgetLayoutBinding.changeQuickRedirect, true, 803, new Class[] { LayoutInflater.class });
		if (proxyResult.isSupported) {
			return (OrderDetailWidgetLayoutBinding) proxyResult.result;
		} else {
			AppMethodBeat.i(3087);
			// Delegates with a null parent and attachToParent false, so the result is not attached
			// to any parent.
			OrderDetailWidgetLayoutBinding localOrderDetailWidgetLayoutBinding = inflate(inflater, null, false);
			AppMethodBeat.o(3087);
			return localOrderDetailWidgetLayoutBinding;
		}
	}

	@NonNull
	public static OrderDetailWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		PatchProxyResult proxyResult = PatchProxy
				.proxy(new Object[] { inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0) }, null, OrderDetailWidgetLayoutBinding.changeQuickRedirect, true, 804,
						new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class });
		if (proxyResult.isSupported) {
			return (OrderDetailWidgetLayoutBinding) proxyResult.result;
		} else {
			AppMethodBeat.i(3100);
			// Inflated detached so a non-null parent only supplies layout parameters; a true
			// attachToParent needs a non-null parent, since addView is called on it.
			View root = inflater.inflate(R.layout.order_detail_widget_layout, parent, false);
			if (attachToParent) {
				parent.addView(root);
			}
			OrderDetailWidgetLayoutBinding localOrderDetailWidgetLayoutBinding = bind(root);
			AppMethodBeat.o(3100);
			return localOrderDetailWidgetLayoutBinding;
		}
	}

	@NonNull
	public static OrderDetailWidgetLayoutBinding bind(@NonNull View rootView) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { rootView }, null, OrderDetailWidgetLayoutBinding.changeQuickRedirect, true, 805, new Class[] { View.class });
		if (proxyResult.isSupported) {
			return (OrderDetailWidgetLayoutBinding) proxyResult.result;
		} else {
			AppMethodBeat.i(3119);
			// id always names the lookup in progress; for example, if client_name, day_num and
			// in_day are found but money is not, id ends as R.id.money, the four later lookups
			// never run, and the exception below names money.
			int id = R.id.client_name;
			TextView clientName = (TextView) ViewBindings.findChildViewById(rootView, R.id.client_name);
			if (clientName != null) {
				id = R.id.day_num;
				TextView dayNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.day_num);
				if (dayNum != null) {
					id = R.id.in_day;
					TextView inDay = (TextView) ViewBindings.findChildViewById(rootView, R.id.in_day);
					if (inDay != null) {
						id = R.id.money;
						TextView money = (TextView) ViewBindings.findChildViewById(rootView, R.id.money);
						if (money != null) {
							// The cast sits between the money and order_id lookups, so a root that
							// is not a LinearLayout throws a ClassCastException only after the
							// first four TextViews have been found.
							LinearLayout orderLayout = (LinearLayout) rootView;
							id = R.id.order_id;
							TextView orderId = (TextView) ViewBindings.findChildViewById(rootView, R.id.order_id);
							if (orderId != null) {
								id = R.id.out_day;
								TextView outDay = (TextView) ViewBindings.findChildViewById(rootView, R.id.out_day);
								if (outDay != null) {
									id = R.id.room_name;
									TextView roomName = (TextView) ViewBindings.findChildViewById(rootView, R.id.room_name);
									if (roomName != null) {
										id = R.id.room_num;
										TextView roomNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.room_num);
										if (roomNum != null) {
											OrderDetailWidgetLayoutBinding localOrderDetailWidgetLayoutBinding = new OrderDetailWidgetLayoutBinding(
													(LinearLayout) rootView, clientName, dayNum, inDay, money, orderLayout, orderId, outDay, roomName, roomNum);
											AppMethodBeat.o(3119);
											return localOrderDetailWidgetLayoutBinding;
										}
									}
								}
							}
						}
					}
				}
			}
			// Reached only when a lookup returned null; the resource name of the recorded ID goes
			// into the message, and AppMethodBeat.o runs before the throw to match the earlier i
			// call.
			String missingId = rootView.getResources().getResourceName(id);
			NullPointerException localNullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
			AppMethodBeat.o(3119);
			throw localNullPointerException;
		}
	}
}
