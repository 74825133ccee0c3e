/*
 * Result of a text risk check, holding two integer levels inside levelMap.
 */
package ctrip.android.minotro.chat.sender;

import com.chat.sender.EbkChatBaseResponse;

public class ImTextRiskControlResponseType extends EbkChatBaseResponse {
	public LevelMap levelMap;

	public class LevelMap {
		public int riskControl;
		public int ugcService;
	}
}
