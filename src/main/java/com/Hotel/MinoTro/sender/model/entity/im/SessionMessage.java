/*
 * Serializable record of one chat message with sender, recipient, thread, session and group
 * identifiers, type, body and creation time, all kept as strings except the numeric session id.
 */
package com.Hotel.MinoTro.sender.model.entity.im;

import java.io.Serializable;

public class SessionMessage implements Serializable {

	private static final long serialVersionUID = -3098267357566502720L;

	public String msgId;
	public String fromId;
	public String threadId;
	public long   sessionId;
	public String toId;
	public String uid;
	public String groupId;
	public String userNickNam;
	public String subject;
	public String msgType;
	public String msgBody;
	public String bizType;
	public String status;
	public String eid;
	public String createTime;
	public String transDesc;
}
