/*
 * Builds and runs a two-button info dialog fragment. The factory stores a Bundle, and onCreate
 * turns its serialized builder into a model whose tag, title, content, sub-content, button texts
 * and gravity fill fields of the base class. onCreateView then inflates the layout, fills and
 * shows the text views, and wires the right button to the positive path and the left button to the
 * negative path. Each click first runs the matching callback, then dismisses the dialog, then
 * reports the dialog tag to the target fragment or, failing that, the activity, if either
 * implements IMKitHandleInfoDialogEvent.
 */
package ctrip.android.imkit.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;

public class IMKitHandleInfoDialog extends ImkitHandleDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView mDlgTitle;
    private TextView mDlgContent;
    private TextView subContentTextView;
    private TextView mBtnLeft;
    private TextView mRightBtn;
    /**
     * Holds the model's old tag, read in onCreate.
     */
    private String mOldTag;
    /**
     * Click handlers created in onCreateView: the negative one for the left button, the positive
     * one for the right button.
     */
    private View.OnClickListener mExcuiteNegativeListener;
    private View.OnClickListener mExcuitePositiveListener;

    /**
     * Always builds a new instance with the given Bundle as arguments. Callers must pass a Bundle
     * holding the builder under the key onCreate reads.
     */
    public static IMKitHandleInfoDialog getInstance(Bundle bundle) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, 19414, new Class[]{Bundle.class});
        if (proxyResult.isSupported) {
            return (IMKitHandleInfoDialog) proxyResult.result;
        } else {
            AppMethodBeat.i(17292);
            IMKitHandleInfoDialog dialog = new IMKitHandleInfoDialog();
            dialog.setArguments(bundle);
            IMKitHandleInfoDialog localIMKitHandleInfoDialog = dialog;
            AppMethodBeat.o(17292);
            return localIMKitHandleInfoDialog;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19415, new Class[]{Bundle.class}).isSupported) {
            return;
        } else {
            AppMethodBeat.i(17293);
            super.onCreate(savedInstanceState);
            if (this.getArguments() != null) {
                // Unpacks the builder stored by IMKitDialogManager under the same key and calls
                // creat to get the model. A Bundle without that entry gives a null builder here.
                ImkitDialogModel.ImkitDialogModelBuilder imkitDialogModelBuilder = (ImkitDialogModel.ImkitDialogModelBuilder) this.getArguments().getSerializable("CtripHDBaseDialogFragment");
                ImkitDialogModel imkitDialogModel = imkitDialogModelBuilder.creat();
                if (imkitDialogModel != null) {
                    this.mDialogTag = imkitDialogModel.getTag();
                    this.mOldTag = imkitDialogModel.getOldTag();
                    this.mTitleTxt = imkitDialogModel.getDialogTitle();
                    this.mPositiveBtnTxt = imkitDialogModel.getPostiveText();
                    this.mNegativeBtnTxt = imkitDialogModel.getNegativeText();
                    this.mContentTxt = imkitDialogModel.getDialogContext();
                    this.msubContentTxt = imkitDialogModel.getDialogSubContext();
                    // A gravity of -1 is treated in onCreateView as "keep the layout's gravity".
                    this.gravity = imkitDialogModel.getGravity();
                }
            }
            AppMethodBeat.o(17293);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 19416, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class});
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        } else {
            AppMethodBeat.i(17294);
            View view = inflater.inflate(R.layout.imkit_dialog_excute_layout, container, false);
            // Clicks on the root view go to the base class's mSpaceClickListener.
            view.setOnClickListener(mSpaceClickListener);
            this.mDlgTitle = (TextView) view.findViewById(R.id.titel_text);
            this.mDlgContent = (TextView) view.findViewById(R.id.content_text);
            this.subContentTextView = (TextView) view.findViewById(R.id.subContent_text);
            // The sub-content line starts hidden and is shown further down only when its text is
            // non-empty.
            subContentTextView.setVisibility(View.GONE);
            // Reads mContentTxt through toString, so onCreate must have filled it from the model
            // before the view is created.
            if (!TextUtils.isEmpty(this.mContentTxt.toString())) {
                this.mDlgContent.setText(this.mContentTxt);
                if (this.gravity != -1) {
                    this.mDlgContent.setGravity(this.gravity);
                }
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // Content that contains this phrase gets a different text style, and only
                    // while the fragment is attached to an activity.
                    if (mContentTxt != null && mContentTxt.toString().contains("确认退出")) {
                        this.mDlgContent.setTextAppearance(getActivity(), R.style.chat_text_22_666666);
                    }
                }
            }
            if (msubContentTxt != null && !TextUtils.isEmpty(msubContentTxt.toString())) {
                subContentTextView.setText(msubContentTxt);
                subContentTextView.setVisibility(View.VISIBLE);
            }

            this.mBtnLeft = (TextView) view.findViewById(R.id.lef_btn);

            this.mRightBtn = (TextView) view.findViewById(R.id.right_btn);

            // The title shows only when both its text is non-empty and the base class's mHasTitle
            // flag is set; otherwise it keeps its layout visibility.
            if (!TextUtils.isEmpty(this.mTitleTxt.toString()) && this.mHasTitle) {
                this.mDlgTitle.setVisibility(View.VISIBLE);
                this.mDlgTitle.setText(this.mTitleTxt);
            }

            this.mExcuitePositiveListener = new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19417, new Class[]{View.class}).isSupported) {
                        return;
                    } else {
                        AppMethodBeat.i(17290);
                        // The target and activity are read before dismissSelf, because after
                        // dismissal the fragment may be detached and these getters may no longer
                        // return them.
                        Fragment targetFragment = IMKitHandleInfoDialog.this.getTargetFragment();
                        FragmentActivity activity = IMKitHandleInfoDialog.this.getActivity();
                        try {
                            // A failing callback is caught and printed, so dismissal and the event
                            // dispatch below still run.
                            if (positiveClickCallBack != null) {
                                positiveClickCallBack.callBack();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Dispatch goes to only one receiver. A target fragment that implements
                        // the interface wins. For example, with such a fragment and an
                        // implementing activity, only the fragment's onPositiveBtnClick receives
                        // mDialogTag.
                        IMKitHandleInfoDialog.this.dismissSelf();
                        if (targetFragment != null && targetFragment instanceof IMKitHandleInfoDialogEvent) {
                            ((IMKitHandleInfoDialogEvent) targetFragment).onPositiveBtnClick(IMKitHandleInfoDialog.this.mDialogTag);
                        } else if (activity != null && activity instanceof IMKitHandleInfoDialogEvent) {
                            ((IMKitHandleInfoDialogEvent) activity).onPositiveBtnClick(IMKitHandleInfoDialog.this.mDialogTag);
                        }
                        AppMethodBeat.o(17290);
                    }
                }
            };
            this.mExcuiteNegativeListener = new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19418, new Class[]{View.class}).isSupported) {
                        return;
                    } else {
                        AppMethodBeat.i(17291);
                        try {
                            if (negativeClickCallBack != null) {
                                negativeClickCallBack.callBack();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Here the callback runs before the target and activity are captured, but
                        // they are still read before dismissSelf, as on the positive path.
                        Fragment targetFragment = IMKitHandleInfoDialog.this.getTargetFragment();
                        FragmentActivity activity = IMKitHandleInfoDialog.this.getActivity();
                        IMKitHandleInfoDialog.this.dismissSelf();
                        if (targetFragment != null && targetFragment instanceof IMKitHandleInfoDialogEvent) {
                            ((IMKitHandleInfoDialogEvent) targetFragment).onNegtiveBtnClick(IMKitHandleInfoDialog.this.mDialogTag);
                        } else if (activity != null && activity instanceof IMKitHandleInfoDialogEvent) {
                            ((IMKitHandleInfoDialogEvent) activity).onNegtiveBtnClick(IMKitHandleInfoDialog.this.mDialogTag);
                        }
                        AppMethodBeat.o(17291);
                    }
                }
            };

            // An empty positive text falls back to a built-in default label. The left button does
            // the same below with its own default.
            if (!TextUtils.isEmpty(this.mPositiveBtnTxt.toString())) {
                this.mRightBtn.setText(this.mPositiveBtnTxt);
            } else {
                this.mRightBtn.setText("确认");
            }

            this.mRightBtn.setOnClickListener(this.mExcuitePositiveListener);
            int dialogBtnSelector = R.drawable.imkit_btn_dialog_selector;
            this.mRightBtn.setBackgroundResource(dialogBtnSelector);

            if (!TextUtils.isEmpty(this.mNegativeBtnTxt.toString())) {
                this.mBtnLeft.setText(this.mNegativeBtnTxt);
            } else {
                this.mBtnLeft.setText("取消");
            }

            this.mBtnLeft.setOnClickListener(this.mExcuiteNegativeListener);
            // Both buttons share the same selector drawable.
            this.mBtnLeft.setBackgroundResource(dialogBtnSelector);
            View v = view;
            AppMethodBeat.o(17294);
            return v;
        }
    }
}
