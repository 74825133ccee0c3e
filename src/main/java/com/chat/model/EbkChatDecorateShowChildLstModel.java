/*
 * Describes a list decoration: its items, a color, and a type string that isNumber and isPoint
 * test against the fixed values "DEC" and "DISC". The two checks cannot both be true, and a type
 * matching neither makes both false. Items are kept and returned as the same list object the
 * caller passed in.
 */
package com.chat.model;

import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class EbkChatDecorateShowChildLstModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String lstColor;
    private List<String> lstList;
    private String lstType;
    private static final String LST_TYPE_NUMBER = "DEC";
    private static final String LST_TYPE_POINT = "DISC";

    public String getLstColor() {
        return this.lstColor;
    }

    public List<String> getLstList() {
        return this.lstList;
    }

    public boolean isNumber() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6224, new Class[0]);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        AppMethodBeat.i(6806);
        boolean equals = StringUtils.equals(LST_TYPE_NUMBER, this.lstType);
        AppMethodBeat.o(6806);
        return equals;
    }

    public boolean isPoint() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6223, new Class[0]);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        AppMethodBeat.i(6800);
        boolean equals = StringUtils.equals(LST_TYPE_POINT, this.lstType);
        AppMethodBeat.o(6800);
        return equals;
    }

    public void setLstColor(String lstColor) {
        if (PatchProxy.proxy(new Object[]{lstColor}, this, changeQuickRedirect, false, 6222, new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6794);
        this.lstColor = lstColor;
        // The blank check runs after the assignment, so null or whitespace input ends as the
        // default color; a model whose setter was never called still returns null from
        // getLstColor.
        if (StringUtils.isNullOrWhiteSpace(lstColor)) {
            this.lstColor = "#102247";
        }
        AppMethodBeat.o(6794);
    }

    public void setLstList(List<String> lstList) {
        this.lstList = lstList;
    }

    public void setLstType(String lstType) {
        this.lstType = lstType;
    }
}
