/*
 * Stand-in for Meituan Robust's runtime (hot-patch dispatch): not the vendor's code. A patch, when one is set on a
 * class's changeQuickRedirect field, says which methods it replaces and runs them; nothing sets one here.
 */
package com.meituan.robust;

public interface ChangeQuickRedirect {
    boolean isSupport(String methodName, Object[] paramArray);

    Object accessDispatch(String methodName, Object[] paramArray);
}
