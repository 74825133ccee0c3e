/*
 * Lets a user change their own nickname in a group chat. newInstance stores the group id, current
 * nickname and user id in the fragment arguments, and onCreate reads them back into fields before
 * onCreateView builds the views. As the user types, afterTextChanged turns the save button on or
 * off. Pressing save checks the text again with stricter rules, then calls the group service. On
 * success it posts an UpdateGroupUserNickEvent and closes. On failure it shows a toast and turns
 * the save button back on.
 */
package ctrip.android.imkit.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.EditLengthFilter;
import ctrip.android.imkit.utils.InputMethodUtils;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.viewmodel.events.UpdateGroupUserNickEvent;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.login.IMLoginService;

public class EditNickNameFragment extends BaseFragment
        implements View.OnClickListener, TextWatcher {
    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them. The
     * two sides must use the same keys.
     */
    private static final String BUNDLE_TAG_GROUP_ID = "group_id";
    private static final String BUNDLE_TAG_NICK_NAME = "nick_name";
    private static final String BUNDLE_TAG_USER_ID = "user_id";

    private ViewHolder mRootHolder;

    /**
     * Filled from the arguments in onCreate, which Android calls before onCreateView. This means
     * nickName is already set when the edit field is filled in.
     */
    private String groupId;
    private String nickName;
    private String userId;

    /**
     * Only the arguments Bundle is set here. The fields stay empty until onCreate runs.
     */
    public static EditNickNameFragment newInstance(@NonNull String groupId, String nickName, String userId) {
        AppMethodBeat.i(13675);
        Bundle args = new Bundle();
        args.putString(BUNDLE_TAG_GROUP_ID, groupId);
        args.putString(BUNDLE_TAG_NICK_NAME, nickName);
        args.putString(BUNDLE_TAG_USER_ID, userId);
        EditNickNameFragment editInfoFragment = new EditNickNameFragment();
        editInfoFragment.setArguments(args);
        AppMethodBeat.o(13675);
        return editInfoFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(13683);
        View root = inflater.inflate(R.layout.imkit_fragment_edit_nick_name, container, false);
        mRootHolder = new ViewHolder(root);
        // The starting text is set before the text watcher is added, so no afterTextChanged call
        // happens for it. The save button stays off until the user edits.
        if (!TextUtils.isEmpty(nickName)) {
            mRootHolder.etNickname.setText(nickName);
        }
        // EditLengthFilter(30) limits what can be typed. The 4 to 30 rule in checkValid is still
        // checked separately when saving.
        mRootHolder.etNickname.setFilters(new InputFilter[]{new EditLengthFilter(30)});
        mRootHolder.etNickname.addTextChangedListener(this);
        mRootHolder.tvCancel.setOnClickListener(this);
        mRootHolder.tvSave.setOnClickListener(this);
        mRootHolder.ivEtNicknameClear.setOnClickListener(this);
        // The save button starts off and pale. It is turned on only by afterTextChanged, or again
        // after a save fails.
        mRootHolder.tvSave.setEnabled(false);
        mRootHolder.tvSave.setTextColor(Color.parseColor("#A5D3EF"));
        AppMethodBeat.o(13683);
        return root;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(13685);
        // Views are told apart by their ids. A click from any other view does nothing.
        if (v.getId() == R.id.tv_cancel) {
            dismissSelf();
        } else if (v.getId() == R.id.tv_save) {
            saveNickName();
        } else if (v.getId() == R.id.iv_et_nickname_clear) {
            cleanInput();
        }
        AppMethodBeat.o(13685);
    }

    private void cleanInput() {
        AppMethodBeat.i(13689);
        // Setting empty text fires afterTextChanged, and that turns the save button off.
        mRootHolder.etNickname.setText("");
        AppMethodBeat.o(13689);
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        AppMethodBeat.i(13687);
        // Save is allowed when the weighted length from s_length is at least 4 and the text
        // differs from the starting nickname. For example, "ab中" weighs 1+1+3 = 5, so save is on.
        // "abc" weighs 3, so save is off.
        if (s_length(editable.toString()) >= 4 && !editable.toString().equals(nickName)) {
            setSaveBtnState(true);
        } else {
            setSaveBtnState(false);
        }
        AppMethodBeat.o(13687);
    }

    /**
     * Keeps the colour and the enabled state together. The pale colour means off and the stronger
     * blue means on.
     */
    private void setSaveBtnState(boolean enable) {
        AppMethodBeat.i(13688);
        if (enable) {
            mRootHolder.tvSave.setTextColor(Color.parseColor("#099fde"));
        } else {
            mRootHolder.tvSave.setTextColor(Color.parseColor("#A5D3EF"));
        }
        mRootHolder.tvSave.setEnabled(enable);
        AppMethodBeat.o(13688);
    }



    /**
     * Returns a weighted length. Each character from U+4E00 to U+9FA5 counts 3, and every other
     * character counts 1. An empty string gives 0.
     */
    private int s_length(String value) {
        AppMethodBeat.i(13697);
        int valueLength = 0;
        int leng = value.length();
        for (int i = 0; i < leng; i++) {
            /* 获取一个字符 */
            char chr = value.charAt(i);
            /* 判断是否为中文字符 */
            if (chr >= '\u4e00' && chr <= '\u9fa5') {
                valueLength += 3;
            } else {
                valueLength += 1;
            }
        }
        AppMethodBeat.o(13697);
        return valueLength;
    }

    private void saveNickName() {
        AppMethodBeat.i(13698);
        // The keyboard is hidden before validation, so it is gone whether or not the save goes
        // ahead.
        InputMethodUtils.hideSoftKeyboard(mRootHolder.etNickname);
        // This local nickName hides the field. this.nickName is the starting value from the
        // arguments.
        final String nickName = mRootHolder.etNickname.getText().toString();
        if (checkValid(nickName)) {
            // An unchanged name closes the screen without calling the service.
            if (nickName.equals(this.nickName)) {
                dismissSelf();
            } else {
                // The account comes from the login service at the moment of saving. It is not the
                // userId from the arguments.
                String account = IMSDK.getService(IMLoginService.class).currentAccount();
                IMSDK.getService(IMGroupService.class).updateMyNickNameInGroup(account, nickName,
                        groupId, new IMResultCallBack() {
                            @Override
                            public void onResult(final ErrorCode errorCode, Object result, Exception e) {
                                AppMethodBeat.i(13671);
                                // The result callback passes its UI work through
                                // ThreadUtils.runOnUiThread. This is where the toast, the button
                                // state and dismissSelf happen.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppMethodBeat.i(13669);
                                        if (errorCode == ErrorCode.SUCCESS) {
                                            // The event carries the group id and the logged-in
                                            // uid, so listeners can refresh that user's nickname
                                            // in that group.
                                            EventBusManager.postOnUiThread(new UpdateGroupUserNickEvent(groupId, ChatUserManager.getLoginUid()));
                                            dismissSelf();
                                        } else {
                                            ChatCommonUtil.showToast("修改失败，稍后再试");
                                            // The save button is turned back on so the user can
                                            // try again without editing.
                                            setSaveBtnState(true);
                                        }
                                        AppMethodBeat.o(13669);
                                    }
                                });
                                AppMethodBeat.o(13671);
                            }
                        });
            }
        } else {
            // The field is marked selected when the name is invalid. checkValid has already shown
            // a toast in every invalid case except empty text.
            mRootHolder.etNickname.setSelected(true);
        }
        AppMethodBeat.o(13698);
    }

    /**
     * Uses different weights from s_length. Characters from U+4E00 to U+9FA5 count 2, and ASCII
     * letters, digits, '-' and '_' count 1. Any other character stops the check at once with a
     * toast. For example, "ab中" totals 4 and passes, "abc" totals 3 and fails, and "a b" fails at
     * the space.
     */
    private boolean checkValid(String nickName) {
        AppMethodBeat.i(13693);
        if (TextUtils.isEmpty(nickName)) {
            AppMethodBeat.o(13693);
            return false;
        }
        int length = nickName.length();
        int total = 0;
        for (int i = 0; i < length; i++) {
            char c = nickName.charAt(i);
            if (c >= '\u4e00' && c <= '\u9fa5') {
                total += 2;
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') ||
                    c == '-' || c == '_' || (c >= '0' && c <= '9')) {
                total += 1;
            } else {
                ChatCommonUtil.showToast("仅可输入中英文、数字、“-”、“_”");
                AppMethodBeat.o(13693);
                return false;
            }
        }
        // Both ends are inclusive, so totals of exactly 4 or exactly 30 pass.
        if (total < 4 || total > 30) {
            ChatCommonUtil.showToast("请输入4-30个字符");
            AppMethodBeat.o(13693);
            return false;
        }
        AppMethodBeat.o(13693);
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(13678);
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // If there are no arguments, all three fields stay null. Then onCreateView leaves the
        // field empty, and updates would send a null groupId.
        if (bundle != null) {
            groupId = bundle.getString(BUNDLE_TAG_GROUP_ID);
            nickName = bundle.getString(BUNDLE_TAG_NICK_NAME);
            userId = bundle.getString(BUNDLE_TAG_USER_ID);
        }
        AppMethodBeat.o(13678);
    }

    @Override
    public String generatePageCode() {
        // The page code this fragment reports through generatePageCode.
        return "IM_modifiedgroupnickname";
    }

    private GroupChatSettingFragment mLastFragment;

    public void setGroupSettingObj(GroupChatSettingFragment fragment) {
        mLastFragment = fragment;
    }

    /**
     * Looks up the four views once from the inflated layout by id. They are reused by every
     * handler.
     */
    public class ViewHolder {
        public EditText etNickname;
        public TextView tvCancel;
        public ImageView ivEtNicknameClear;
        public TextView tvSave;

        public ViewHolder(View root) {
            AppMethodBeat.i(13673);
            etNickname = root.findViewById(R.id.et_nickname);
            tvCancel = root.findViewById(R.id.tv_cancel);
            ivEtNicknameClear = root.findViewById(R.id.iv_et_nickname_clear);
            tvSave = root.findViewById(R.id.tv_save);
            AppMethodBeat.o(13673);
        }
    }

}
