package ctrip.business;

import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's usage statistics: how it was launched (launcher, push, URL) and from where, how long a
 * session lasted, page changes, and a newly assigned client id. Everything goes to the UBT traces.
 */
public class CTUsageStatistics {

    private static final CTUsageStatistics INSTANCE = new CTUsageStatistics();

    private String launchType = "";
    private String launchContent = "";
    private String launchRefer = "";

    public static CTUsageStatistics getInstance() {
        return INSTANCE;
    }

    private CTUsageStatistics() {
    }

    /**
     * The launch every later trace of this process is attributed to.
     */
    public synchronized void setGlobalLaunchInfo(String type, String content, String refer) {
        // Nulls are kept as empty strings, so traces never carry null launch fields.
        launchType = type == null ? "" : type;
        launchContent = content == null ? "" : content;
        launchRefer = refer == null ? "" : refer;
    }

    /**
     * @param type    how the app was opened ("default", "url", a push value)
     * @param content what opened it (the URL, the push content)
     * @param refer   the app or page that opened it
     */
    public void sendLaunch(String type, String content, String refer) {
        // Every later trace carries this launch, not only this one.
        setGlobalLaunchInfo(type, content, refer);
        UBTLogUtil.logTrace("o_app_launch", launchData());
    }

    public void sendDuration(long startTime, long endTime, String pageName, boolean isBackground) {
        Map<String, Object> data = launchData();
        // If the end is before the start, the duration is 0, never negative. The unit is whatever
        // the caller passes.
        data.put("duration", Math.max(0, endTime - startTime));
        data.put("page", pageName == null ? "" : pageName);
        data.put("background", isBackground ? "1" : "0");
        UBTLogUtil.logTrace("o_app_duration", data);
    }

    public void pageChangeTrigger(String pageName, Map<String, String> extras) {
        Map<String, Object> data = launchData();
        data.put("page", pageName == null ? "" : pageName);
        if (extras != null) {
            // Extras go in last, so an extra named page or launchType replaces the standard value.
            data.putAll(extras);
        }
        UBTLogUtil.logTrace("o_app_page_change", data);
    }

    /**
     * @param pastTime seconds from the start of the client id service to the new id
     */
    public void sendNewCid(double pastTime, Map<String, String> deviceInfo) {
        Map<String, Object> data = launchData();
        data.put("pastTime", pastTime);
        if (deviceInfo != null) {
            data.putAll(deviceInfo);
        }
        UBTLogUtil.logTrace("o_app_new_cid", data);
    }

    /**
     * This is synchronized with the setter, so the three launch fields of one trace always come
     * from the same launch. It builds a new map on each call, so callers may add to it.
     */
    private synchronized Map<String, Object> launchData() {
        Map<String, Object> data = new HashMap<>();
        data.put("launchType", launchType);
        data.put("launchContent", launchContent);
        data.put("launchRefer", launchRefer);
        return data;
    }
}
