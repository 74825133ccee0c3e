/* Stand-in for Meituan Robust's runtime: not the vendor's code. What a dispatch answered. */
package com.meituan.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
