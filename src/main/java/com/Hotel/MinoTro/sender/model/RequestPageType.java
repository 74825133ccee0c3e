/*
 * Paging parameters sent with a request, defaulting to page 1 with 20 records and the total count
 * asked for; each field is marked @Expose for Gson.
 */
package com.Hotel.MinoTro.sender.model;

import com.google.gson.annotations.Expose;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

/**
 * 分页请求头信息
 */
public class RequestPageType implements Serializable, Cloneable {
    private static final long serialVersionUID = 8008363321892008848L;
    /**
     * 页码
     */
    @Expose
    public int pageIndex = 1;
    /**
     * 是否返回总条数
     */
    @Expose
    public boolean isReturnTotalCount = true;

    /**
     * @serial 每一页的条数
     */
    @Expose
    public int pageSize = 20;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to clone_2, which makes a shallow copy through Object.clone and logs and
        // returns null instead of throwing if that fails, so callers must check for null.
        return this.clone_2();
    }

    public RequestPageType clone_2() {
        AppMethodBeat.i(2377);
        RequestPageType oReturn;
        try {
            oReturn =  (RequestPageType) super.clone();
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(2377);
            return null;
        }
        AppMethodBeat.o(2377);
        return oReturn;
    }
}
