/*
 * Declares string constants in two sets of six: public KEY_SAVE_* values that other classes can
 * read, and private IM_* values visible only inside this class. getAndSaveChatMobileConfig is a
 * public static method whose body is empty, so a call does nothing and returns at once. No field
 * or method here reads any of the constants.
 */
package ctrip.android.imkit.manager;

import com.meituan.robust.ChangeQuickRedirect;

public class ChatMobileConfigManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String KEY_SAVE_CHAT_ANNOUNCE = "chat_announce_config";
    public static final String KEY_SAVE_PUSH_LIST = "im_push_page";
    public static final String KEY_SAVE_PUSH_BIZTYPE = "im_push_biztype";
    public static final String KEY_SAVE_SPECIAL_JUMP = "special_jump_config";
    public static final String KEY_SAVE_AI_SUPPORT_CHAT = "im_ai_chat_list";
    public static final String KEY_SAVE_VOIP_SHOW = "show_voip_config";
    private static final String IM_SHOW_CHAT_ANNOUNCE_CONFIG = "IMAnnouncement";
    private static final String IM_PUSH_PAGE_SETTING = "IMPageIDWhiteList";
    private static final String IM_PUSH_BIZTYPE_SETTING = "IMinAppPushBiztype";
    private static final String IM_SPECIAL_JUMP_CONFIG = "IMList_JumpUrl_BizType";
    private static final String IM_AI_SUPPORT_LIST = "AIProxyConfig";
    private static final String IM_SHOW_VOIP_CONFIG = "IMPlusVoipCall_BizType";

    public static void getAndSaveChatMobileConfig() {

    }
}
