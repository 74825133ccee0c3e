/*
 * Reads the AIGC on/off switch and a content-propagator value from the mobile config category
 * CTAIGC. The config is parsed as JSON into a CTAIGCMCDConfigModel, which is cached in a static
 * field after the first successful load. isOpenAIGC and getAigcContentPropagator both read it
 * through getMCDConfigModel, which never returns null: when no config is available they read a
 * freshly created default model.
 */
package ctrip.base.ui.imageeditor.aigc;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

public class CTAIGCMCD {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until a config is both found and parsed; while it is null, each lookup retries
     * the load.
     */
    private static CTAIGCMCDConfigModel ctaigcmcdConfigModel = null;

    CTAIGCMCD() {
    }

    static boolean isOpenAIGC(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32143, new Class[0]);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        CTAIGCMCDConfigModel model = getMCDConfigModel();
        return model.openAIGC;
    }
    static String getAigcContentPropagator(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32142, new Class[0]);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        CTAIGCMCDConfigModel model = getMCDConfigModel();
        // A null or empty ContentPropagator falls back to the built-in constant below.
        if(!TextUtils.isEmpty(model.ContentPropagator)){
            return model.ContentPropagator;
        }
        return "00119131010563178864XK20000";
    }

    private static CTAIGCMCDConfigModel getMCDConfigModel(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32144, new Class[0]);
        if (proxyResult.isSupported) {
            return (CTAIGCMCDConfigModel) proxyResult.result;
        }
        if(ctaigcmcdConfigModel == null){
            try {
                CtripMobileConfigManager.CtripMobileConfigModel model = CtripMobileConfigManager.getMobileConfigModelByCategory("CTAIGC");
                if(model != null){
                    ctaigcmcdConfigModel = JSON.parseObject(model.configContent, CTAIGCMCDConfigModel.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(ctaigcmcdConfigModel == null){
            return new CTAIGCMCDConfigModel();
        }
        return ctaigcmcdConfigModel;
    }

}
