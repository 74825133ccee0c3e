/*
 * Shows a dialog with no title and a transparent window background, built from a layout that may
 * contain a message text and a cancel view. Views that the layout lacks are skipped without error.
 * The static show helpers build the dialog, apply the cancel flags and message, and then display
 * it. A click on the cancel view calls the listener stored by setOnCancelListener, which is also
 * handed to Dialog. show and dismiss log any exception and drop it instead of letting it reach the
 * caller.
 */
package common.android.sender.retrofit2.widget;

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

import common.android.sender.retrofit2.R;

public class RetSendLoadingProgressDialog extends Dialog {

    private TextView messageTxt;
    private View cancelView;

    private OnCancelListener cancelListener;

    /**
     * Uses the library's default send_loading_progress layout.
     */
    public RetSendLoadingProgressDialog(Context context) {
        this(context, R.layout.send_loading_progress);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void dismiss() {
        // A failing dismiss is only logged at debug level, so callers can dismiss without first
        // checking the window state.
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

    public void setMessage(String message) {
        // Looks up the message view again if construction did not find it; if the layout has none,
        // the call does nothing.
        if(messageTxt==null){
            messageTxt = (TextView) findViewById(R.id.message_txt);
            if(messageTxt==null){
                return;
            }
        }
        // A null or empty message clears the text and collapses the view, so no blank line takes
        // up space.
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
    public void setOnCancelListener(OnCancelListener listener) {
        // Keeps its own reference because the cancel view's click handler calls this listener
        // directly.
        this.cancelListener = listener;
        super.setOnCancelListener(listener);
    }

    public void setOnCancelViewListener(View.OnClickListener listener) {
        // Replaces the click handler set in the constructor, so clicks no longer reach the cancel
        // listener.
        if(cancelView==null){return;}
        cancelView.setOnClickListener(listener);
    }

    public void setVisibilityCancelView(boolean isVisibility) {
        if(cancelView==null){return;}
        cancelView.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        // Logs and drops any exception from show, just as dismiss does.
        try {
            super.show();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public RetSendLoadingProgressDialog(Context context, @LayoutRes int layoutId) {
        super(context);
        // Window features must be requested before setContentView, so this line must come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(layoutId);

        cancelView = (View) findViewById(R.id.cancel_view);

        messageTxt = (TextView) findViewById(R.id.message_txt);
        if(messageTxt!=null){
            // A message view whose layout text is empty starts collapsed until setMessage supplies
            // text.
            if(TextUtils.isEmpty(messageTxt.getText())){
                messageTxt.setVisibility(View.GONE);
            }
        }

        if(cancelView!=null){
            // The click calls the listener with this dialog but does not cancel or dismiss the
            // dialog itself.
            cancelView.setOnClickListener(v -> {
                if(cancelListener!=null){
                    cancelListener.onCancel(this);
                }
            });
        }
    }

    public static RetSendLoadingProgressDialog show(@NonNull Activity activity, boolean cancelable) {
        return show(activity, "", cancelable);
    }

    /**
     * Touches outside the dialog never cancel it; cancelable only controls the back key. An empty
     * message leaves the text view hidden.
     */
    public static RetSendLoadingProgressDialog show(@NonNull Activity activity, String message, boolean cancelable) {
        RetSendLoadingProgressDialog dialog = new RetSendLoadingProgressDialog(activity);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(message);
        dialog.show();
        return dialog;
    }

    public View getCancelView() {
        return cancelView;
    }

}
