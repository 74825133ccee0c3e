/*
 * Reports a video upload outcome: task info and remote video id on success, or an error string.
 */
package com.ctrip.ebooking.aphone.ui.video;

import ctrip.business.videoupload.bean.VideoUploadTaskInfo;

public interface EBKVideoUploadCallback {
    void onUploadSuccess(VideoUploadTaskInfo videoUploadTaskInfo, String remoteVideoId);
    void onFail(String error);
}
