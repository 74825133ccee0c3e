/*
 * Pairs the inherited response status with an operation result status, resultStatus, to decide
 * success and to pick error details. A response counts as successful only when both statuses
 * succeed. When resultStatus fails, its code and non-blank message override the superclass error
 * code and message. resultStatus is created on first access through getResultStatus, so the
 * methods that read it never dereference null. clone, clone_3 and copyResponse all return the deep
 * copy built by clone_4, and each method returns a PatchProxy result instead of running its body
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

public class EbkBaseResponse extends CTEbkBaseResponse {
    /**
     * Passed to every PatchProxy.proxy call here; an isSupported result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declaring the id explicitly stops Java serialization from computing one from the class
     * shape; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = -497821356699040603L;
    @Expose
    public ResultStatusType resultStatus; // 操作状态类

    /**
     * Routes the superclass clone hook to clone_4, so base-type callers get the deep copy of both
     * status objects.
     */
    @Override
    public CTEbkBaseResponse clone_3() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1211, new Class[0]);
        if (result.isSupported) {
            return (CTEbkBaseResponse) result.result;
        }
        return this.clone_4();
    }

    // 判断请求是否成功
    @Override
    public boolean isSuccessful() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1207, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // The i and o calls with the same id bracket the body, and o runs before the return.
            AppMethodBeat.i(2157);
            boolean successful;
            // Short-circuits: a failed response status decides the result without reading
            // resultStatus.
            if(this.isSuccessfulFromResponseStatus() && this.isSuccessfulFromResultStatus()) {
                successful = true;
            } else {
                successful = false;
            }

            AppMethodBeat.o(2157);
            return successful;
        }
    }

    // 获取请求错误码
    @Override
    public String getErrorCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1206, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            AppMethodBeat.i(2155);
            String errorCode;
            // The resultStatus code wins only when resultStatus reports failure; otherwise the
            // superclass code is used.
            if(!this.isSuccessfulFromResultStatus() && this.getResultStatus() != null) {
                // getResultCode already returns text, so no conversion is needed here.
                errorCode = this.getResultCode();
                AppMethodBeat.o(2155);
                return errorCode;
            } else {
                errorCode = super.getErrorCode();
                AppMethodBeat.o(2155);
                return errorCode;
            }
        }
    }

    // 获取请求错误信息
    @Override
    public String getErrorMessage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1205, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            AppMethodBeat.i(2152);
            String errorMessage;
            // Uses the same failure gate as getErrorCode before taking the resultStatus message.
            if(!this.isSuccessfulFromResultStatus() && this.getResultStatus() != null) {
                errorMessage = this.getResultMsg();
                // A null or whitespace-only message falls back to the superclass message.
                if(!RetUtils.isNullOrWhiteSpace(errorMessage)) {
                    AppMethodBeat.o(2152);
                    return errorMessage;
                }
            }

            errorMessage = super.getErrorMessage();
            AppMethodBeat.o(2152);
            return errorMessage;
        }
    }

    /**
     * Concatenation with an empty string turns resultCode into text; an int 500 gives "500", and a
     * null reference field would give the text "null".
     */
    public String getResultCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1203, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            AppMethodBeat.i(2147);
            String resultCode = this.getResultStatus().resultCode + "";
            AppMethodBeat.o(2147);
            return resultCode;
        }
    }

    // 返回resultStatus，为空时创建
    public ResultStatusType getResultStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1202, new Class[0]);
        if (result.isSupported) {
            return (ResultStatusType) result.result;
        } else {
            AppMethodBeat.i(2144);
            // Creating the default here changes the response on read, so later calls and clones
            // see the created status.
            if(this.resultStatus == null) {
                this.resultStatus = new ResultStatusType();
            }

            ResultStatusType status = this.resultStatus;
            AppMethodBeat.o(2144);
            return status;
        }
    }

    /**
     * Delegates to ResultStatusType.getResultMsg; blank handling is left to the callers, such as
     * getErrorMessage.
     */
    public String getResultMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1204, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            AppMethodBeat.i(2149);
            String resultMsg = this.getResultStatus().getResultMsg();
            AppMethodBeat.o(2149);
            return resultMsg;
        }
    }

    /**
     * The lazy getter lets this dereference the status without a null check.
     */
    public boolean isSuccessfulFromResultStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1209, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AppMethodBeat.i(2162);
            boolean successful = this.getResultStatus().isSuccessful();
            AppMethodBeat.o(2162);
            return successful;
        }
    }

    /**
     * Adds only the proxy check; the superclass makes the decision.
     */
    @Override
    public boolean isSuccessfulFromResponseStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1208, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AppMethodBeat.i(2159);
            boolean successful = super.isSuccessfulFromResponseStatus();
            AppMethodBeat.o(2159);
            return successful;
        }
    }

    /**
     * Returns the same deep copy as clone and clone_3.
     */
    @Override
    public RetResponse copyResponse() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1212, new Class[0]);
        if (result.isSupported) {
            return (RetResponse) result.result;
        }
        return this.clone_4();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1213, new Class[0]);
        if (result.isSupported) {
            return result.result;
        }
        return this.clone_4();
    }

    // 深拷贝responseStatus与resultStatus，失败时返回null
    public EbkBaseResponse clone_4() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1210, new Class[0]);
        if (result.isSupported) {
            return (EbkBaseResponse) result.result;
        } else {
            AppMethodBeat.i(2166);
            // Null is returned if super.clone_3 throws; a later failure in a nested clone_2
            // returns the partly copied response. Exceptions are only logged.
            EbkBaseResponse response = null;

            try {
                // Calls super.clone_3, because this.clone_3 redirects back to clone_4 and would
                // recurse.
                response = (EbkBaseResponse) super.clone_3();
                if(response != null) {
                    // Replaces the status objects shared by the shallow copy, so edits to the copy
                    // stay out of the original.
                    if(this.responseStatus != null) {
                        response.responseStatus = this.responseStatus.clone_2();
                    }

                    if(this.resultStatus != null) {
                        response.resultStatus = this.resultStatus.clone_2();
                    }
                }
            } catch (Exception e) {
                Logger.d(e);
            }

            AppMethodBeat.o(2166);
            return response;
        }
    }
}
