/*
 * Paging state returned with a response: the current page, the page count and the record count,
 * each zero until set by deserialization or by the caller.
 */
package com.Hotel.MinoTro.sender.model;

import com.google.gson.annotations.Expose;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

public class ResponsePageType implements Serializable, Cloneable {

    private static final long serialVersionUID = -306210899151329184L;
    /**
     * @serial 当前页码
     */
    @Expose
    public int pageIndex;
    /**
     * @serial 总页数
     */
    @Expose
    public int totalPages;
    /**
     * @serial 总条数
     */
    @Expose
    public int totalRecordCount;
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to clone_2, which makes a shallow copy through Object.clone and logs and
        // returns null instead of throwing if that fails, so callers must check for null.
        return this.clone_2();
    }

    public ResponsePageType clone_2() {
        AppMethodBeat.i(2342);
        ResponsePageType oReturn;
        try {
            oReturn =  (ResponsePageType) super.clone();
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(2342);
            return null;
        }
        AppMethodBeat.o(2342);
        return oReturn;
    }
}
