/*
 * Holds an Id/Value string pair from JSON and makes a shallow copy through clone_2, which clone
 * also uses.
 */
package com.Hotel.MinoTro.sender.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

public class EbkExtensionEntity implements Serializable, Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The explicit id keeps existing serialized instances readable; changing it breaks them.
     */
    private static final long serialVersionUID = -5620522009134548838L;
    @Expose
    @SerializedName("Id")
    public String id;
    @Expose
    @SerializedName("Value")
    public String value;

    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1226, new Class[0]);
        if (result.isSupported) {
            return result.result;
        }
        return this.clone_2();
    }

    public EbkExtensionEntity clone_2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1225, new Class[0]);
        if (result.isSupported) {
            return (EbkExtensionEntity) result.result;
        } else {
            AppMethodBeat.i(9223);
            EbkExtensionEntity entity = null;

            try {
                // Object.clone copies both String fields by reference; Strings are immutable, so
                // the copy needs nothing more.
                entity = (EbkExtensionEntity) super.clone();
            } catch (Exception e) {
                // Failures are logged and give a null result rather than an exception.
                Logger.d(e);
            }

            AppMethodBeat.o(9223);
            return entity;
        }
    }
}
