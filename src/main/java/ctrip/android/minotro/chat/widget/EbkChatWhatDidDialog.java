/*
 * A dismissable notice dialog with no title and a transparent window background. Its rules link
 * opens a fixed web page through the ARouter route "/web/common", passing a url and a title, and
 * both the confirm and close buttons dismiss it. show and dismiss catch and log any exception
 * instead of letting it propagate. The static show helper builds an instance that closes on back
 * or outside tap and displays it.
 */
package ctrip.android.minotro.chat.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;

import ctrip.android.minotro.chat.R;

import ebk.wireless.android.ui.tag.EBKButton;

public class EbkChatWhatDidDialog extends Dialog {

    private TextView mStandingRules;
    private EBKButton mIKnow;
    private ImageView mClose;

    public EbkChatWhatDidDialog(Context context) {
        super(context);
        // requestWindowFeature must be called before setContentView, so the title is removed here,
        // ahead of the layout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        this.setContentView(R.layout.ebk_chat_what_did_dialog);
        initView();
        initLogic();
    }

    public void initView() {
        mStandingRules = findViewById(R.id.standing_rules);
        mIKnow = findViewById(R.id.i_know);
        mClose = findViewById(R.id.dialog_close);
    }

    public void initLogic() {
        // Tapping the rules text navigates away but leaves the dialog open.
        mStandingRules.setOnClickListener(v -> ARouter.getInstance().build("/web/common")
                .withString("url","https://rules.example/HotelSpecification.html")
                .withString("title","示例商家经营规则")
                .navigation());
        mIKnow.setOnClickListener(v -> dismiss());
        mClose.setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        try {
            // Any exception from displaying the window is logged and swallowed, so callers never
            // see a failure from show.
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
     * Callers get the dialog already displayed; it can also be closed by back or outside tap.
     */
    public static EbkChatWhatDidDialog show(@NonNull Activity activity) {
        EbkChatWhatDidDialog dialog = new EbkChatWhatDidDialog(activity);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }
}
