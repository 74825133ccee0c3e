/*
 * Loads a text asset by name through the given Resources, decodes it as UTF-8 and turns CRLF line
 * endings into LF, returning null if anything throws. A Robust patch registered in
 * changeQuickRedirect can supply the result instead, and AppMethodBeat.i/o bracket the normal path
 * for tracing.
 */
package com.ctrip.ebooking.aphone.business.anim.utils;

import android.content.res.Resources;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ShaderUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String readAssetText(String fileName, Resources res) {
        // 热修复补丁入口
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fileName, res}, null, changeQuickRedirect, true, 7312,
                new Class[]{String.class, Resources.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(4479);
        String ret = null;
        InputStream inputStream;
        try {
            inputStream = res.getAssets().open(fileName);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int i;
            while ((i = inputStream.read()) != -1) {
                baos.write(i);
            }
            byte[] data = baos.toByteArray();
            baos.close();
            inputStream.close();
            // Decoding happens only after all bytes are collected, so multi-byte characters are
            // never split.
            ret = new String(data, "UTF-8");
            // Only CR LF pairs are replaced; a lone CR stays in the text.
            ret = ret.replaceAll("\\r\\n", "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(4479);
        return ret;
    }
}
