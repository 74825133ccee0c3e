/*
 * Shows a full-screen text input dialog for editing a sticker's text and reports the typed text
 * back through a Callback when the dialog closes. The constructor stores the callback, the initial
 * text and the hint, and it sets the content view. onCreate binds the views and wires the
 * listeners, and onStart fills the field each time the dialog starts. Every way of closing goes
 * through the dismiss listener: the finish button, a tap on the root view, or the platform's own
 * dismissal. That listener first hands over the text via onEditDone and then calls
 * onDialogDismiss.
 */
package ctrip.base.ui.imageeditor.multipleedit.stickerv2.action;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.ctimageeditor.R;
import ctrip.base.ui.imageeditor.externalapi.ImageEditorExternalApiProvider;
import ctrip.base.ui.imageeditor.language.CTImageEditorLanguageData;
import ctrip.base.ui.imageeditor.language.CTImageEditorLanguageManager;
import ctrip.business.pic.edit.imagesedit.CTMultipleImagesEditActivity;
import ctrip.foundation.util.DeviceUtil;

/**
 * 编辑时的输入Dialog
 */
public class CTImageEditStickerV2TextEditDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "CTImageEditStickerV2TextEditDialog";
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mDefaultText;
    private EditText mEditText;
    private String mPlaceholder;
    private View mFinishBtn;
    private TextView mFinishTv;
    private Callback mCallback;

    public CTImageEditStickerV2TextEditDialog(Context context, Callback callback, String defaultText, String placeHolder) {
        // The content view is set here, before onCreate runs, so the findViewById calls in
        // onCreate can resolve the layout's views.
        super(context, R.style.ImageEditTextDialogV2);
        setContentView(R.layout.common_multiple_edit_images_sticker_text_edit_dialog_layout);
        mCallback = callback;
        mDefaultText = defaultText;
        mPlaceholder = placeHolder;
        // The window matches its parent in both directions, so the root view fills the screen and
        // a tap anywhere outside the input lands on it and closes the dialog.
        Window window = getWindow();
        if (window != null) {
            window.setLayout((int) WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Walks the chain of ContextWrapper base contexts until it finds an Activity. It returns null
     * if the chain ends without one, as with an application context.
     */
    private static Activity scanForActivity(Context context) {
        // When the redirect hook reports a supported replacement, its result is returned instead
        // of running the body; the same guard opens the other methods in these files.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32987, new Class[]{Context.class});
        if (proxyResult.isSupported) {
            return (Activity) proxyResult.result;
        }
        if (context instanceof Activity)
            return (Activity) context;
        else if (context instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) context).getBaseContext());

        return null;
    }

    /**
     * Passes the field's current text, which may be empty, to onEditDone. Nothing is sent if the
     * views were never bound or no callback is set.
     */
    private void whenDismissCallbackEditText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32990, new Class[0]).isSupported) {
            return;
        }
        if (mEditText != null) {
            String text = mEditText.getText().toString();
            if (mCallback != null) {
                mCallback.onEditDone(text);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32989, new Class[]{View.class}).isSupported) {
            return;
        }
        // Both the finish button and the full-screen root close the dialog. The text is delivered
        // by the dismiss listener, not here.
        int id = v.getId();
        if (id == R.id.sticker_text_dialog_edittext_finish_btn) {
            dismiss();
        } else if (id == R.id.sticker_text_dialog_rootvew) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 32986, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        mEditText = findViewById(R.id.sticker_text_dialog_edittext);
        mFinishBtn = findViewById(R.id.sticker_text_dialog_edittext_finish_btn);
        mFinishTv = findViewById(R.id.sticker_text_dialog_edittext_finish_tv);
        mFinishTv.setText(CTImageEditorLanguageManager.getLanguageText(CTImageEditorLanguageData.getDoneTextData()));
        ImageEditorExternalApiProvider.imageEditorTextInputFilter(mEditText);
        mEditText.setFocusable(true);
        // Requesting focus here places the cursor in the field as soon as the dialog opens.
        mEditText.requestFocus();
        mFinishBtn.setOnClickListener(this);
        findViewById(R.id.sticker_text_dialog_rootvew).setOnClickListener(this);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 32991, new Class[]{DialogInterface.class}).isSupported) {
                    return;
                }
                // The text is delivered before onDialogDismiss, so the callback has the edit
                // result by the time it learns the dialog is gone.
                whenDismissCallbackEditText();
                if (mCallback != null) {
                    mCallback.onDialogDismiss();
                }
            }
        });
        setOnShowListener(new DialogInterface.OnShowListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShow(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 32992, new Class[]{DialogInterface.class}).isSupported) {
                    return;
                }
                if (mCallback != null) {
                    mCallback.onDialogShow();
                }
            }
        });
        // The special style gives the finish label a fixed blue rounded background with 4 dp
        // corners. Otherwise the host activity's theme supplies the background, and if the host is
        // not a CTMultipleImagesEditActivity the layout's own background stays.
        if (ImageEditorExternalApiProvider.isSpecialStyle()) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(DeviceUtil.getPixelFromDip(4.0F));
            gradientDrawable.setColor(Color.parseColor("#3264ff"));
            mFinishTv.setBackground(gradientDrawable);
        } else {
            Activity activity = scanForActivity(getContext());
            if (activity instanceof CTMultipleImagesEditActivity) {
                mFinishTv.setBackground(((CTMultipleImagesEditActivity) activity).getThemeColorManager().getButtonBgDrawable(getContext()));
            }
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32988, new Class[0]).isSupported) {
            return;
        }
        super.onStart();
        // onStart runs on every show, so showing this same instance again resets the field to the
        // default text, with the cursor after the last character. A null default leaves whatever
        // text the field already holds.
        if (mDefaultText != null) {
            mEditText.setText(mDefaultText);
            mEditText.setSelection(mEditText.length());
        }
        if (mPlaceholder != null) {
            mEditText.setHint(mPlaceholder);
        }
    }

    /**
     * Implemented by the caller. onEditDone receives the final text and is called just before
     * onDialogDismiss.
     */
    public interface Callback {
        void onEditDone(String text);

        void onDialogShow();

        void onDialogDismiss();
    }
}
