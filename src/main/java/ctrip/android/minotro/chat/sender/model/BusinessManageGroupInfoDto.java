/*
 * Group record from the business-manager side, turned into the shared ImSessionInfo by
 * changeBusManagerTypeToImType. Its mappingList is not carried over.
 */
package ctrip.android.minotro.chat.sender.model;

import java.util.List;

public class BusinessManageGroupInfoDto {
	/**
	 * 会话ID
	 */
	public int sessionid;
	/**
	 * 会话组ID
	 */
	public String groupid;
	/**
	 * 会话头像
	 */
	public String groupavator;

	/**
	 * 成员列表
	 */
	public List<IMMemberInfoDto> members;

	/**
	 * 映射列表
	 */
	public List<IMMappingInfoDto> mappingList;
	public String threadid;

	public ImSessionInfo changeBusManagerTypeToImType(){
		ImSessionInfo info = new ImSessionInfo();
		// String concatenation turns a null groupid into the text "null", and the int sessionid 42
		// becomes "42".
		info.groupId = groupid + "";
		info.sessionId = sessionid+"";
		// Groups from this source always get the fixed bizType "1383". The taskKey, customerUid,
		// orderId and tag fields are left unset.
		info.bizType = "1383";
		info.threadId = threadid;
		info.groupavator = groupavator;
		// The same members list is shared rather than copied, so an edit to it shows up in both
		// objects.
		info.members = members;
		return info;
	};

	public class IMMappingInfoDto{
		public String eid;
		public boolean ishide;
	}
	public class IMMemberInfoDto{
		/**
		 * 成员UID
		 */
		public String uid;
		/**
		 * 成员头像URL
		 */
		public String avator;
		/**
		 * 成员昵称
		 */
		public String nickname;
		/**
		 * 成员类型
		 */
		public String uidtype;
		/**
		 * 外部Uid
		 */
		public String originid;
	}
}
