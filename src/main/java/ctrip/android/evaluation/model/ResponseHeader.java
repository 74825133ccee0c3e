/*
 * Error code and message pair carried in the header of both scene responses; both are strings, so
 * a code is compared as text, not as a number.
 */
package ctrip.android.evaluation.model;

import androidx.annotation.NonNull;

import ctrip.foundation.ProguardKeep;

import java.io.Serializable;

@ProguardKeep
public class ResponseHeader implements Serializable {
    /**
     * 错误码
     */
    private String errorCode;
    /**
     * 消息
     */
    private String message;

    @NonNull
    @Override
    public String toString() {
        // Both values are single-quoted in the output, so a null prints as 'null'.
        return "ResponseHeader{" +
                "errorCode='" + errorCode + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    /*
     * Getter 函数
     * */

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    /*
     * Setter 函数
     * */

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
