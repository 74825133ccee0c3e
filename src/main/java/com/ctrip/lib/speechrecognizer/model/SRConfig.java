/*
 * Holds the settings handed to the speech SDK at initialization: host environment, business type,
 * user uid and auth, and two logging switches. Every field can be changed through plain getters
 * and setters, and none is checked for null.
 */
package com.ctrip.lib.speechrecognizer.model;

import com.ctrip.lib.speechrecognizer.utils.SDKEnvironment;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * description 智能语音SDK初始话配置
 */
public class SRConfig {
    /**
     * 宿主环境
     */
    private SDKEnvironment environment;
    /**
     * 开启日志打印
     */
    private boolean isEnablePrintLog;
    /**
     * 开启日志存储
     */
    private boolean isEnableSaveLog;
    /**
     * 业务线类型
     */
    private String bizType;
    /**
     * 用户 uid
     */
    private String uid;
    /**
     * 用户 auth
     */
    private String auth;

    /**
     * Stores the arguments as given, with no validation or copying. The parameter order puts
     * bizType, uid and auth before the two log flags.
     */
    public SRConfig(SDKEnvironment environment, String bizType, String uid, String auth, boolean isEnablePrintLog, boolean isEnableSaveLog) {
        this.environment = environment;
        this.bizType = bizType;
        this.uid = uid;
        this.auth = auth;
        this.isEnablePrintLog = isEnablePrintLog;
        this.isEnableSaveLog = isEnableSaveLog;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public SDKEnvironment getEnvironment() {
        return environment;
    }

    public void setEnvironment(SDKEnvironment environment) {
        this.environment = environment;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isEnablePrintLog() {
        return isEnablePrintLog;
    }

    public void setEnablePrintLog(boolean enablePrintLog) {
        isEnablePrintLog = enablePrintLog;
    }

    public boolean isEnableSaveLog() {
        return isEnableSaveLog;
    }

    public void setEnableSaveLog(boolean enableSaveLog) {
        isEnableSaveLog = enableSaveLog;
    }

    @Override
    public String toString() {
        // The AppMethodBeat.i and .o calls with the same id bracket the method for tracing, so .o
        // must run before the return.
        AppMethodBeat.i(7680);
        // Builds one string from all six fields. The three strings are wrapped in single quotes,
        // and a null field appears as null.
        String object = "SRConfig{" +
                "environment=" + environment +
                ", isEnablePrintLog=" + isEnablePrintLog +
                ", isEnableSaveLog=" + isEnableSaveLog +
                ", bizType='" + bizType + '\'' +
                ", uid='" + uid + '\'' +
                ", auth='" + auth + '\'' +
                '}';
        AppMethodBeat.o(7680);
        return object;
    }
}
