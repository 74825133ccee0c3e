/*
 * Reply to a contact-guest request. Every field is nullable, so callers check groupId and
 * sessionId before use, and SourceType says which service answered.
 */
package ctrip.android.minotro.chat.sender;

import com.chat.sender.EbkChatBaseResponse;
import ctrip.android.minotro.chat.sender.model.SourceTypeEnum;

import org.jetbrains.annotations.Nullable;

public class PostImContactGuestResponseType extends EbkChatBaseResponse {
    @Nullable
    public String groupId;

    @Nullable
    public String sessionId;

    @Nullable
    public String code;

    @Nullable
    public String msg;

    @Nullable
    public SourceTypeEnum SourceType;

}
