/*
 * Stores user preferences as strings in the private SharedPreferences file
 * ctrip.business.usersettings. setUserSetting writes and commits a value. getUserSetting reads it
 * back and, for keys listed in userSettingTable, falls back to the table's default when nothing
 * non-empty is stored. The defaults are built once when the class loads, and two of them depend on
 * Package.isPreInstallPackage at that moment. Both methods need
 * FoundationContextHolder.getApplication() to return the application, and both first offer their
 * call to PatchProxy.
 */
package ctrip.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.env.Package;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;

/**
 * 提供用户设置的get和set，采用同一SharedPreference管理
 *
 */
public class UserSettingUtil {
	/**
	 * These string values, not the constant names, are the keys saved to disk. Editing a value
	 * orphans settings already stored under the old string.
	 */
	public static final String USER_SETTING_MARKET_IS_OPEN = "USER_SETTING_MARKET_IS_OPEN";
	public static final String USER_SETTING_SAVE_FLOW_IS_OPEN = "USER_SETTING_SAVE_FLOW_IS_OPEN";
	public static final String USER_SETTING_ZERO_DELIVERY_IS_OPEN = "USER_SETTIN_ZERO_DELIVERY_IS_OPEN";
	public static final String USER_SETTING_NEARBY_RECOMMEND = "USER_SETTING_NEARBY_RECOMMEND";
	public static final String USER_SETTING_PERSONAL_RECOMMEND = "USER_SETTING_PERSONAL_RECOMMEND";
	public static ChangeQuickRedirect changeQuickRedirect;

	static {
		// Paired with the block after userSettingTable through the shared id 10806, so the trace
		// covers building the option names and the default table.
		AppMethodBeat.i(10806);
	}

	/**
	 * These option names are public non-final fields, and the table copies their values at class
	 * load. Reassigning a field later changes neither the table's key nor the default found for
	 * the new name.
	 */
	public static String OPTION_IS_FIRST_SHOWBOARD_ATTEND = "OPTION_IS_FIRST_SHOWBOARD_ATTEND";
	public static String OPTION_CTRIP_WIRELESS_VERSION = "CTRIP_WIRELESS_VERSION";
	public static String OPTION_IS_DISPLAY_HOTEL_PIC = "SETTING_IS_DISPLAY_HOTEL_PIC"; 
	public static String OPTION_ENABLE_HOTEL_SHAKE = "SETTING_ENABLE_HOTEL_SHAKE"; 
	public static String OPTION_MSG_ENABLE_SOUND_NOTIFY="MSG_ENABLE_SOUND_NOTIFY";
	public static String OPTION_MSG_ENABLE_VIBRATE_NOTIFY="MSG_ENABLE_VIBRATE_NOTIFY";
	public static String OPTION_MSG_CHANNEL = "OPTION_MSG_CHANNEL";//消息的发送类型
	public static String OPTION_MSG_CHANNEL_PHONE = "OPTION_MSG_CHANNEL_PHONE";//发送时提交的手机
	public static String OPTION_GET_PWD_COUNT = "get_pwd_count"; 
	public static String OPTION_PUSH_OPEN = "OPTION_PUSH_OPEN"; 
	/**
	 * Defaults are T or F. Push and zero-delivery default to F in a pre-installed package and to T
	 * otherwise. Keys absent from the table have no default and read back as an empty string.
	 */
	public final static HashMap<String, String> userSettingTable = new HashMap<String, String>() {
		{
			AppMethodBeat.i(10803);
			put(OPTION_IS_DISPLAY_HOTEL_PIC, "T"); 
			put(OPTION_ENABLE_HOTEL_SHAKE, "T");
			put(OPTION_MSG_ENABLE_SOUND_NOTIFY,"T");
			put(OPTION_MSG_ENABLE_VIBRATE_NOTIFY,"T");
			put(OPTION_IS_FIRST_SHOWBOARD_ATTEND, "T"); 
			put(USER_SETTING_SAVE_FLOW_IS_OPEN,"F");
			put(USER_SETTING_MARKET_IS_OPEN,"T");
			put(OPTION_PUSH_OPEN,Package.isPreInstallPackage? "F" : "T");
			put(USER_SETTING_ZERO_DELIVERY_IS_OPEN,Package.isPreInstallPackage? "F" : "T");
			put(USER_SETTING_NEARBY_RECOMMEND, "T");
			put(USER_SETTING_PERSONAL_RECOMMEND, "T");
			AppMethodBeat.o(10803);
		}
	};

	static {
		AppMethodBeat.o(10806);
	}

	/**
	 * 读取设置，未保存时返回默认值
	 * @param key
	 */
	public static String getUserSetting(String key) {
		// A stored value wins unless it is empty. For a table key, an empty or missing value
		// returns the default, so OPTION_PUSH_OPEN saved as an empty string still reads T in a
		// build that is not pre-installed. An unknown key with nothing stored returns an empty
		// string.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 27727, new Class[]{String.class});
		if (result.isSupported) {
			return (String) result.result;
		}
		AppMethodBeat.i(10804);
		SharedPreferences preferences = FoundationContextHolder
				.getApplication()
				.getSharedPreferences("ctrip.business.usersettings",
						Context.MODE_PRIVATE);
		if (userSettingTable.containsKey(key)
				&& StringUtil.isEmpty(preferences.getString(key, ""))) {
			String defaultValue = userSettingTable.get(key);
			AppMethodBeat.o(10804);
			return defaultValue;
		}
		String value = preferences.getString(key, "");
		AppMethodBeat.o(10804);
		return value;
	}

	/**
	 * 保存设置
	 * @param key
	 * @param value
	 */
	public static void setUserSetting(String key, String value) {
		// Passing a null value removes the key, so a later read of a table key returns its default
		// again.
		if (PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 27728, new Class[]{String.class, String.class}).isSupported) {
			return;
		}
		AppMethodBeat.i(10805);
		SharedPreferences preferences = FoundationContextHolder
				.getApplication()
				.getSharedPreferences("ctrip.business.usersettings",
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		// commit writes to disk on the calling thread before returning.
		editor.commit();
		AppMethodBeat.o(10805);
	}
}
