/*
 * Response to the member-info change; adds no fields to the base response.
 */
package ctrip.android.minotro.chat.sender;

import com.chat.sender.EbkChatBaseResponse;

public class APPChangeMemberInfoToUserCenterResponseType extends EbkChatBaseResponse {
}
