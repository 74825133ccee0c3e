/*
 * Sets up the chat SDK in two stages. initHelpers stores the app id and the application context,
 * then registers the app-side helper implementations in CTIMHelperHolder. initSDK calls
 * initHelpers first, then starts IMSDK and records a dev trace of its inputs. Helpers have to be
 * registered before anything reads them from the holder.
 */
package ctrip.android.chat;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.chat.helper.appinfo.ChatAPPInfoUtil;
import ctrip.android.chat.helper.filedownload.ChatFileDownloader;
import ctrip.android.chat.helper.image.ChatImagePicker;
import ctrip.android.chat.helper.mobileconfig.ChatMobileConfigManager;
import ctrip.android.chat.helper.user.ChatUserManager;
import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.config.IMSDKOptions;
import ctrip.android.imlib.sdk.login.IMLoginInfo;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;

import java.util.HashMap;
import java.util.Map;

public class CTIMInit {
    /**
     * Checked by every PatchProxy.proxy call below; when a patch reports isSupported, the method
     * returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void initHelpers(Context context, String appId) {
        if (PatchProxy.proxy(new Object[]{context, appId}, null, changeQuickRedirect, true, 15919, new Class[]{Context.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7249);
        IMSDKConfig.setChatAppID(appId);

        BaseContextUtil.setAppContext(context.getApplicationContext());
        CTIMHelperHolder.setUserHelper(new ChatUserManager());
        // The mobile-config helper is registered before ChatAPPInfoUtil is built because that
        // constructor reads it from CTIMHelperHolder to subscribe to config categories.
        CTIMHelperHolder.setMobileConfigHelper(new ChatMobileConfigManager());
        CTIMHelperHolder.setAppInfoHelper(new ChatAPPInfoUtil(context));
        CTIMHelperHolder.setFileDownloadHelper(new ChatFileDownloader());
        CTIMHelperHolder.setImagePickHelper(new ChatImagePicker());
        AppMethodBeat.o(7249);
    }


    public static void initSDK(Context context, IMSDKOptions imsdkOptions, IMLoginInfo loginInfo, String appId) {
        if (PatchProxy.proxy(new Object[]{context, imsdkOptions, loginInfo, appId}, null, changeQuickRedirect, true, 15918, new Class[]{Context.class, IMSDKOptions.class, IMLoginInfo.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(7237);
        // A null context is rejected here with a message; the AppMethodBeat exit mark is written
        // before throwing so the entry and exit marks stay paired.
        if (context == null) {
            NullPointerException nullPointerException = new NullPointerException("null context is forbidden");
            AppMethodBeat.o(7237);
            throw nullPointerException;
        }
        initHelpers(context.getApplicationContext(), appId);
        IMSDK.init(context.getApplicationContext(), imsdkOptions, appId, loginInfo);
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("userInfo", loginInfo);
        paramMap.put("options", imsdkOptions);
        // Reads the user helper that initHelpers registered above; isAPPLogin is true when that
        // helper reports the user is not logged out.
        boolean isAPPLogin = !CTIMHelperHolder.getUserHelper().isUserLogOut();
        paramMap.put("isAPPLogin", isAPPLogin);
        IMActionLogUtil.logDevTrace("dev_imsdk_init", paramMap);
        AppMethodBeat.o(7237);
    }
}
