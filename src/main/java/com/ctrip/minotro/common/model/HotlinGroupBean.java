/*
 * Holds a named group of contact entries. Each entry is a plain bag of display strings plus an int
 * type, and the class declares int constants for phone, email and QQ kinds. The list accessor
 * creates and stores an empty list the first time it finds none, so every later caller shares that
 * one list.
 */
package com.ctrip.minotro.common.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class HotlinGroupBean extends ObjectCloneable {
    public static final int TYPE_EMAIL = 1;
    public static final int TYPE_PHONE = 0;
    public static final int TYPE_QQ = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    public String group;
    public List<HotlinBean> hotlinList;

    public List<HotlinBean> getHotlinList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14511, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Storing the new list, rather than returning a temporary one, keeps entries added through
        // the returned list on the object.
        if (this.hotlinList == null) {
            this.hotlinList = new ArrayList<>();
        }
        return this.hotlinList;
    }

    public static class HotlinBean {
        public String desc;
        public String label;
        public String phone;
        public String phoneExtension;
        public String tips;
        public String title;
        public int type;

        public HotlinBean() {
        }
    }
}
