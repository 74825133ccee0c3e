/*
 * Session summary with a string sid, a numeric type and status, and a channel.
 */
package ctrip.android.minotro.chat.sender.model;

public class SessionDto {
	public String sid;
	
	public int type;
	
	public int status;
	
	public String channel;
}
