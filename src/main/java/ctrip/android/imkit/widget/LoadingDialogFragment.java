/*
 * Shows and hides a loading indicator as an Android Dialog styled with the loading theme. The
 * constructor inflates the loading layout through init, and the static refreshDialog creates,
 * shows or dismisses an instance. refreshDialog and init first offer the call to a Robust patch
 * through PatchProxy and return early if a patch handles it.
 */
package ctrip.android.imkit.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;

public class LoadingDialogFragment extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean isShowTip = false;
    private View mRootView;


    public LoadingDialogFragment(Context context) {
        super(context, R.style.Theme_LoadingDialog);
        AppMethodBeat.i(16629);
        init();
        AppMethodBeat.o(16629);
    }


    /**
     * Showing needs a non-null Activity context; any other context is ignored. A dialog built here
     * exists only inside this call, so only an instance the caller passes in can later be
     * dismissed with show false. Exceptions from show or dismiss are printed rather than thrown.
     */
    public static void refreshDialog(Context context, LoadingDialogFragment dialog, boolean show) {
        if (PatchProxy.proxy(new Object[]{context, dialog, new Byte(show ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 19210, new Class[]{Context.class, LoadingDialogFragment.class, boolean.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(16633);
        try {
            if (show) {
                if (context != null) {
                    if (context instanceof Activity) {
                        if (null == dialog) {
                            dialog = new LoadingDialogFragment(context);
                            dialog.setCancelable(true);
                        }
                        dialog.show();
                    }
                }
            } else {
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(16633);
    }


    /**
     * The tip view keeps its layout default visibility unless isShowTip is true when this runs.
     */
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19209, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(16631);
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.imkit_chat_list_loading, null);
        if (isShowTip) {
            mRootView.findViewById(R.id.tip).setVisibility(View.VISIBLE);
        }
        setContentView(mRootView);
        AppMethodBeat.o(16631);

    }
}
