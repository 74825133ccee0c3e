package ctrip.android.view.h5v2.plugin;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import ctrip.foundation.util.LogUtil;

import org.json.JSONObject;

/**
 * One call of a page to a plugin: the JSON string the page passes, with the arguments (under
 * "args", or the whole object when there is none) and the tag name to answer under
 * ("callback_tagname").
 */
public class H5URLCommand {

    private final String url;
    private final String mode;
    private JSONObject command;

    public H5URLCommand(String url) {
        this(url, null);
    }

    /** mode "fast" marks a call whose arguments are read as fastjson (getArgumentsDict2). */
    public H5URLCommand(String url, String mode) {
        this.url = url;
        this.mode = mode;
        if (!TextUtils.isEmpty(url)) {
            try {
                // A string that is no JSON object leaves command null, and the getters then answer
                // "" or null.
                command = new JSONObject(url);
            } catch (Exception e) {
                LogUtil.e("H5URLCommand", "not a JSON command: " + url, e);
            }
        }
    }

    public String getMode() {
        return mode;
    }

    public String getCallbackTagName() {
        if (command == null) {
            return "";
        }
        String tag = command.optString("callback_tagname", "");
        // "callback_tagname" wins; "tagname" is read only when it is missing or empty.
        return TextUtils.isEmpty(tag) ? command.optString("tagname", "") : tag;
    }

    /** The call's arguments; null when the string is no JSON object. */
    public JSONObject getArgumentsDict() {
        if (command == null) {
            return null;
        }
        JSONObject args = command.optJSONObject("args");
        // Without an "args" object the whole command is the arguments, tag names included.
        return args != null ? args : command;
    }

    /** The call's arguments as a fastjson object; null when the string is no JSON object. */
    public com.alibaba.fastjson.JSONObject getArgumentsDict2() {
        JSONObject args = getArgumentsDict();
        if (args == null) {
            return null;
        }
        try {
            // Serialized by org.json and reparsed by fastjson; any parse failure gives null.
            return JSON.parseObject(args.toString());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        // The string as passed in, null included.
        return url;
    }
}
