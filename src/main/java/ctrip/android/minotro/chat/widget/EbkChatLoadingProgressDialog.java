/*
 * Shows a title-less dialog on a transparent window, with a loading layout and an optional message
 * line. The static show factories build it on an Activity, set its cancel rules and message, and
 * display it. The message view is hidden whenever the message is empty. show and dismiss log any
 * exception thrown by the platform and swallow it.
 */
package ctrip.android.minotro.chat.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.orhanobut.logger.Logger;

import ctrip.android.minotro.chat.R;

public class EbkChatLoadingProgressDialog extends Dialog {
    private TextView messageTxt;

    public EbkChatLoadingProgressDialog(Context context) {
        this(context, R.layout.ebk_chat_loading_progress);
    }

    public EbkChatLoadingProgressDialog(Context context, @LayoutRes int layout) {
        super(context);

        // The feature request has to come before setContentView below, because the platform
        // rejects window features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        setContentView(layout);
        messageTxt = findViewById(R.id.message_txt);
        // The layout may supply its own text; only an empty text view is set to GONE, so it takes
        // no space beside the loading indicator.
        if (messageTxt != null && TextUtils.isEmpty(messageTxt.getText())) {
            messageTxt.setVisibility(View.GONE);
        }
    }

    public void setMessage(String message) {
        // Looks the view up again when the constructor found none, for example with a custom
        // layout that lacks message_txt; if it is still missing, the call does nothing.
        if (messageTxt == null) {
            messageTxt = findViewById(R.id.message_txt);
            if (messageTxt == null) {
                return;
            }
        }

        // Null and "" both take this branch; the text is cleared as well as hidden, so the view's
        // stored text matches what is shown.
        if (TextUtils.isEmpty(message)) {
            messageTxt.setText("");
            messageTxt.setVisibility(View.GONE);
        } else {
            messageTxt.setText(message);
            if (messageTxt.getVisibility() != View.VISIBLE) {
                messageTxt.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void show() {
        // Any exception from super.show is logged at debug level and dropped, so a caller gets no
        // signal that the dialog failed to appear.
        try {
            super.show();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * Not cancelable by the back key, and shown with no message line.
     */
    public static EbkChatLoadingProgressDialog show(@NonNull Activity parent) {
        return show(parent, false);
    }

    public static EbkChatLoadingProgressDialog show(@NonNull Activity parent, boolean cancelable) {
        return show(parent, "", cancelable);
    }

    /**
     * The cancelable flag governs only the back key; setCanceledOnTouchOutside(false) means
     * touches outside never close it. Passing "" as the message hides the text view.
     */
    public static EbkChatLoadingProgressDialog show(@NonNull Activity parent, String message, boolean cancelable) {
        EbkChatLoadingProgressDialog progressDialog = new EbkChatLoadingProgressDialog(parent);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(message);
        progressDialog.show();
        return progressDialog;
    }
}
