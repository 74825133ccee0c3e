/*
 * Handles the server reply to a download-link lookup sent by PooledWebViewActivity.handleDownload.
 * It turns the returned redirect address into an https link and opens it in any browsable app,
 * using the activity that made the request.
 */
package com.ctrip.minotro.aphone.ui.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.response.GetHTRedirectPageResponseType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.model.IRetResponse;

/**
 * Opens the redirect page returned for a download link in the browser.
 */
public class PooledWebViewActivityRedirectCallback extends EbkSenderCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity whose startActivity opens the redirect, held for as long as this callback
     * lives.
     */
    final PooledWebViewActivity activity;

    PooledWebViewActivityRedirectCallback(PooledWebViewActivity activity) {
        super();
        this.activity = activity;
    }

    public boolean handleRedirectPage(Context context, @NonNull GetHTRedirectPageResponseType response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 9883,
                new Class[]{Context.class, GetHTRedirectPageResponseType.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(3513);
        String redirectLocation = "https:" + response.redirectUrl;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(redirectLocation));
        activity.startActivity(intent);
        AppMethodBeat.o(3513);
        return false;
    }

    /**
     * Treats every success response as the redirect-page response type sent by handleDownload and
     * hands it on.
     */
    @Override
    public boolean onSuccess(Context context, @NonNull IRetResponse response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false,
                9884, new Class[]{Context.class, IRetResponse.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return handleRedirectPage(context, (GetHTRedirectPageResponseType) response);
    }
}
