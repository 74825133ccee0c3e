/*
 * Embeds the language list without a title for the full-screen activity and closes that activity
 * once a language is chosen. The list view sends "Action_Update_Language_Selected" after saving
 * the choice; the receiver registered on view creation answers by finishing the host activity. It
 * is removed again when the view is destroyed.
 */
package com.ctrip.minotro.aphone.ui.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.common.app.EbkBaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SettingsLanguageFragment extends EbkBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BroadcastReceiver receiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 13703, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // false hides the view's title row because the hosting activity already has a title bar.
        return new SettingsLanguageView(getActivity(), false);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13705, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pairs with the registration in onViewCreated, so the receiver lives only as long as this
        // fragment's view.
        LocalBroadcastManager.getInstance(getApplicationContext())
                .unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 13704, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        receiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 13706, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (intent != null && "Action_Update_Language_Selected".equals(intent.getAction())) {
                    // Finishes the whole host activity rather than removing the fragment, since
                    // the activity holds nothing but this fragment.
                    getActivity().finish();
                }
            }
        };
        IntentFilter languageActionFilter = new IntentFilter("Action_Update_Language_Selected");
        LocalBroadcastManager
                .getInstance(getApplicationContext())
                .registerReceiver(receiver, languageActionFilter);
    }
}
