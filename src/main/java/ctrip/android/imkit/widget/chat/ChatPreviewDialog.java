/*
 * Shows a fixed-size dialog with a description text and cancel and ok buttons, with the content
 * built once in the constructor. Cancel only dismisses. Ok first calls the send listener, if one
 * is set, and then dismisses. The listener is read at click time, so one set later through
 * setOnSendClickListener replaces the one given to the constructor.
 */
package ctrip.android.imkit.widget.chat;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.utils.DensityUtils;

public class ChatPreviewDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null, and then the ok button only closes the dialog.
     */
    private View.OnClickListener onSendClickListener;

    public ChatPreviewDialog(Context context, String description, View.OnClickListener onClickListener) {
        super(context, R.style.Theme_imagePreviewDialog);
        AppMethodBeat.i(17094);
        this.onSendClickListener = onClickListener;
        setContentView(getDialogView(context, description));
        AppMethodBeat.o(17094);
    }

    private View getDialogView(Context context, String description) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, description}, this, changeQuickRedirect, false, 19319, new Class[]{Context.class, String.class});
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        AppMethodBeat.i(17095);
        // Inflated with no parent, so the layout attributes on the layout's root are not applied;
        // the size and gravity are set on new params below.
        View inflate = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.chat_share_preview_dialog, null);
        // 270 by 180 density-independent pixels, converted to pixels with the dialog's own
        // context.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(getContext(), 270), DensityUtils.dp2px(getContext(), 180));
        layoutParams.gravity = 17;
        inflate.setLayoutParams(layoutParams);
        inflate.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19320, new Class[]{View.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(17092);
                // Cancel never calls the send listener.
                ChatPreviewDialog.this.dismiss();
                AppMethodBeat.o(17092);
            }
        });
        ((TextView) inflate.findViewById(R.id.desc)).setText(description);
        inflate.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19321, new Class[]{View.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(17093);
                // The listener receives the ok button itself. The dismiss follows whether or not a
                // listener is set, but an exception thrown by the listener would skip it.
                if (ChatPreviewDialog.this.onSendClickListener != null) {
                    ChatPreviewDialog.this.onSendClickListener.onClick(view);
                }
                ChatPreviewDialog.this.dismiss();
                AppMethodBeat.o(17093);
            }
        });
        AppMethodBeat.o(17095);
        return inflate;
    }

    public void setOnSendClickListener(View.OnClickListener onClickListener) {
        this.onSendClickListener = onClickListener;
    }
}
