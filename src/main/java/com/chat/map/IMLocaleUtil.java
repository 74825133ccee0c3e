package com.chat.map;

import com.chat.EbkChatHelper;

/**
 * The locale the IM map requests are made in, in hyphen form ("zh-CN", "en-US", ...): the chat's
 * own language, which follows the hotel (EbkChatHelper.converToLocale2).
 */
public class IMLocaleUtil {

    public static String getLocaleHyphen() {
        // Read on every call, so a change of the hotel's language applies from the next request.
        return EbkChatHelper.converToLocale2();
    }
}
