/*
 * Response model for a scene check: a header, a status, a user ID, matched scene definitions and
 * per-scene result codes. Each nested result code carries a level, a code and two messages, and
 * can render itself as a short JSON-like string that prefers the Chinese message. Fields are plain
 * mutable properties filled through setters, and the toString methods only concatenate them for
 * logging.
 */
package ctrip.android.evaluation.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import ctrip.android.http.ResponseStatus;
import ctrip.foundation.ProguardKeep;

import java.io.Serializable;
import java.util.List;

@ProguardKeep
public class CheckSceneResponseType implements Serializable {
    /**
     * 场景检查结果码
     */
    @ProguardKeep
    public static class SceneResultCode implements Serializable {

        /**
         * 场景ID
         */
        private long sceneId;

        /**
         * 级别
         */
        private int level;
        /**
         * 代码
         */
        private int code;

        /**
         * 消息
         */
        private String msg;
        /**
         * 中文消息
         */
        private String msg_zh;

        /**
         * Uses msg_zh unless it is null or empty, otherwise msg. For sceneId 7, level 1, code 200,
         * an empty msg_zh and msg "ok", the result is {"sceneId":7, "level":1, "code":200,
         * "msg":"ok"}. If both messages are null, the text null lands inside the quotes.
         */
        @NonNull
        public String buildReadableMsg() {
            return "{" +
                    "\"sceneId\":" + sceneId +
                    ", \"level\":" + level +
                    ", \"code\":" + code +
                    ", \"msg\":\"" + (TextUtils.isEmpty(msg_zh) ? msg : msg_zh) + "\"" +
                    '}';
        }

        @NonNull
        @Override
        public String toString() {
            // Unlike buildReadableMsg, this shows both messages raw, including nulls.
            return "SceneResultCode{" +
                    "sceneId=" + sceneId +
                    ", level=" + level +
                    ", code=" + code +
                    ", msg='" + msg + '\'' +
                    ", msg_zh='" + msg_zh + '\'' +
                    '}';
        }

        /*
         * Getter 函数
         * */

        public int getCode() {
            return code;
        }

        public int getLevel() {
            return level;
        }

        public String getMsg() {
            return msg;
        }

        public String getMsg_zh() {
            return msg_zh;
        }

        public long getSceneId() {
            return sceneId;
        }

        /*
         * Setter 函数
         * */

        public void setCode(int code) {
            this.code = code;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setMsg_zh(String msg_zh) {
            this.msg_zh = msg_zh;
        }

        public void setSceneId(long sceneId) {
            this.sceneId = sceneId;
        }
    }

    /**
     * The header is this module's own ResponseHeader, while the status comes from the http
     * package.
     */
    private ResponseHeader header;
    private ResponseStatus responseStatus;
    private String uid;
    /**
     * Both lists stay null if never set; no default list is created.
     */
    private List<SceneInfoType> sceneInfoList;
    private List<SceneResultCode> resultCodes;

    @NonNull
    @Override
    public String toString() {
        // List fields print through their elements' toString, so each SceneInfoType adds its
        // trailing newline here.
        return "CheckSceneResponseType{" +
                "header=" + header +
                ", responseStatus=" + responseStatus +
                ", uid='" + uid + '\'' +
                ", sceneInfoList=" + sceneInfoList +
                ", resultCodes=" + resultCodes +
                '}';
    }

    /**
     * Getter 函数
     */
    public ResponseHeader getHeader() {
        return header;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public List<SceneResultCode> getResultCodes() {
        // Returns the stored list itself, not a copy, so edits made by the caller change this
        // object.
        return resultCodes;
    }

    public List<SceneInfoType> getSceneInfoList() {
        return sceneInfoList;
    }

    public String getUid() {
        return uid;
    }

    /*
     * Setter 函数
     * */

    public void setHeader(ResponseHeader header) {
        this.header = header;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setResultCodes(List<SceneResultCode> resultCodes) {
        this.resultCodes = resultCodes;
    }

    public void setSceneInfoList(List<SceneInfoType> sceneInfoList) {
        this.sceneInfoList = sceneInfoList;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
