/*
 * Holds the text of a childBuld decoration part; getText returns a fixed default label instead of
 * null or blank text.
 */
package com.chat.model;

import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class EbkChatDecorateShowChildBuldModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String text;

    public String getText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6221, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(6782);
        // Blank covers null, empty and whitespace-only text; the field keeps its raw value, so
        // only reads through getText see the default.
        if (StringUtils.isNullOrWhiteSpace(this.text)) {
            AppMethodBeat.o(6782);
            return "温馨提示";
        }
        String text = this.text;
        AppMethodBeat.o(6782);
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
