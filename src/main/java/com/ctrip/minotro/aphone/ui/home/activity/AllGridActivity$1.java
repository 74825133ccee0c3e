/*
 * Handles a successful save of the home grid. It clones the current home and "more" adapter lists
 * as the new restore point for a later cancel, then switches the activity out of edit mode.
 */
package com.ctrip.minotro.aphone.ui.home.activity;

import android.content.Context;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.sender.EbkSenderCallback;
import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.model.IRetResponse;

public class AllGridActivity$1 extends EbkSenderCallback<EbkBaseResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AllGridActivity outerActivity;

    AllGridActivity$1(AllGridActivity outerActivity) {
        super();
        this.outerActivity = outerActivity;
    }

    @Override
    public boolean onSuccess(Context context, @NonNull EbkBaseResponse response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this, changeQuickRedirect, false, 8342, new Class[]{Context.class, EbkBaseResponse.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(3170);
        // The snapshots are taken before onEdit(false), so they don't include the edit tile that
        // it appends to the home list. A later onCancelEdit restores exactly these saved items and
        // adds the tile back itself.
        outerActivity.savedHomeItems = outerActivity.cloneList(outerActivity.homeAdapter.getData());
        outerActivity.savedMoreItems = outerActivity.cloneList(outerActivity.moreAdapter.getData());
        outerActivity.onEdit(false);
        AppMethodBeat.o(3170);
        return false;
    }
}
