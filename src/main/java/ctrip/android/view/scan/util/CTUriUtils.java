/*
 * Classifies a content Uri by comparing its authority with fixed provider authorities, and reads
 * the _data column for a Uri through CTUriUtilsHook.query. Each predicate is an exact,
 * case-sensitive equals on uri.getAuthority(), with the constant on the left, so a null authority
 * gives false rather than an exception. getDataColumn reads only the first row and closes its
 * cursor on both the normal path and the failing path.
 */
package ctrip.android.view.scan.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class CTUriUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CTUriUtils() {
    }

    /**
     * uri itself must not be null, because getAuthority is called on it directly; the same holds
     * for the three predicates below.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, (Object) null, changeQuickRedirect, true, 29256, new Class[]{Uri.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AppMethodBeat.i(12257);
            boolean isTrue = "com.android.externalstorage.documents".equals(uri.getAuthority());
            AppMethodBeat.o(12257);
            return isTrue;
        }
    }

    public static boolean isDownloadsDocument(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, (Object) null, changeQuickRedirect, true, 29257, new Class[]{Uri.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AppMethodBeat.i(12258);
            boolean isTrue = "com.android.providers.downloads.documents".equals(uri.getAuthority());
            AppMethodBeat.o(12258);
            return isTrue;
        }
    }

    public static boolean isMediaDocument(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, (Object) null, changeQuickRedirect, true, 29258, new Class[]{Uri.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AppMethodBeat.i(12259);
            boolean isTrue = "com.android.providers.media.documents".equals(uri.getAuthority());
            AppMethodBeat.o(12259);
            return isTrue;
        }
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, (Object) null, changeQuickRedirect, true, 29259, new Class[]{Uri.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AppMethodBeat.i(12260);
            boolean isTrue = "com.google.android.apps.photos.versionCode".equals(uri.getAuthority());
            AppMethodBeat.o(12260);
            return isTrue;
        }
    }

    @TargetApi(19)
    public static String getImageAbsolutePath(Activity context, Uri imageUri) {
        return null;
    }

    /**
     * Returns the _data string of the first row, or null when the cursor is null or empty; a null
     * selection with null selectionArgs queries without a filter. Any Throwable from the query or
     * the column lookup is rethrown after the cursor is closed and the trace bracket is ended.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri, selection, selectionArgs}, (Object) null, changeQuickRedirect, true, 29255, new Class[]{Context.class, Uri.class, String.class, String[].class});
        if (result.isSupported) {
            return (String) result.result;
        } else {
            AppMethodBeat.i(12256);
            Cursor cursor = null;
            // Projects only _data, so the cursor carries the single column read below.
            String[] projection = new String[]{"_data"};
            String value = null;

            try {
                // Goes through CTUriUtilsHook instead of the resolver, so the cursor depends on
                // that hook's privacy check and may be null or a deserialized cached copy.
                cursor = CTUriUtilsHook.query(context.getContentResolver(), uri, projection, selection, selectionArgs, (String) null);
                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException when the provider has
                    // no _data column, and that exception takes the catch path below.
                    int index = cursor.getColumnIndexOrThrow("_data");
                    value = cursor.getString(index);
                }
            } catch (Throwable e) {
                // Closing here is needed because an exception leaving the try block skips the
                // close that follows it.
                if (cursor != null) {
                    cursor.close();
                }

                AppMethodBeat.o(12256);
                throw e;
            }

            if (cursor != null) {
                cursor.close();
            }

            AppMethodBeat.o(12256);
            return value;
        }
    }
}
