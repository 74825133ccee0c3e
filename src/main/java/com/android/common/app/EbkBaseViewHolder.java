/*
 * Binds a holder's fields to an item view. The constructor stores the holder as the view's tag, so
 * code holding the view can get the holder back. It then calls initViews, which binds through
 * ButterKnife and keeps the returned Unbinder.
 */
package com.android.common.app;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * viewholder基类
 **/
public class EbkBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Unbinder unbinder;

    public EbkBaseViewHolder(@NonNull View view) {
        AppMethodBeat.i(5934);
        view.setTag(this);
        initViews(view);
        AppMethodBeat.o(5934);
    }

    public void initViews(@NonNull View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1821, new Class[]{View.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(5947);
        // The unbinder check makes later calls do nothing, so initViews binds at most once per
        // holder.
        if(view!=null&&unbinder==null) {
            unbinder=ButterKnife.bind(this, view);
        }
        AppMethodBeat.o(5947);
    }
}
