/*
 * Runs one app update check on the IntentService worker thread and reports the outcome to
 * listeners in the same process through LocalBroadcastManager. onHandleIntent calls
 * EbkSender.checkUpdateBFF. The callback turns a response into a new-version or a not-found
 * broadcast, and a failure, or an exception thrown by the call, into a check-failed broadcast.
 * buildFilter gives receivers one IntentFilter for all three actions, and the EXTRA_ keys name the
 * values they read back.
 */
package com.ctrip.minotro.aphone.update;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.EbkSender;
import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.response.CheckUpdateBFFResponse;
import com.android.app.trace.DebugTrace;
import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.RetApiException;
import common.android.sender.retrofit2.model.IRetResponse;

public class CheckService extends IntentService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Extra keys read by receivers: EXTRA_FORCE holds a boolean and the others hold strings. They
     * are package-private, so receivers in this package share the same names.
     */
    static final String EXTRA_FORCE_KEY = "EXTRA_FORCE";
    static final String EXTRA_URL_KEY = "EXTRA_URL";
    static final String EXTRA_VERSION_NAME_KEY = "EXTRA_Version_Name";
    static final String EXTRA_DESC_KEY = "EXTRA_DESC";
    static final String EXTRA_ERROR_MESSAGE_KEY = "EXTRA_ERROR_MESSAGE";
    /**
     * One action per outcome; every check ends in exactly one of these broadcasts unless the
     * callback never runs.
     */
    static final String ACTION_CHECK_FAILED = "com.ctrip.minotro.aphone.updateViews.CHECK_FAILED";
    static final String ACTION_NOT_FOUND = "com.ctrip.minotro.aphone.updateViews.NOT_FOUND";
    static final String ACTION_NEW_VERSION = "com.ctrip.minotro.aphone.updateViews.NEW_VERSION";
    private LocalBroadcastManager broadcastManager;

    /**
     * Receivers register with this filter to hear all three outcomes.
     */
    static IntentFilter buildFilter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10008, new Class[0]);
        if (proxy.isSupported) {
            return (IntentFilter) proxy.result;
        }
        AppMethodBeat.i(4777);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_CHECK_FAILED);
        intentFilter.addAction(ACTION_NEW_VERSION);
        intentFilter.addAction(ACTION_NOT_FOUND);
        AppMethodBeat.o(4777);
        return intentFilter;
    }

    /**
     * The service's own context is not attached when the constructor runs, so the broadcast
     * manager is taken from EbkApplicationImpl.getContext().
     */
    public CheckService() {
        super("CheckService");
        AppMethodBeat.i(4764);
        this.broadcastManager = LocalBroadcastManager.getInstance(EbkApplicationImpl.getContext());
        AppMethodBeat.o(4764);
    }

    /**
     * Sends ACTION_CHECK_FAILED with the message under EXTRA_ERROR_MESSAGE_KEY.
     */
    private void broadcastCheckFailed(String errorMessage) {
        if (PatchProxy.proxy(new Object[]{errorMessage}, this, changeQuickRedirect, false, 10012, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4818);
        Intent intent = new Intent(ACTION_CHECK_FAILED);
        intent.putExtra(EXTRA_ERROR_MESSAGE_KEY, errorMessage);
        this.broadcastManager.sendBroadcast(intent);
        AppMethodBeat.o(4818);
    }

    /**
     * Example: isForce true, version "2.0", a URL and tips produce ACTION_NEW_VERSION with
     * EXTRA_FORCE true, EXTRA_Version_Name "2.0", EXTRA_URL and EXTRA_DESC set.
     */
    private void broadcastNewVersion(boolean isForce, String versionName, String url, String description) {
        if (PatchProxy.proxy(new Object[]{new Byte(isForce ? (byte) 1 : (byte) 0), versionName, url, description}, this, changeQuickRedirect, false, 10010, new Class[]{Boolean.TYPE, String.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4803);
        Intent intent = new Intent(ACTION_NEW_VERSION);
        intent.putExtra(EXTRA_URL_KEY, url);
        intent.putExtra(EXTRA_DESC_KEY, description);
        intent.putExtra(EXTRA_FORCE_KEY, isForce);
        intent.putExtra(EXTRA_VERSION_NAME_KEY, versionName);
        this.broadcastManager.sendBroadcast(intent);
        AppMethodBeat.o(4803);
    }

    /**
     * Sends ACTION_NOT_FOUND with no extras.
     */
    private void broadcastNotFound() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10011, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(4810);
        this.broadcastManager.sendBroadcast(new Intent(ACTION_NOT_FOUND));
        AppMethodBeat.o(4810);
    }

    /**
     * The incoming intent is not read, so each start runs one check. If checkUpdateBFF itself
     * throws, receivers get the same failure message as onFail.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 10009, new Class[]{Intent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(4792);
        try {
            EbkSender.checkUpdateBFF(getApplicationContext(), new EbkSenderCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // isNeedUpdate chooses the broadcast. isNeedForceUpdate, versionName, url and tips
                // become the force flag, version name, download URL and description. This returns
                // false, while onFail returns true.
                public boolean handleUpdateResponse(Context context, @NonNull CheckUpdateBFFResponse response) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 10016, new Class[]{Context.class, CheckUpdateBFFResponse.class});
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    AppMethodBeat.i(4776);
                    if (response.isNeedUpdate) {
                        CheckService.this.broadcastNewVersion(response.isNeedForceUpdate, response.versionName, response.url, response.tips);
                    } else {
                        CheckService.this.broadcastNotFound();
                    }
                    DebugTrace.traceUpdateCheckLog("checkUpdateBFF", "onSuccess");
                    AppMethodBeat.o(4776);
                    return false;
                }

                // Uses the same message resource as the outer catch, so receivers cannot tell a
                // failed request from a thrown call.
                @Override
                public boolean onFail(Context context, RetApiException ex) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, ex}, this, changeQuickRedirect, false, 10017, new Class[]{Context.class, RetApiException.class});
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    AppMethodBeat.i(4786);
                    CheckService.this.broadcastCheckFailed(CheckService.this.getString(R.string.update_msg3));
                    DebugTrace.traceUpdateCheckLog("checkUpdateBFF", "onFail");
                    AppMethodBeat.o(4786);
                    return true;
                }

                // Expects the response to be a CheckUpdateBFFResponse, because of the cast before
                // handleUpdateResponse.
                @Override
                public boolean onSuccess(Context context, @NonNull IRetResponse iRetResponse) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, iRetResponse}, this, changeQuickRedirect, false, 10018, new Class[]{Context.class, IRetResponse.class});
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    return handleUpdateResponse(context, (CheckUpdateBFFResponse) iRetResponse);
                }
            });
        } catch (Exception e) {
            broadcastCheckFailed(getString(R.string.update_msg3));
        }
        AppMethodBeat.o(4792);
    }
}
