/*
 * Holds the card picked in the conversation list for an active chat and turns it into an
 * ImSessionInfo. The vendorRefId, worksheetId and isOwner fields are not copied.
 */
package ctrip.android.minotro.chat.sender.model;

import com.android.common.utils.StringUtils;

import java.util.Map;

/**
 * 发起主动会话请求的信息（会话人列表里选中的卡片的基本信息）
 *
 */
public class VendorActiveConversationInfo{
	public String customerUid;
	public long worksheetId;
	public long groupId;
	public String sessionId;
	public String vendorRefId;
	public String serviceType;
	public Map<String, String> classificationParams;
	public String threadId;
	public TagEnum tag;
	public String taskKey;
	public Boolean isOwner; //是否是当前会话的负责人

	public ImSessionInfo changeVendorTypeToImType(){
		ImSessionInfo info = new ImSessionInfo();
		info.customerUid = customerUid;
		// The long groupId is written as decimal text, so 1001 becomes "1001".
		info.groupId = groupId + "";
		info.sessionId = sessionId;
		info.taskKey = taskKey;
		info.bizType = serviceType;
		// orderId and currentOpredUid are taken from classificationParams only when the map exists
		// and StringUtils.isEmptyOrNull rejects the value. Otherwise they stay null.
		if(classificationParams != null && !StringUtils.isEmptyOrNull(classificationParams.get("orderid"))){
			info.orderId = classificationParams.get("orderid");
		}
		info.threadId = threadId;
		if(classificationParams != null && !StringUtils.isEmptyOrNull(classificationParams.get("ownerAgentUid"))){
			info.currentOpredUid = classificationParams.get("ownerAgentUid");
		}
		// A missing tag falls back to TagEnum.Default, so the returned session info always carries
		// a tag.
		if (tag != null) {
			info.tag = tag;
		} else {
			info.tag = TagEnum.Default;
		}
		return info;
	};
}
