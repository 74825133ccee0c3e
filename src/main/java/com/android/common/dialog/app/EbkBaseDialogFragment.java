package com.android.common.dialog.app;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.app.helper.EbkFragmentExchangeController;
import com.android.common.model.exchangeModel.EbkDialogExchangeModel;

/**
 * Base of the app's dialog fragments. Reads the dialog's settings from the builder stored in its arguments under
 * {@link #TAG}, keeps the texts and callbacks the subclasses show and call, closes on a touch outside the content when
 * the settings allow it, and reports cancel, stop and dismissal.
 */
public class EbkBaseDialogFragment extends DialogFragment {

    /** the arguments' key of the settings builder */
    public static final String TAG = "EbkBaseDialogFragment";

    public boolean isBackable = true;
    public boolean isSpaceable = true;

    public View.OnClickListener compatibilityListener;
    public View.OnClickListener compatibilityNegativeListener;
    public View.OnClickListener compatibilityPositiveListener;

    public EbkSingleDialogFragmentCallBack containerSingleCallBack;
    public EbkDialogHandleEvent singleClickCallBack;
    public EbkDialogHandleEvent positiveClickCallBack;
    public EbkDialogHandleEvent negativeClickCallBack;
    public EbkDialogHandleEvent dismissCallBack;
    public EbkDialogHandleEvent onStopCallBack;
    public EbkDialogHandleEvent onCancelCallBack;

    protected String mDialogTag;
    protected CharSequence mTitleTxt = "";
    protected CharSequence mContentTxt = "";
    protected CharSequence mPositiveBtnTxt = "";
    protected CharSequence mNegativeBtnTxt = "";
    protected CharSequence mSingleBtnTxt = "";
    /** the content's gravity; -1 for none chosen */
    protected int gravity = -1;
    protected boolean mHasTitle = true;

    /** set on the root of the dialog's layout: a touch outside the content closes the dialog when it is spaceable */
    protected View.OnClickListener mSpaceClickListener = view -> {
        if (!isSpaceable) {
            return;
        }
        // Read before dismissSelf, so the cancel callback still reaches them after removal.
        Fragment targetFragment = getTargetFragment();
        FragmentActivity activity = getActivity();
        dismissSelf();
        // The target fragment takes precedence, and only one of the two is told. This path does
        // not run onCancelCallBack.
        if (targetFragment instanceof EbkSpaceAndCancelCallBack) {
            ((EbkSpaceAndCancelCallBack) targetFragment).onCanceled(mDialogTag);
        } else if (activity instanceof EbkSpaceAndCancelCallBack) {
            ((EbkSpaceAndCancelCallBack) activity).onCanceled(mDialogTag);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent window with no title bar, so the root of the layout receives touches
        // outside the content.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
        Bundle arguments = getArguments();
        // Without a settings builder, the defaults remain: backable, spaceable and with a title.
        if (arguments == null || !(arguments.getSerializable(TAG) instanceof EbkDialogExchangeModel.DialogExchangeModelBuilder)) {
            return;
        }
        EbkDialogExchangeModel model = ((EbkDialogExchangeModel.DialogExchangeModelBuilder) arguments.getSerializable(TAG)).create();
        mDialogTag = model.getTag();
        isBackable = model.isBackable();
        isSpaceable = model.isSpaceable();
        mHasTitle = model.isHasTitle();
        // The back key cancels the dialog only when it is backable.
        setCancelable(isBackable);
    }

    /** closes the dialog, also after the host's state was saved */
    @Override
    public void dismiss() {
        // When not attached to a fragment manager there is nothing to dismiss.
        if (getFragmentManager() == null) {
            return;
        }
        // Allowing state loss avoids an exception when dismissing after the host's state was
        // saved.
        super.dismissAllowingStateLoss();
    }

    /** removes this dialog from its fragment manager */
    public void dismissSelf() {
        if (getFragmentManager() == null) {
            return;
        }
        EbkFragmentExchangeController.removeFragment(getFragmentManager(), this);
    }

    /** back key (when backable): tells the target fragment or the activity, then onCancelCallBack */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        FragmentActivity activity = getActivity();
        // Same order as a touch outside: the target fragment first, otherwise the activity.
        if (getTargetFragment() instanceof EbkSpaceAndCancelCallBack) {
            ((EbkSpaceAndCancelCallBack) getTargetFragment()).onCanceled(mDialogTag);
        } else if (activity instanceof EbkSpaceAndCancelCallBack) {
            ((EbkSpaceAndCancelCallBack) activity).onCanceled(mDialogTag);
        }
        if (onCancelCallBack != null) {
            onCancelCallBack.callBack();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (onStopCallBack != null) {
            onStopCallBack.callBack();
        }
    }

    /** the dialog is gone: dismissCallBack, and the activity is told the tag */
    @Override
    public void onDetach() {
        // Read before super.onDetach, which detaches the fragment from the activity.
        FragmentActivity activity = getActivity();
        if (dismissCallBack != null) {
            dismissCallBack.callBack();
        }
        // The tag is null when the arguments held no settings builder.
        if (activity instanceof EbkIBaseDialogFragment) {
            ((EbkIBaseDialogFragment) activity).dismissCallback(mDialogTag);
        }
        super.onDetach();
    }
}
