package com.android.common.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;

public class AssetsUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String read(@NonNull Context context, @NonNull String fileName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, fileName}, null, changeQuickRedirect, true, 4329, new Class[]{Context.class, String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(17076);
        String Result = "";
        // try-with-resources closes the asset stream on both the normal path and the IOException
        // path.
        try (InputStream in = context.getResources().getAssets().open(fileName)) {
            // 500 is only the starting capacity; the buffer grows as bytes are appended one at a
            // time.
            ByteArrayBuffer arrayBuffer = new ByteArrayBuffer(500);
            while (true) {
                int i = in.read();
                if (i != -1) {
                    arrayBuffer.append(i);
                } else {
                    // Decoding waits for end of stream (-1), so multi-byte UTF-8 characters are
                    // never split across reads.
                    Result = EncodingUtils.getString(arrayBuffer.toByteArray(), "utf-8");
                    String Result2 = StringUtils.changeNull(Result);
                    AppMethodBeat.o(17076);
                    return Result2;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Result is still its initial empty string here, because it is assigned only after the
            // whole stream has been read.
            String Result3 = StringUtils.changeNull(Result);
            AppMethodBeat.o(17076);
            return Result3;
        }
    }

    public static Drawable getDrawableFromAssetsFile(Context context, String fileName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, fileName}, null, changeQuickRedirect, true, 4330, new Class[]{Context.class, String.class});
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }
        AppMethodBeat.i(17077);
        AssetManager am = context.getResources().getAssets();
        Drawable drawable = null;
        try {
            // If the asset cannot be opened or read, drawable stays null and that null is
            // returned.
            InputStream is = am.open(fileName);
            drawable = Drawable.createFromStream(is, null);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(17077);
        return drawable;
    }

    public static Bitmap getBitmapFromAssetsFile(Context context, String fileName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, fileName}, null, changeQuickRedirect, true, 4331, new Class[]{Context.class, String.class});
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        AppMethodBeat.i(17080);
        AssetManager am = context.getResources().getAssets();
        Bitmap bitmap = null;
        try {
            InputStream is = am.open(fileName);
            // decodeStream yields null for data it cannot decode, and the IOException path also
            // leaves bitmap null.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(17080);
        return bitmap;
    }

    public static int getResourceId(Context context, String fileName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, fileName}, null, changeQuickRedirect, true, 4332, new Class[]{Context.class, String.class});
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        AppMethodBeat.i(17082);
        // Looks the name up among the app's raw resources, not in assets; when there is no match,
        // getIdentifier returns 0.
        int id = context.getResources().getIdentifier(fileName, "raw", context.getPackageName());
        AppMethodBeat.o(17082);
        return id;
    }

    public static Uri getAssetUriByName(Context context, String assetName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, assetName}, null, changeQuickRedirect, true, 4333, new Class[]{Context.class, String.class});
        if (proxyResult.isSupported) {
            return (Uri) proxyResult.result;
        }
        AppMethodBeat.i(17084);
        Uri assetUri = null;
        try {
            assetUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + getResourceId(context, assetName));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e);
        }
        AppMethodBeat.o(17084);
        return assetUri;
    }

    public static Uri getAssetUri(Context context, int assetId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(assetId)}, null, changeQuickRedirect, true, 4334, new Class[]{Context.class, Integer.TYPE});
        if (proxyResult.isSupported) {
            return (Uri) proxyResult.result;
        }
        AppMethodBeat.i(17085);
        Uri assetUri = null;
        try {
            // Same URI shape as getAssetUriByName, but it uses the caller's numeric id, which is
            // not checked.
            assetUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + assetId);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e);
        }
        AppMethodBeat.o(17085);
        return assetUri;
    }
}
