/*
 * Re-checks the saved login with the stored token, then re-selects the hotel that was cached
 * before the check. A Token-mode checkLogin runs first. Only when its LoginStatus is "0" is the
 * result saved and a changeHotel request sent; that request's outcome goes to an
 * EbkChooseHotelCallback bound to the given activity. A failure at either step runs the base
 * onFail and shows a toast asking for a restart. In each callback, the generic onSuccess casts the
 * response to its concrete type and delegates to the typed overload.
 */
package com.chat.util;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.sender.EbkChooseHotelCallback;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.entity.LoginModeEnum;
import com.Hotel.MinoTro.sender.model.request.ChangeHotelRequestType;
import com.Hotel.MinoTro.sender.model.request.CheckLoginRequestType;
import com.Hotel.MinoTro.sender.model.response.ChangeHotelResponseType;
import com.Hotel.MinoTro.sender.model.response.CheckLoginResponseType;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.ctrip.minotro.common.model.LoginCheckResult;
import com.ctrip.minotro.common.storage.HotelSettingsStore;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

public class RefreshInfoUtils {
	public static ChangeQuickRedirect changeQuickRedirect;

	public void refreshLoginInfoUtils(final Activity mActivity) {
		if (PatchProxy.proxy(new Object[]{mActivity}, this, changeQuickRedirect, false, 8442, new Class[]{Activity.class}, Void.TYPE).isSupported) {
			return;
		}
		// Read once before the login call, then reused both as the change-hotel id and by
		// EbkChooseHotelCallback.
		final String cacheHotelCode = Storage.getHotelCode();
		final CheckLoginRequestType request = new CheckLoginRequestType();
		request.loginMode = LoginModeEnum.Token;
		// Credentials are left blank. In Token mode the request carries the token read from
		// Storage.
		request.username = "";
		request.password = "";
		request.token = Storage.getToken(EbkApplicationImpl.getContext());
		EbkSender.INSTANCE.checkLogin(EbkApplicationImpl.getContext(), request, new EbkSenderCallback() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public boolean onFail(final Context loginContext, RetApiException loginEx) {
				PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{loginContext, loginEx}, this, changeQuickRedirect, false, 8444, new Class[]{Context.class, RetApiException.class}, Boolean.TYPE);
				if (patchResult.isSupported) {
					return (Boolean) patchResult.result;
				}
				// The base failure handling runs before the toast.
				super.onFail(loginContext, loginEx);
				ToastUtils.show(loginContext, "网络链接失败，请重新启动");
				return true;
			}

			@Override
			public boolean onSuccess(Context loginContext, @NonNull IRetResponse response) {
				PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{loginContext, response}, this, changeQuickRedirect, false, 8445, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
				if (patchResult.isSupported) {
					return (Boolean) patchResult.result;
				}
				// Dispatches to the typed overload. A response of any other class would throw
				// ClassCastException here.
				return onSuccess(loginContext, (CheckLoginResponseType) response);
			}

			public boolean onSuccess(final Context loginContext, @NonNull CheckLoginResponseType response) {
				PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{loginContext, response}, this, changeQuickRedirect, false, 8443, new Class[]{Context.class, CheckLoginResponseType.class}, Boolean.TYPE);
				if (patchResult.isSupported) {
					return (Boolean) patchResult.result;
				}
				LoginCheckResult loginCheckResult = response.changeRspToOldEntity();
				// Any status other than "0" stops here: nothing is saved, no hotel change is sent
				// and no toast is shown.
				if (!"0".equals(loginCheckResult.data.LoginStatus)) {
					return true;
				}
				HotelSettingsStore.saveLoginResult(EbkApplicationImpl.getContext(), loginCheckResult, Storage.getLoginMode());
				ChangeHotelRequestType request = new ChangeHotelRequestType();
				// With no cached code, hotelId keeps its default. A non-numeric code makes
				// Integer.parseInt throw NumberFormatException.
				if (!StringUtils.isEmptyOrNull(cacheHotelCode)) {
					request.hotelId = Integer.parseInt(cacheHotelCode);
				}
				// The callback receives the activity, false and the cached code. Its own handling
				// runs through the super calls below.
				EbkSender.INSTANCE.changeHotel(EbkApplicationImpl.getContext(), request, new EbkChooseHotelCallback(mActivity, false, cacheHotelCode) {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public boolean onFail(Context hotelContext, RetApiException loginEx) {
						PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{hotelContext, loginEx}, this, changeQuickRedirect, false, 8447, new Class[]{Context.class, RetApiException.class}, Boolean.TYPE);
						if (patchResult.isSupported) {
							return (Boolean) patchResult.result;
						}
						super.onFail(hotelContext, loginEx);
						ToastUtils.show(hotelContext, "网络链接失败，请重新启动");
						return true;
					}

					@Override
					public boolean onSuccess(Context hotelContext, @NonNull IRetResponse response) {
						PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{hotelContext, response}, this, changeQuickRedirect, false, 8448, new Class[]{Context.class, IRetResponse.class}, Boolean.TYPE);
						if (patchResult.isSupported) {
							return (Boolean) patchResult.result;
						}
						// The same cast-and-delegate step as in the login callback, here to
						// ChangeHotelResponseType.
						return onSuccess(hotelContext, (ChangeHotelResponseType) response);
					}

					public boolean onSuccess(Context hotelContext, @NonNull ChangeHotelResponseType response) {
						PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{hotelContext, response}, this, changeQuickRedirect, false, 8446, new Class[]{Context.class, ChangeHotelResponseType.class}, Boolean.TYPE);
						if (patchResult.isSupported) {
							return (Boolean) patchResult.result;
						}
						// Success is handled by the base EbkChooseHotelCallback. This override
						// only adds the return value false.
						super.onSuccess(hotelContext, response);
						return false;
					}
				});
				// Returns false after handing the change-hotel request to EbkSender.
				return false;
			}
		});
	}
}
