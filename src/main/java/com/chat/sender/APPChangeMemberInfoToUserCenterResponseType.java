/*
 * Response to the member-info update. It adds no fields to EbkChatBaseResponse.
 */
package com.chat.sender;

public class APPChangeMemberInfoToUserCenterResponseType extends EbkChatBaseResponse {
}
