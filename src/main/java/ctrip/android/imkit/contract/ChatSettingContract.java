/*
 * Contract for the one-to-one chat settings screen: the presenter loads user info and flips the
 * do-not-disturb and pin switches, and the view shows the user model and switch state.
 */
package ctrip.android.imkit.contract;

import ctrip.android.imkit.viewmodel.ChatSettingViewModel;

public interface ChatSettingContract {

    /**
     * Parameters spell out android.view.View because the nested View interface below shadows that
     * simple name inside this contract.
     */
    interface Presenter extends BasePresenter {
        /**
         * 加载单人聊天的信息
         */
        void loadUserInfo();

        String getEncryptUid(String uid);

        void messageBlockChanged(final android.view.View view, final boolean isRoot);

        void topBlockChanged(final android.view.View view, final boolean isRoot);

        void back(android.view.View view);
    }

    interface View extends BaseView {
        /**
         * 展示单人聊天信息
         * @param userInfoModel
         */
        void showUserInfo(ChatSettingViewModel userInfoModel);

        void refreshDialog(boolean show);

        /**
         *  @param isRoot 消息免打扰的switch状态
         */
        void setBlockChecked(boolean isRoot);

        void back();
    }
}
