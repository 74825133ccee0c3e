/*
 * Builds a dialog fragment from an EbkDialogExchangeModel and adds it to a FragmentManager. The
 * dialog type selects the fragment class, and the model's builder is passed in a Bundle. The
 * model's compatibility listeners and the optional callback container are copied onto the
 * fragment. Then the target fragment is set, the host activity is notified, and the fragment is
 * added under the model's tag. The activity-less overload takes the current activity from
 * ActivityStack, and every overload ends in the five-argument version.
 */
package com.android.common.dialog;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.common.dialog.app.EbkBaseDialogFragment;
import com.android.common.dialog.app.EbkCustomerDialogFragment;
import com.android.common.dialog.app.EbkDialogCallBackContainer;
import com.android.common.dialog.app.EbkEditDialogFragment;
import com.android.common.dialog.app.EbkHandleInfoDialogFragment;
import com.android.common.dialog.app.EbkIBaseDialogFragment;
import com.android.common.dialog.app.EbkProcessDialogFragment;
import com.android.common.dialog.app.EbkSingleInfoDialogFragment;
import com.android.common.dialog.model.EbkDialogType;
import com.android.common.model.exchangeModel.EbkDialogExchangeModel;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.orhanobut.logger.Logger;

/**
 * 弹窗方法封装
 */

public class EbkDialogHelper {
    /**
     * Used as the Bundle key for the serialized builder, not as the fragment tag; the fragment tag
     * comes from dialogModel.getTag().
     */
    public static final String TAG = "EbkBaseDialogFragment";
    /**
     * Passed to setTargetFragment so the target fragment can recognise results from these dialogs.
     */
    public static final int DIALOG_REQUEST_CODE = 0x2001;


    /**
     * 弹窗
     *
     * @param dialogModel 窗口的设置
     */
    public static EbkBaseDialogFragment showDialogFragment(EbkDialogExchangeModel dialogModel, EbkDialogCallBackContainer containers) {
        // Returns null, and shows nothing, when there is no current activity, when it is
        // finishing, or when it is not a FragmentActivity.
        Activity currActivity = ActivityStack.Instance().curr();
        if (currActivity == null || currActivity.isFinishing()) return null;
        if (currActivity instanceof FragmentActivity) {
            return showDialogFragment(((FragmentActivity) currActivity).getSupportFragmentManager(), dialogModel, containers, null, ((FragmentActivity) currActivity));
        } else {
            return null;
        }
    }


    /**
     * 弹窗
     *
     * @param fragmentManager 用FragmentManager管理ChildFragment
     * @param fragment        在fragment中显示dialog需要传入该参数，用于回调
     */
    public static EbkBaseDialogFragment showDialogFragment(FragmentManager fragmentManager, EbkDialogExchangeModel dialogModel, Fragment fragment, FragmentActivity fragmentActivity) {
        // Only this overload checks for a null manager; the five-argument version skips the
        // transaction but still returns the fragment.
        if (fragmentManager == null) {
            throw new NullPointerException("FragmentManager can not be null!");
        }
        return showDialogFragment(fragmentManager, dialogModel, null, fragment, fragmentActivity);
    }

    /**
     * Returns null when dialogModel is null or its type matches none of the branches below. A
     * non-null result may still be unshown if the transaction threw.
     */
    public static EbkBaseDialogFragment showDialogFragment(FragmentManager fragmentManager, EbkDialogExchangeModel dialogModel, EbkDialogCallBackContainer containers, Fragment fragment, FragmentActivity fragmentActivity) {
        EbkBaseDialogFragment reTurn = null;
        EbkDialogType dialogType = null;
        if (dialogModel != null) {
            dialogType = dialogModel.getDialogType();
        }

        if (dialogModel != null) {
            Bundle bundleDialogExchange = new Bundle();
            bundleDialogExchange.putSerializable(TAG, dialogModel.dialogExchangeModelBuilder);
            if (dialogType == EbkDialogType.SINGLE) {
                reTurn = EbkSingleInfoDialogFragment.getInstance(bundleDialogExchange);
            } else if (dialogType == EbkDialogType.EXCUTE || dialogType == EbkDialogType.EXCUTE_CUSTOMER_CONTENT) {
                reTurn = EbkHandleInfoDialogFragment.getInstance(bundleDialogExchange);
            } else if (dialogType == EbkDialogType.CUSTOMER) {
                reTurn = EbkCustomerDialogFragment.getInstance(bundleDialogExchange);
            } else if (dialogType == EbkDialogType.PROGRESS) {
                reTurn = EbkProcessDialogFragment.getInstance(bundleDialogExchange);
            } else if (dialogType == EbkDialogType.EDIT) {
                reTurn = EbkEditDialogFragment.getInstance(bundleDialogExchange);
            }
        }

        // reTurn can only be non-null when dialogModel is non-null, so the model is safe to
        // dereference here. The compatibility listeners are copied every time, and the container
        // callbacks only when a container was given.
        if (reTurn != null) {
            reTurn.compatibilityListener = dialogModel.compatibilityListener;
            reTurn.compatibilityNegativeListener = dialogModel.getCompatibilityNegativeListener();
            reTurn.compatibilityPositiveListener = dialogModel.getCompatibilityPositiveListener();

            if (containers != null) {
                reTurn.singleClickCallBack = containers.singleClickCallBack;
                reTurn.positiveClickCallBack = containers.positiveClickCallBack;
                reTurn.negativeClickCallBack = containers.negativeClickCallBack;
                reTurn.dismissCallBack = containers.dismissCallBack;
                reTurn.onStopCallBack = containers.onStopCallBack;
                reTurn.onCancelCallBack = containers.onCancelCallBack;
                reTurn.containerSingleCallBack = containers.containerSingleCallBack;
                // containers.customView is used only by the customer fragment, or by the
                // handle-info fragment under EXCUTE_CUSTOMER_CONTENT; plain EXCUTE ignores it.
                if (reTurn instanceof EbkCustomerDialogFragment) {
                    ((EbkCustomerDialogFragment) reTurn).customView = containers.customView;
                } else if (reTurn instanceof EbkHandleInfoDialogFragment && dialogType == EbkDialogType.EXCUTE_CUSTOMER_CONTENT) {
                    ((EbkHandleInfoDialogFragment) reTurn).customContentView = containers.customView;
                }
            }
        }
        // Only IllegalStateException is caught, whether it comes from the target-fragment call,
        // the activity callback or the commit; the fragment is returned either way.
        try {
            if (reTurn != null) {
                if (fragment != null) {
                    reTurn.setTargetFragment(fragment, DIALOG_REQUEST_CODE);
                }
                if (fragmentActivity != null) {
                    // The host activity is told about the dialog's tag before the transaction is
                    // committed.
                    if (fragmentActivity instanceof EbkIBaseDialogFragment) {
                        ((EbkIBaseDialogFragment) fragmentActivity).showCallback(dialogModel.getTag());
                    }
                }
                if (fragmentManager != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(reTurn, dialogModel.getTag());
                    // commitAllowingStateLoss does not throw after the activity has saved its
                    // state, but then the dialog can be lost on restore. The commit is
                    // asynchronous, so the fragment is not yet attached when this method returns.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        } catch (IllegalStateException e) {
            Logger.d(e);
        }
        return reTurn;
    }
}
