/*
 * Extends the result-status response with paging information, resPageInfo. getResPageInfo returns
 * a throwaway empty page object when the field is null. clone, clone_3, copyResponse and the
 * inherited clone_4 all route to clone_5. clone_5 takes the parent's deep copy of the status
 * objects and then copies resPageInfo as well.
 */
package com.Hotel.MinoTro.sender.model;

import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import com.Hotel.EBooking.sender.model.CTEbkBaseResponse;
import common.android.sender.retrofit2.model.RetResponse;

public class EbkBaseResponsePage extends EbkBaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 8015717986550171496L;
    @Expose
    public ResponsePageType resPageInfo; // 分页信息类

    // 返回分页信息，为空时返回新的空对象（不保存到字段）
    public ResponsePageType getResPageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1214, new Class[0]);
        if (result.isSupported) {
            return (ResponsePageType) result.result;
        } else {
            AppMethodBeat.i(2341);
            // Unlike getResultStatus, the empty object is not stored, so edits to it are lost and
            // each call with a null field returns a fresh instance.
            if(this.resPageInfo == null) {
                ResponsePageType emptyPageInfo = new ResponsePageType();
                AppMethodBeat.o(2341);
                return emptyPageInfo;
            } else {
                ResponsePageType pageInfo = this.resPageInfo;
                AppMethodBeat.o(2341);
                return pageInfo;
            }
        }
    }

    @Override
    public CTEbkBaseResponse clone_3() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1217, new Class[0]);
        if (result.isSupported) {
            return (CTEbkBaseResponse) result.result;
        }
        return this.clone_5();
    }

    /**
     * Overriding clone_4 means direct callers of clone_4 also get the page info copied, not only
     * the status objects.
     */
    @Override
    public EbkBaseResponse clone_4() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1216, new Class[0]);
        if (result.isSupported) {
            return (EbkBaseResponse) result.result;
        }
        return this.clone_5();
    }

    @Override
    public RetResponse copyResponse() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1218, new Class[0]);
        if (result.isSupported) {
            return (RetResponse) result.result;
        }
        return this.clone_5();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1219, new Class[0]);
        if (result.isSupported) {
            return result.result;
        }
        return this.clone_5();
    }

    /**
     * Declared without a throws clause, unlike the methods it backs; every failure ends in the
     * catch below.
     */
    public EbkBaseResponsePage clone_5() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1215, new Class[0]);
        if (result.isSupported) {
            return (EbkBaseResponsePage) result.result;
        } else {
            AppMethodBeat.i(2347);
            EbkBaseResponsePage page = null;

            try {
                // super.clone_4 runs EbkBaseResponse's deep copy of the status objects; calling
                // this.clone_4 instead would loop back into clone_5.
                page = (EbkBaseResponsePage) super.clone_4();
                // Skipped when the parent copy is null or there is no page info; in the second
                // case the copy's field stays null.
                if(page != null && this.resPageInfo != null) {
                    page.resPageInfo = this.resPageInfo.clone_2();
                }
            } catch (Exception e) {
                Logger.d(e);
            }

            AppMethodBeat.o(2347);
            return page;
        }
    }
}
