/*
 * Update check result, giving the latest version, its download URL, the prompt text, and flags for
 * showing the update window and for forcing the update.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;

public class CheckUpdateBFFResponse extends EbkBFFBaseResponse {
    // 最新版本号
    public String versionName;
    // 待更新版本号的文件下载地址
    public String url;
    // 文案
    public String tips;
    // 是否需要显示更新窗口
    public boolean isNeedUpdate;
    // 是否需要强行提示更新
    public boolean isNeedForceUpdate;
}
