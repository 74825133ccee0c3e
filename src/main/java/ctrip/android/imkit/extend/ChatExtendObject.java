/*
 * Holds one chat-extension entry: an IM message content class, an optional action string, an int
 * view type and a ChatExtendHolderFactory. The three constructors fill the same four fields
 * through the setters and differ only in which values the caller supplies. equals treats two
 * entries as the same when their message class and action match, so entries that differ only in
 * view type or factory compare equal.
 */
package ctrip.android.imkit.extend;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMMessageContent;

public class ChatExtendObject<T extends IMMessageContent> {
    /**
     * Robust patch hook: when a patch is installed here, PatchProxy.proxy runs it in place of
     * equals and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private int viewType;
    private Class<T> messageClass;
    private String action;
    private ChatExtendHolderFactory listener;


    /**
     * Without a view type the entry gets -2 and a null action; only the class and factory come
     * from the caller.
     */
    public ChatExtendObject(Class<T> messageClass, ChatExtendHolderFactory listener){
        AppMethodBeat.i(12969);
        this.setAction(null);
        this.setViewType(-2);
        this.setMessageClass(messageClass);
        this.setListener(listener);
        AppMethodBeat.o(12969);
    }

    @Override
    public boolean equals(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = ChatExtendObject.changeQuickRedirect;
        int n = 0;
        Class<?>[] arrclass = new Class[]{Object.class};
        // If an installed patch reports isSupported, its Boolean result is returned as is and none
        // of the comparison below runs.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, n != 0, 18163, arrclass);
        if (patchProxyResult.isSupported) {
            return (Boolean)patchProxyResult.result;
        }
        AppMethodBeat.i(12980);
        // The AppMethodBeat.i and .o calls here carry the same number, and each return path calls
        // .o before leaving so the trace marks stay paired.
        if (obj != null && obj instanceof ChatExtendObject) {
            ChatExtendObject extendObject = (ChatExtendObject)obj;
            if (extendObject.getMessageClass() != null) {
                // n becomes 1 only when both message classes are equal and TextUtils.equals
                // matches the actions, where two null actions also match. For example, two entries
                // built with the same class and no action but view types -2 and 5 compare equal.
                n = !extendObject.messageClass.equals(this.messageClass) || !TextUtils.equals(extendObject.action, this.action) ? n : 1;
                AppMethodBeat.o(12980);
                return n != 0;
            }
        }
        // This is reached when obj is null, is not a ChatExtendObject, or has a null message
        // class, and it falls back to identity comparison.
        boolean isEqual = super.equals(obj);
        AppMethodBeat.o(12980);
        return isEqual;
    }

    public ChatExtendObject(int viewType, Class<T> messageClass, ChatExtendHolderFactory listener){
        AppMethodBeat.i(12971);
        this.setAction(null);
        this.setViewType(viewType);
        this.setMessageClass(messageClass);
        this.setListener(listener);
        AppMethodBeat.o(12971);
    }

    public ChatExtendObject(String action, int viewType, Class<T> messageClass, ChatExtendHolderFactory listener) {
        AppMethodBeat.i(12976);
        this.setAction(action);
        this.setViewType(viewType);
        this.setMessageClass(messageClass);
        this.setListener(listener);
        AppMethodBeat.o(12976);
    }

    public String getAction() {
        return action;
    }

    public ChatExtendHolderFactory getListener() {
        return listener;
    }

    public Class<T> getMessageClass() {
        return messageClass;
    }

    public int getViewType() {
        return viewType;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setListener(ChatExtendHolderFactory listener) {
        this.listener = listener;
    }

    public void setMessageClass(Class<T> messageClass) {
        this.messageClass = messageClass;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
