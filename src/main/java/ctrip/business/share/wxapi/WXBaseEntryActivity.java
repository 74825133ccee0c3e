package ctrip.business.share.wxapi;

import android.app.Activity;

import ctrip.business.share.CTShare;

/**
 * Base of the WeChat callback activity. CTShare leaves here the listener and channel of the share
 * it handed to WeChat, so the callback activity (com.Hotel.MinoTro.wxapi.WXEntryActivity) can
 * report the result when WeChat returns.
 */
public class WXBaseEntryActivity extends Activity {

    /**
     * These fields are static, so they hold one pending share at a time. The next share overwrites
     * them.
     */
    public static CTShare.CTShareResultListener shareResultListener;

    public static CTShare.CTShareType shareTypeEnum;
}
