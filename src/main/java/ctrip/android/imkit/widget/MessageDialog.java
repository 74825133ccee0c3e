/*
 * Builds a centered confirm/cancel dialog with optional title, message and button labels. Both
 * constructors store the texts and listeners in fields first and then call getDialogView, which
 * reads those fields to fill or hide views and wires the two buttons; the fields must therefore be
 * set before it runs. Each button dismisses the dialog and forwards the click to its matching
 * listener, which may be null.
 */
package ctrip.android.imkit.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;

/**
 * 仿android Dialog
 */
public class MessageDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    String title;
    String desc;
    TextView tvTitle;
    TextView tvDesc;
    TextView btnPositiveDesc;
    TextView btnNagativeDesc;
    String positiveBtnDesc;
    String nagativeBtnDesc;
    View.OnClickListener cancleListener;
    View.OnClickListener confirmListener;

    /**
     * Passes null button labels, so both buttons keep the text from the layout.
     */
    public MessageDialog(Context context, String title, String desc, View.OnClickListener cancleListener, View.OnClickListener confirmListener) {
        this(context, title, desc, null, null, cancleListener, confirmListener);
    }

    public MessageDialog(Context context, String title, String desc, String positiveBtnDesc, String nagativeBtnDesc, View.OnClickListener cancleListener, View.OnClickListener confirmListener) {
        super(context, R.style.Theme_messageDialog);
        AppMethodBeat.i(16639);
        this.title = title;
        this.desc = desc;
        this.positiveBtnDesc = positiveBtnDesc;
        this.nagativeBtnDesc = nagativeBtnDesc;
        this.cancleListener = cancleListener;
        this.confirmListener = confirmListener;
        setContentView(getDialogView(context));
        AppMethodBeat.o(16639);
    }

    /**
     * If a Robust patch handles this call, its returned view is used instead. The layout is
     * inflated from the application context, wraps its content and is centered.
     */
    private View getDialogView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 19211, new Class[]{Context.class});
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(16646);
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.imkit_message_dialog, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        tvTitle = view.findViewById(R.id.title);
        tvDesc = view.findViewById(R.id.content);
        btnPositiveDesc = view.findViewById(R.id.confirm);
        btnNagativeDesc = view.findViewById(R.id.cancle);
        // Cancel dismisses first and then notifies cancleListener, so the listener runs with the
        // dialog already closing.
        view.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19212, new Class[]{View.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(16636);
                dismiss();
                if (cancleListener != null) {
                    cancleListener.onClick(v);
                }
                AppMethodBeat.o(16636);
            }
        });

        // Confirm runs confirmListener before dismissing, the reverse of the cancel order, so the
        // listener runs before dismiss is called.
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19213, new Class[]{View.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(16638);
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                dismiss();
                AppMethodBeat.o(16638);
            }
        });

        // An empty or null title removes the title view from layout (GONE) rather than leaving a
        // blank line; the message below follows the same rule.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        if (TextUtils.isEmpty(desc)) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setText(desc);
        }

        // Empty labels leave the layout's default button text in place; for example, the
        // five-argument constructor passes null for both.
        if (!TextUtils.isEmpty(positiveBtnDesc)) {
            btnPositiveDesc.setText(positiveBtnDesc);
        }

        if (!TextUtils.isEmpty(nagativeBtnDesc)) {
            btnNagativeDesc.setText(nagativeBtnDesc);
        }

        AppMethodBeat.o(16646);
        return view;
    }
}
