/*
 * Handler base class that holds its Context only through a WeakReference, so a Handler kept alive
 * by queued messages does not keep the Context from garbage collection. The four constructors
 * match Handler's constructors with a Context added. The ones without a Looper use Handler's own
 * Looper choice. handleMessage defers to Handler's default, and subclasses reach the Context
 * through contextRfc.
 */
package com.android.common.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;

/**
 * Handler基类
 **/
public class EbkMyHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every constructor sets this field. get() returns null once the Context has been collected,
     * so callers must check for null before use.
     */
    protected final WeakReference<Context> contextRfc;

    public EbkMyHandler(@NonNull Context context) {
        AppMethodBeat.i(5944);
        this.contextRfc = new WeakReference<>(context);
        AppMethodBeat.o(5944);
    }

    public EbkMyHandler(@NonNull Context context, Callback callback) {
        super(callback);
        AppMethodBeat.i(5956);
        this.contextRfc = new WeakReference<>(context);
        AppMethodBeat.o(5956);
    }

    public EbkMyHandler(@NonNull Context context, Looper looper) {
        super(looper);
        AppMethodBeat.i(5971);
        contextRfc = new WeakReference<>(context);
        AppMethodBeat.o(5971);
    }

    public EbkMyHandler(@NonNull Context context, Looper looper, Callback callback) {
        super(looper, callback);
        AppMethodBeat.i(5986);
        contextRfc = new WeakReference<>(context);
        AppMethodBeat.o(5986);
    }

    @Override
    public void handleMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1834, new Class[]{Message.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5998);
        super.handleMessage(msg);
        AppMethodBeat.o(5998);
    }
}
