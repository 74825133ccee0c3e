/*
 * Response model for a scene-configuration request: a header, a status, a user ID and the scene
 * definitions, all set through setters and returned as stored. It matches the check response but
 * has no result codes.
 */
package ctrip.android.evaluation.model;

import androidx.annotation.NonNull;

import ctrip.android.http.ResponseStatus;
import ctrip.foundation.ProguardKeep;

import java.io.Serializable;
import java.util.List;

@ProguardKeep
public class GetSceneConfigResponseType implements Serializable {
    /**
     * 响应头
     */
    private ResponseHeader header;
    /**
     * 响应结果
     */
    private ResponseStatus responseStatus;

    @NonNull
    @Override
    public String toString() {
        // The uid is quoted while sceneInfoList prints raw, so each scene entry ends on its own
        // line.
        return "GetSceneConfigResponseType{" +
                "header=" + header +
                ", responseStatus=" + responseStatus +
                ", uid='" + uid + '\'' +
                ", sceneInfoList=" + sceneInfoList +
                '}';
    }

    private String uid;

    /**
     * 指定场景的定义实体
     */
    private List<SceneInfoType> sceneInfoList;

    /**
     * Getter 函数
     */
    public ResponseHeader getHeader() {
        return header;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public List<SceneInfoType> getSceneInfoList() {
        // Returns the stored list itself; it is null unless set.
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

    public void setSceneInfoList(List<SceneInfoType> sceneInfoList) {
        // Stores the caller's list reference as is, with no copy.
        this.sceneInfoList = sceneInfoList;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
