/*
 * Records analytics events for the emoticon keyboard through UBTLogUtil. Each instance holds a
 * business type and a page id, and reads the emoticon config once when it is built. Every instance
 * event starts from a fresh map with biztype, pageid and the config version, adds at most two
 * event-specific keys, and is sent under a fixed event name. The three static methods report
 * emoticon package update progress through the dev trace channel with no common fields, so they
 * need no instance.
 */
package ctrip.base.ui.emoticonkeyboard;

import android.util.ArrayMap;

import ctrip.base.ui.emoticonkeyboard.emoticon.EmoticonManager;
import ctrip.base.ui.emoticonkeyboard.emoticon.bean.EmoticonConfigModel;
import ctrip.foundation.util.UBTLogUtil;

import java.util.Map;

public class EmoticonKeyboardTraceManager {
    //mojicall	挂件使用量
    private static final String TRACE_NAME_EMOTICON_WIDGET_USE = "o_platform_keyboard_moji_call";
    //emoji_call	键盘面板弹出量
    private static final String TRACE_NAME_INPUT_PANNEL_CALL = "o_platform_keyboard_emoji_call";
    //emoji_click	键盘表情点击量
    private static final String TRACE_NAME_EMOTICON_CLICK = "o_platform_keyboard_emoji_click";
    //emoji_switch	表情切换点击量
    private static final String TRACE_NAME_EMOTICON_SWITCH = "o_platform_keyboard_emoji_switch";
    //keyboard_switch	键盘切换点击量
    private static final String TRACE_NAME_KEYBOARD_SWITCH = "o_platform_keyboard_switch";
    //delete	删除表情点击量
    private static final String TRACE_NAME_DELETE_CLICK = "o_platform_keyboard_delete";
    //send	发送按钮点击量
    private static final String TRACE_NAME_SEND_CLICK = "o_platform_keyboard_send";
    //emojis_call	框外表情按钮弹出量
    private static final String TRACE_NAME_INPUT_PANNEL_OUT_EMOTICON_CALL = "o_platform_keyboard_emojis_call";
    // 框外表情曝光
    private static final String TRACE_NAME_INPUT_PANNEL_OUT_EMOTICON_SHOW = "o_platform_keyboard_emojis_show";
    //	框外表情点击量
    private static final String TRACE_NAME_INPUT_PANNEL_OUT_EMOTICON_CLICK = "o_platform_keyboard_emojis_click";
    // 艾特人埋点
    private static final String TRACE_NAME_INPUT_PANNEL_AT_BTN_CLICK = "o_platform_keyboard_at_click";//@按钮点击
    private static final String TRACE_NAME_INPUT_PANNEL_AT_PAGE_SHOW = "o_platform_keyboard_at_page_show";//选人页面曝光
    /**
     * Values for the type field of traceInputPannelAtPageShow; they are sent as decimal strings,
     * so 1, 2 and 3 arrive as "1", "2" and "3".
     */
    public static final int AT_PAGE_SHOW_TYPE_OUT_CALL = 1;//外部调起
    public static final int AT_PAGE_SHOW_TYPE_INPUT_CALL = 2;//输入@
    public static final int AT_PAGE_SHOW_TYPE_BTN_CALL = 3;//@按钮点击
    //	高频回复气泡曝光
    private static final String TRACE_NAME_INPUT_PANNEL_REPLY_SHOW = "o_platform_keyboard_reply_show";
    //	高频回复点击量
    private static final String TRACE_NAME_INPUT_PANNEL_REPLY_Click = "c_platform_keyboard_reply_click";
    //	高频回复按钮点击量
    private static final String TRACE_NAME_INPUT_PANNEL_REPLY_CALL = "o_platform_keyboard_reply_call";
    // 高频回复挂件滑动
    private static final String TRACE_NAME_INPUT_PANNEL_REPLY_SLIDE = "c_platform_keyboard_reply_slide";
    // 提示气泡曝光
    private static final String TRACE_NAME_INPUT_PANNEL_TIPS_SHOW = "o_platform_keyboard_tips_show";
    // 提示气泡关闭点击量
    private static final String TRACE_NAME_INPUT_PANNEL_TIPS_CLOSE_CLICK = "c_platform_keyboard_tips_close_click";

    /**
     * Payload keys: getCommonData adds biztype, pageid and version to every instance event, and
     * each remaining key is set only by the event methods that use it.
     */
    private static final String KEY_BIZ_TYPE = "biztype";
    private static final String KEY_PAGE_ID = "pageid";
    private static final String KEY_VERSION = "version";
    private static final String KEY_KIND = "kind";
    private static final String KEY_MODE = "mode";
    /**
     * Values for the mode key sent by traceKeyboardSwitch.
     */
    private static final String KIND_EMOJI = "emoji";
    private static final String KIND_SYSTEM = "system";
    private static final String KEY_NAME = "name";
    private static final String KEY_ACTION = "action";
    /**
     * Values for the action key sent by traceEmoticonSwitch.
     */
    private static final String ACTION_SLIDE = "slide";
    private static final String ACTION_CLICK = "click";
    private static final String KEY_TYPE = "type";
    private static final String KEY_NUMBER = "number";

