/*
 * Chat mode settings with default modes 1, 1 and 3, plus an ext map that the constructor fills
 * with a single profile entry.
 */
package ctrip.android.minotro.chat.sender.model;

import ctrip.android.minotro.chat.EbkChatHelper;

import java.util.HashMap;
import java.util.Map;

public class ModeDto {
	public int chatMode = 1;
	public int agentMode = 1;
	public int aiMode = 3;
	public Map<String, String> ext = new HashMap<String, String>();

	public ModeDto() {
		super();
		// The profile repeats IbuHeadDto's defaults. With the locale en-US it becomes
		// {Locale:"en-US",Channel:"HTL",PageFrom:0}, with the keys left unquoted.
		StringBuilder builder = new StringBuilder();
		builder.append("{");
		builder.append("Locale:");
		builder.append("\"");
		builder.append(EbkChatHelper.converToLocale());
		builder.append("\"");
		builder.append(",");
		builder.append("Channel:");
		builder.append("\"HTL\"");
		builder.append(",");
		builder.append("PageFrom:");
		builder.append(0);
		builder.append("}");
		ext.put("profile", builder.toString());
	}

}
