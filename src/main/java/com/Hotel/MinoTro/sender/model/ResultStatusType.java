/*
 * Status header of a response, read through getResultMsg and isSuccessful; it uses code 0 for
 * success where ResultStatusTypeBFF uses 200.
 */
package com.Hotel.MinoTro.sender.model;

import com.google.gson.annotations.Expose;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.utils.RetUtils;

import java.io.Serializable;

/**
 * 返回头信息
 */
public class ResultStatusType implements Serializable, Cloneable {
    private static final long serialVersionUID = 6564784324342316773L;
    /**
     * 返回码，0 是正常
     */

    @Expose
    public int resultCode;

    /**
     * 返回消息
     */
    @Expose
    public String resultMsg;


    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns the shallow copy made by clone_2, which is null if copying failed.
        return this.clone_2();
    }

    public String getResultMsg() {
        AppMethodBeat.i(2336);
        // The raw field may be null; this getter passes it through RetUtils.changeNull before
        // returning it.
        String message = RetUtils.changeNull(resultMsg);
        AppMethodBeat.o(2336);
        return message;
    }

    public ResultStatusType clone_2() {
        AppMethodBeat.i(2345);
        ResultStatusType oReturn;
        try {
            oReturn =  (ResultStatusType) super.clone();
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(2345);
            return null;
        }
        AppMethodBeat.o(2345);
        return oReturn;
    }

    public boolean isSuccessful() {
        // Only resultCode 0 succeeds; for example 200, the BFF success code, counts as a failure
        // here.
        return resultCode == 0;
    }
}