    /**
     * Taken from the EmoticonManager singleton in the constructor; only its version field is read,
     * once per event.
     */
    private final EmoticonConfigModel config;
    private String bizType;
    private String pageId;
    /**
     * Returned by getTag for callers but never put into any event payload.
     */
    private String tag;

    /**
     * The two-argument form leaves tag null.
     */
    public EmoticonKeyboardTraceManager(String bizType,
                                        String pageId) {
        this(bizType, pageId, null);
    }

    public EmoticonKeyboardTraceManager(String bizType,
                                        String pageId,
                                        String tag) {
        this.bizType = bizType;
        this.pageId = pageId;
        this.tag = tag;
        config = EmoticonManager.getInstance().getConfig();
    }

    public String getPageId() {
        return pageId;
    }

    public String getTag() {
        return tag;
    }

    /**
     * The setters change only events sent after the call, because getCommonData reads these fields
     * each time it runs.
     */
    public void setBizType(String bizType) {
        this.bizType = bizType;
    }


    public void setPageId(String pageId) {
        this.pageId = pageId;
    }


    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Builds a new map on every call, so keys added by one event method never carry over into
     * another event; the version is sent as the string form of config.version.
     */
    private Map<String, String> getCommonData() {
        Map<String, String> data = new ArrayMap<>();
        data.put(KEY_BIZ_TYPE, bizType);
        data.put(KEY_PAGE_ID, pageId);
        data.put(KEY_VERSION, String.valueOf(config.version));
        return data;
    }

    public void traceKeyboardSwitch(boolean isSystemMode) {
        Map<String, String> data = getCommonData();
        // true sends mode "system" and false sends mode "emoji".
        data.put(KEY_MODE, isSystemMode ? KIND_SYSTEM : KIND_EMOJI);
        UBTLogUtil.logTrace(TRACE_NAME_KEYBOARD_SWITCH, data);
    }

    /**
     * The content is sent unchanged under name; traceInputPannelOutEmoticonClick also calls this
     * method.
     */
    public void traceEmoticonClick(String content) {
        Map<String, String> data = getCommonData();
        data.put(KEY_NAME, content);
        UBTLogUtil.logTrace(TRACE_NAME_EMOTICON_CLICK, data);
    }


    public void traceDeleteClick() {
        UBTLogUtil.logTrace(TRACE_NAME_DELETE_CLICK, getCommonData());
    }

    public void traceSendClick() {
        UBTLogUtil.logTrace(TRACE_NAME_SEND_CLICK, getCommonData());
    }


    public void traceEmoticonSwitch(boolean isClick, int index) {
        Map<String, String> data = getCommonData();
        // The tab index is 0-based but the report is 1-based, so index 0 is sent as kind "1";
        // isClick picks "click", otherwise "slide".
        data.put(KEY_KIND, String.valueOf(index + 1));
        data.put(KEY_ACTION, isClick ? ACTION_CLICK : ACTION_SLIDE);
        UBTLogUtil.logTrace(TRACE_NAME_EMOTICON_SWITCH, data);
    }

    public void traceEmoticonPackageWidgetUse() {
        UBTLogUtil.logTrace(TRACE_NAME_EMOTICON_WIDGET_USE, getCommonData());
    }

    public void traceInputPannelCall() {
        UBTLogUtil.logTrace(TRACE_NAME_INPUT_PANNEL_CALL, getCommonData());
    }

    public void traceInputPannelOutEmoticonCall() {
        UBTLogUtil.logTrace(TRACE_NAME_INPUT_PANNEL_OUT_EMOTICON_CALL, getCommonData());
    }

    public void traceInputPannelOutEmoticonShow() {
        UBTLogUtil.logTrace(TRACE_NAME_INPUT_PANNEL_OUT_EMOTICON_SHOW, getCommonData());
    }

    public void traceInputPannelOutEmoticonClick(String content) {
        Map<String, String> data = getCommonData();
        data.put(KEY_NAME, content);
        UBTLogUtil.logTrace(TRACE_NAME_INPUT_PANNEL_OUT_EMOTICON_CLICK, data);
        // Also logs the general emoticon click with the same content, so each click on an outside
        // emoticon is counted in both events.
        traceEmoticonClick(content);
    }

    // 艾特人埋点
    public void traceInputPannelAtBtnClick() {
        UBTLogUtil.logTrace(TRACE_NAME_INPUT_PANNEL_AT_BTN_CLICK, getCommonData());
    }


