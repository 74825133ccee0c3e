/*
 * Routes a JSON command string to a calendar view. getChannelData reads the string's "type" and
 * "data" fields into a ChannelDataModel, and doChannelCommand uses that type to pick an action on
 * the view. "showSelectTips" parses the data into a tips model and shows it, and
 * "dismissSelectTips" hides the tips.
 */
package ctrip.business.crnviews.calendar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.ctcalendar.v2.CtripCalendarView;
import ctrip.base.ui.ctcalendar.v2.model.ViewCalendarSelectTipsModel;
import ctrip.business.plugin.CalendarFastjsonPaseUtil;

public class CRNCalendarViewChannelCommand {
    private static final String DISMISSSELECTTIPS_METHOD_NAME = "dismissSelectTips";
    private static final String SHOWSELECTTIPS_METHOD_NAME = "showSelectTips";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void doChannelCommand(CtripCalendarView ctripCalendarView, String str) {
        // When PatchProxy reports the call as supported, the patch has handled it and the normal
        // body is skipped.
        if (PatchProxy.proxy(new Object[]{ctripCalendarView, str}, null, changeQuickRedirect, true, 38204, new Class[]{CtripCalendarView.class, String.class}).isSupported) {
            return;
        }
        ChannelDataModel channelData = getChannelData(str);
        // A null model means the string parsed to nothing, so no view method is called.
        if (channelData == null) {
            return;
        }
        // Type names are matched exactly and case-sensitively; any other type, including a missing
        // one, ends the call without touching the view.
        if (SHOWSELECTTIPS_METHOD_NAME.equals(channelData.methodName)) {
            // paramData is JSON text that is parsed a second time here, and a null model leaves
            // the view unchanged.
            ViewCalendarSelectTipsModel viewCalendarSelectTipsModel = CalendarFastjsonPaseUtil.parseObject(channelData.paramData, ViewCalendarSelectTipsModel.class);
            if (viewCalendarSelectTipsModel != null) {
                ctripCalendarView.showSelectTips(viewCalendarSelectTipsModel);
            }
        } else if (DISMISSSELECTTIPS_METHOD_NAME.equals(channelData.methodName)) {
            // Dismissing needs no parameters, so paramData is ignored.
            ctripCalendarView.dismissSelectTips();
        }
    }

    private static ChannelDataModel getChannelData(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 38205, new Class[]{String.class});
        if (proxy.isSupported) {
            return (ChannelDataModel) proxy.result;
        }
        JSONObject parseObject = JSON.parseObject(str);
        if (parseObject == null) {
            return null;
        }
        ChannelDataModel channelDataModel = new ChannelDataModel();
        // fastjson's getString gives null for a missing key and the value's toString for
        // non-strings, so a nested "data" object arrives as its JSON text.
        channelDataModel.methodName = parseObject.getString("type");
        channelDataModel.paramData = parseObject.getString("data");
        return channelDataModel;
    }

    public static class ChannelDataModel {
        String methodName;
        String paramData;

        /**
         * The private constructor means only this class builds the model.
         */
        private ChannelDataModel() {
        }
    }
}
