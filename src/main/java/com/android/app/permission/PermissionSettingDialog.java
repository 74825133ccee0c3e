/*
 * Builds a permission settings dialog from a fixed layout. The Builder stores a title, a message,
 * and texts and listeners for two buttons. create() builds the dialog, hides every view whose
 * value is missing, wires the button clicks, makes the dialog non-cancelable and passes it to
 * PermissionsDispatcher. show() and dismiss() log exceptions instead of throwing them.
 */
package com.android.app.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.common.R;
import com.android.common.utils.UnitConverterUtils;
import com.orhanobut.logger.Logger;

public class PermissionSettingDialog extends Dialog {

    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;
        /**
         * The title setters store an empty string in place of null; create() hides the title when
         * it is empty.
         */
        private String message, title;
        private String negativeText;
        private String positiveText;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Only registered when negativeListener is set, so the listener is non-null here; it
         * receives BUTTON_NEGATIVE.
         */
        private void onNegativeClick(PermissionSettingDialog dialog, View v) {
            this.negativeListener.onClick(dialog, BUTTON_NEGATIVE);
        }

        /**
         * Wired to lef_btn, so the positive action sits on the left button.
         */
        private void onPositiveClick(PermissionSettingDialog dialog, View v) {
            this.positiveListener.onClick(dialog, BUTTON_POSITIVE);
        }

        public PermissionSettingDialog create() {
            // The constructor has already set the content view, so the findViewById calls below
            // resolve against that layout.
            PermissionSettingDialog dialog = new PermissionSettingDialog(context);

            if (TextUtils.isEmpty(title)) {
                dialog.findViewById(R.id.titel_text).setVisibility(View.GONE);
                // With no title, the message area gets a minimum height of 90 dp, converted to
                // pixels by UnitConverterUtils.
                dialog.findViewById(R.id.content_text).setMinimumHeight(UnitConverterUtils.getPixelFromDip(context, 90.0f));
            } else {
                ((TextView) dialog.findViewById(R.id.titel_text)).setText(this.title);
                dialog.findViewById(R.id.titel_text).setVisibility(View.VISIBLE);
            }

            // A button with text but no listener is shown, but create() attaches no click handler
            // to it.
            if (positiveText != null) {
                ((TextView) dialog.findViewById(R.id.lef_btn)).setText(this.positiveText);
                if (positiveListener != null) {
                    dialog.findViewById(R.id.lef_btn).setOnClickListener((v) -> this.onPositiveClick(dialog, v));
                }
            } else {
                dialog.findViewById(R.id.lef_btn).setVisibility(View.GONE);
            }
            // The negative text and listener go to right_btn.
            if (negativeText != null) {
                ((TextView) dialog.findViewById(R.id.right_btn)).setText(this.negativeText);
                if (negativeListener != null) {
                    dialog.findViewById(R.id.right_btn).setOnClickListener((v) -> this.onNegativeClick(dialog, v));
                }
            } else {
                dialog.findViewById(R.id.right_btn).setVisibility(View.GONE);
            }

            // A null message hides the content view; an empty one leaves it visible.
            if (message != null) {
                ((TextView) dialog.findViewById(R.id.content_text)).setText(message);
            } else {
                dialog.findViewById(R.id.content_text).setVisibility(View.GONE);
            }


            // Back and outside touches cannot close the dialog, so the button listeners must
            // dismiss it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            // Passes the finished dialog to PermissionsDispatcher before returning it.
            PermissionsDispatcher.setPermissionSettingDialog(dialog);
            return dialog;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            // Overloads that take a resource id resolve the text through the builder's context
            // when they are called.
            this.negativeText = (String) context.getText(negativeButtonText);
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        /**
         * The same rule as setTitle(String): a null result is stored as an empty string.
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            if (this.title == null) {
                this.title = "";
            }
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            if (this.title == null) {
                this.title = "";
            }
            return this;
        }
    }

    public PermissionSettingDialog(Context context) {
        // Uses the dialog theme, removes the window title and makes the window background
        // transparent, so only the layout's own views are drawn.
        super(context, R.style.Permission_Dialog_Theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.permission_setting_dialog_layout);
    }

    @Override
    public void dismiss() {
        try {
            // Exceptions thrown by the framework during dismiss are logged and swallowed.
            super.dismiss();
        }catch (Exception e){
            Logger.d(e);
        }
    }

    @Override
    public void show() {
        try {
            // Exceptions during show are logged, so a failed show leaves the dialog hidden instead
            // of crashing the caller.
            super.show();
        }catch (Exception e){
            Logger.d(e);
        }
    }
}
