package ctrip.android.reactnative;

import ctrip.android.basebusiness.activity.ActivityStack;

import org.json.JSONObject;

/**
 * The app's page stack as the CRN pages see it: closes pages back to a named one, handing it data.
 */
public interface IPageManager {
    void popPageWithCallback(ActivityStack.ActivityProxy activity, String pageName, JSONObject data);
}
