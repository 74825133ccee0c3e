/*
 * Holds a small record of a count, two text fields, a value string and two int codes, with two
 * shared static instances created when the class loads.
 */
package ctrip.android.sephone.apiutils.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ReqInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ReqInfo reqInfo1 = new ReqInfo();
    public static ReqInfo reqInfo2 = new ReqInfo();

    int code;

    int count;
    String t1 = "";
    String t2 = "";

    int type;
    String v1 = "";

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27000, new Class[0]);
        // Gives "[count,t1,t2]v1,", so count 3, t1 "a", t2 "b" and v1 "x" give "[3,a,b]x,"; code
        // and type are left out.
        return proxy.isSupported ? (String) proxy.result : "[" + this.count + "," + this.t1 + "," + this.t2 + "]" + this.v1 + ",";
    }

    public String getValue() {
        return this.v1;
    }
}
