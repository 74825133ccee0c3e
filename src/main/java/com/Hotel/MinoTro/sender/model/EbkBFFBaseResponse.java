/*
 * Extends the base EBooking response with a BFF result status, resStatus, and folds it into the
 * success and error checks. isSuccessful requires both the inherited response status and resStatus
 * to succeed. getErrorCode and getErrorMessage prefer resStatus's code and message when resStatus
 * reports failure, and use the superclass values otherwise. getResultStatus creates resStatus on
 * demand, so the accessors that read it never dereference null. clone, clone_3 and copyResponse
 * all return the deep copy built by clone_4, and each method first returns a PatchProxy result
 * when the proxy reports it as supported.
 */
package com.Hotel.MinoTro.sender.model;

import com.Hotel.EBooking.sender.model.CTEbkBaseResponse;
import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.model.RetResponse;
import common.android.sender.retrofit2.utils.RetUtils;

/**
 * BFF接口基础返回类
 */
public class EbkBFFBaseResponse extends CTEbkBaseResponse {
    /**
     * Passed to every PatchProxy.proxy call in this class; whenever isSupported comes back true,
     * the proxy's result is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Expose
    public ResultStatusTypeBFF resStatus; // 操作状态类

    // 判断请求是否成功
    @Override
    public boolean isSuccessful() {
        // An active replacement's boxed result is returned as is, and the body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1195, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // The i and o calls use the same id and bracket the body; every exit path calls o
            // before it returns.
            AppMethodBeat.i(2367);
            boolean successful;
            // Short-circuits: if the response status already failed, resStatus is not consulted.
            // For example, response status OK but resStatus failing gives false.
            if(this.isSuccessfulFromResponseStatus() && this.isSuccessfulFromResultStatus()) {
                successful = true;
            } else {
                successful = false;
            }

            AppMethodBeat.o(2367);
            return successful;
        }
    }

    // 获取请求错误码
    @Override
    public String getErrorCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1194, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            AppMethodBeat.i(2359);
            String errorCode;
            // The resStatus code replaces the superclass code only when resStatus reports failure.
            if(!this.isSuccessfulFromResultStatus() && this.getResultStatus() != null) {
                // rcode is an int, so concatenating it with an empty string gives its decimal
                // text; 500 becomes "500".
                errorCode = "" + this.getResultCode();
                AppMethodBeat.o(2359);
                return errorCode;
            } else {
                errorCode = super.getErrorCode();
                AppMethodBeat.o(2359);
                return errorCode;
            }
        }
    }

    // 获取请求错误信息
    @Override
    public String getErrorMessage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1193, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            AppMethodBeat.i(2354);
            String errorMessage;
            // Uses the same gate as getErrorCode, so the resStatus message is used only when
            // resStatus failed.
            if(!this.isSuccessfulFromResultStatus() && this.getResultStatus() != null) {
                errorMessage = this.getResultMsg();
                // A null or whitespace-only message falls through to the superclass message
                // instead of returning blank text.
                if(!RetUtils.isNullOrWhiteSpace(errorMessage)) {
                    AppMethodBeat.o(2354);
                    return errorMessage;
                }
            }

            errorMessage = super.getErrorMessage();
            AppMethodBeat.o(2354);
            return errorMessage;
        }
    }

    // 返回resStatus，为空时创建
    public ResultStatusTypeBFF getResultStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1190, new Class[0]);
        if (result.isSupported) {
            return (ResultStatusTypeBFF) result.result;
        } else {
            AppMethodBeat.i(2338);
            // Creating the status here changes the response on read: a parsed response without
            // resStatus gains a default one, and later reads and clones see it.
            if(this.resStatus == null) {
                this.resStatus = new ResultStatusTypeBFF();
            }

            ResultStatusTypeBFF status = this.resStatus;
            AppMethodBeat.o(2338);
            return status;
        }
    }

    // 判断ResultStatus是否成功
    public boolean isSuccessfulFromResultStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1197, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AppMethodBeat.i(2382);
            // Delegates the decision to the status object; a default-created status decides from
            // its own initial state.
            boolean successful = this.getResultStatus().isSuccessful();
            AppMethodBeat.o(2382);
            return successful;
        }
    }

    // 返回ResultCode
    public int getResultCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1191, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            AppMethodBeat.i(2343);
            // Reads the raw int field, so a default-created status gives int 0 unless
            // ResultStatusTypeBFF sets another initial value.
            int rcode = this.getResultStatus().rcode;
            AppMethodBeat.o(2343);
            return rcode;
        }
    }

    // 返回ResultMsg
    public String getResultMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1192, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            AppMethodBeat.i(2348);
            String resultMsg = this.getResultStatus().getResultMsg();
            AppMethodBeat.o(2348);
            return resultMsg;
        }
    }

    /**
     * Sends the superclass clone hook to clone_4, so callers that hold the base type also get the
     * deep copy defined here.
     */
    @Override
    public CTEbkBaseResponse clone_3() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1199, new Class[0]);
        if (result.isSupported) {
            return (CTEbkBaseResponse) result.result;
        }
        return this.clone_4();
    }

    // 判断ResponseStatus是否成功
    @Override
    public boolean isSuccessfulFromResponseStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1196, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AppMethodBeat.i(2374);
            // Adds only the proxy check; the decision itself is the superclass's.
            boolean successful = super.isSuccessfulFromResponseStatus();
            AppMethodBeat.o(2374);
            return successful;
        }
    }

    @Override
    public RetResponse copyResponse() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1200, new Class[0]);
        if (result.isSupported) {
            return (RetResponse) result.result;
        }
        return this.clone_4();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1201, new Class[0]);
        if (result.isSupported) {
            return result.result;
        }
        return this.clone_4();
    }

    // 深拷贝responseStatus与resStatus，失败时返回null
    public EbkBFFBaseResponse clone_4() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1198, new Class[0]);
        if (result.isSupported) {
            return (EbkBFFBaseResponse) result.result;
        } else {
            AppMethodBeat.i(2389);
            // Stays null if super.clone_3 throws. If a nested clone_2 throws later, the partly
            // copied response is returned. Exceptions are logged and not rethrown, so callers must
            // expect null despite the throws clause.
            EbkBFFBaseResponse response = null;

            try {
                // Calls super.clone_3 rather than this.clone_3, because this class's clone_3 leads
                // back to clone_4 and would recurse.
                response = (EbkBFFBaseResponse) super.clone_3();
                if(response != null) {
                    // The shallow copy shares its status objects with the original; swapping in
                    // clone_2 copies keeps later edits to the copy from reaching the original.
                    if(this.responseStatus != null) {
                        response.responseStatus = this.responseStatus.clone_2();
                    }

                    if(this.resStatus != null) {
                        response.resStatus = this.resStatus.clone_2();
                    }
                }
            } catch (Exception e) {
                Logger.d(e);
            }

            AppMethodBeat.o(2389);
            return response;
        }
    }
}
