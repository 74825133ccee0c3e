/*
 * Drives the chat settings screen for one conversation partner, identified by uid. loadUserInfo
 * reads the user and the conversation from the SDK services, builds a ChatSettingViewModel and
 * hands it to the view; the model field is set only there. Muting goes through a network check and
 * then an asynchronous SDK call, whose callback posts an event and updates the view on the UI
 * thread. Pinning writes straight to the local conversation store and the shared top-ID list, then
 * posts an event, with no network step.
 */
package ctrip.android.imkit.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import ctrip.android.imkit.R;
import ctrip.android.imkit.contract.ChatSettingContract;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.Constants;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.viewmodel.ChatSettingViewModel;
import ctrip.android.imkit.viewmodel.events.DisturbSettingEvent;
import ctrip.android.imkit.viewmodel.events.TopConversationEvent;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMUserInfo;
import ctrip.android.imlib.sdk.user.IMUserService;
import ctrip.android.imlib.sdk.utils.NetworkUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;

public class ChatSettingPresenter extends BasePresenter<ChatSettingContract.View> implements ChatSettingContract.Presenter {
    @NonNull
    private String uid;
    private ChatSettingViewModel model;

    public ChatSettingPresenter(String uid, ChatSettingContract.View view) {
        super(view);
        this.uid = uid;
    }

    @Override
    public String getEncryptUid(String uid) {
        return StringUtil.encryptUID(uid);
    }

    @Override
    public void loadUserInfo() {
        IMUserInfo userInfo = IMSDK.getService(IMUserService.class).userInfo(uid);
        IMConversation conversation = IMSDK.getService(IMConversationService.class).converstaionInfo(uid, false);
        // A missing conversation counts as neither muted nor pinned, and pinned means any
        // non-empty top time, such as the one topBlockChanged stores.
        boolean isDisturb = conversation == null ? false : conversation.getIsBlock();
        boolean isTop = conversation == null ? false : !TextUtils.isEmpty(conversation.getTopAtTime());
        // Without user info, the model still carries the uid but has no portrait or name.
        if (userInfo == null) {
            model = new ChatSettingViewModel(uid, null, null);
        } else {
            model = new ChatSettingViewModel(uid, userInfo.getPortraitUrl(), userInfo.getDisPlayPersonName());
        }
        model.setMessageBlock(isDisturb);
        model.setTop(isTop);
        mView.showUserInfo(model);
    }

    @Override
    public void back(View view) {
        mView.back();
    }

    @Override
    public void messageBlockChanged(final View view, boolean isChecked) {
        // Offline, the switch is flipped back to its prior state and the view's tag is reset, and
        // the SDK is never called.
        if (!NetworkUtil.isNetworkAvailable(view.getContext().getApplicationContext())) {
            // Offline: revert the switch and tell the user
            mView.setBlockChecked(!isChecked);
            Toast.makeText(view.getContext().getApplicationContext(), R.string.please_check_network, Toast.LENGTH_LONG).show();
            view.setTag(false);
        } else {
            // Copied to a final local so the anonymous callback can read it; the busy dialog stays
            // up until the callback hides it.
            final boolean muteUser = isChecked;
            mView.refreshDialog(true);
            IMSDK.getService(IMUserService.class).muteUser(uid, isChecked, new IMResultCallBack() {
                @Override
                public void onResult(final IMResultCallBack.ErrorCode errorCode, Object o, Exception e) {
                    // Posted whatever the outcome, with the requested state, before the view is
                    // updated.
                    EventBusManager.postOnUiThread(new DisturbSettingEvent(muteUser, uid, false));
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the switch is rolled back and the toast names the
                            // attempted action: a failed mute shows add_black_fail and a failed
                            // unmute shows rm_black_fail.
                            if (IMResultCallBack.ErrorCode.SUCCESS != errorCode) {
                                mView.setBlockChecked(!muteUser);
                                Toast.makeText(view.getContext().getApplicationContext(), muteUser ? R.string.add_black_fail : R.string.rm_black_fail, Toast.LENGTH_SHORT).show();
                            } else {
                                mView.setBlockChecked(muteUser);
                            }
                            view.setTag(false);
                            mView.refreshDialog(false);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void topBlockChanged(View view, boolean isChecked) {
        // Pinning stores the current time in milliseconds as text; unpinning stores null, which
        // loadUserInfo reads as not pinned because TextUtils.isEmpty(null) is true.
        String topDate = null;
        boolean topConver = isChecked;
        if (topConver) {
            topDate = String.valueOf(System.currentTimeMillis());
            Constants.addTopConversationID(uid);
        } else {
            Constants.removeTopConversationID(uid);
        }
        // Applied at once with no network check or rollback, so the database and the top-ID list
        // change even offline.
        CTChatConversationDbStore.instance().updateTopTimeForConversationId(uid, topDate);
        EventBusManager.postOnUiThread(new TopConversationEvent(uid, topConver));
    }
}
