/*
 * Helpers over the IM SDK group service for group settings screens. fetchGroupMember forwards an
 * asynchronous member lookup to an optional callback. groupMember2ViewModel turns SDK member
 * records into EbkChatSettingViewModel rows for the current member list. isGroupDirector reports
 * whether a member record has role 1.
 */
package ctrip.android.minotro.chat;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import ctrip.android.minotro.chat.model.EbkChatSettingViewModel;
import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class EbkChatGroupHelper {
	
	/**
	 * 获取群成员信息
	 */
	public static void fetchGroupMember(String userId, String groupId, IMResultCallBack<IMGroupMember> callback) {
		Logger.d("userId=%s groupId=%s", userId, groupId);
		// The SDK result is forwarded unchanged; a null callback simply discards it.
		IMSDK.getService(IMGroupService.class).fetchGroupMember(userId, groupId, (errorCode, result, e) -> {
			if (callback != null) {
				callback.onResult(errorCode, result, e);
			}
		});
	}


	/**
	 * Returns an empty list rather than null for null or empty input, and skips null entries. Role
	 * 1 goes to the constructor as a boolean, while isLeader is reset to true for roles 1 or 2.
	 * For example, a role-2 member ends with isLeader true and userRole 2.
	 */
	public static List<EbkChatSettingViewModel> groupMember2ViewModel(List<IMGroupMember> applications) {
		List<EbkChatSettingViewModel> models = new ArrayList<>();
		if (applications == null || applications.isEmpty()) {
			return models;
		}
		String currentUserId = IMSDK.getService(IMLoginService.class).currentAccount();
		for (IMGroupMember application : applications) {
			if (application == null) {
				continue;
			}

			// only members that were not kicked out
			if (application.getKickState() == 1) {
				EbkChatSettingViewModel ebkChatSettingViewModel = new EbkChatSettingViewModel(application.getUserId(), application.getPortraitUrl(), application.getDisPlayPersonName(), application.getUserRole() == 1, 0);

				if (StringUtil.equalsIgnoreCase(application.getUserId(), currentUserId)) {
					// The current user's own avatar is taken from the login info, not from the
					// group member record.
					ebkChatSettingViewModel.userAvatar = IMSDK.getService(IMLoginService.class).currentLoginInfo().getAvatar();
				}
				ebkChatSettingViewModel.isLeader = application.getUserRole() == 1 || application.getUserRole() == 2;
				ebkChatSettingViewModel.userRole = application.getUserRole();
				models.add(ebkChatSettingViewModel);
			}

		}

		return models;
	}


	/**
	 * 判断该成员是否为群主
	 * @param userId ID
	 * @return true:表示是群主;
	 */
	public static  boolean isGroupDirector(String userId) {
		if (TextUtils.isEmpty(userId)) {
			return false;
		}
		// Queries the member record using ChatUserManager.getLoginUid() as the group argument; the
		// result is true only when a record is found and its role is 1.
		IMGroupMember groupMember = IMSDK.getService(IMGroupService.class).groupMember(userId, ChatUserManager.getLoginUid());
		return groupMember != null && groupMember.getUserRole() == 1;
	}

}
