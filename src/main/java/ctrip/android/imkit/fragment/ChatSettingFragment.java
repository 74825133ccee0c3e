/*
 * Shows and edits the chat settings for one user, whose id comes from the fragment arguments in
 * onCreate. onResume, and any PersonRemarkEvent for the same user, ask the presenter to load user
 * info. The presenter answers through showUserInfo, which binds the avatar, name and switches from
 * the view model. Switch changes and back clicks are forwarded to the presenter, while
 * refreshDialog and setBlockChecked let it drive the loading dialog and block switch. showUserInfo
 * needs mRootView from onCreateView, and setBlockChecked needs mBlock, which only showUserInfo
 * assigns.
 */
package ctrip.android.imkit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.contract.ChatSettingContract;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.presenter.ChatSettingPresenter;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.utils.ViewUtils;
import ctrip.android.imkit.viewmodel.ChatSettingViewModel;
import ctrip.android.imkit.viewmodel.events.ChatAvatarClickEvent;
import ctrip.android.imkit.viewmodel.events.PersonRemarkEvent;
import ctrip.android.imkit.widget.ImkitSwitch;
import ctrip.android.imkit.widget.LoadingDialogFragment;
import ctrip.android.imkit.widget.RoundImageView;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.utils.StringUtil;

import org.greenrobot.eventbus.Subscribe;

