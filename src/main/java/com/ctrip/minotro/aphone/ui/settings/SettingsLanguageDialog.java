/*
 * Shows the language list as a dialog that pops up from the bottom, with the list's own title
 * visible, and closes itself once a language is chosen. SettingsLanguageView does the choosing
 * and, after saving, sends the local broadcast "Action_Update_Language_Selected"; the receiver
 * registered in onViewCreated answers it by dismissing. Registration and removal both use the
 * LocalBroadcastManager of the application context, so they pair up over the view's lifetime. On
 * each resume the window is set to full width and to the height the view computed for its rows.
 */
package com.ctrip.minotro.aphone.ui.settings;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Hotel.MinoTro.R;
import com.android.common.dialog.EbkDialogUtil;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

public class SettingsLanguageDialog extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BroadcastReceiver receiver;

    public SettingsLanguageDialog() {
        // The style is set in the constructor so it is already in place when onCreateDialog builds
        // the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SettingsLanguage_Dialog_Theme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13695, new Class[]{Bundle.class}, Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        // The base class builds the default dialog, which is handed to
        // EbkDialogUtil.setAttributes4PupFromBottom; its return value becomes this fragment's
        // dialog.
        return EbkDialogUtil.setAttributes4PupFromBottom(getActivity(), super.onCreateDialog(savedInstanceState));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 13696, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // true makes the view show its own title row, which the full-screen fragment hides.
        return new SettingsLanguageView(getActivity(), true);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13701, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removes the receiver added in onViewCreated so a later selection broadcast cannot reach
        // a dialog whose view is gone.
        LocalBroadcastManager.getInstance(EbkAppGlobal.getApplicationContext())
                .unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Window attributes are applied here, once the dialog exists; the height comes from
        // getAdjustHeight, already capped at the screen height minus the status bar.
        getDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The cast relies on the view being the SettingsLanguageView built in onCreateView.
        layoutParams.height = ((SettingsLanguageView) getView()).getAdjustHeight();
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 13697, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        receiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 13702, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (intent != null && "Action_Update_Language_Selected".equals(intent.getAction())) {
                    // dismissAllowingStateLoss is used because the broadcast may arrive after the
                    // host has saved its state, when a plain dismiss would throw.
                    dismissAllowingStateLoss();
                }
            }
        };
        IntentFilter languageActionFilter = new IntentFilter("Action_Update_Language_Selected");
        LocalBroadcastManager
                .getInstance(EbkAppGlobal.getApplicationContext())
                .registerReceiver(receiver, languageActionFilter);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transaction, tag}, this, changeQuickRedirect, false, 13698, new Class[]{FragmentTransaction.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Any exception from the base show, such as one raised after the host saved its state, is
        // logged and -1 is returned in place of the transaction id.
        try {
            return super.show(transaction, tag);
        } catch (Exception e) {
            Logger.d(e);
            return -1;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 13699, new Class[]{FragmentManager.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same guard for the FragmentManager overload, which returns nothing, so a failure only
        // leaves the dialog unshown.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            Logger.d(e);
        }
    }
}
