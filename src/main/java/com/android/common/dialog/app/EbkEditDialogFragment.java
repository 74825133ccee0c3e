package com.android.common.dialog.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * The two-button dialog with an input box in its content area; the content text is the box's hint.
 */
public class EbkEditDialogFragment extends EbkHandleInfoDialogFragment {

    /** A positive-button callback that is handed the text entered in the box. */
    public interface InputCallBack extends EbkDialogHandleEvent {
        void onInput(String text);
    }

    private EditText editText;

    public static EbkEditDialogFragment getInstance(Bundle bundle) {
        EbkEditDialogFragment dialogFragment = new EbkEditDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        editText = new EditText(inflater.getContext());
        editText.setHint(mContentTxt);
        mContentTxt = "";
        customContentView = editText;
        if (positiveClickCallBack instanceof InputCallBack) {
            final InputCallBack inputCallBack = (InputCallBack) positiveClickCallBack;
            positiveClickCallBack = () -> inputCallBack.onInput(getInputText());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** the text entered so far */
    public String getInputText() {
        return editText == null ? "" : editText.getText().toString();
    }
}
