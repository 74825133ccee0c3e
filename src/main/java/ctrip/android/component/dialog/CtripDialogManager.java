package ctrip.android.component.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.minotro.crn.loading.CtripBaseDialogFragmentV2;
import ctrip.android.minotro.crn.loading.CtripCustomerDialogFragmentV2;

/**
 * Shows the dialog a {@link CtripDialogExchangeModel} describes, as a dialog fragment of its type:
 * PROGRESS a {@link CtripProcessDialogFragmentV2}, CUSTOMER a CtripCustomerDialogFragmentV2, SINGLE
 * and EXCUTE a {@link CtripHandleInfoDialogFragmentV2}. Button and space clicks reach the target
 * fragment, else the activity.
 */
public class CtripDialogManager {

    public static CtripBaseDialogFragmentV2 showDialogFragment(FragmentManager fragmentManager, CtripDialogExchangeModel model,
                                                               Fragment targetFragment, FragmentActivity activity) {
        if (fragmentManager == null || model == null) {
            return null;
        }
        Bundle arguments = new Bundle();
        arguments.putSerializable(CtripBaseDialogFragmentV2.TAG, model.getBuilder());
        CtripBaseDialogFragmentV2 fragment;
        CtripDialogType type = model.getCtripDialogType();
        if (type == CtripDialogType.PROGRESS) {
            fragment = CtripProcessDialogFragmentV2.getInstance(arguments);
        } else if (type == CtripDialogType.CUSTOMER) {
            fragment = CtripCustomerDialogFragmentV2.getInstance(arguments);
        } else {
            fragment = CtripHandleInfoDialogFragmentV2.getInstance(arguments);
        }
        if (targetFragment != null) {
            fragment.setTargetFragment(targetFragment, -1);
        }
        fragment.show(fragmentManager.beginTransaction(), model.getTag());
        if (activity instanceof CtripBaseActivity) {
            ((CtripBaseActivity) activity).getDialogFragmentTags().add(model.getTag());
        }
        return fragment;
    }
}
