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

    public JSONObject head;

    public void setHead(JSONObject head) {
        this.head = head;
    }

    public String getPath() {
        return "";
    }

    public String getUrl() {
        return "";
    }
}
