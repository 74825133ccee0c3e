/*
 * Parses a deep-link Uri. For scheme ctripxct with host wireless, it takes the first path segment
 * as the page name, maps legacy names to current ones through a lazily filled static table, and
 * rewrites the URL to use the mapped name. The constructor does all the work, and the getters only
 * return what it stored. For any other scheme or host, or when the page name is missing, the URL
 * and page-name fields stay null.
 */
package ctrip.android.minotro.crn;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Ctrip Schema URL封装
 *
 */
public class CtripSchemaURL {
    public static ChangeQuickRedirect changeQuickRedirect;

    // URL 中标识需要登录的参数
    private static final String kNeedLoginFlagForUrl = "auth_level=1";

    private String formatedURL; // 格式化的 URL
    private String oldPageName; // 未被格式化的 PageName
    private String formatedPageName; // 经过格式化的 PageName
    /**
     * The constructor is the only place that sets these flags: for a non-null Uri, isUidMatched
     * becomes true and isNeedLogin false.
     */
    private boolean  isUidMatched;
    private boolean  isNeedLogin;

    //页面名兼容映射表
    private static HashMap<String, String> compatiblePageNameMap;

    //需要登录受限的页面
    private static ArrayList<String> needLoginPageNameList;

    static {
        AppMethodBeat.i(10311);
        compatiblePageNameMap = new HashMap<>();
        needLoginPageNameList = new ArrayList<>();
        AppMethodBeat.o(10311);
    }

    public CtripSchemaURL(Uri uri) {
        AppMethodBeat.i(10304);
        // With a null Uri the constructor stops here, so every String field stays null and both
        // boolean flags keep the default false.
        if(uri == null) {
            LogUtil.e("CtripSchemaURL config, input uri is NULL");
            AppMethodBeat.o(10304);
            return;
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();

        // A missing scheme or host is only logged. The checks below still run, and their
        // equalsIgnoreCase comparisons return false for a null scheme or host.
        if(StringUtil.emptyOrNull(scheme) || StringUtil.emptyOrNull(host)) {
            LogUtil.e("CtripSchemaURL---Invalid Uri:" + uri.toString());
        }

        this.isUidMatched = true;
        this.isNeedLogin  = false;

        if("ctripxct".equalsIgnoreCase(scheme)) {
            if("wireless".equalsIgnoreCase(host)) {

                String pageName = "" ;
                List<String> pathSegList = uri.getPathSegments();
                if(pathSegList != null && pathSegList.size() > 0){
                    pageName = pathSegList.get(0);
                }

                if(!StringUtil.emptyOrNull(pageName)) {
                    this.oldPageName = pageName;
                    this.formatedPageName = formatPageName(oldPageName);
                    this.formatedURL = uri.toString();
                    if(!StringUtil.emptyOrNull(oldPageName) && !oldPageName.equalsIgnoreCase(formatedPageName)) {
                        this.formatedURL = uri.toString().replace("/" + oldPageName,"/" + formatedPageName);
                    }
                }else {
                    LogUtil.e("CtripSchemaURL---no page name:" + uri.toString());
                }
            }
        }
        AppMethodBeat.o(10304);
    }

    /**
     * 字符串映射
     */
    private static String formatPageName(String pageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pageName}, null, changeQuickRedirect, true, 16948,
                new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        AppMethodBeat.i(10310);
        // Null or empty input returns an empty string rather than null.
        if (StringUtil.emptyOrNull(pageName)) {
            AppMethodBeat.o(10310);
            return "";
        }
        // Fills the table on first use, then looks up the lowercase form, so the lookup ignores
        // case. An unmapped name is still returned with its original case.
        initCompatiblePageNameMap();
        //字符串转小写
        String fromService = compatiblePageNameMap.get(pageName.toLowerCase());
        if(StringUtil.emptyOrNull(fromService)) {
            AppMethodBeat.o(10310);
            return pageName;
        }
        AppMethodBeat.o(10310);
        return fromService;

    }

    private static void initCompatiblePageNameMap() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16947, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(10308);
        //如果为空，就进行填充
        if (compatiblePageNameMap.isEmpty()) {
            // This block runs only while the map is empty, so the entries are added on the first
            // call and later calls skip them. Keys must be lowercase to match the lookup in
            // formatPageName.
            compatiblePageNameMap.put("flight_inquire", "flight_inland_inquire");
            compatiblePageNameMap.put("ticketorder", "vacation_tour_orderdetail");
            compatiblePageNameMap.put("overseahotel", "hotel_oversea_detail");
            compatiblePageNameMap.put("overseahotelorder", "hotel_oversea_orderdetail");
            compatiblePageNameMap.put("grouponhotelorder", "hotel_groupon_orderdetail");
            compatiblePageNameMap.put("hotelcommentsubmit", "hotel_inland_comment");
            compatiblePageNameMap.put("hotel_inquire", "hotel_inland_inquire");
            compatiblePageNameMap.put("trainorder","train_orderdetail");
            compatiblePageNameMap.put("internationalflightorder", "flight_int_orderdetail");
            compatiblePageNameMap.put("vacationorder", "vacation_tour_orderdetail4url");
            compatiblePageNameMap.put("inlandhotel", "hotel_inland_detail");
            compatiblePageNameMap.put("normalhotelorder", "hotel_inland_orderdetail");
            compatiblePageNameMap.put("inlandflightorder", "flight_inland_orderdetail");
            compatiblePageNameMap.put("vacation_tour_order", "vacation_tour_orderdetail4url");
            compatiblePageNameMap.put("normalhotelorder", "hotel_inland_orderdetail");
            compatiblePageNameMap.put("myctrip", "myctrip_home");
            compatiblePageNameMap.put("schedule", "schedule_home");
            compatiblePageNameMap.put("voice", "home_jump_call");
            compatiblePageNameMap.put("ar_map", "ctripar_map_activity");
            compatiblePageNameMap.put("c_push_update_msg", "home_push_update_msg");
            compatiblePageNameMap.put("main_app_version_update","home_app_version_update");
        }
        AppMethodBeat.o(10308);

    }

    /**
     * 判断是否需要登录
     */
    public boolean isNeedLogin() {
        return isNeedLogin;
    }

    /**
     * 获取格式化的页面
     */
    public String getFormatedPageName() {
        return formatedPageName;
    }

    /**
     * 获取格式化的URL
     */
    public String getFormatedURL() {
        return formatedURL;
    }

    /**
     * 获取旧的页面
     */
    public String getOldPageName() {
        return oldPageName;
    }
    /**
     * 是否用UID效验
     */
    public boolean isUidMatched() {
        return isUidMatched;
    }
}
