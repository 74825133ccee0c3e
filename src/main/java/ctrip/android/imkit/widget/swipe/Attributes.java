/*
 * Declares a two-value Mode enum, Single or Multiple, carrying a patch hook field.
 */
package ctrip.android.imkit.widget.swipe;

import com.meituan.robust.ChangeQuickRedirect;

public class Attributes {

    public enum Mode {
        Single,
        Multiple;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
