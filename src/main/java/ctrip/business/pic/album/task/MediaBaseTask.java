/*
 * Shared helpers for the album tasks, mostly reading the "AlbumOrder" mobile config and
 * sensitive-path settings. getSortTypeSQL turns the configured sortType into a descending ORDER BY
 * clause that AlbumTask passes to its queries. getOtherSupportImageMimeTypesFromMCD reads an extra
 * MIME type list from the same config. getFilterPathArgs wraps each configured path in "%"
 * wildcards for SQL LIKE arguments and uses setToArray for the conversion. timeStrTotimestamp13
 * brings second or millisecond timestamps to milliseconds. Each method first lets a patch redirect
 * answer the call.
 */
package ctrip.business.pic.album.task;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.base.ui.mediatools.selector.util.CTMediaSelectorMCDConfigUtil;
import ctrip.business.pic.album.core.AlbumConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MediaBaseTask {
    /**
     * The leading space lets the suffix be appended straight after a column name.
     */
    private static final String ORDER_DESC = " desc";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A missing config, a missing key or a parse failure leaves the empty list as the result.
     */
    public List<String> getOtherSupportImageMimeTypesFromMCD() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 40198, new Class[0])) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 40198, new Class[0]);
        } else {
            String otherSupportTypes = null;
            List<String> typeList = new ArrayList<>();
            try {
                CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("AlbumOrder");
                if (configModel != null) {
                    JSONObject configJSON = JSON.parseObject(configModel.configContent);
                    if (configJSON != null) {
                        otherSupportTypes = configJSON.getString("otherSupportImageMimeTypes");
                        if (otherSupportTypes != null) {
                            typeList = JSON.parseArray(otherSupportTypes, String.class);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return typeList;
        }
    }


    /**
     * sortType 1 gives "date_added desc" and 2 gives "datetaken desc"; anything else, including a
     * missing config or a parse error, gives "date_modified desc".
     */
    public String getSortTypeSQL(AlbumConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, 40197, new Class[]{AlbumConfig.class})) {
            return (String) PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, 40197, new Class[]{AlbumConfig.class});
        } else {
            int sortType = 0;
            try {
                CtripMobileConfigManager.CtripMobileConfigModel configModel = CtripMobileConfigManager.getMobileConfigModelByCategory("AlbumOrder");
                if (configModel != null) {
                    // A missing key reads as 0, and a failed parse is caught, so both fall to the
                    // default order.
                    sortType = JSON.parseObject(configModel.configContent).getIntValue("sortType");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (sortType == 1) {
                // The format string has no specifiers, so String.format returns " desc" unchanged.
                return "date_added" + String.format(ORDER_DESC);
            } else if (sortType == 2) {
                return "datetaken" + String.format(ORDER_DESC);
            } else {
                return "date_modified" + String.format(ORDER_DESC);
            }
        }


    }

    /**
     * Values shorter than 13 digits count as seconds, e.g. "12345" gives 12345000; 13-digit values
     * are kept, and null or unparsable text gives 0.
     */
    public static long timeStrTotimestamp13(String timeStr) {
        if (PatchProxy.isSupport(new Object[]{timeStr}, null, changeQuickRedirect, true, 40199, new Class[]{String.class})) {
            return (Long) PatchProxy.accessDispatch(new Object[]{timeStr}, null, changeQuickRedirect, true, 40199, new Class[]{String.class});
        }
        long timelong = 0;
        try {
            timelong = Long.parseLong(timeStr);
            if (timeStr.length() < 13) {
                timelong = timelong * 1000;
            }
        } catch (Exception e) {
        }
        return timelong;
    }

    public static String[] getFilterPathArgs() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 40200, new Class[0])) {
            return (String[]) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 40200, new Class[0]);
        } else {
            String[] filterPathArgs = null;
            Set<String> filterPathSet1_d = CTMediaSelectorMCDConfigUtil.getIllegalPathsFromMCD();
            Set<String> filterPathSet = new HashSet<String>();
            // Each configured path becomes "%path%" for a LIKE match, and duplicates collapse in
            // the set.
            if ((filterPathSet1_d != null) && (filterPathSet1_d.size() > 0)) {
                for (String path : filterPathSet1_d) {
                    filterPathSet.add("%" + path + "%");
                }
            }
            // With no configured paths the result is an empty array, not null.
            filterPathArgs = setToArray(filterPathSet);
            return filterPathArgs;
        }
    }

    /**
     * A null set gives null; toArray with an empty array allocates a new array of the set's size.
     */
    static String[] setToArray(Set<String> set) {
        if (PatchProxy.isSupport(new Object[]{set}, null, changeQuickRedirect, true, 40201, new Class[]{Set.class})) {
            return (String[]) PatchProxy.accessDispatch(new Object[]{set}, null, changeQuickRedirect, true, 40201, new Class[]{Set.class});
        } else if (set == null) {
            return null;
        } else {
            String[] array = new String[]{};
            return set.toArray(array);
        }
    }
}
