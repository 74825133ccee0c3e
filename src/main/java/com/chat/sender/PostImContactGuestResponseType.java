/*
 * Response to the contact-guest request. Every field is marked nullable, so callers must check
 * each one for null, including the SourceType enum.
 */
package com.chat.sender;

import com.chat.sender.model.SourceTypeEnum;

import org.jetbrains.annotations.Nullable;

public class PostImContactGuestResponseType extends EbkChatBaseResponse {
    @Nullable
    public String sessionId;
    @Nullable
    public String groupId;
    @Nullable
    public String msg;
    @Nullable
    public String code;
    @Nullable
    public SourceTypeEnum SourceType;
}
