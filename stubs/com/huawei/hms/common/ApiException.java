// Stand-in for Huawei HMS: not the vendor's code; the error the stand-in's token call reports.
package com.huawei.hms.common;

public class ApiException extends Exception {

    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "ApiException{statusCode=" + statusCode + ", message=" + getMessage() + "}";
    }
}
