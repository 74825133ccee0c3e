/*
 * Contract for the group chat settings screen. The presenter loads group info, flips the pin and
 * do-not-disturb switches, opens nickname editing, handles member avatar taps and leaving the
 * group. The view renders group details and members and the switch state.
 */
package ctrip.android.imkit.contract;

import ctrip.android.imkit.viewmodel.ChatSettingViewModel;
import ctrip.android.imkit.viewmodel.GroupChatSettingModel;

public interface GroupChatSettingContract {

    /**
     * android.view.View is written in full because the nested View interface shadows the simple
     * name within this contract.
     */
    interface Presenter extends BasePresenter {

        void loadGroupInfo();

        String getEncryptUid(String uid);

        void topBlockChanged(final android.view.View view, final boolean isRoot);

        void messageBlockChanged(final android.view.View view, final boolean isRoot);

        void memberAvatarClick(ChatSettingViewModel chatSettingViewModel);

        /**
         * The view-side jumpChangeNickPage takes the same nickname and conversation ID without the
         * clicked View.
         */
        void jumpChangeNickPage(android.view.View view, String nickName, String conversationId);

        void exitGroup(android.view.View view);

        void back(android.view.View view);

        /**
         * getGroupId and setGroupId are the read and write pair for the presenter's group ID.
         */
        String getGroupId();

        void setGroupId(String newGroupId);
    }

    interface View extends BaseView {

        void showGroupInfo(GroupChatSettingModel chatSettingModel);

        void showGroupMembers(GroupChatSettingModel chatSettingModel);

        void jumpChangeNickPage(String nickName, String conversationId);

        void memberAvatarClick(ChatSettingViewModel chatSettingItemModel);

        void refreshDialog(boolean show);

        /**
         * @param isRoot 消息免打扰的switch状态
         */
        void setBlockChecked(boolean isRoot);

        void back();
    }
}
