/*
 * Wraps an inflated order actions layout whose root is a FlexboxLayout and exposes its eleven
 * action buttons as fields. Both inflate overloads end in bind. bind looks up each button by ID in
 * a fixed order and either builds the binding or throws an exception that names the first ID not
 * found. Every method first calls PatchProxy.proxy with the shared changeQuickRedirect field, and
 * when the result reports isSupported it returns that result instead of running its own body. The
 * static methods bracket their body with AppMethodBeat.i and AppMethodBeat.o calls that carry the
 * same number, and every exit path, the throw included, reaches the o call.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.view.EbkNewButton;
import com.google.android.flexbox.FlexboxLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 说明: 订单详情中Action按钮视图
 */
public final class OrderActionsViewBinding implements ViewBinding {
	/**
	 * Passed to every PatchProxy.proxy call in this class; the static methods pass a null receiver
	 * and true, while getRoot passes this and false.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Holds the same FlexboxLayout object as flexLayout, because bind passes the root view for
	 * both arguments.
	 */
	@NonNull
	private final FlexboxLayout rootLayout;

	@NonNull
	public final EbkNewButton checkInButton;

	@NonNull
	public final EbkNewButton changeBookingNoButton;

	@NonNull
	public final EbkNewButton confirmCancelButton;

	@NonNull
	public final EbkNewButton confirmModifyButton;

	@NonNull
	public final EbkNewButton confirmButton;

	@NonNull
	public final EbkNewButton feeCancelButton;

	@NonNull
	public final EbkNewButton freeCancelButton;

	@NonNull
	public final EbkNewButton gotItButton;

	/**
	 * The root view itself rather than a child found by ID, so it is the identical object that
	 * getRootLayout returns.
	 */
	@NonNull
	public final FlexboxLayout flexLayout;

	@NonNull
	public final EbkNewButton rejectCancelButton;

	@NonNull
	public final EbkNewButton rejectModifyButton;

	@NonNull
	public final EbkNewButton rejectButton;

	/**
	 * Only bind calls this private constructor, and only after every lookup has returned non-null,
	 * so no field of a built binding is null.
	 */
	private OrderActionsViewBinding(@NonNull FlexboxLayout rootView, @NonNull EbkNewButton checkInButton,
			@NonNull EbkNewButton changeBookingNoButton, @NonNull EbkNewButton confirmCancelButton,
			@NonNull EbkNewButton confirmModifyButton, @NonNull EbkNewButton confirmButton,
			@NonNull EbkNewButton feeCancelButton, @NonNull EbkNewButton freeCancelButton,
			@NonNull EbkNewButton gotItButton, @NonNull FlexboxLayout flexLayout,
			@NonNull EbkNewButton rejectCancelButton, @NonNull EbkNewButton rejectModifyButton,
			@NonNull EbkNewButton rejectButton) {
		this.rootLayout = rootView;
		this.checkInButton = checkInButton;
		this.changeBookingNoButton = changeBookingNoButton;
		this.confirmCancelButton = confirmCancelButton;
		this.confirmModifyButton = confirmModifyButton;
		this.confirmButton = confirmButton;
		this.feeCancelButton = feeCancelButton;
		this.freeCancelButton = freeCancelButton;
		this.gotItButton = gotItButton;
		this.flexLayout = flexLayout;
		this.rejectCancelButton = rejectCancelButton;
		this.rejectModifyButton = rejectModifyButton;
		this.rejectButton = rejectButton;
	}

	@NonNull
	public FlexboxLayout getRootLayout() {
		return rootLayout;
	}

	@Override
	@NonNull
	public View getRoot() {
		// When the proxy reports isSupported, its result is cast to View and returned; otherwise
		// the stored root layout is returned.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, OrderActionsViewBinding.changeQuickRedirect, false, 794, new Class[0]);
		if (proxyResult.isSupported) {
			return (View) proxyResult.result;
		} else {
			return getRootLayout();
		}
	}

	@NonNull
	public static OrderActionsViewBinding inflate(@NonNull LayoutInflater inflater) {
		// Delegates to the three-argument overload with a null parent and attachToParent false, so
		// the returned root is not attached to any parent.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { inflater }, null, OrderActionsViewBinding.changeQuickRedirect, true, 791, new Class[] { LayoutInflater.class });
		if (proxyResult.isSupported) {
			return (OrderActionsViewBinding) proxyResult.result;
		} else {
			AppMethodBeat.i(3070);
			OrderActionsViewBinding localOrderActionsViewBinding = inflate(inflater, null, false);
			AppMethodBeat.o(3070);
			return localOrderActionsViewBinding;
		}
	}