    /**
     * @param type 页面显示类型
     */
    public void traceInputPannelAtPageShow(int type) {
        Map<String, String> data = getCommonData();
        // The type is not checked against the AT_PAGE_SHOW_TYPE_ constants; any int is sent as its
        // decimal string.
        data.put(KEY_TYPE, String.valueOf(type));
        UBTLogUtil.logTrace(TRACE_NAME_INPUT_PANNEL_AT_PAGE_SHOW, data);
    }


    public void traceInputPannelQuickReplyCall() {
        UBTLogUtil.logTrace(TRACE_NAME_INPUT_PANNEL_REPLY_CALL, getCommonData());
    }

    public void traceInputPannelQuickReplySlide() {
        UBTLogUtil.logTrace(TRACE_NAME_INPUT_PANNEL_REPLY_SLIDE, getCommonData());
    }


    public void traceInputPannelSingleQuickReplyShow(int pos) {
        Map<String, String> data = getCommonData();
        // Position is 0-based but is reported as a 1-based number, so pos 2 becomes "3"; the click
        // event below follows the same rule.
        data.put(KEY_NUMBER, String.valueOf(pos + 1));
        UBTLogUtil.logTrace(TRACE_NAME_INPUT_PANNEL_REPLY_SHOW, data);
    }


    public void traceInputPannelSingleQuickReplyClick(int pos) {
        Map<String, String> data = getCommonData();
        data.put(KEY_NUMBER, String.valueOf(pos + 1));
        UBTLogUtil.logTrace(TRACE_NAME_INPUT_PANNEL_REPLY_Click, data);
    }

    public void traceInputPannelTipsShow() {
        UBTLogUtil.logTrace(TRACE_NAME_INPUT_PANNEL_TIPS_SHOW, getCommonData());
    }

    public void traceInputPannelTipsCloseClick() {
        UBTLogUtil.logTrace(TRACE_NAME_INPUT_PANNEL_TIPS_CLOSE_CLICK, getCommonData());
    }

    //异常表情包跟踪-开始更新
    public static void traceEmoticonUpdateStart() {
        // Static and outside getCommonData, so the update events carry no biztype, pageid or
        // version; they go through logDevTrace with an empty map.
        UBTLogUtil.logDevTrace("o_emoticon_update_start", new ArrayMap<String, String>());
    }

    //异常表情包跟踪-更新成功
    public static void traceEmoticonUpdateSuccess() {
        UBTLogUtil.logDevTrace("o_emoticon_update_success", new ArrayMap<String, String>());
    }

    //异常表情包跟踪-更新失败
    public static void traceEmoticonUpdateFail(String reason) {
        Map<String, String> data = new ArrayMap<>();
        // The reason is put as given, with no check for null or empty.
        data.put("reason", reason);
        UBTLogUtil.logDevTrace("o_emoticon_update_fail", data);
    }


    //照片入口点击
    public void traceInputPannelPicPickBtnClick() {
        // The picture-entry events below use inline event names instead of constants, but they
        // still carry the common fields.
        UBTLogUtil.logTrace("c_platform_keyboard_pic_click", getCommonData());
    }

    //照片入口展现
    public void traceInputPannelPicPickBtnShow() {
        UBTLogUtil.logTrace("o_platform_keyboard_pic_show", getCommonData());
    }

    //图片埋点提示展现(APT)
    public void traceInputPannelPicPickGuideShow() {
        UBTLogUtil.logTrace("o_platform_keyboard_pic_bubble_show", getCommonData());
    }

    //图片埋点提示消失(APT)
    public void traceInputPannelPicPickGuideHide() {
        UBTLogUtil.logTrace("o_platform_keyboard_pic_bubble_disappear", getCommonData());
    }

    //选中图片展现
    public void traceInputPannelPicSelectedShow() {
        UBTLogUtil.logTrace("o_platform_keyboard_pic_pic_show", getCommonData());
    }

    //选中图片删除点击量
    public void traceInputPannelPicDeleteClick() {
        UBTLogUtil.logTrace("c_platform_keyboard_pic_pic_delete", getCommonData());
    }

    //强制弹窗展现(APT)
    public void traceInputPannelPicUpdateDialogShow() {
        UBTLogUtil.logTrace("o_platform_keyboard_pic_window_show", getCommonData());
    }

    //强制弹窗点击量-升级(APT)
    public void traceInputPannelPicUpdateDialogUpdateClick() {
        UBTLogUtil.logTrace("c_platform_keyboard_pic_window_update", getCommonData());
    }

    //强制弹窗点击量-取消(APT)
    public void traceInputPannelPicUpdateDialogCancleClick() {
        UBTLogUtil.logTrace("c_platform_keyboard_pic_window_cancel", getCommonData());
    }
}
