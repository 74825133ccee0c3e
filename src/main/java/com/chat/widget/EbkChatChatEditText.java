/*
 * Diverts paste on a text field so that a copied image chat message goes to a listener instead of
 * into the text. Both the context-menu paste path and a menu-item click use the shared image
 * check, which reads the copied message from EbkChatDataHelper. The event is consumed only when
 * that message's content is an IMImageMessage; otherwise paste falls through to normal EditText
 * handling. Each method first offers the call to the PatchProxy hook and returns its result when
 * supported. Each method also brackets its body with AppMethodBeat i/o calls, which must pair on
 * every return path.
 */
package com.chat.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.EditText;

import com.chat.helper.EbkChatDataHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMMessage;

@SuppressLint("AppCompatCustomView")
public class EbkChatChatEditText extends EditText implements MenuItem.OnMenuItemClickListener
{
    /**
     * Receives the copied image message when a paste is intercepted; the field itself inserts
     * nothing for it.
     */
    public interface OnCTChatMessagePausedListener {
        void onPause(IMMessage copyMsg);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context mContext;
    private OnCTChatMessagePausedListener pausedListener;
    private boolean isOnTextContextMenuItemWorks;

    public EbkChatChatEditText(Context context)
    {
        super(context);
        this.mContext = context;
    }

    /**
     * Holds a single listener, so a later call replaces the earlier one.
     */
    public void addOnCTChatMessagePausedListener(OnCTChatMessagePausedListener ctChatPausedListener) {
        this.pausedListener = ctChatPausedListener;
    }

    /**
     * Hands a copied image message to the paused listener instead of pasting text.
     */
    private boolean doCopyImage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6953, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(6886);
        IMMessage imMessage = EbkChatDataHelper.getCopyMessage();
        // Returns true whenever the copied message holds an image, even with no listener set, so
        // an image paste is swallowed either way; a null message or non-image content returns
        // false.
        if (imMessage != null && imMessage.getContent() instanceof IMImageMessage) {
            if (pausedListener != null) {
                pausedListener.onPause(imMessage);
            }
            AppMethodBeat.o(6886);
            return true;
        }
        AppMethodBeat.o(6886);
        return false;
    }

        @Override
    public boolean onTextContextMenuItem(int id) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 6951,
                    new Class[]{int.class});
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        AppMethodBeat.i(6872);
            isOnTextContextMenuItemWorks = true;
            // Only paste is diverted; every other menu id goes straight to the default handling
            // below.
            if (id == android.R.id.paste) {
                if (doCopyImage()) {
                    AppMethodBeat.o(6872);
                    return true;
                }
            }

            boolean onTextContextMenuItem = super.onTextContextMenuItem(id);
            AppMethodBeat.o(6872);
            return onTextContextMenuItem;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 6952,
                new Class[]{MenuItem.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(6877);
        boolean onMenuItemClick = doCopyImage();
        AppMethodBeat.o(6877);
        return onMenuItemClick;
    }

    public EbkChatChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public OnCTChatMessagePausedListener getPausedListener() {
        return pausedListener;
    }
}