	@NonNull
	public static OrderActionsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The boolean is boxed in the argument array as a Byte of 1 or 0, while the type array
		// lists boolean.class.
		PatchProxyResult proxyResult = PatchProxy
				.proxy(new Object[] { inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0) }, null, OrderActionsViewBinding.changeQuickRedirect, true, 792,
						new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class });
		if (proxyResult.isSupported) {
			return (OrderActionsViewBinding) proxyResult.result;
		} else {
			AppMethodBeat.i(3077);
			// Inflating with attachToRoot false lets a non-null parent supply layout parameters
			// without attaching the view; it is attached only when asked, so a true attachToParent
			// needs a non-null parent, since addView is called on it.
			View root = inflater.inflate(R.layout.order_actions_view, parent, false);
			if (attachToParent) {
				parent.addView(root);
			}
			OrderActionsViewBinding localOrderActionsViewBinding = bind(root);
			AppMethodBeat.o(3077);
			return localOrderActionsViewBinding;
		}
	}

	@NonNull
	public static OrderActionsViewBinding bind(@NonNull View rootView) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { rootView }, null, OrderActionsViewBinding.changeQuickRedirect, true, 793, new Class[] { View.class });
		if (proxyResult.isSupported) {
			return (OrderActionsViewBinding) proxyResult.result;
		} else {
			AppMethodBeat.i(3083);
			// id is set to each ID just before that ID is looked up, so when a lookup returns null
			// the nested ifs fall through to the exception with that ID; if orderActionCheckIn_tv
			// and orderChangeBookingNo_tv are found but orderConfirmCancel_tv is not, id ends as
			// orderConfirmCancel_tv and the remaining lookups never run.
			int id = R.id.orderActionCheckIn_tv;
			EbkNewButton checkInButton = (EbkNewButton) ViewBindings.findChildViewById(rootView, R.id.orderActionCheckIn_tv);
			if (checkInButton != null) {
				id = R.id.orderChangeBookingNo_tv;
				EbkNewButton changeBookingNoButton = (EbkNewButton) ViewBindings.findChildViewById(rootView, R.id.orderChangeBookingNo_tv);
				if (changeBookingNoButton != null) {
					id = R.id.orderConfirmCancel_tv;
					EbkNewButton confirmCancelButton = (EbkNewButton) ViewBindings.findChildViewById(rootView, R.id.orderConfirmCancel_tv);
					if (confirmCancelButton != null) {
						id = R.id.orderConfirmModify_tv;
						EbkNewButton confirmModifyButton = (EbkNewButton) ViewBindings.findChildViewById(rootView, R.id.orderConfirmModify_tv);
						if (confirmModifyButton != null) {
							id = R.id.orderConfirm_tv;
							EbkNewButton confirmButton = (EbkNewButton) ViewBindings.findChildViewById(rootView, R.id.orderConfirm_tv);
							if (confirmButton != null) {
								id = R.id.orderFeeCancel_tv;
								EbkNewButton feeCancelButton = (EbkNewButton) ViewBindings.findChildViewById(rootView, R.id.orderFeeCancel_tv);
								if (feeCancelButton != null) {
									id = R.id.orderFreeCancel_tv;
									EbkNewButton freeCancelButton = (EbkNewButton) ViewBindings.findChildViewById(rootView, R.id.orderFreeCancel_tv);
									if (freeCancelButton != null) {
										id = R.id.orderGotIt_tv;
										EbkNewButton gotItButton = (EbkNewButton) ViewBindings.findChildViewById(rootView, R.id.orderGotIt_tv);
										if (gotItButton != null) {
											// The root is cast here rather than looked up, so a
											// root that is not a FlexboxLayout fails with a
											// ClassCastException instead of the missing-view
											// message.
											FlexboxLayout flexLayout = (FlexboxLayout) rootView;
											id = R.id.orderRejectCancel_tv;
											EbkNewButton rejectCancelButton = (EbkNewButton) ViewBindings.findChildViewById(rootView, R.id.orderRejectCancel_tv);
											if (rejectCancelButton != null) {
												id = R.id.orderRejectModify_tv;
												EbkNewButton rejectModifyButton = (EbkNewButton) ViewBindings.findChildViewById(rootView, R.id.orderRejectModify_tv);
												if (rejectModifyButton != null) {
													id = R.id.orderReject_tv;
													EbkNewButton rejectButton = (EbkNewButton) ViewBindings.findChildViewById(rootView, R.id.orderReject_tv);
													if (rejectButton != null) {
														// flexLayout is passed twice, once as the root and
														// once for the flexLayout field.
														OrderActionsViewBinding localOrderActionsViewBinding = new OrderActionsViewBinding(flexLayout, checkInButton, changeBookingNoButton,
																confirmCancelButton, confirmModifyButton, confirmButton, feeCancelButton, freeCancelButton, gotItButton,
																flexLayout, rejectCancelButton, rejectModifyButton, rejectButton);
														AppMethodBeat.o(3083);
														return localOrderActionsViewBinding;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Reached only when a lookup returned null; getResourceName turns the recorded ID into
			// its resource name for the message, and AppMethodBeat.o runs before the throw so that
			// the i call at the start is matched.
			String missingId = rootView.getResources().getResourceName(id);
			NullPointerException localNullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
			AppMethodBeat.o(3083);
			throw localNullPointerException;
		}
	}
}
