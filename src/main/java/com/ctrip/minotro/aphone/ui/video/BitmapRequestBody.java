/*
 * Sends a Bitmap as an OkHttp request body. contentType declares image/jpeg, and writeTo
 * compresses the bitmap at JPEG quality 100 straight into the sink's output stream. No content
 * length is declared, so OkHttp treats the body's size as unknown.
 */
package com.ctrip.minotro.aphone.ui.video;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class BitmapRequestBody extends RequestBody {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The bitmap is kept by reference and compressed again on every writeTo, so it must stay
     * usable until the request has been sent.
     */
    private final Bitmap bitmap;

    public BitmapRequestBody(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public MediaType contentType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13785, new Class[0],
                MediaType.class);
        if (result.isSupported) {
            return (MediaType) result.result;
        }
        return MediaType.parse("image/jpeg");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (PatchProxy.proxy(new Object[]{sink}, this, changeQuickRedirect, false, 13786,
                new Class[]{BufferedSink.class}, void.class).isSupported) {
            return;
        }
        // Quality 100 is the highest JPEG setting; if the body is written again, the bitmap is
        // compressed anew.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, sink.outputStream());
    }
}
