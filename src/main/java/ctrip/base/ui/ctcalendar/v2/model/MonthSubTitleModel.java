/*
 * Carries one subtitle string for a month, as a serializable, cloneable value. The no-argument
 * constructor leaves the title null. clone goes through clone_2, which returns a shallow copy
 * sharing the same title string.
 */
package ctrip.base.ui.ctcalendar.v2.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.ProguardKeep;

import java.io.Serializable;

@ProguardKeep
public class MonthSubTitleModel implements Serializable, Cloneable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String title;

    /**
     * Stores the given title as is, null included.
     */
    public MonthSubTitleModel(String title) {
        this.title = title;
    }

    public MonthSubTitleModel() {
    }

    /**
     * Returns the typed copy from clone_2 as Object, unless a patch supplies the result.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30681, new Class[0]);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return clone_2();
    }

    public MonthSubTitleModel clone_2() throws CloneNotSupportedException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30680, new Class[0]);
        if (proxy.isSupported) {
            return (MonthSubTitleModel) proxy.result;
        }
        // Shallow copy: both objects point to the same title String.
        return (MonthSubTitleModel) super.clone();
    }

    private static final long serialVersionUID = -7123211212354464481L;
}
