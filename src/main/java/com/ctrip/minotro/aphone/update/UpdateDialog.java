/*
 * Shows a modal, untitled update prompt on a transparent window, with a message, an update button
 * and a close button. The title and button labels are looked up through EbkSharkHelper by key,
 * with built-in fallbacks. Either button first dismisses the dialog and then calls the listener
 * the caller set, if any. show and dismiss log exceptions instead of throwing them, and show does
 * nothing unless the context held in the WeakReference is an Activity that is not finishing.
 */
package com.ctrip.minotro.aphone.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.LogUtil;

import java.lang.ref.WeakReference;

public class UpdateDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    //region private field
    private final WeakReference<Context> contextRef;

    private ImageView closeButton;
    private TextView titleView;
    private TextView contentView;
    private View.OnClickListener updateClickListener;
    private View.OnClickListener closeClickListener;
    //endregion

    //region constructor
    public UpdateDialog(Context context) {
        super(context);

        AppMethodBeat.i(4813);
        contextRef = new WeakReference<>(context);

        // Android requires window features to be requested before content is added, so this must
        // come before setContentView or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Neither the back key nor an outside touch closes the dialog, so only the two buttons,
        // which both call dismiss, can close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.update_dialog);
        closeButton = findViewById(R.id.ivClose);
        contentView = findViewById(R.id.tvContent);

        // A failed label lookup is only printed, leaving the layout's own text and letting
        // construction finish.
        try {
            TextView titleView = findViewById(ctrip.android.ai.R.id.tvTitle);
            TextView updateValueView = findViewById(R.id.tvUpdate);
            String titleKey = "key.ebk.native.alert.update.title";
            String defaultTitle = "新版本升级";
            String titleStr = EbkSharkHelper.getNativeString(titleKey, defaultTitle);
            titleView.setText(titleStr);

            String updateKey = "key.ebk.native.alert.update.button";
            String defaultUpdate = "立即更新";
            String updateStr = EbkSharkHelper.getNativeString(updateKey, defaultUpdate);
            updateValueView.setText(updateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.tvUpdate).setOnClickListener(v -> onUpdateClicked(v));
        closeButton.setOnClickListener(v -> onCloseClicked(v));


        AppMethodBeat.o(4813);
    }
    //endregion

    //region event handler
    private void onUpdateClicked(View view) {
        // dismiss runs before the listener, so the dialog is already closed when the listener gets
        // the clicked view.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10029, new Class[]{View.class}).isSupported)
            return;
        dismiss();

        if (updateClickListener != null) {
            updateClickListener.onClick(view);
        }
    }

    private void onCloseClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10028, new Class[]{View.class}).isSupported)
            return;
        dismiss();

        if (closeClickListener != null) {
            closeClickListener.onClick(view);
        }
    }
    //endregion

    //region override method
    @Override
    public void dismiss() {
        // Every patch check here is the same Robust hook: a patched method handles the call and
        // the original body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10025, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(4830);
        try {
            // Dismissing after the host window is gone can throw from the window manager, so the
            // error is logged instead of thrown.
            super.dismiss();
        } catch (Exception e) {
            LogUtil.e("dismiss", e);
        }
        AppMethodBeat.o(4830);
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10024, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(4821);
        try {
            // A collected reference yields null and fails instanceof, so nothing is shown; showing
            // over a finishing Activity would otherwise fail with a bad window token.
            if (contextRef.get() instanceof Activity && !((Activity) contextRef.get()).isFinishing()) {
                super.show();
            }
        } catch (Exception e) {
            LogUtil.e("show", e);
        }
        AppMethodBeat.o(4821);
    }
    //endregion

    //region public method
    public void setCloseClickListener(View.OnClickListener clickListener) {
        // A null listener is allowed; the close button then only dismisses.
        this.closeClickListener = clickListener;
    }
    //endregion

    public void setContentText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 10026, new Class[]{String.class}).isSupported)
            return;
        AppMethodBeat.i(4839);
        // contentView is null when the layout has no tvContent view; the trace exit is still
        // recorded before returning.
        if (contentView == null) {
            AppMethodBeat.o(4839);
            return;
        }

        // Null, empty or whitespace-only text is replaced by the update_msg string resource, so
        // the dialog never shows a blank message.
        if (StringUtils.isNullOrWhiteSpace(text)) {
            text = getContext().getString(R.string.update_msg);
        }

        this.contentView.setText(text);
        AppMethodBeat.o(4839);
    }

    public void setTitleText(String text) {
    }

    public void setCloseVisible(boolean value) {
        if (PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10027,
                new Class[]{boolean.class}).isSupported)
            return;
        AppMethodBeat.i(4847);
        if (closeButton == null) {
            AppMethodBeat.o(4847);
            return;
        }

        this.closeButton.setVisibility(value ? View.GONE : View.VISIBLE);
        AppMethodBeat.o(4847);
    }

    public void setUpdateClickListener(View.OnClickListener clickListener) {
        // A null listener is allowed; the update button then only dismisses.
        this.updateClickListener = clickListener;
    }
}
