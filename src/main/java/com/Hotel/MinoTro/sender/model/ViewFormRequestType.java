/*
 * Request body naming one form by formId together with huid; both fields are boxed, so either can
 * stay null instead of defaulting to zero.
 */
package com.Hotel.MinoTro.sender.model;

import com.google.gson.annotations.Expose;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

public class ViewFormRequestType implements Serializable, Cloneable {
    private static final long serialVersionUID = -5852029704106685696L;
    /**
     * @serial 订单ID
     */
    @Expose
    public Long formId;
    @Expose
    public Integer huid;
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to clone_2, a shallow copy that logs and returns null if Object.clone fails;
        // the copy shares the boxed field values, which cannot change because Long and Integer are
        // immutable.
        return this.clone_2();
    }

    public ViewFormRequestType clone_2() {
        AppMethodBeat.i(2375);
        ViewFormRequestType oReturn;
        try {
            oReturn =  (ViewFormRequestType) super.clone();
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(2375);
            return null;
        }
        AppMethodBeat.o(2375);
        return oReturn;
    }
}
