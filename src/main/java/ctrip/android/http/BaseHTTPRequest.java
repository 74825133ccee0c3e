package ctrip.android.http;

import com.alibaba.fastjson.JSONObject;

import ctrip.foundation.ProguardKeep;

/**
 * Base of the SOA request models: the model's fields are the body, "head" carries the common
 * head; getPath names the service ("code/json/operation"), getUrl a full address when the model
 * has one.
 */
@ProguardKeep
public class BaseHTTPRequest {

    /**
     * Public and sent with the model. https and timeout are transient, so a serializer honouring
     * transient leaves them out.
     */
    public JSONObject head;

    /** Whether the model asks for https; the client picks the scheme from the environment. */
    transient boolean https = true;
    /** Time-out of this request in milliseconds; 0 keeps the client's default. */
    transient long timeout;

    public void setHead(JSONObject head) {
        this.head = head;
    }

    public void setHttps(boolean https) {
        this.https = https;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * An empty path or URL means the model names none.
     */
    public String getPath() {
        return "";
    }

    public String getUrl() {
        return "";
    }
}
