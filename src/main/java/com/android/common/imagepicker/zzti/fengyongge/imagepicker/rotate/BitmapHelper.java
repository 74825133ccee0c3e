/*
 * Loads an image file from a filesystem path into a Bitmap. It wraps a FileInputStream in a
 * BufferedInputStream and decodes it with BitmapFactory at full size, since no decode options are
 * passed.
 */
package com.android.common.imagepicker.zzti.fengyongge.imagepicker.rotate;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BitmapHelper() {
    }

    public static Bitmap convertPathToBitmap(String mBitmapPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mBitmapPath}, null, changeQuickRedirect, true, 3299, new Class[]{String.class});
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        AppMethodBeat.i(9637);
        FileInputStream fileInputStream;
        BufferedInputStream bufferedInputStream;

        try {
            fileInputStream = new FileInputStream(mBitmapPath);
            bufferedInputStream = new BufferedInputStream(fileInputStream);
            // decodeStream yields null when the bytes are not a decodable image, so callers get
            // null both for unreadable files and for undecodable ones.
            Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream);
            bufferedInputStream.close();
            AppMethodBeat.o(9637);
            return bitmap;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A missing file or an I/O error while reading or closing ends here and yields null.
        AppMethodBeat.o(9637);
        return null;
    }
}
