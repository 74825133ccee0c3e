/*
 * Carries a partner ID with an operation status and category. Both arrive as string codes and are
 * converted to ChatOPStatus and ChatOPCategory values through their lookup methods at the moment
 * they are set. The getters return the converted values, not the original strings, and both stay
 * null until their setters run.
 */
package ctrip.android.imkit.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ChatOPStatusModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String partnerID;
    private ChatOPStatus status;
    private ChatOPCategory category;

    public String getPartnerID() {
        return partnerID;
    }

    public void setPartnerID(String partnerID) {
        this.partnerID = partnerID;
    }

    /**
     * The raw code is not kept. Only the result of ChatOPStatus.getOPStatusByCode is stored, and a
     * patched proxy result skips even that.
     */
    public void setStatus(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19121, new Class[]{String.class}).isSupported){
            return;
        }
        AppMethodBeat.i(15781);
        status = ChatOPStatus.getOPStatusByCode(value);
        AppMethodBeat.o(15781);
    }

    public ChatOPStatus getStatus() {
        return status;
    }

    /**
     * Works like setStatus: only the value that ChatOPCategory.getCategoryByCode maps the code to
     * is kept.
     */
    public void setCategory(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19122, new Class[]{String.class}).isSupported){
            return;
        }
        AppMethodBeat.i(15787);
        category = ChatOPCategory.getCategoryByCode(value);
        AppMethodBeat.o(15787);
    }

    public ChatOPCategory getCategory() {
        return category;
    }
}
