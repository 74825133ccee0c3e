/*
 * Copies the tips message from one calendar model into the builder of another. It does nothing
 * when either model or the target's builder is null, or when the source has no tips message.
 */
package ctrip.base.ui.ctcalendar.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.base.ui.ctcalendar.CtripCalendarModel;

public class CtripCalendarRefreshConfigManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void copyTipsMessage(CtripCalendarModel fromModel, CtripCalendarModel toModel) {
        // When PatchProxy reports isSupported, its result replaces the body. Otherwise
        // AppMethodBeat.i and o with the same id bracket the body, and each exit path calls
        // o(27079) before returning.
        if (PatchProxy.proxy(new Object[]{fromModel, toModel}, null, changeQuickRedirect, true, 29332, new Class[]{CtripCalendarModel.class, CtripCalendarModel.class}, void.class).isSupported) {
            return;
        }
        AppMethodBeat.i(27079);
        if (!(fromModel == null || toModel == null || toModel.getBuilder() == null)) {
            if (fromModel.getTipsMessage() != null) {
                toModel.getBuilder().setTipsMessage(fromModel.getTipsMessage());
            }
            AppMethodBeat.o(27079);
            return;
        }
        AppMethodBeat.o(27079);
    }
}
