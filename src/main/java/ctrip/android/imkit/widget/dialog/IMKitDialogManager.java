/*
 * Shows the IM kit's two-button info dialog for a caller. It puts the model's builder into a
 * Bundle, gets a fresh IMKitHandleInfoDialog from it, copies the model's listeners onto the
 * dialog, and adds the dialog through a fragment transaction under the model's tag. The dialog
 * later rebuilds its texts from that Bundle in onCreate. When a fragment is given, it becomes the
 * dialog's target, so button events go to it before the activity.
 */
package ctrip.android.imkit.widget.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class IMKitDialogManager {
    /**
     * Request code passed with setTargetFragment when a target fragment is given.
     */
    public static final int DIALOG_REQUEST_CODE = 8193;
    public static ChangeQuickRedirect changeQuickRedirect;

    public IMKitDialogManager() {
    }

    public static ImkitHandleDialogFragment showDialogFragment(FragmentManager fragmentManager, ImkitDialogModel imkitDialogModel, Fragment fragment, FragmentActivity fragmentActivity) {
        FragmentTransaction localTransaction;
        // When a patch redirect handles this call, its result is returned and the rest of the body
        // is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragmentManager, imkitDialogModel, fragment, fragmentActivity}, null, changeQuickRedirect, true, 19413, new Class[]{FragmentManager.class, ImkitDialogModel.class, Fragment.class, FragmentActivity.class});
        if (proxyResult.isSupported) {
            return (ImkitHandleDialogFragment) proxyResult.result;
        }
        ImkitHandleDialogFragment result;
        AppMethodBeat.i(17289);
        Bundle localBundle = new Bundle();
        // The key must match the one IMKitHandleInfoDialog.onCreate reads. Only the builder goes
        // into the Bundle, and the dialog rebuilds the model from it.
        localBundle.putSerializable("CtripHDBaseDialogFragment", imkitDialogModel.ImkitDialogModelBuilder_2);
        {
            IMKitHandleInfoDialog localDialogFragment = IMKitHandleInfoDialog.getInstance(localBundle);
            if(localDialogFragment != null) {
                // The listeners are set as plain fields, not put in the Bundle, so they are not
                // restored when the fragment is recreated from saved state.
                localDialogFragment.compatibilityListener = imkitDialogModel.compatibilityListener;
                localDialogFragment.compatibilityNegativeListener = imkitDialogModel.getCompatibilityNegativeListener();
                localDialogFragment.compatibilityPositiveListener = imkitDialogModel.getCompatibilityPositiveListener();
            }
            if(localDialogFragment != null) {
                try {
                    if(fragment != null) {
                        localDialogFragment.setTargetFragment(fragment, DIALOG_REQUEST_CODE);
                    }
                    localTransaction = fragmentManager.beginTransaction();
                    localTransaction.add(localDialogFragment, imkitDialogModel.getTag());
                    // Commits even after the host's state is saved. An IllegalStateException from
                    // the transaction is only printed, and the dialog is still returned.
                    localTransaction.commitAllowingStateLoss();
                } catch (IllegalStateException localIllegalStateException) {
                    localIllegalStateException.printStackTrace();
                }
            }
            result = localDialogFragment;
        }
        AppMethodBeat.o(17289);
        return result;
    }
}
