/*
 * Shows a full-width input dialog at the bottom of the screen for entering overlay text and
 * picking its color. A caller may preset text with setText before showing it; onStart loads that
 * preset once and then forgets it. Tapping finish builds a CTImageEditText from the typed text and
 * the selected color, passes it to the callback and closes the dialog.
 */
package ctrip.business.pic.edit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.business.pic.edit.widget.CTImageEditTextEditColorSelector;
import ctrip.foundation.util.StringUtil;

public class CTImageEditTextEditDialog extends Dialog implements View.OnClickListener, CTImageEditTextEditColorSelector.OnColorSelectedListener {

    public interface Callback {
        void onText(CTImageEditText model);
    }

    private static final String TAG = "BaseImageTextEditDialog";
    private EditText mEditText;
    private CTImageEditTextEditColorSelector mColorSelector;
    private CTImageEditText mDefaultText;
    /**
     * Starts white and changes only when the color selector reports a non-null item; it is not
     * reset when the dialog reopens.
     */
    private int mCurrentSelectedColor = Color.WHITE;

    private Callback mCallback;

    public CTImageEditTextEditDialog(Context context, Callback callback) {
        // The layout is set in the constructor, before onCreate runs, so the findViewById calls in
        // onCreate find its views.
        super(context, R.style.ImageEditTextDialog);
        setContentView(R.layout.edit_image_text_dialog);
        this.mCallback = callback;

        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

    }

    /**
     * With a callback, empty input also calls reset(), which queues an empty white preset for the
     * next onStart, and reports null text with the current color; with no callback, the text is
     * dropped and the dialog just closes.
     */
    private void onDone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40935, new Class[0]).isSupported) {
            return;
        }
        String text = mEditText.getText().toString();
        if (mCallback != null) {
            if (StringUtil.isNotEmpty(text)) {
                mCallback.onText(new CTImageEditText(text, mCurrentSelectedColor));
            } else {
                reset();
                mCallback.onText(new CTImageEditText(null, mCurrentSelectedColor));
            }
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40934, new Class[]{View.class}).isSupported) {
            return;
        }
        int viewId = v.getId();
        // Only the finish button is handled; other clicks routed here do nothing.
        if (viewId == R.id.edit_img_text_dialog_finish) {
            onDone();
        }

    }

    @Override
    public void onColorSelected(CTImageEditTextEditColorSelector.ColorItemModel colorItemModel) {
        if (colorItemModel != null) {
            mCurrentSelectedColor = colorItemModel.colorInt;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40931, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        mEditText = (EditText) findViewById(R.id.edit_img_text_dialog_edittext);
        mColorSelector = (CTImageEditTextEditColorSelector) findViewById(R.id.edit_img_text_dialog_color_selector);
        CTMediaToolsExternalApiProvider.componentTextInputFilter(mEditText);
        mEditText.setHint("  " + MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getEditInputTextData()));

        mEditText.setFocusable(true);
        mEditText.requestFocus();
        findViewById(R.id.edit_img_text_dialog_finish).setOnClickListener(this);
        mColorSelector.setOnColorSelectedListener(this);

    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40932, new Class[0]).isSupported) {
            return;
        }
        super.onStart();
        // A preset is consumed on this start only. The cursor moves to the end unless the model
        // reports empty, and without a preset the field is cleared, so each later show starts
        // blank.
        if (mDefaultText != null) {
            mEditText.setText(mDefaultText.getText());
            if (!mDefaultText.isEmpty()) {
                mEditText.setSelection(mEditText.length());
            }
            mDefaultText = null;
        } else {
            mEditText.setText("");
        }
    }

    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40933, new Class[0]).isSupported) {
            return;
        }
        setText(new CTImageEditText(null, Color.WHITE));
    }

    public void setText(CTImageEditText model) {
        // The model is only stored here; it takes effect at the next onStart, so it must be set
        // before the dialog is shown.
        mDefaultText = model;
    }


    public static ChangeQuickRedirect changeQuickRedirect;
}
