/*
 * Records whether the app has just come back from WeChat and when, so callers can ask whether that
 * return is still recent for a given business type. setWeChatParam raises the flag and stamps the
 * time, clearWeChatParam lowers the flag, and hasWeChatMark reads both static fields. Each setter
 * then calls the same Bus route.
 */
package ctrip.android.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.bus.Bus;
import ctrip.foundation.FoundationContextHolder;

public class WeChatUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static boolean fromWeChat = false;//是否从微信跳回来
    /**
     * Starts at class-load time. Only setWeChatParam restamps it; clearWeChatParam leaves it
     * unchanged.
     */
    private static long markDate = System.currentTimeMillis();

    public static boolean hasWeChatMark(WeChatBussinessType webSubType) {
        // If PatchProxy reports that a replacement handled the call, its result is returned and
        // the body below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webSubType}, null, changeQuickRedirect, true, 25011, new Class[]{WeChatBussinessType.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

       // Login allows 10 minutes (600,000 ms) and Pay allows 30 minutes (1,800,000 ms). A mark set
       // 15 minutes ago gives false for Login and true for Pay. A null type matches neither branch
       // and returns false.
       if(fromWeChat) {
           if (webSubType == WeChatBussinessType.Login) {
               return (System.currentTimeMillis() - markDate) <= (10 * 60 * 1000);
           } else if (webSubType == WeChatBussinessType.Pay) {
               return (System.currentTimeMillis() - markDate) <= (30 * 60 * 1000);
           }
       }

        return false;
    }
    public static void setWeChatParam(){
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25013, new Class[0], void.class).isSupported) {
            return;
        }
        fromWeChat = true;
        markDate = System.currentTimeMillis();
        // The Bus call is skipped while no Application is held. Its exceptions are printed and
        // swallowed, so the flag and timestamp stay updated even if the route throws.
        try{
            if(FoundationContextHolder.getApplication() != null) {
                Bus.callData(FoundationContextHolder.getApplication(), "common/CtripActionLogUtil_initAppEnvironment");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void clearWeChatParam(){
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25012, new Class[0], void.class).isSupported) {
            return;
        }
        fromWeChat = false;
        try{
            if(FoundationContextHolder.getApplication() != null) {
                Bus.callData(FoundationContextHolder.getApplication(), "common/CtripActionLogUtil_initAppEnvironment");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static  enum WeChatBussinessType{
        Login,
        Pay;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

}