public class ChatSettingFragment extends BasePresenterFragment<ChatSettingContract.Presenter>
        implements ChatSettingContract.View {

    /**
     * Argument key that newInstance writes and onCreate reads back into userId.
     */
    public static final String BUNDLE_TAG_USER_ID = "user_id";

    private String userId;
    private ImkitSwitch mBlock;
    private TextView userName;
    private LoadingDialogFragment mDialog;
    private ImkitSwitch mTop;
    private ChatSettingViewModel model;
    private View mRootView;

    @Override
    public ChatSettingContract.Presenter createPresenter() {
        AppMethodBeat.i(13615);
        // The presenter gets whatever userId holds at this moment, which stays null until onCreate
        // has read the arguments.
        ChatSettingPresenter presenter = new ChatSettingPresenter(userId, this);
        AppMethodBeat.o(13615);
        return presenter;
    }

    @Override
    public String generatePageCode() {
        return "IM_singlesetting";
    }

    /**
     * Factory that passes the user id through the arguments Bundle, so onCreate can read it again
     * whenever the fragment is created.
     */
    public static ChatSettingFragment newInstance(String userId) {
        AppMethodBeat.i(13612);
        Bundle args = new Bundle();
        args.putString(BUNDLE_TAG_USER_ID, userId);
        ChatSettingFragment fragment = new ChatSettingFragment();
        fragment.setArguments(args);
        AppMethodBeat.o(13612);
        return fragment;
    }

    @Override
    public void back() {
        AppMethodBeat.i(13624);
        dismissSelf();
        AppMethodBeat.o(13624);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.i(13616);
        super.onActivityCreated(savedInstanceState);
        new ChatSettingPresenter(userId, this);
        AppMethodBeat.o(13616);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(13614);
        Bundle bundle = getArguments();
        // Without arguments userId stays null, and then no PersonRemarkEvent can match a real uid.
        if (bundle != null) {
            userId = bundle.getString(BUNDLE_TAG_USER_ID);
        }
        // Registration happens before super.onCreate and is paired with unregister in onDestroy,
        // so events reach this fragment for its whole created lifetime.
        EventBusManager.register(this);
        super.onCreate(savedInstanceState);
        AppMethodBeat.o(13614);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.i(13617);
        mRootView = inflater.inflate(R.layout.chat_settings_fragment, container, false);
        AppMethodBeat.o(13617);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(13630);
        EventBusManager.unregister(this);
        super.onDestroy();
        AppMethodBeat.o(13630);
    }

    @Subscribe
    public void onEvent(PersonRemarkEvent event) {
        AppMethodBeat.i(13631);
        // Null events and remark changes for other users are dropped, and each early exit still
        // emits its matching trace marker.
        if (event == null) {
            AppMethodBeat.o(13631);
            return;
        } else if (!StringUtil.equalsIgnoreCase(userId, event.uid)) {
            AppMethodBeat.o(13631);
            return;
        }
        mPresenter.loadUserInfo();
        AppMethodBeat.o(13631);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(13619);
        super.onResume();
        // Reloading on every resume refreshes the name and switches when the user returns from
        // another screen, such as after editing a remark.
        mPresenter.loadUserInfo();
        AppMethodBeat.o(13619);
    }

    @Override
    public void refreshDialog(boolean show) {
        AppMethodBeat.i(13626);
        if (show) {
            if (getContext() == null) {
                AppMethodBeat.o(13626);
                return;
            }
            if (mDialog == null) {
                mDialog = new LoadingDialogFragment(getContext());
                // Not cancelable, so the user cannot dismiss it while the presenter is working.
                mDialog.setCancelable(false);
            }
            mDialog.show();
        } else {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
        AppMethodBeat.o(13626);
    }

    @Override
    public void setBlockChecked(boolean checked) {
        AppMethodBeat.i(13629);
        // mBlock is null until showUserInfo has run, so this call depends on user info having been
        // shown first.
        mBlock.setChecked(checked);
        AppMethodBeat.o(13629);
    }

    @Override
    public void showUserInfo(final ChatSettingViewModel model) {
        AppMethodBeat.i(13622);
        // Kept in a field, while the listeners below read the final parameter captured when they
        // were created.
        this.model = model;
        View back = mRootView.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(13603);
                mPresenter.back(v);
                AppMethodBeat.o(13603);
            }
        });

        RoundImageView headImage = (RoundImageView) mRootView.findViewById(R.id.iv_user_avatar);
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(13606);
                // The event carries the user id in two places plus a flag that is true when this
                // user is the logged-in account.
                EventBusManager.postOnUiThread(new ChatAvatarClickEvent(null, model.getUserId(),
                        model.getUserId(), StringUtil.equalsIgnoreCase(model.getUserId(),
                        IMSDK.getService(IMLoginService.class).currentAccount()), null, "chat"));
                AppMethodBeat.o(13606);
            }
        });
        ViewUtils.displayImage(model.getUserAvatar(), headImage, R.drawable.chat_user_icon_default,
                R.drawable.chat_user_icon_default);

        userName = (TextView) mRootView.findViewById(R.id.tv_user_name);
        // Only the nickname and user id are supplied, and the first two arguments are null.
        String um = Utils.getShowName(null, null, model.getUserNickName(), model.getUserId());
        userName.setText(um);

        mBlock = (ImkitSwitch) mRootView.findViewById(R.id.sc_message_block);
        // On a repeat call, the listener from the previous call is still attached while this
        // setChecked runs.
        mBlock.setChecked(model.getMessageBlock());
        mBlock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppMethodBeat.i(13609);
                // a Boolean.TRUE tag on the switch suppresses further handling
                if (buttonView != null && (buttonView.getTag() == null || !(buttonView.getTag() instanceof Boolean) || !(Boolean) buttonView.getTag())) {

                    // The tag is set before the presenter call, so any toggle that happens during
                    // or after handling is skipped. Within this class nothing resets it.
                    mBlock.setTag(true);
                    mPresenter.messageBlockChanged(buttonView, isChecked);
                } else {
                    AppMethodBeat.o(13609);
                    return;
                }
                AppMethodBeat.o(13609);
            }
        });

        mTop = (ImkitSwitch) mRootView.findViewById(R.id.sc_conversation_top);
        // The pin-to-top row appears only in the main app. Elsewhere the switch, its label and the
        // divider are all hidden.
        if (IMSDKConfig.isMainApp()) {
            mTop.setChecked(model.isTop());
            mTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AppMethodBeat.i(13611);
                    // The model is updated before the presenter is told, so a later rebind with
                    // the same model keeps the new state.
                    model.setTop(isChecked);
                    mPresenter.topBlockChanged(buttonView, isChecked);
                    AppMethodBeat.o(13611);
                }
            });
        } else {
            mTop.setVisibility(View.GONE);
            mRootView.findViewById(R.id.sc_conversation_top_text).setVisibility(View.GONE);
            mRootView.findViewById(R.id.chat_setting_divider1).setVisibility(View.GONE);
        }
        AppMethodBeat.o(13622);
    }
}
