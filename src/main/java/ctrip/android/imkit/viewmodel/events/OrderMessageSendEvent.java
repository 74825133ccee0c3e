/*
 * Wraps a JSON order body. Its title field starts with a fixed default text that callers may
 * overwrite.
 */
package ctrip.android.imkit.viewmodel.events;

import org.json.JSONObject;

public class OrderMessageSendEvent {
    public OrderMessageSendEvent(JSONObject orderBody) {
        this.orderBody = orderBody;
    }

    public String title = "订单消息";
    public JSONObject orderBody;
}
