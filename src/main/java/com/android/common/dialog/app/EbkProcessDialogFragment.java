/*
 * Shows a progress dialog with a tip text and an optional cancel button, configured from an
 * exchange model that onCreate builds out of the fragment arguments. getInstance only attaches the
 * Bundle. onCreate copies the tag, text, cancelability, single-line flag and size into fields, and
 * onCreateView applies them to the inflated layout, so the fields must be set before the view is
 * built. Both overridden dismiss paths first mark the thread state registered under the tag as
 * cancelled, then delegate to the base class. A cancel click dismisses the dialog, runs the base
 * click callback, then notifies the target fragment or else the activity.
 */
package com.android.common.dialog.app;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.common.R;
import com.android.common.model.exchangeModel.EbkDialogExchangeModel;
import com.android.common.utils.StringUtils;
import com.android.common.utils.thread.ThreadStateEnum;
import com.android.common.utils.thread.ThreadStateManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 带有取消按钮的 进度条 diologFragment
 */
public class EbkProcessDialogFragment extends EbkBaseDialogFragment {
    /**
     * Every method checks this through PatchProxy first; when the proxy result is supported, that
     * method returns it and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private View cancelButton;

    /**
     * Holds the same tag as mDialogTag; a non-empty value is the key whose thread state is set to
     * cancel on dismissal.
     */
    public String mTag;

    /**
     * When false, onCreateView hides the cancel button with GONE, so the dialog offers no cancel
     * button.
     */
    private boolean businessCancelable;

    private TextView tipText;

    /**
     * Stays true when no arguments or model are supplied; onCreateView applies it to the tip text.
     */
    private boolean singleLine = true;

    /**
     * Passed straight to the layout params of the main layout, and used only when both width and
     * height are non-zero.
     */
    private int dialogWidth;

    private int dialogHeight;

    private RelativeLayout mainLayout;

    /**
     * Only stores the Bundle; onCreate later expects a DialogExchangeModelBuilder in it under the
     * key EbkBaseDialogFragment.
     */
    public static EbkProcessDialogFragment getInstance(Bundle arguments) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{arguments}, null, changeQuickRedirect, true, 2321,
                new Class[]{Bundle.class});
        if (result.isSupported) {
            return (EbkProcessDialogFragment) result.result;
        }
        // The AppMethodBeat i and o calls with the same number bracket the body as matching enter
        // and exit markers.
        AppMethodBeat.i(8565);
        EbkProcessDialogFragment ebkProcessDialogFragment = new EbkProcessDialogFragment();
        ebkProcessDialogFragment.setArguments(arguments);
        AppMethodBeat.o(8565);
        return ebkProcessDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2322, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8567);
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Precondition: the builder must be stored under this key; create() turns it into the
            // model whose values fill the fields that onCreateView reads.
            EbkDialogExchangeModel model = ((EbkDialogExchangeModel.DialogExchangeModelBuilder) arguments
                    .getSerializable("EbkBaseDialogFragment")).create();
            if (model != null) {
                this.mDialogTag = model.getTag();
                this.mTag = model.getTag();
                this.mContentTxt = model.getDialogContext();
                this.businessCancelable = model.isBussinessCancleable();
                this.singleLine = model.isSingleLine();
                this.dialogWidth = model.getWidth();
                this.dialogHeight = model.getHeight();
            }
        }
        AppMethodBeat.o(8567);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect,
                false, 2323, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class});
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(8569);
        View view = inflater.inflate(R.layout.ebk_common_process_load_data_layout, container, false);
        view.setOnClickListener(this.mSpaceClickListener);

        mainLayout = (RelativeLayout) view.findViewById(R.id.process_main_layout);
        tipText = (TextView) view.findViewById(R.id.tip);
        // With empty content text, the tip keeps whatever text the layout defines.
        if (!StringUtils.isEmptyOrNull(this.mContentTxt.toString())) {
            tipText.setText(this.mContentTxt);
        }

        // Both sizes must be set. For example, width 600 with height 0 leaves the layout's own
        // size, while 600 by 400 gives a centred 600 by 400 main layout.
        if (dialogWidth != 0 && dialogHeight != 0) {
            FrameLayout.LayoutParams linear;
            linear = new FrameLayout.LayoutParams(dialogWidth, dialogHeight);
            linear.gravity = Gravity.CENTER;

            mainLayout.setLayoutParams(linear);
        }

        tipText.setSingleLine(singleLine);

        cancelButton = view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this::onCancelClicked);

        if (!businessCancelable) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.o(8569);
        return view;
    }

    private void onCancelClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2327, new Class[]{View.class}).isSupported) {
            return;
        }
        // The host references are read before dismissSelf, so they are taken while the dialog is
        // still attached.
        Fragment targetFragment = getTargetFragment();
        FragmentActivity activity = getActivity();
        dismissSelf();
        // A failing click callback is printed and swallowed, so the host below is still notified.
        try {
            if (singleClickCallBack != null) {
                singleClickCallBack.callBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The target fragment takes precedence; the activity is notified only when no target
        // implements the callback, and the tag lets the host tell dialogs apart.
        if (targetFragment != null && targetFragment instanceof EbkSingleDialogFragmentCallBack) {
            ((EbkSingleDialogFragmentCallBack) targetFragment).onSingleBtnClick(mDialogTag);
        } else if (activity != null && activity instanceof EbkSingleDialogFragmentCallBack) {
            ((EbkSingleDialogFragmentCallBack) activity).onSingleBtnClick(mDialogTag);
        }
    }

    /**
     * Can be called before the view exists: the text is then kept and applied in onCreateView;
     * once the tip view is built, it is updated at once.
     */
    public void setContentText(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 2324, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8570);
        this.mContentTxt = content;
        if (tipText != null) {
            tipText.setText(this.mContentTxt);
        }
        AppMethodBeat.o(8570);
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2325, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(8571);
        // A null or empty tag skips the thread-state update and simply dismisses.
        if (!StringUtils.isEmptyOrNull(this.mTag)) {
            ThreadStateManager.setThreadState(this.mTag, ThreadStateEnum.cancel);
        }
        super.dismiss();
        AppMethodBeat.o(8571);
    }

    @Override
    public void dismissSelf() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2326, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(8573);
        // onCancelClicked also reaches this path, so a cancel click marks the tagged thread state
        // as cancelled too.
        if (!StringUtils.isEmptyOrNull(this.mTag)) {
            ThreadStateManager.setThreadState(this.mTag, ThreadStateEnum.cancel);
        }
        super.dismissSelf();
        AppMethodBeat.o(8573);
    }
}
