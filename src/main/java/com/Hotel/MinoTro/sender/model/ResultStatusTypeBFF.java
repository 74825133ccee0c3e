/*
 * Status header of a BFF response, with rcode and rmsg in place of ResultStatusType's fields and
 * 200 instead of 0 as the success code.
 */
package com.Hotel.MinoTro.sender.model;

import com.google.gson.annotations.Expose;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.utils.RetUtils;

import java.io.Serializable;

/**
 * BFF接口返回头信息
 */
public class ResultStatusTypeBFF implements Serializable, Cloneable {

    /**
     * 返回码，200 是正常
     */

    @Expose
    public int rcode;

    /**
     * 返回消息
     */
    @Expose
    public String rmsg;


    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns the shallow copy made by clone_2, which is null if copying failed.
        return this.clone_2();
    }

    public String getResultMsg() {
        AppMethodBeat.i(2339);
        // rmsg may be null; callers get it only after it passes through RetUtils.changeNull.
        String message = RetUtils.changeNull(rmsg);
        AppMethodBeat.o(2339);
        return message;
    }

    public ResultStatusTypeBFF clone_2() {
        AppMethodBeat.i(2351);
        ResultStatusTypeBFF oReturn;
        try {
            oReturn =  (ResultStatusTypeBFF) super.clone();
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(2351);
            return null;
        }
        AppMethodBeat.o(2351);
        return oReturn;
    }

    public boolean isSuccessful() {
        // Only rcode 200 succeeds; 0, the success code of ResultStatusType, counts as a failure
        // here.
        return rcode == 200;
    }
}
