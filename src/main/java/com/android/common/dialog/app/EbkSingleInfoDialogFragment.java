/*
 * Shows a dialog with an optional title, content text and one button, filled from an exchange
 * model that onCreate builds out of the fragment arguments. onCreate copies the tag, title, button
 * text, content and gravity into base-class fields, and onCreateView lays them out. When there is
 * no title, the content is centred and given a minimum height. A button click dismisses the
 * dialog, runs the base click callback and the container callback, then notifies the target
 * fragment or else the activity with the dialog tag.
 */
package com.android.common.dialog.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.common.R;
import com.android.common.model.exchangeModel.EbkDialogExchangeModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 只有一个按钮的diaolog
 */
public class EbkSingleInfoDialogFragment extends EbkBaseDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleText;

    private TextView singleButton;

    private TextView contentText;

    /**
     * 获取基本的只有一个按钮diaelog
     */
    public static EbkSingleInfoDialogFragment getInstance(Bundle arguments) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{arguments}, null, changeQuickRedirect, true, 2328,
                new Class[]{Bundle.class});
        if (result.isSupported) {
            return (EbkSingleInfoDialogFragment) result.result;
        }
        AppMethodBeat.i(8576);
        EbkSingleInfoDialogFragment ebkSingleInfoDialogFragment = new EbkSingleInfoDialogFragment();
        ebkSingleInfoDialogFragment.setArguments(arguments);
        AppMethodBeat.o(8576);
        return ebkSingleInfoDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2329, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(8580);
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            // The exit marker is closed before the early return so the enter and exit markers stay
            // paired; without arguments the base-class defaults are kept.
            AppMethodBeat.o(8580);
            return;
        }
        // Precondition: a DialogExchangeModelBuilder must be stored under this key, since it is
        // cast and create() is called on it.
        EbkDialogExchangeModel model = ((EbkDialogExchangeModel.DialogExchangeModelBuilder) arguments
                .getSerializable("EbkBaseDialogFragment")).create();
        if (model != null) {
            this.mDialogTag = model.getTag();
            this.mTitleTxt = model.getDialogTitle();
            this.mSingleBtnTxt = model.getSingleText();
            this.mContentTxt = model.getDialogContext();

            // onCreateView treats -1 in this field as meaning that no gravity was chosen.
            this.gravity = model.getGravity();
        }
        AppMethodBeat.o(8580);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 2330, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class});
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(8582);
        // Becomes true only when the title is actually shown; it decides whether the content is
        // centred and given a minimum height.
        boolean hastitle = false;
        View rootView = inflater.inflate(R.layout.ebk_common_dialog_single_layout, container, false);
        rootView.setOnClickListener(mSpaceClickListener);
        titleText = (TextView) rootView.findViewById(R.id.titel_text);
        // The title needs both non-empty text and the base flag mHasTitle; otherwise it is hidden
        // with GONE.
        if (!TextUtils.isEmpty(mTitleTxt) && mHasTitle) {
            titleText.setText(mTitleTxt);
            titleText.setVisibility(View.VISIBLE);
            hastitle = true;
        } else {
            titleText.setVisibility(View.GONE);
        }

        contentText = (TextView) rootView.findViewById(R.id.content_text);
        int gravity = this.gravity;
        // With empty content, neither gravity nor minimum height is applied.
        if (!TextUtils.isEmpty(mContentTxt)) {
            contentText.setText(mContentTxt);
            // For example, no title with gravity -1 gives CENTER, a title with -1 leaves the
            // layout's gravity, and any other value is applied as it is.
            if (!hastitle && gravity == -1)
                gravity = Gravity.CENTER;
            if (gravity != -1)
                contentText.setGravity(gravity);

            if (!hastitle) {
                int minh = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_content_mini_h_hastitle);
                contentText.setMinHeight(minh);
            }
        }

        singleButton = (TextView) rootView.findViewById(R.id.single_btn);
        singleButton.setClickable(true);
        // With empty button text, the button keeps the label the layout defines.
        if (!TextUtils.isEmpty(mSingleBtnTxt)) {
            singleButton.setText(mSingleBtnTxt);
        }
        singleButton.setOnClickListener(this::handleSingleButtonClick);
        AppMethodBeat.o(8582);
        return rootView;
    }

    private void handleSingleButtonClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2331, new Class[]{View.class}).isSupported) {
            return;
        }
        // The host references are read before dismissSelf, so they are taken while the dialog is
        // still attached.
        Fragment targetFragment = getTargetFragment();
        FragmentActivity activity = getActivity();
        dismissSelf();
        // Both callbacks share one try block: if the first throws, the container callback is
        // skipped, but the exception is printed and the host is still notified.
        try {
            if (singleClickCallBack != null) {
                singleClickCallBack.callBack();
            }
            if (this.containerSingleCallBack != null) {
                this.containerSingleCallBack.onSingleBtnClick(this.mDialogTag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The target fragment is preferred; the activity is told only when no target implements
        // the callback.
        if (targetFragment != null && targetFragment instanceof EbkSingleDialogFragmentCallBack) {
            ((EbkSingleDialogFragmentCallBack) targetFragment).onSingleBtnClick(mDialogTag);
        } else if (activity != null && activity instanceof EbkSingleDialogFragmentCallBack) {
            ((EbkSingleDialogFragmentCallBack) activity).onSingleBtnClick(mDialogTag);
        }
    }
}
