/*
 * Sets up navigation-list views for text scaling and accessibility. One helper sizes a TextView in
 * units chosen by whether dynamic type fonts are supported, and the other makes any view report
 * itself to accessibility services as a button. Both are static and do nothing when given a null
 * view.
 */
package ctrip.android.map.navigation.widget;

import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.map.navigation.externalapi.CTNavigationExternalApiProvider;

public class CTMapNavigationViewEAA {
    /**
     * Patch hook passed to each PatchProxy.proxy call below; when the returned result is
     * supported, the method returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private and empty: all behaviour is in the static helpers.
     */
    CTMapNavigationViewEAA() {
    }

    /**
     * The size is a bare number whose unit is picked below; the list rows pass 18 and the
     * disclaimer text passes 12.
     */
    static void setTextSizeNum(TextView textView, float size) {
        if (PatchProxy.proxy(new Object[]{textView, new Float(size)}, null, changeQuickRedirect, true, 23009, new Class[]{TextView.class, Float.TYPE}).isSupported || textView == null) {
            return;
        }
        // scaled pixels follow the user's font size; dips do not
        textView.setTextSize(CTNavigationExternalApiProvider.isDynamicTypeFontSupported() ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP, size);
    }

    static void setViewAccessibilityButton(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 23008, new Class[]{View.class}).isSupported || view == null) {
            return;
        }
        // Installs a new accessibility delegate on the view, replacing whatever delegate it had
        // before.
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // androidx.core.view.AccessibilityDelegateCompat
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
                if (PatchProxy.proxy(new Object[]{host, accessibilityNodeInfoCompat}, this, changeQuickRedirect, false, 23010, new Class[]{View.class, AccessibilityNodeInfoCompat.class}).isSupported) {
                    return;
                }
                super.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfoCompat);
                // Reporting the Button class name makes screen readers announce the view as a
                // button, even when it is a plain layout or TextView.
                accessibilityNodeInfoCompat.setClassName(Button.class.getName());
            }
        });
    }
}
