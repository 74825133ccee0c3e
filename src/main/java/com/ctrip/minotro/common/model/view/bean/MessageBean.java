/*
 * Wraps one entry of a message list: a fixed type string plus an optional chat session. From the
 * session it derives the unread badge text, a sort time, a time label, the last message and the
 * client tag. Getters cope with a missing sessionMessage or chat by falling back to empty, zero or
 * null values. Equality depends on the type, since some types compare by session group id and the
 * rest by the type string, while hashCode always uses the type.
 */
package com.ctrip.minotro.common.model.view.bean;

import com.Hotel.MinoTro.sender.model.entity.EbkMessageText;
import com.Hotel.MinoTro.sender.model.entity.im.EbkSessionMessage;
import com.android.common.utils.HashCodeHelper;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.StringUtils;
import com.android.common.utils.time.TimeUtils;
import com.chat.EbkChatConversationHelper;
import com.chat.sender.model.ImSessionInfo;
import com.chat.sender.model.TagEnum;
import com.chat.util.EbkChatStorage;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;

import ctrip.android.imkit.viewmodel.ChatListModel;

import java.io.Serializable;

public class MessageBean implements Serializable
{
    private static final long serialVersionUID = -1793880272130944422L;

    public static final String TYPE_ASK = "Ask";
    public static final String TYPE_COMPLETED = "Completed";

    /**
     * Final and set only by the constructor, because hashCode and equals both read it.
     */
    public final String type;
    public String title;
    public EbkMessageText messageText;
    public boolean isEnabled;
    public int status;
    public EbkSessionMessage sessionMessage;

    public MessageBean(String type)
    {
        this.type = type;
    }

    /**
     * Badge text: 0 or less gives "", 5 gives "5", and 120 gives "99+".
     */
    public String getUnReadeCountStr(int unread)
    {
        if (unread <= 0)
        {
            return "";
        }
        else
        {
            if (unread > 99)
            {
                return "99+";
            } else
            {
                return unread + "";
            }
        }
    }

    public String getSessionUnReadeCountStr()
    {
        int unread = 0;
        // No session or no chat counts as zero unread, so the badge is empty.
        if (sessionMessage != null && sessionMessage.chat != null) unread = sessionMessage.chat.getUnReadCount();
        return getUnReadeCountStr(unread);
    }

    public long getSessionLastActivityTimeNum()
    {
        // Ask always returns the largest possible key and Completed the smallest, beyond any real
        // timestamp.
        if (type.equals(TYPE_ASK))
        {
            return Long.MAX_VALUE;
        }
        if (type.equals(TYPE_COMPLETED))
        {
            return Long.MIN_VALUE;
        }
        String strLastActivityTime = null;
        // The chat's time comes first; the session info timestamp is used only when there is no
        // chat.
        if (sessionMessage != null && sessionMessage.chat != null) strLastActivityTime = sessionMessage.chat.getLastActivityTime();
        else if (sessionMessage != null && sessionMessage.sessionInfo != null) strLastActivityTime = sessionMessage.sessionInfo.lastTimestamp + "";
        if (StringUtils.isNullOrWhiteSpace(strLastActivityTime))
        {
            // With no time at all, type "1363" returns -1, one below the 0 that every other type
            // returns.
            if (type.equals("1363"))
            {
                return -1;
            }
            else
            {
                return 0;
            }
        }
        // Text that fails to parse gives -1.
        return NumberUtils.parseLong(strLastActivityTime, -1);
    }

    /**
     * Unlike the numeric version, this reads only the chat time and ignores session info. A
     * missing, unparsable or non-positive time gives null instead of a label; any other time is
     * formatted by TimeUtils with the application context.
     */
    public String getSessionLastActivityTime()
    {
        String strLastActivityTime = null;
        if (sessionMessage != null && sessionMessage.chat != null) strLastActivityTime = sessionMessage.chat.getLastActivityTime();
        if (StringUtils.isNullOrWhiteSpace(strLastActivityTime)) return null;
        long lastActivityTime = NumberUtils.parseLong(strLastActivityTime, -1);
        if (lastActivityTime <= 0) return null;
        return TimeUtils.toCustomTimeSimple(EbkAppGlobal.getApplicationContext(), lastActivityTime);
    }

    public ImSessionInfo getSessionInfo()
    {
        return sessionMessage != null ? sessionMessage.sessionInfo : null;
    }

    public ChatListModel getChatModel()
    {
        return sessionMessage != null ? sessionMessage.chat : null;
    }

    public String getSessionLastMessage()
    {
        if (sessionMessage == null) return null;
        // Returns null only when sessionMessage is absent; otherwise the chat helper builds the
        // text from sessionMessage.chat.
        return EbkChatConversationHelper.buildSenderLastMessage(sessionMessage.chat);
    }

    public TagEnum getClientStatusTag()
    {
        // Without session info the Default tag is returned.
        if (getSessionInfo() != null)
        {
            return getSessionInfo().tag;
        }
        return TagEnum.Default;
    }

    @Override
    public int hashCode()
    {
        // Hashes only the type, so all entries of one type share a hash.
        return type == null ? super.hashCode() : HashCodeHelper.getInstance().appendObj(type).hashCode();
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        else if (getClass() != o.getClass())
        {
            return false;
        }
        else
        {
            // For these fixed codes, and for types the chat storage reports as service-market or
            // client biztypes, two beans match when their session group ids are equal.
            if (type.equals("1356") || type.equals("1357") || type.equals("1378") ||
                    type.equals("1377") || type.equals("2026") || type.equals("1399") ||
                    EbkChatStorage.isServiceMarketBiztype(type) ||
                    EbkChatStorage.isClientBiztype(type))
            {
                try
                {
                    return StringUtils.isEquals(sessionMessage.sessionInfo.groupId, ((MessageBean) o).sessionMessage.sessionInfo.groupId);
                }
                catch (Exception e)
                {
                    // Any exception while reaching the group ids, such as a null sessionMessage or
                    // sessionInfo on either side, falls back to reference equality.
                    return super.equals(o);
                }
            }
            try
            {
                // All other types match on the type string alone.
                return StringUtils.isEquals(type, ((MessageBean) o).type);
            }
            catch (Exception e)
            {
                return super.equals(o);
            }
        }
    }
}
