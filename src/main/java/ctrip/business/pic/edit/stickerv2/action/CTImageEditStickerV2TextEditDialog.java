/*
 * Shows a full-screen dialog with one text field for editing a sticker's text, and hands the
 * result to a Callback. The layout is set in the constructor, views are looked up and wired in
 * onCreate, and the default text and hint are applied in onStart, so they are applied again each
 * time the dialog starts. The finish button and the root view only dismiss the dialog. The entered
 * text is delivered by the dismiss listener, which calls onEditDone and then onDialogDismiss.
 * Showing the dialog calls onDialogShow.
 */
package ctrip.business.pic.edit.stickerv2.action;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.commoncomponent.R;
import ctrip.business.pic.edit.imagesedit.CTMultipleImagesEditActivity;

public class CTImageEditStickerV2TextEditDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "CTImageEditStickerV2TextEditDialog";
    /**
     * Receives show, text and dismiss events; every use is null-checked, so it may be null.
     */
    private Callback mCallback;
    private EditText mEditText;
    private View mFinishBtn;
    /**
     * Text put into the field on each start; null leaves the field's current text unchanged.
     */
    private String mDefaultText;
    private String mPlaceholder;

    public CTImageEditStickerV2TextEditDialog(Context context, Callback callback, String defaultText, String placeholder) {
        super(context, R.style.ImageEditTextDialogV2);
        setContentView(R.layout.common_multiple_edit_images_sticker_text_edit_dialog_layout);
        mCallback = callback;
        mDefaultText = defaultText;
        mPlaceholder = placeholder;

        // 设置全屏尺寸
        Window window = getWindow();
        // Matching the parent in both directions lets the dialog cover the whole screen instead of
        // wrapping its content.
        if (window != null) {
            // 直接设置窗口大小
            window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
            );
        }
    }

    private void whenDismissCallbackEditText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38720, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // mEditText is only set in onCreate, so a dismissal before the dialog was created reports
        // nothing. An empty field is reported as an empty string, not null.
        if (mEditText != null) {
            String s = mEditText.getText().toString();

            if (mCallback != null) {
                mCallback.onEditDone(s);
            }
        }
    }

    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38719, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        if(id ==R.id.sticker_text_dialog_edittext_finish_btn){
            this.dismiss();
        }else if(id == R.id.sticker_text_dialog_rootvew){
            this.dismiss();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38717, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        mEditText = findViewById(R.id.sticker_text_dialog_edittext);
        mFinishBtn = findViewById(R.id.sticker_text_dialog_edittext_finish_btn);
        mEditText.setFocusable(true);
        // Focus is requested so typing goes to the field without a tap first.
        mEditText.requestFocus();

        mFinishBtn.setOnClickListener(this);
        findViewById(R.id.sticker_text_dialog_rootvew).setOnClickListener(this);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 38722, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The text is reported before onDialogDismiss, so the callback already has the
                // final text when it learns the dialog is gone.
                whenDismissCallbackEditText();
                if (mCallback != null) {
                    mCallback.onDialogDismiss();
                }
            }
        });

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 38723, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mCallback != null) {
                    mCallback.onDialogShow();
                }
            }
        });
        // The finish button takes the themed background only when the dialog is hosted by the
        // multi-image edit activity; any other context keeps the layout's default background.
        if(getContext() instanceof CTMultipleImagesEditActivity) {
            mFinishBtn.setBackground(((CTMultipleImagesEditActivity) getContext()).getThemeColorManager().getButtonBgDrawable(getContext()));
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38718, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();

        // onStart runs on every show, so reopening the same dialog resets the field to
        // mDefaultText and drops earlier edits. The selection is then placed at the end; for
        // example, a default of "abc" puts the cursor at 3.
        if (mDefaultText != null) {
            mEditText.setText(mDefaultText);
            mEditText.setSelection(mEditText.length());
        }

        if (mPlaceholder != null) {
            mEditText.setHint(mPlaceholder);
        }
    }

    public interface Callback {
        void onDialogShow();

        void onEditDone(String text);

        void onDialogDismiss();
    }
}
