/*
 * Holds what an H5 plugin acts on, either a fragment with its activity or a web view, plus the
 * application context and a Handler that every constructor sets through this().
 */
package com.ctrip.ebooking.aphone.ui.h5.plugin;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.android.common.app.EbkBaseActivity;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.ctrip.ebooking.aphone.ui.h5.H5Fragment;
import com.ctrip.ebooking.aphone.ui.h5.H5WebView;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class H5Plugin {

    public static final String utilTag = "Util_a";
    protected EbkBaseActivity activity;
    protected H5WebView webView;
    protected Fragment fragment;
    protected Context context;
    protected Handler handler;

    public H5Plugin() {
        AppMethodBeat.i(3846);
        // Handler() binds to the calling thread's Looper, so plugins must be constructed on a
        // thread that has one.
        handler = new Handler();
        context = FEbkBaseApplicationImpl.mContext;
        AppMethodBeat.o(3846);
    }

    public H5Plugin(H5Fragment fragment) {
        this();
        AppMethodBeat.i(3849);
        this.fragment = fragment;
        // The fragment must already be attached to an EbkBaseActivity, or activity ends up null or
        // the cast throws.
        this.activity = (EbkBaseActivity) fragment.getActivity();
        AppMethodBeat.o(3849);
    }

    public H5Plugin(H5WebView webView) {
        this();
        this.webView = webView;
    }

    public interface JavaScriptExecuteResultListener {
        void onResult(String value);
    }

}
