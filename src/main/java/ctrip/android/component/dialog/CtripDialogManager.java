package ctrip.android.component.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ctrip.android.minotro.crn.loading.CtripBaseDialogFragmentV2;
import ctrip.android.minotro.crn.loading.CtripCustomerDialogFragmentV2;
import ctrip.foundation.util.LogUtil;

/**
 * Shows the dialog an exchange model describes: a progress cover (PROGRESS), a message with one
 * button (SINGLE), with two buttons (EXCUTE) or a custom view (CUSTOMER). The dialog gets the
 * model's builder in its arguments, the target fragment (told of clicks before the activity) and
 * the callbacks of the container; a dialog still shown under the same tag is dismissed first.
 */
public class CtripDialogManager {
    private static final String TAG = "CtripDialogManager";

    public static CtripBaseDialogFragmentV2 showDialogFragment(FragmentManager fragmentManager, CtripDialogExchangeModel model,
                                                    Fragment targetFragment, FragmentActivity activity) {
        return showDialogFragment(fragmentManager, model, null, targetFragment, activity);
    }

    public static CtripBaseDialogFragmentV2 showDialogFragment(FragmentManager fragmentManager, CtripDialogExchangeModel model,
                                                    CtripDialogCallBackContainer callBackContainer,
                                                    Fragment targetFragment, FragmentActivity activity) {
        // A null result means nothing was shown. The activity may be null; it is only checked when
        // given.
        if (fragmentManager == null || model == null || (activity != null && activity.isFinishing())) {
            return null;
        }
        Bundle arguments = new Bundle();
        // Only the builder goes into the arguments. The callbacks below are plain fields, so they
        // are not in the arguments and are not kept if the fragment is recreated from saved state.
        arguments.putSerializable(CtripBaseDialogFragmentV2.TAG, model.getBuilder());
        CtripBaseDialogFragmentV2 dialog;
        // A null type falls back to the single-button dialog.
        CtripDialogType type = model.getCtripDialogType() != null ? model.getCtripDialogType() : CtripDialogType.SINGLE;
        switch (type) {
            case PROGRESS:
                dialog = CtripProcessDialogFragmentV2.getInstance(arguments);
                break;
            case EXCUTE:
                dialog = CtripHandleInfoDialogFragmentV2.getInstance(arguments);
                break;
            case CUSTOMER:
                dialog = CtripCustomerDialogFragmentV2.getInstance(arguments);
                break;
            case SINGLE:
            default:
                dialog = CtripSingleInfoDialogFragmentV2.getInstance(arguments);
                break;
        }
        if (callBackContainer != null) {
            dialog.positiveClickCallBack = callBackContainer.positiveClickCallBack;
            dialog.negativeClickCallBack = callBackContainer.negativeClickCallBack;
            dialog.singleClickCallBack = callBackContainer.singleClickCallBack;
            dialog.onCancelCallBack = callBackContainer.onCancelCallBack;
            dialog.dismissCallBack = callBackContainer.dismissCallBack;
            dialog.onStopCallBack = callBackContainer.onStopCallBack;
            dialog.containerSingleCallBack = callBackContainer.containerSingleCallBack;
            // Only the custom dialog takes the custom view.
            if (dialog instanceof CtripCustomerDialogFragmentV2) {
                ((CtripCustomerDialogFragmentV2) dialog).customView = callBackContainer.customView;
            }
        }
        // androidx rejects a target from another FragmentManager, so such a target, or one not yet
        // added, is left unset.
        if (targetFragment != null && targetFragment.getFragmentManager() == fragmentManager) {
            dialog.setTargetFragment(targetFragment, 0);
        }
        try {
            // A dialog already shown under the same tag is dismissed first, so the two do not
            // stack. Dismissing allows state loss, but show() commits normally; if that throws,
            // for example after the state was saved, the error is logged and null is returned.
            Fragment shown = fragmentManager.findFragmentByTag(model.getTag());
            if (shown instanceof DialogFragment) {
                ((DialogFragment) shown).dismissAllowingStateLoss();
            }
            dialog.show(fragmentManager.beginTransaction(), model.getTag());
        } catch (Exception e) {
            LogUtil.e(TAG, "show dialog " + model.getTag() + " failed: " + e.getMessage());
            return null;
        }
        return dialog;
    }
}
