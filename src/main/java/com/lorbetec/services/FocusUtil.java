/*
 * Moves accessibility focus by sending a TYPE_VIEW_FOCUSED event to a view group or to its first
 * child.
 */
package com.lorbetec.services;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

public class FocusUtil {

    public static void sendAccessibilityFocus(ViewGroup view) {
        // On Android O and later, the group gets the event only if it is important for
        // accessibility. Otherwise its first child gets it if that child is, and if neither is, no
        // event is sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (view.isImportantForAccessibility()) {
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                return;
            }

            // getChildAt returns null on an empty group, which the check below turns into sending
            // nothing.
            View firstChild = view.getChildAt(0);

            if (firstChild != null && (firstChild.isImportantForAccessibility())) {
                firstChild.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        } else {
            // Below O, the group itself always gets the event, with no importance check.
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

}
