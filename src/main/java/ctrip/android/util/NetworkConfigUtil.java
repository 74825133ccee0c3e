/*
 * Reads the CommonBetaNewConfig mobile config from FoundationLibConfig's base info provider to set
 * network-library switches. enableBetaNewSource2 returns the isSourceEnable flag and, when it is
 * on, replaces two static token lists. betaNewBnlabel2Open then tests a request path against those
 * lists, so it returns false for every path until a load has filled them. enableBroadCase reads a
 * separate isOpen flag from the same config, and isOverSeaAppForNetwork combines two overseas
 * checks. Each method first offers its call to PatchProxy.
 */
package ctrip.android.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.util.AppInfoUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络库配置工具类
 *
 */
public class NetworkConfigUtil {
	public static String betaNewBnLabel2Key = "x-payload-bnlabel2";
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Paths matched exactly for SOTP requests. The list starts empty and is replaced as a whole by
	 * enableBetaNewSource2, never edited in place.
	 */
	private static List<String> sotpSignList = new ArrayList<>();
	/**
	 * Fragments matched as substrings of SOA request paths; the list has the same lifecycle as
	 * sotpSignList.
	 */
	private static List<String> soaSignList = new ArrayList<>();

	/**
	 * A SOTP path matches only when it equals a stored entry. A SOA path matches when any
	 * non-empty entry appears anywhere in it, so the entry /order/ matches /api/order/list. A null
	 * or empty path, or an exception thrown during the check, gives false.
	 */
	public static boolean betaNewBnlabel2Open(boolean isSotp, String path) {
		boolean checked = false;
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isSotp ? (byte) 1 : (byte) 0), path}, null, changeQuickRedirect, true, 27722, new Class[]{Boolean.TYPE, String.class});
		if (result.isSupported){
			return (Boolean) result.result;
		}
		if (TextUtils.isEmpty(path))
			return false;
		try {
			if (isSotp) {
				if (sotpSignList != null && sotpSignList.contains(path)){
					checked = true;
				}
			} else {
				if (soaSignList != null && soaSignList.size() > 0){
					for (int i = 0; i < soaSignList.size(); i++) {
						// Returns at the first matching entry instead of setting checked, so later
						// entries are not scanned.
						if (!TextUtils.isEmpty(soaSignList.get(i)) && path.indexOf(soaSignList.get(i)) != -1)
							return true;
					}
				}

			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return checked;
	}
	/**
     * 读取配置，开启时刷新SOTP/SOA token列表
     */
    public static boolean enableBetaNewSource2(){
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27721, new Class[0]);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
    	JSONObject jsonResult = null;
    	JSONArray SOTP_TOKEN = null;
    	JSONArray SOA_TOKEN = null;
    	boolean isSourceEnable = false;
        try {
        	if(FoundationLibConfig.getBaseInfoProvider()!=null){
        		jsonResult  = FoundationLibConfig.getBaseInfoProvider().getMobileConfigModelByCategory("CommonBetaNewConfig");
        		if (jsonResult != null) {
        			isSourceEnable = jsonResult.optBoolean("isSourceEnable",false);
        			if (isSourceEnable) {
        				SOTP_TOKEN = jsonResult.optJSONArray("SOTP_TOKEN");
        				SOA_TOKEN = jsonResult.optJSONArray("SOA_TOKEN");
        			}
        		}
        	}
           
            // A list is replaced only when its array was read. A disabled or missing config leaves
            // tokens loaded earlier in place, while a present but empty array clears the list.
            if (SOTP_TOKEN != null) {
            	sotpSignList = formatSingList(SOTP_TOKEN);
            }
            if (SOA_TOKEN != null) {
            	soaSignList = formatSingList(SOA_TOKEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSourceEnable;
    }
    /**
     * 是否开启直接广播功能
     */
    public static boolean enableBroadCase(){
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27720, new Class[0]);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
    	boolean isOpen = false;
        try {
          	if(FoundationLibConfig.getBaseInfoProvider()!=null){
          		JSONObject jsonResult = FoundationLibConfig.getBaseInfoProvider().getMobileConfigModelByCategory("CommonBetaNewConfig");
                if (jsonResult != null) {
                	// Only a value reading as the string 1 turns this on. A numeric 1 becomes "1"
                	// and counts, while true or "true" does not.
                	isOpen = "1".equals(jsonResult.optString("isOpen", ""));
                }
          	}
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpen;
    }

	/**
	 * Builds a new list from the array's non-empty entries, trimming each one; a null or empty
	 * array gives an empty list.
	 */
	private static List<String> formatSingList(JSONArray jsa){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{jsa}, null, changeQuickRedirect, true, 27724, new Class[]{JSONArray.class});
		if (result.isSupported) {
			return (List) result.result;
		}
		List<String> tokenList = new ArrayList<>();
		if(jsa == null || jsa.length()<1){
			return tokenList;
		}
		for(int i=0;i<jsa.length();i++){
			String tmp = jsa.optString(i);
			if(StringUtil.isNotEmpty(tmp)){
				tokenList.add(tmp.trim());
			}
		}
		return tokenList;
	}

	public static boolean isOverSeaAppForNetwork() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27723, new Class[0]);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// A null provider skips only the first check, so the IBU test from AppInfoUtil still
		// decides the result.
		return (FoundationLibConfig.getBaseInfoProvider() != null && FoundationLibConfig.getBaseInfoProvider().isOverSeaApp()) || AppInfoUtil.isInIBUApp();
	}
}
