/*
 * Chat group with an id, a name, an avatar, a numeric bizType and a ModeDto.
 */
package ctrip.android.minotro.chat.sender.model;

public class GroupDto {
	public String id;
	
	public String name;
	
	public String avatar;
	
	public int bizType;
	
	public ModeDto configMode;
}
