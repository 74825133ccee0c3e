/*
 * Holds an error code and message read from the JSON names ErrorCode and Message, with a message
 * getter that goes through RetUtils.changeNull. clone uses clone_2, which makes a shallow copy
 * with Object.clone and returns null instead of throwing if copying fails.
 */
package com.Hotel.MinoTro.sender.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.utils.RetUtils;

import java.io.Serializable;

public class EbkErrorEntity implements Serializable, Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The explicit id keeps serialized instances readable as long as it stays unchanged; editing
     * it breaks existing serialized data.
     */
    private static final long serialVersionUID = 8407157496397938161L;
    @Expose
    @SerializedName("ErrorCode")
    public String errorCode;
    @Expose
    @SerializedName("Message")
    public String message; // 错误原因
    
    public String getMessage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1220, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            AppMethodBeat.i(9217);
            // Returns the field through RetUtils.changeNull rather than directly, so null handling
            // for the message is decided there.
            String msg = RetUtils.changeNull(this.message);
            AppMethodBeat.o(9217);
            return msg;
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1222, new Class[0]);
        if (result.isSupported) {
            return result.result;
        }
        // Routes to clone_2, so both entry points give the same shallow copy.
        return this.clone_2();
    }

    public EbkErrorEntity clone_2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1221, new Class[0]);
        if (result.isSupported) {
            return (EbkErrorEntity) result.result;
        } else {
            AppMethodBeat.i(9218);
            EbkErrorEntity entity = null;

            try {
                // Object.clone copies the fields shallowly; both fields are Strings, which are
                // immutable, so sharing them between copy and original is sound.
                entity = (EbkErrorEntity) super.clone();
            } catch (Exception e) {
                // Any exception is logged and swallowed, leaving entity null for the caller.
                Logger.d(e);
            }

            AppMethodBeat.o(9218);
            return entity;
        }
    }
}
