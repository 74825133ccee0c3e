/*
 * Head block whose locale comes from EbkChatHelper at construction, with channel "HTL" and
 * pageFrom 0.
 */
package ctrip.android.minotro.chat.sender.model;

import ctrip.android.minotro.chat.EbkChatHelper;

public class IbuHeadDto {
	public String locale = EbkChatHelper.converToLocale();
	
	public String channel = "HTL";
	
	public int pageFrom = 0;
	
	public String pageId;
}
