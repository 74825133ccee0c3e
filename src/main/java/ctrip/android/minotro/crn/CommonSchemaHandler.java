/*
 * Opens a URL for the schema router by handing URLs that CtripURLUtil.isCRNURL accepts to the
 * React Native container through the Bus. The return value says whether the URL was handled, and
 * only that branch can make it true.
 */
package ctrip.android.minotro.crn;

import android.content.Context;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.bus.Bus;
import ctrip.foundation.schema.CtripSchemaUtil;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.StringUtil;

public class CommonSchemaHandler implements CtripSchemaUtil.SchemaHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SuppressWarnings(" unchecked")
    @Override
    public boolean openUrl(Context context, String url, String paramJsonStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url, paramJsonStr}, this, changeQuickRedirect, false, 16946,
                new Class[]{Context.class, String.class, String.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(10299);
        // A null or empty URL is rejected before any parsing.
        if (StringUtil.emptyOrNull(url)) {
            AppMethodBeat.o(10299);
            return false;
        }
        Uri uri = Uri.parse(url);
        boolean isURLSupported = false;
        if (CtripURLUtil.isCRNURL(url)) {
            // Bus.callData returns an Object, and only a Boolean is taken as the answer; null or
            // any other type leaves the result false.
            Object callRet = Bus.callData(context, "reactnative/START_CRN_CONTAINER", url, paramJsonStr);
            if (callRet != null && callRet instanceof Boolean) {
                isURLSupported = (boolean) callRet;
            }
        } else if (url.toLowerCase().startsWith("ctrip://")) {
            // do nothing
        } else if (uri != null && url.toLowerCase().startsWith("http")) {
            // do nothing
        } else if (url.toLowerCase().startsWith("http")) {
            // do nothing
        } else if (url.toLowerCase().startsWith("/")) {
            // do nothing
        }
        AppMethodBeat.o(10299);
        return isURLSupported;
    }
}
