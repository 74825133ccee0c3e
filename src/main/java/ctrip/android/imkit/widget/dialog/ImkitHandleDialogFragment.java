package ctrip.android.imkit.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import ctrip.android.component.dialog.CtripDialogHandleEvent;

/**
 * Base of the chat's dialogs: holds the texts, tag and callbacks of the dialog; the builder in
 * the arguments ("CtripHDBaseDialogFragment") says whether back and taps outside close it.
 */
public class ImkitHandleDialogFragment extends DialogFragment {

    /**
     * Also the key of the builder in the fragment's arguments.
     */
    public static final String TAG = "CtripHDBaseDialogFragment";

    protected String mDialogTag;
    protected CharSequence mTitleTxt = "";
    protected CharSequence mContentTxt = "";
    protected CharSequence msubContentTxt = "";
    protected CharSequence mPositiveBtnTxt = "";
    protected CharSequence mNegativeBtnTxt = "";
    /** Gravity of the content text; -1 keeps the layout's own. */
    public int gravity = -1;
    public boolean mHasTitle = true;
    public boolean bIsBackable = true;
    public boolean bIsSpaceable = true;

    public CtripDialogHandleEvent positiveClickCallBack;
    public CtripDialogHandleEvent negativeClickCallBack;
    public View.OnClickListener compatibilityListener;
    public View.OnClickListener compatibilityPositiveListener;
    public View.OnClickListener compatibilityNegativeListener;

    /** A tap outside the dialog's content closes it when the dialog allows that. */
    protected View.OnClickListener mSpaceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This covers taps that a view handles rather than the window; it follows the same
            // flag as setCanceledOnTouchOutside.
            if (bIsSpaceable) {
                dismissSelf();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments or no builder under TAG, both flags stay true.
        Object builder = arguments != null ? arguments.getSerializable(TAG) : null;
        if (builder instanceof ImkitDialogModel.ImkitDialogModelBuilder) {
            bIsBackable = ((ImkitDialogModel.ImkitDialogModelBuilder) builder).isBackable();
            bIsSpaceable = ((ImkitDialogModel.ImkitDialogModelBuilder) builder).isSpaceable();
        }
        // Set in onCreate, which runs before onCreateDialog, so the back-key rule is in place when
        // the dialog is built.
        setCancelable(bIsBackable);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // requestFeature throws once content is set; here the dialog has no content yet.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background drops the default frame, so only the dialog layout's
            // own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // bIsSpaceable was already read from the arguments in onCreate.
        dialog.setCanceledOnTouchOutside(bIsSpaceable);
        return dialog;
    }

    /** Closes the dialog, also after the host saved its state. */
    public void dismissSelf() {
        // Only while attached to a manager; otherwise the call does nothing. Allowing state loss
        // avoids the exception after the host has saved its state.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
