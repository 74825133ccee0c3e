/*
 * Static factories that each build a fresh language model pairing an appid, a text key and a
 * default text for the map plugin: map names, a cancel label, start and end labels, and two tip
 * messages. CTNavigationLanguageManager.getLanguageText resolves a model to display text, falling
 * back to the default given here when the lookup comes back empty. Nothing is cached, so each call
 * allocates a new model.
 */
package com.ctrip.minotro.crn.plugin.navigation.language;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 当前地图插件使用的语言数据
 */
public class CTNavigationLanguageData {
    /**
     * Robust hook consulted first by each factory; a supported patch supplies the returned model
     * instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Key and default are fixed literals; only the lookup in the language manager can change the
     * text that is displayed.
     */
    public static CTNavigationLanguageModel getBaiduMapTextData(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11955, new Class[0]);
        if (result.isSupported) {
            return (CTNavigationLanguageModel) result.result;
        }
        AppMethodBeat.i(5754);
        // Argument order is appid, key, default text; the default is used only when the lookup
        // returns nothing.
        CTNavigationLanguageModel model = new CTNavigationLanguageModel("37007",
                "key.hotel.map.baidu.name",
                "\u767e\u5ea6\u5730\u56fe");
        AppMethodBeat.o(5754);
        return model;
    }

    /**
     * The only entry here whose default text is plain ASCII; it shares its appid with the other
     * map-name entries.
     */
    public static CTNavigationLanguageModel getGoogleTextData(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11954, new Class[0]);
        if (result.isSupported) {
            return (CTNavigationLanguageModel) result.result;
        }
        AppMethodBeat.i(5748);
        CTNavigationLanguageModel model = new CTNavigationLanguageModel("37007",
                "key.hotel.map.google.name",
                "Google Maps");
        AppMethodBeat.o(5748);
        return model;
    }

    public static CTNavigationLanguageModel getGaodeTextData(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11956, new Class[0]);
        if (result.isSupported) {
            return (CTNavigationLanguageModel) result.result;
        }
        AppMethodBeat.i(5760);
        CTNavigationLanguageModel model = new CTNavigationLanguageModel("37007",
                "key.hotel.map.gaode.name",
                "\u9ad8\u5fb7\u5730\u56fe");
        AppMethodBeat.o(5760);
        return model;
    }
    /**
     * Unlike its siblings, this one uses the two-argument constructor, so the appid is that
     * constructor's fixed value rather than one passed here, and the first argument becomes the
     * key.
     */
    public static CTNavigationLanguageModel getTencentTextData(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11957, new Class[0]);
        if (result.isSupported) {
            return (CTNavigationLanguageModel) result.result;
        }
        AppMethodBeat.i(5764);
        CTNavigationLanguageModel model = new CTNavigationLanguageModel("",
                "\u817e\u8baf\u5730\u56fe");
        AppMethodBeat.o(5764);
        return model;
    }

    /**
     * Passes the same appid the two-argument constructor would set, while most other entries here
     * pass a different one.
     */
    public static CTNavigationLanguageModel getCancelTextData(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11958, new Class[0]);
        if (result.isSupported) {
            return (CTNavigationLanguageModel) result.result;
        }
        AppMethodBeat.i(5768);
        CTNavigationLanguageModel model = new CTNavigationLanguageModel("37999",
                "key.common.feedback.alert.cancel",
                "\u53d6\u6d88");
        AppMethodBeat.o(5768);
        return model;
    }

    /**
     * Start-point label, built like the other entries, with only its key and default text
     * differing.
     */
    public static CTNavigationLanguageModel getFromTextData(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11959, new Class[0]);
        if (result.isSupported) {
            return (CTNavigationLanguageModel) result.result;
        }
        AppMethodBeat.i(5773);
        CTNavigationLanguageModel model = new CTNavigationLanguageModel("37007",
                "key.hotel.map.start.point",
                "\u8d77\u70b9");
        AppMethodBeat.o(5773);
        return model;
    }

    /**
     * End-point label, paired with getFromTextData and sharing its appid.
     */
    public static CTNavigationLanguageModel getToTextData(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11960, new Class[0]);
        if (result.isSupported) {
            return (CTNavigationLanguageModel) result.result;
        }
        AppMethodBeat.i(5782);
        CTNavigationLanguageModel model = new CTNavigationLanguageModel("37007",
                "key.hotel.map.end.point",
                "\u7ec8\u70b9");
        AppMethodBeat.o(5782);
        return model;
    }

    /**
     * Tip shown when navigation is not supported; only its key and default text differ from the
     * other entries.
     */
    public static CTNavigationLanguageModel getNotSupportToastData(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11961, new Class[0]);
        if (result.isSupported) {
            return (CTNavigationLanguageModel) result.result;
        }
        AppMethodBeat.i(5789);
        CTNavigationLanguageModel model = new CTNavigationLanguageModel("37007",
                "key.hotel.map.navigation.not.support.tip",
                "\u60a8\u5f53\u524d\u5730\u56fe\u7248\u672c\u53ef\u80fd\u4e0d\u652f\u6301\u5bfc\u822a\u529f\u80fd");
        AppMethodBeat.o(5789);
        return model;
    }

    /**
     * Tip for when no map app is available, built in the same way as the other entries.
     */
    public static CTNavigationLanguageModel getNoMapToastData(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11962, new Class[0]);
        if (result.isSupported) {
            return (CTNavigationLanguageModel) result.result;
        }
        AppMethodBeat.i(5794);
        CTNavigationLanguageModel model = new CTNavigationLanguageModel("37007",
                "key.hotel.map.no.map.tip",
                "\u8bf7\u5b89\u88c5\u5730\u56fe\u5e94\u7528");
        AppMethodBeat.o(5794);
        return model;
    }
}
