package ctrip.business.share.util;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ctrip.foundation.FoundationContextHolder;

/**
 * The WeChat API the share module sends through; WeChat's callback activity hands its intents to
 * the same API.
 */
public class CTShareUtil {

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private static final CTShareUtil instance = new CTShareUtil();

    private IWXAPI iwxapi;

    public static CTShareUtil getInstance() {
        return instance;
    }

    /**
     * Created and registered with WX_APP_ID once, on the first call. Synchronized so concurrent
     * callers share one API. FoundationContextHolder must already hold a context by then.
     */
    public synchronized IWXAPI getIWXAPI() {
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(FoundationContextHolder.getContext(), WX_APP_ID, true);
            iwxapi.registerApp(WX_APP_ID);
        }
        return iwxapi;
    }
}
