/*
 * Defines Gson-mapped response status data shared by service responses. ResponseStatusType holds
 * the Ack string, a list of error entities and a list of extension entities. isSuccessful compares
 * Ack with ACK_Success, and getErrorEntity picks one error to show. clone_2 makes a copy whose
 * lists are new ArrayLists of element clones, so changing the copy's lists leaves the source
 * untouched, and clone delegates to it. The outer class carries only the Ack constants and a plain
 * clone.
 */
package com.Hotel.EBooking.sender.model;

import com.Hotel.MinoTro.sender.model.EbkErrorEntity;
import com.Hotel.MinoTro.sender.model.EbkExtensionEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.utils.RetUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaijiCommonTypes implements Serializable, Cloneable {
    /**
     * Compared against the Ack field with equals, which is case-sensitive, so "success" counts as
     * not successful.
     */
    public static final String ACK_Failure = "Failure";
    public static final String ACK_Success = "Success";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 5960136269183626198L;

    @Override
    public Object clone() throws CloneNotSupportedException {
    	PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1172, new Class[0]);
		if (proxy.isSupported) {
			return proxy.result;
		}
        AppMethodBeat.i(9209);
        // Object.clone gives a shallow field copy; the outer class declares no instance fields of
        // its own.
        Object clone = super.clone();
        AppMethodBeat.o(9209);
        return clone;
    }

    public static class ResponseStatusType implements Serializable, Cloneable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final long serialVersionUID = 4959546608679542784L;
        @Expose
        @SerializedName("Ack")
        public String ack;
        @Expose
        @SerializedName("Errors")
        public List<EbkErrorEntity> errors;
        @Expose
        @SerializedName("Extension")
        public List<EbkExtensionEntity> extension;

        public EbkErrorEntity getErrorEntity() {
        	PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1174, new Class[0]);
			if (proxy.isSupported) {
				return (EbkErrorEntity) proxy.result;
			}
            AppMethodBeat.i(9207);
            // A null or empty list gives null, so callers must null-check the result.
            if (this.errors == null || this.errors.isEmpty()) {
                AppMethodBeat.o(9207);
                return null;
            }
            // Returns the first non-null entry whose message has visible text. For example, errors
            // [null, {message " "}, {message "Bad date"}] yields the third entry.
            for (EbkErrorEntity baiJiBaseErrorEntity : this.errors) {
                if (!(baiJiBaseErrorEntity == null || RetUtils.isNullOrWhiteSpace(baiJiBaseErrorEntity.message))) {
                    AppMethodBeat.o(9207);
                    return baiJiBaseErrorEntity;
                }
            }
            // When no entry has a message, falls back to the first element, which may itself be
            // null.
            EbkErrorEntity ebkErrorEntity = this.errors.get(0);
            AppMethodBeat.o(9207);
            return ebkErrorEntity;
        }

        public boolean isSuccessful() {
        	PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1173, new Class[0]);
			if (proxy.isSupported) {
				return (Boolean) proxy.result;
			}
            AppMethodBeat.i(9206);
            // A null Ack counts as failure; only an exact match with ACK_Success succeeds.
            boolean successful = this.ack != null && BaijiCommonTypes.ACK_Success.equals(this.ack);
            AppMethodBeat.o(9206);
            return successful;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
			PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1176, new Class[0]);
			if (proxy.isSupported) {
				return proxy.result;
			}
            // Routes through clone_2, which returns null instead of throwing on failure, so clone
            // can yield null.
            return clone_2();
        }

        public ResponseStatusType clone_2() {
        	PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1175, new Class[0]);
			if (proxy.isSupported) {
				return (ResponseStatusType) proxy.result;
			}
            AppMethodBeat.i(9208);
            try {
                ResponseStatusType responseStatusType = (ResponseStatusType) super.clone();
                if (responseStatusType == null) {
                    AppMethodBeat.o(9208);
                    return null;
                }
                if (this.errors != null) {
                    // An empty source list becomes a fresh empty list rather than a shared one. A
                    // null list stays null, carried over by the shallow copy.
                    if (this.errors.isEmpty()) {
                        responseStatusType.errors = new ArrayList();
                    } else {
                        ArrayList errorsCopy = new ArrayList();
                        // Null elements are kept as null so positions line up. An element whose
                        // clone_2 throws is logged and left out, so the copy can be shorter than
                        // the source.
                        for (EbkErrorEntity baiJiBaseErrorEntity : this.errors) {
                            try {
                                if (baiJiBaseErrorEntity == null) {
                                    errorsCopy.add(null);
                                } else {
                                    errorsCopy.add(baiJiBaseErrorEntity.clone_2());
                                }
                            } catch (Exception e) {
                                Logger.d(e);
                            }
                        }
                        responseStatusType.errors = errorsCopy;
                    }
                }
                if (this.extension != null) {
                    if (this.extension.isEmpty()) {
                        responseStatusType.extension = new ArrayList();
                    } else {
                        ArrayList extensionCopy = new ArrayList();
                        // Same rules as for errors: nulls are kept, and elements whose clone fails
                        // are skipped.
                        for (EbkExtensionEntity baiJiExtensionEntity : this.extension) {
                            try {
                                if (baiJiExtensionEntity == null) {
                                    extensionCopy.add(null);
                                } else {
                                    extensionCopy.add(baiJiExtensionEntity.clone_2());
                                }
                            } catch (Exception e) {
                                Logger.d(e);
                            }
                        }
                        responseStatusType.extension = extensionCopy;
                    }
                }
                AppMethodBeat.o(9208);
                return responseStatusType;
            } catch (Exception e) {
                Logger.d(e);
                AppMethodBeat.o(9208);
                return null;
            }
        }
    }

}
