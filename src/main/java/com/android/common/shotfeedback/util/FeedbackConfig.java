/*
 * Holds fixed switches for the screenshot feedback feature: login is required before feedback,
 * while the share button and the password-and-agreement view stay hidden.
 */
package com.android.common.shotfeedback.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 截屏反馈配置文件
 */
public class FeedbackConfig {
    /**
     * 是否需要登录才能问题反馈
     */
    public static final Boolean isNeedLogin;
    /**
     * 是否显示分享按钮
     */
    public static final boolean isShowShareBtn  =false ;
    /**
     * 是否显示输入密码且阅读协议的视图
     */
    public static final boolean isShowSecurityDialog = false;

    static {
        AppMethodBeat.i(10358);
        isNeedLogin = Boolean.TRUE;
        AppMethodBeat.o(10358);
    }
}
