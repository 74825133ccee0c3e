/*
 * Dialog with cancel and send buttons and two tip images, built from the ebk_chat_what_did_dialog
 * layout. Construction removes the title and makes the window background transparent. initView
 * then finds the views and sets the starting tip visibility, and only after that does initLogic
 * attach the listeners that use those views. Send posts an EbkChatMessageActionSendDidEvent
 * through EbkChatEventBusHelper and closes the dialog; cancel only closes it; tapping the first
 * tip shows or hides the second. show and dismiss log exceptions instead of passing them to the
 * caller.
 */
package com.chat.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.chat.EbkChatEventBusHelper;
import com.chat.model.even.EbkChatMessageActionSendDidEvent;
import com.ctrip.minotro.aphone.view.EbkNewButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class EbkChatWhatDidDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    private EbkNewButton cancel;
    private EbkNewButton send;
    private ImageView tips1;
    private ImageView tips2;


    public EbkChatWhatDidDialog(@NonNull Context context) {
        super(context);
        AppMethodBeat.i(6907);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            // A transparent window background lets the layout's own shape show in place of the
            // default dialog frame.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.ebk_chat_what_did_dialog);
        initView();
        initLogic();
        AppMethodBeat.o(6907);
    }

    /**
     * Builds and shows a dialog that closes on back press or on a touch outside it, and returns it
     * so the caller can close it later.
     */
    public static EbkChatWhatDidDialog show(@NonNull Activity context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7064, new Class[]{Activity.class});
        if (proxyResult.isSupported) {
            return (EbkChatWhatDidDialog) proxyResult.result;
        }
        AppMethodBeat.i(6919);
        EbkChatWhatDidDialog dialog = new EbkChatWhatDidDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        AppMethodBeat.o(6919);
        return dialog;
    }

    @Override
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7070, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6968);
        // Delegates to Dialog.cancel, which notifies any cancel listener and then dismisses.
        super.cancel();
        AppMethodBeat.o(6968);
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7068, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6954);
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(6954);
    }

    public void initLogic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7066, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6938);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7073, new Class[]{View.class}).isSupported) {
                    return;
                }
                // Calls dismiss, not cancel, so an OnCancelListener is not notified when this
                // button closes the dialog.
                dismiss();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7072, new Class[]{View.class}).isSupported) {
                    return;
                }
                // The event carries the clicked button and is posted before the dialog closes.
                EbkChatEventBusHelper.post(new EbkChatMessageActionSendDidEvent(v));
                dismiss();
            }
        });
        tips1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7071, new Class[]{View.class}).isSupported) {
                    return;
                }
                // Only GONE counts as hidden, so an INVISIBLE second tip would become GONE on the
                // next tap.
                if (tips2.getVisibility() == View.GONE) {
                    tips2.setVisibility(View.VISIBLE);
                } else {
                    tips2.setVisibility(View.GONE);
                }
            }
        });
        AppMethodBeat.o(6938);

    }

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7065, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6926);
        // The cancel id comes from ctrip.android.ai.R rather than the app's R, so the layout's
        // cancel button must carry that id.
        cancel = (EbkNewButton) findViewById(ctrip.android.ai.R.id.cancel);
        send = (EbkNewButton) findViewById(R.id.send);
        tips1 = (ImageView) findViewById(R.id.tips1);
        tips2 = (ImageView) findViewById(R.id.tips2);
        // Starting state: the first tip is shown and the second stays hidden until the first is
        // tapped.
        tips1.setVisibility(View.VISIBLE);
        tips2.setVisibility(View.GONE);
        AppMethodBeat.o(6926);

    }

    @Override
    public boolean isShowing() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7069, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(6961);
        boolean result = super.isShowing();
        AppMethodBeat.o(6961);
        return result;
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7067, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(6944);
        try {
            super.show();
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(6944);
    }
}
