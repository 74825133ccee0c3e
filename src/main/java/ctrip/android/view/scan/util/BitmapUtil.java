/*
 * Writes a Bitmap to a file path as a JPEG, and deletes from a directory every file whose name
 * starts with shareBitmap. Each static method first passes its arguments to PatchProxy.proxy and
 * runs its own body only when the result's isSupported is false. That body sits between
 * AppMethodBeat.i and AppMethodBeat.o calls that use the same id. The two methods share no state,
 * so they can be called in any order.
 */
package ctrip.android.view.scan.util;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;

public class BitmapUtil {
    /**
     * Passed to the PatchProxy.proxy calls of the two static methods; the anonymous filter below
     * declares its own static field of the same name, which its accept method uses instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String PREFIX_FILE_NAME = "shareBitmap";

    public BitmapUtil() {
    }

    public static void saveMyBitmap(String bitPath, Bitmap bitmap) {
        if (!PatchProxy.proxy(new Object[]{bitPath, bitmap}, (Object) null, changeQuickRedirect, true, 29252, new Class[]{String.class, Bitmap.class}).isSupported) {
            AppMethodBeat.i(12246);
            File file = new File(bitPath);
            try {
                // The boolean from createNewFile is ignored, so an existing file is kept and then
                // truncated when the stream opens below; an IOException is only printed and the
                // method carries on.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            FileOutputStream fos = null;

            try {
                fos = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // fos stays null when the stream could not be opened, and then nothing is written and
            // the method simply returns.
            if (fos != null) {
                // Quality is 90 on a 0 to 100 scale; JPEG has no alpha channel, so any
                // transparency in the bitmap is lost.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);

                try {
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            AppMethodBeat.o(12246);
        }
    }

    public static void trimFile(File dir) {
        if (!PatchProxy.proxy(new Object[]{dir}, (Object) null, changeQuickRedirect, true, 29253, new Class[]{File.class}).isSupported) {
            AppMethodBeat.i(12251);
            // A null dir, or a path that is not a directory, skips the delete step entirely.
            if (dir != null && dir.isDirectory()) {
                File[] files = dir.listFiles(new FilenameFilter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean accept(File dir, String name) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{dir, name}, this, changeQuickRedirect, false, 29254, new Class[]{File.class, String.class});
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        } else {
                            AppMethodBeat.i(12240);
                            // Matches by case-sensitive prefix only, so both shareBitmap.jpg and
                            // shareBitmap_2 are selected.
                            boolean isTrue = name.startsWith("shareBitmap");
                            AppMethodBeat.o(12240);
                            return isTrue;
                        }
                    }
                });
                // listFiles returns null on an I/O error; the boolean from each delete is ignored,
                // so a file that cannot be removed stays without notice.
                if (files != null) {
                    int len = files.length;

                    for (int i = 0; i < len; ++i) {
                        File file = files[i];
                        file.delete();
                    }
                }
            }

            AppMethodBeat.o(12251);
        }
    }
}
