/*
 * Computes a bitmap's pixel-buffer size in bytes and turns it into a readable string in B, KB, MB
 * or GB. formatBitmapSize builds on getBitmapSize, and both first let PatchProxy supply a result,
 * returning it whenever isSupported is set.
 */
package ctrip.base.ui.gallery.hiai;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.text.DecimalFormat;

public class BitmapUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 计算bitmap数据大小
    public static long getBitmapSize(Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 30834,
                new Class[]{Bitmap.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        AppMethodBeat.i(29145);
        // Row stride times row count, so any padding at the end of each row is counted; a bitmap
        // 50 rows high with 400-byte rows gives 20000.
        long size = bitmap.getRowBytes() * bitmap.getHeight();
        AppMethodBeat.o(29145);
        return size;
    }

    // 格式化bitmap大小
    public static String formatBitmapSize(Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 30835,
                new Class[]{Bitmap.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(29149);
        long size = getBitmapSize(bitmap);
        // The pattern always prints two decimals, so 1536 bytes falls in the KB branch as
        // 1536/1024 = 1.5 and becomes "1.50KB".
        DecimalFormat df = new DecimalFormat("#.00");
        String formatted;
        // Zero is returned directly because the "#.00" pattern would render 0 as ".00".
        if (size == 0) {
            AppMethodBeat.o(29149);
            return "0B";
        } else if (size < 1024) {
            formatted = df.format((double)size) + "B";
        } else if (size < 1048576) {
            formatted = df.format(size / 1024d) + "KB";
        } else if (size < 1073741824) {
            formatted = df.format(size / 1048576d) + "MB";
        } else {
            formatted = df.format(size / 1073741824d) + "GB";
        }
        AppMethodBeat.o(29149);
        return formatted;
    }

}
