/*
 * Chat member with a uid, an avatar, a nickname, a status and a list of integer roles.
 */
package ctrip.android.minotro.chat.sender.model;

import java.util.List;

public class MemberDto {
	public String uid;
	
	public String avatar;
	
	public String nick;
	
	public List<Integer> roles;
	
	public String status;
}
