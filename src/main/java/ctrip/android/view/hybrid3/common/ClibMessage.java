/*
 * Plain mutable holder for a JSON message together with its target JS core id, target view id and
 * type. It has no logic, and every field stays null until its setter is called.
 */
package ctrip.android.view.hybrid3.common;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

public class ClibMessage {

    /**
     * The getter returns this same object, not a copy, so changes made through it are seen by
     * every holder of the message.
     */
    private JSONObject jsonMessage;
    private String targetJSCoreId;
    private String targetViewId;
    private String type;
    public static ChangeQuickRedirect changeQuickRedirect;

    public JSONObject getJsonMessage()
    {
        return this.jsonMessage;
    }

    public String getTargetJSCoreId()
    {
        return this.targetJSCoreId;
    }

    public String getTargetViewId()
    {
        return this.targetViewId;
    }

    public String getType()
    {
        return this.type;
    }

    public void setJsonMessage(JSONObject jsonMessage)
    {
        this.jsonMessage = jsonMessage;
    }

    public void setTargetJSCoreId(String targetJSCoreId)
    {
        this.targetJSCoreId = targetJSCoreId;
    }

    public void setTargetViewId(String targetViewId)
    {
        this.targetViewId = targetViewId;
    }

    public void setType(String type)
    {
        this.type = type;
    }

}
