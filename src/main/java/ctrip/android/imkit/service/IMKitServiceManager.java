/*
 * Static request helpers for IM kit features, each taking an IMResultCallBack typed to its
 * expected result. getCarTips and startAIChat run the same steps: they read the base address from
 * IMUrlConfig.getCarTipUrl() and append the serialized form of a new JSONObject that has no
 * fields. Each method with a body first offers its arguments to PatchProxy and returns at once
 * when the redirect reports isSupported. Otherwise AppMethodBeat.i and AppMethodBeat.o bracket the
 * work with a matching id.
 */
package ctrip.android.imkit.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.viewmodel.CarTipModel;
import ctrip.android.imkit.widget.ChatNickSettingLayout;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.config.IMUrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class IMKitServiceManager {
    /**
     * Redirect slot passed to every PatchProxy.proxy call in this class; when a redirect claims a
     * call, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void getCarTips(IMResultCallBack<List<CarTipModel>> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 18981, new Class[]{IMResultCallBack.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15229);
        // The request URL is built but no request is sent.
        String url = IMUrlConfig.getCarTipUrl();
        // An empty org.json object serializes as "{}", so url ends up as the base address followed
        // by those two braces.
        JSONObject jSONObject = new JSONObject();
        url = url + jSONObject.toString();
        AppMethodBeat.o(15229);
    }

    public static void startAIChat(IMResultCallBack<List<CarTipModel>> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 18982, new Class[]{IMResultCallBack.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15231);
        // The request URL is built but no request is sent.
        String url = IMUrlConfig.getCarTipUrl();
        JSONObject jSONObject = new JSONObject();
        url = url + jSONObject.toString();
        AppMethodBeat.o(15231);
    }

    public static void getRecNickName(int type, IMResultCallBack<ArrayList<String>> callback) {
    }

    public static void submitNickName(String nickName, IMResultCallBack<ChatNickSettingLayout.SubmitResult> callback) {
    }
}
