/*
 * Intercepts paste in a chat input field. When the shared chat cache holds a copied message whose
 * content is an image, that message goes to the registered listener and no text is inserted. The
 * text context menu and any menu item that uses this view as its click listener both run the same
 * check.
 */
package ctrip.android.minotro.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

import ctrip.android.minotro.chat.EbkChatMessageHelper;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * <p>chat输入框，支持截入图片，需要重写以下的方法</p>
 */
public class EbkChatChatEditText extends AppCompatEditText implements MenuItem.OnMenuItemClickListener {

    private final Context mContext;
    private OnCTChatMessagePausedListener pausedListener;
    private boolean isOnTextContextMenuItemWorks;

    public EbkChatChatEditText(Context context) {
        super(context);
        mContext = context;
    }

    public EbkChatChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        isOnTextContextMenuItemWorks = true;
        // Only paste is checked; copy, cut and other ids go straight to the platform handling.
        if (id == android.R.id.paste) {
            if (doCopyImage()) {
                return true;
            }
        }
        return super.onTextContextMenuItem(id);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return doCopyImage();
    }

    /**
     * Returns true whenever the cached message is an image, even with no listener set, so the
     * paste is consumed and nothing is inserted. False lets the caller fall back to normal text
     * paste.
     */
    private boolean doCopyImage() {
        IMMessage copyMessage = EbkChatMessageHelper.chatCacheBean().copyMessage;
        if (copyMessage != null && copyMessage.getContent() instanceof IMImageMessage) {
            if (pausedListener != null) pausedListener.onPause(copyMessage);
            return true;
        }
        return false;
    }

    /**
     * Holds a single listener; a later call replaces the earlier one rather than adding to it.
     */
    public void addOnCTChatMessagePausedListener(OnCTChatMessagePausedListener pausedListener) {
        this.pausedListener = pausedListener;
    }

    public OnCTChatMessagePausedListener getPausedListener() {
        return pausedListener;
    }

    public interface OnCTChatMessagePausedListener {
        void onPause(IMMessage message);
    }
}
