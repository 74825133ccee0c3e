/*
 * Data holder for a network response: body text, content type, header map, status code and
 * message. Its getters and setters store and return values as given.
 */
package ctrip.flipper.bean;

import java.util.Map;

public class NetworkResponseResult {
    private String body;
    private String contentType;
    private Map<String, String> headers;
    /**
     * Stays 0 until setCode is called. Nothing here ties it to the headers or contentType.
     */
    private int code;
    private String message;

    public String getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getContentType() {
        return contentType;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
