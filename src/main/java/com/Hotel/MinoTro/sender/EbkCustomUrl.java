/*
 * Keeps one custom URL in app storage under the CUSTOM_URL key, reached through the lone INSTANCE.
 * getUrl reads that entry and setUrl overwrites it. Each first offers the call to the Robust patch
 * held in changeQuickRedirect and runs its own body only when no patch takes it.
 */
package com.Hotel.MinoTro.sender;

import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum EbkCustomUrl {
    INSTANCE;

    public static final String CUSTOM_URL = "CUSTOM_URL";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * <pre>
     *  获取自定义url
     * </pre>
     */
    public String getUrl() {
        //自动生成代码,请勿修改
       PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,914,new Class[0],String.class);
        // When a patch supports the call, its result replaces the stored value entirely.
        if(proxyResult.isSupported)
           return (String)proxyResult.result;
         return Storage.getAppString(CUSTOM_URL);
       //------------

    }

    /**
     * <pre>
     *  设置自定义url
     * </pre>
     * @param url
     */
    public void setUrl(String url) {
        //自动生成代码,请勿修改
       PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url},this, changeQuickRedirect,false,915,new Class[]{String.class},void.class);
        // The value is stored only when no patch handled the call, so a patch can suppress the
        // write.
        if(!proxyResult.isSupported) {
           Storage.putAppString(CUSTOM_URL, url);
         }
       //------------

    }
}
