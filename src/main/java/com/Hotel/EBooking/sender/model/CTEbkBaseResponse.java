/*
 * Base response for service calls. It carries the JSON ResponseStatus and turns it into the
 * RetResponse success flag, error code and error message. isSuccessful goes through
 * isSuccessfulFromResponseStatus to getResponseStatus, which substitutes a Failure status when
 * none was parsed, so a missing status reads as failure. Copying through copyResponse or clone
 * ends in clone_3, which copies via the parent's copyResponse and then swaps in a separate copy of
 * the status.
 */
package com.Hotel.EBooking.sender.model;

import com.Hotel.EBooking.sender.model.BaijiCommonTypes.ResponseStatusType;
import com.Hotel.MinoTro.sender.model.EbkErrorEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.model.RetResponse;
import common.android.sender.retrofit2.utils.RetUtils;

public class CTEbkBaseResponse extends RetResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 2436310322186526737L;
    @Expose
    @SerializedName("ResponseStatus")
    public ResponseStatusType responseStatus;

    @Override
    public RetResponse copyResponse() throws CloneNotSupportedException {
    	PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1183, new Class[0]);
		if (proxy.isSupported) {
			return (RetResponse) proxy.result;
		}
        return clone_3();
    }

    @Override
    public String getErrorCode() {
    	PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1179, new Class[0]);
		if (proxy.isSupported) {
			return (String) proxy.result;
		}
        AppMethodBeat.i(9212);
        // Takes the code from the first error only, even when a later entry holds the message.
        // Returns an empty string when the status or list is missing, the list is empty, or its
        // first element is null.
        if (!(this.responseStatus == null || this.responseStatus.errors == null || this.responseStatus.errors.isEmpty() || this.responseStatus.errors.get(0) == null)) {
            String changeNull = RetUtils.changeNull(this.responseStatus.errors.get(0).errorCode);
            AppMethodBeat.o(9212);
            return changeNull;
        }
        AppMethodBeat.o(9212);
        return "";
    }

    @Override
    public String getErrorMessage() {
    	PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1178, new Class[0]);
		if (proxy.isSupported) {
			return (String) proxy.result;
		}
        AppMethodBeat.i(9211);
        String message = "";
        // A message is reported only for failed responses; a successful status that still lists
        // errors gives an empty message.
        if (this.responseStatus != null && this.responseStatus.errors != null && !isSuccessful()) {
            // Uses getErrorEntity's pick, the first entry with visible text, which may differ from
            // the entry getErrorCode reads.
            EbkErrorEntity errorEntity = this.responseStatus.getErrorEntity();
            if (!(errorEntity == null || RetUtils.isNullOrWhiteSpace(errorEntity.getMessage()))) {
                message = errorEntity.getMessage();
            }
        }
        String errorMessage = RetUtils.changeNull(message);
        AppMethodBeat.o(9211);
        return errorMessage;
    }

    public ResponseStatusType getResponseStatus() {
    	PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1177, new Class[0]);
		if (proxy.isSupported) {
			return (ResponseStatusType) proxy.result;
		}
        AppMethodBeat.i(9210);
        if (this.responseStatus == null) {
            // The substitute status is created fresh on every call and never saved into
            // responseStatus, so edits made to it are lost.
            ResponseStatusType failureStatus = new ResponseStatusType();
            failureStatus.ack = BaijiCommonTypes.ACK_Failure;
            AppMethodBeat.o(9210);
            return failureStatus;
        }
        ResponseStatusType storedStatus = this.responseStatus;
        AppMethodBeat.o(9210);
        return storedStatus;
    }

    @Override
    public boolean isSuccessful() {
    	PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1180, new Class[0]);
		if (proxy.isSupported) {
			return (Boolean) proxy.result;
		}
        AppMethodBeat.i(9213);
        boolean isSuccessfulFromResponseStatus = isSuccessfulFromResponseStatus();
        AppMethodBeat.o(9213);
        return isSuccessfulFromResponseStatus;
    }

    public boolean isSuccessfulFromResponseStatus() {
    	PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1181, new Class[0]);
		if (proxy.isSupported) {
			return (Boolean) proxy.result;
		}
        AppMethodBeat.i(9214);
        boolean isSuccessful = getResponseStatus().isSuccessful();
        AppMethodBeat.o(9214);
        return isSuccessful;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
    	PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1184, new Class[0]);
		if (proxy.isSupported) {
			return proxy.result;
		}
        // Takes the same path as copyResponse, so both copying entry points give the same result.
        return clone_3();
    }

    public CTEbkBaseResponse clone_3() throws CloneNotSupportedException {
    	PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1182, new Class[0]);
		if (proxy.isSupported) {
			return (CTEbkBaseResponse) proxy.result;
		}
        AppMethodBeat.i(9215);
        CTEbkBaseResponse baiJiBaseResponse = null;
        try {
            // If the parent's copy is not this type, or copying fails, the exception is logged and
            // null is returned.
            baiJiBaseResponse = (CTEbkBaseResponse) super.copyResponse();
            if (baiJiBaseResponse != null) {
                if (this.responseStatus != null) {
                    // Replaces the status reference carried over by the parent's copy with a
                    // separate copy. If clone_2 fails, the copy ends up with a null status.
                    baiJiBaseResponse.responseStatus = this.responseStatus.clone_2();
                }
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(9215);
        return baiJiBaseResponse;
    }
}
