/*
 * Reports an unread count for an app's launcher activity by inserting a row into a content
 * provider, tagged "package/class" from the component name. The first failed insert clears a
 * static flag shared by every instance, and from then on every call returns without trying again.
 */
package ctrip.android.basebusiness.badge;

import android.app.Notification;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class NovaBadge implements Badge {

    //********************* Constants - Begin *********************//
    private static final String CONTENT_URI = "content://com.teslacoilsw.notifier/unread_count";
    private static final String TAG = "tag";
    private static final String COUNT = "count";

    public static ChangeQuickRedirect changeQuickRedirect;
    //********************* Constants - End *********************//

    //********************* Fields - Begin *********************//
    private static boolean isSupport = true;
    //********************* Fields - End *********************//

    //********************* Public - Begin *********************//
    @Override
    public void setBadge(Context context, ComponentName mainActivityComponentName, Notification notification, int count) {
        // When the patch proxy reports isSupported, the method returns here before the i/o timing
        // markers run, so nothing else happens.
        if (PatchProxy.proxy(new Object[]{context, mainActivityComponentName, notification, new Integer(count)}, this, changeQuickRedirect, false, 12425, new Class[]{Context.class, ComponentName.class, Notification.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(17352);
        // The o marker must also run on this early exit so that the earlier i is closed.
        if (!isSupport) {
            AppMethodBeat.o(17352);
            return;
        }
        try {
            ContentValues values = new ContentValues();
            // For package "com.example.app" and class "com.example.app.Main" the tag becomes
            // "com.example.app/com.example.app.Main".
            values.put(TAG, mainActivityComponentName.getPackageName() + "/" + mainActivityComponentName.getClassName());
            values.put(COUNT, count);
            context.getContentResolver().insert(Uri.parse(CONTENT_URI), values);
        } catch (Throwable t) {
            t.printStackTrace();
            // Any Throwable counts, including a null component name or a resolver that rejects the
            // URI, and it switches off all later calls.
            isSupport = false;
        }
        AppMethodBeat.o(17352);
    }
    //********************* Public - End *********************//
}
