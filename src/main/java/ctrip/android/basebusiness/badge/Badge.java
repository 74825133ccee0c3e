package ctrip.android.basebusiness.badge;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;

/** Sets the unread count on the app's launcher icon, one way per launcher. */
public interface Badge {
    /**
     * mainActivityComponentName names the launcher icon whose badge count is set.
     */
    void setBadge(Context context, ComponentName mainActivityComponentName, Notification notification, int count);
}
