/*
 * Shows a two-button dialog. getInstance stores the argument Bundle, and onCreate copies the tag,
 * title, content, button labels and gravity from the serialized exchange model into base-class
 * fields. onCreateView inflates the layout and fills it from those fields. A button click runs the
 * matching callback field and dismisses the dialog. It then notifies the target fragment, or else
 * the activity, through EbkHandleDialogFragmentEvent with the tag. Each method first lets a
 * PatchProxy hook replace it.
 */
package com.android.common.dialog.app;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.common.R;
import com.android.common.model.exchangeModel.EbkDialogExchangeModel;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class EbkHandleInfoDialogFragment extends EbkBaseDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleText;
    private TextView contentText;
    private FrameLayout contentFrame;
    private Button negativeButton;
    private Button positiveButton;

    /**
     * When set before onCreateView, this view replaces the children of the content frame; the
     * content text is still filled in on its own.
     */
    public View customContentView;


    /**
     * Both listeners are created from method references in onCreateView and are only attached to
     * the buttons there.
     */
    private View.OnClickListener positiveClickListener;

    private View.OnClickListener negativeClickListener;

    private void onPositiveClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2320, new Class[]{View.class}).isSupported) {
            return;
        }
        // Read before dismissSelf runs, so the notice below does not depend on the fragment still
        // being attached.
        Fragment targetFragment = getTargetFragment();
        FragmentActivity activity = getActivity();
        // The callback and dismissSelf share one try block: if the callback throws, dismissSelf is
        // skipped and the error is only logged, but the notice below still runs.
        try {
            if (this.positiveClickCallBack != null) {
                this.positiveClickCallBack.callBack();
            }
            dismissSelf();
        } catch (Exception e) {
            Logger.d(e);
        }
        // At most one receiver gets the notice; the activity is used only when no target fragment
        // implements the interface.
        if (targetFragment != null && targetFragment instanceof EbkHandleDialogFragmentEvent) {
            ((EbkHandleDialogFragmentEvent) targetFragment).onPositiveBtnClick(mDialogTag);
        } else if (activity != null && activity instanceof EbkHandleDialogFragmentEvent) {
            ((EbkHandleDialogFragmentEvent) activity).onPositiveBtnClick(mDialogTag);
        }
    }

    private void onNegativeClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2319, new Class[]{View.class}).isSupported) {
            return;
        }
        // Only the callback is guarded here, so dismissSelf still runs when the callback throws.
        try {
            if (this.negativeClickCallBack != null) {
                this.negativeClickCallBack.callBack();
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        Fragment targetFragment = getTargetFragment();
        FragmentActivity activity = getActivity();
        dismissSelf();
        if (targetFragment != null && targetFragment instanceof EbkHandleDialogFragmentEvent) {
            ((EbkHandleDialogFragmentEvent) targetFragment).onNegativeBtnClick(mDialogTag);
        } else if (activity != null && activity instanceof EbkHandleDialogFragmentEvent) {
            ((EbkHandleDialogFragmentEvent) activity).onNegativeBtnClick(mDialogTag);
        }
    }


    public static EbkHandleInfoDialogFragment getInstance(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, 2316,
                new Class[]{Bundle.class});
        if (result.isSupported) {
            return (EbkHandleInfoDialogFragment) result.result;
        }
        AppMethodBeat.i(8549);
        EbkHandleInfoDialogFragment dialogFragment = new EbkHandleInfoDialogFragment();
        dialogFragment.setArguments(bundle);
        AppMethodBeat.o(8549);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2317, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8553);
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Uses the same argument key as the custom dialog, so one builder type feeds both
            // fragments.
            EbkDialogExchangeModel.DialogExchangeModelBuilder builder = (EbkDialogExchangeModel.DialogExchangeModelBuilder) bundle.getSerializable("EbkBaseDialogFragment");
            EbkDialogExchangeModel model = builder.create();
            if (model != null) {
                mDialogTag = model.getTag();
                mTitleTxt = model.getDialogTitle();
                mPositiveBtnTxt = model.getPostiveText();
                mNegativeBtnTxt = model.getNegativeText();
                mContentTxt = model.getDialogContext();
                gravity = model.getGravity();
            }
        }
        AppMethodBeat.o(8553);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect,
                false, 2318, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class});
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(8561);
        // Inflated with attachToRoot false; the dialog framework attaches the returned root.
        View view = inflater.inflate(R.layout.ebk_common_dialog_excute_layout, container, false);
        view.setOnClickListener(mSpaceClickListener);
        titleText = view.findViewById(R.id.titel_text);
        contentText = view.findViewById(R.id.content_text);
        contentFrame = view.findViewById(R.id.content_frame);
        negativeButton = view.findViewById(R.id.lef_btn);
        positiveButton = view.findViewById(R.id.right_btn);
        boolean isHasTitle = false;
        //set title
        if (!StringUtils.isEmptyOrNull(mTitleTxt.toString()) && mHasTitle) {
            ViewUtils.setText(titleText, mTitleTxt);
            ViewUtils.setVisibility(titleText, View.VISIBLE);
            isHasTitle = true;
        } else {
            ViewUtils.setVisibility(titleText, View.GONE);
        }
        //set content view
        if (customContentView != null) {
            FrameLayout fl = contentFrame;
            if (fl != null) {
                // Any views already in the frame are removed first, so the custom view is its only
                // child.
                fl.removeAllViews();
                contentFrame.addView(customContentView);
            }
        }

        //set content text
        int dialogGravity = gravity;
        if (!StringUtils.isEmptyOrNull(mContentTxt.toString())) {
            ViewUtils.setText(contentText, mContentTxt);
            // A value of -1 means no gravity was given. Without a title it becomes CENTER; with a
            // title and -1, the text keeps the gravity from the layout.
            if (!isHasTitle && dialogGravity == -1) {
                dialogGravity = Gravity.CENTER;
            }
            if (dialogGravity != -1 && contentText != null) {
                contentText.setGravity(dialogGravity);
            }
            // With no title, the content text gets a minimum height from a dimen resource, so a
            // short message still fills the dialog.
            if (!isHasTitle && contentText != null) {
                int minTextHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_content_mini_h_hastitle);
                contentText.setMinHeight(minTextHeight);
            }
        }
        //set button text and set click listener
        positiveClickListener = this::onPositiveClick;
        negativeClickListener = this::onNegativeClick;
        // Empty labels fall back to the ok and cancel string resources.
        if (!StringUtils.isEmptyOrNull(mPositiveBtnTxt.toString())) {
            positiveButton.setText(mPositiveBtnTxt);
        } else {
            positiveButton.setText(R.string.ok);
        }
        positiveButton.setOnClickListener(positiveClickListener);
        if (!StringUtils.isEmptyOrNull(mNegativeBtnTxt.toString())) {
            negativeButton.setText(mNegativeBtnTxt);
        } else {
            negativeButton.setText(R.string.cancel);
        }
        negativeButton.setOnClickListener(negativeClickListener);
        AppMethodBeat.o(8561);
        return view;
    }
}
