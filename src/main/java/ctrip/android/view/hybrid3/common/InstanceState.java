/*
 * Lifecycle states; pooled views are handed out when Ready, then marked Dirty.
 */
package ctrip.android.view.hybrid3.common;

import com.meituan.robust.ChangeQuickRedirect;

public enum InstanceState {
    None,
    Ready,
    Dirty,
    Error;
    public static ChangeQuickRedirect changeQuickRedirect;


}
