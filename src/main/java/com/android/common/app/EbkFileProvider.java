/*
 * Builds the content authority string for this FileProvider subclass from the app's package name
 * plus a fixed suffix. Callers pass it where FileProvider expects an authority.
 */
package com.android.common.app;

import android.content.Context;

import androidx.core.content.FileProvider;

import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * provider
 **/
public class EbkFileProvider extends FileProvider {

    public static final String DEF_AUTHORITY = ".ebkFileProvider";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getAuthority(Context context){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1822,
                new Class[]{Context.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(8175);
        // A null context falls back to an empty string, which is then passed through
        // StringUtils.changeNullOrWhiteSpace.
        String packName = StringUtils.changeNullOrWhiteSpace(context!=null?context.getPackageName():"");
        // This is plain concatenation, so a packName of "com.example.app" yields
        // "com.example.app.ebkFileProvider".
        String authority=packName+DEF_AUTHORITY;
        AppMethodBeat.o(8175);
        return  authority;
    }
}
