/*
 * Reports upload results: process gets each result as work proceeds, and complete gets the full
 * list at the end.
 */
package com.ctrip.ebooking.aphone.ui.video;

import com.ctrip.ebooking.aphone.ui.video.model.EBKUploadResult;

import java.util.List;

public interface EBKFileUploadCallback {
    /**
     * 执行进展
     */
    void process(EBKUploadResult uploadItem);

    /**
     * 执行完成
     */
    void complete(List<EBKUploadResult> uploadItems);
}
