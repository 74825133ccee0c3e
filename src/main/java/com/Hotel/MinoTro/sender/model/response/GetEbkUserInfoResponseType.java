/*
 * Response holding the user's EbkUserInfoEntity, marked @Expose for Gson. getUserInfo never
 * returns null, because it substitutes a new empty entity whenever the field is absent.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.EbkUserInfoEntity;
import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GetEbkUserInfoResponseType extends EbkBaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = -127793030656366895L;

    /**
     * 用户信息
     */
    @Expose
    public EbkUserInfoEntity userInfo;

    public EbkUserInfoEntity getUserInfo() {
        // A registered Robust patch short-circuits this method and returns its own result instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1608, new Class[0]);
        if (result.isSupported) {
            return (EbkUserInfoEntity) result.result;
        }
        AppMethodBeat.i(2081);
        // A null userInfo yields a new entity on every call, and that entity is not stored back
        // into the field, so edits made to it do not persist.
        if (userInfo == null) {
            EbkUserInfoEntity entity = new EbkUserInfoEntity();
            AppMethodBeat.o(2081);
            return entity;
        }
        AppMethodBeat.o(2081);
        return userInfo;
    }
}
