/*
 * Lets the user set or clear a remark (memo name) for one contact. The user ID and current memo
 * name come in through the fragment arguments and are read in onCreate. The view is built with
 * Cancel and Save buttons, a 30-limited edit field and the keyboard raised. Save runs checkValid,
 * then sends the remark through IMUserService. When the callback reports success, the fragment
 * closes and posts a PersonRemarkEvent on the UI thread; when it fails, it shows a toast.
 */
package ctrip.android.imkit.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.EditLengthFilter;
import ctrip.android.imkit.utils.InputMethodUtils;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.events.PersonRemarkEvent;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.user.IMUserService;
import ctrip.android.imlib.sdk.utils.StringUtil;

public class PersonRemarksFragment extends BaseFragment implements View.OnClickListener {
    public static final String USER_ID = "user_id";
    public static final String USER_MEMO_NAME = "user_memo_name";
    private String userId;
    private String memoName;
    private View rootView;
    private EditText remarks;

    /**
     * Stores the contact ID and existing memo name under USER_ID and USER_MEMO_NAME so that they
     * survive fragment recreation and are picked up in onCreate.
     */
    public static PersonRemarksFragment newInstance(final String chatId, final String memoName) {
        AppMethodBeat.i(13992);
        final Bundle args = new Bundle();
        args.putString(USER_ID, chatId);
        args.putString(USER_MEMO_NAME, memoName);
        final PersonRemarksFragment fragment = new PersonRemarksFragment();
        fragment.setArguments(args);
        AppMethodBeat.o(13992);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(13994);
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString(USER_ID);
            // The second argument is the fallback, so a missing key leaves memoName at its current
            // field value.
            memoName = bundle.getString(USER_MEMO_NAME, memoName);
        }
        // The arguments are read before super.onCreate, so userId and memoName are already set
        // while the base class's onCreate runs.
        super.onCreate(savedInstanceState);
        AppMethodBeat.o(13994);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(13997);
        rootView = inflater.inflate(R.layout.imkit_fragment_person_remarks, container, false);
        TextView mLeftTextView = (TextView) rootView.findViewById(R.id.chat_back_text);
        mLeftTextView.setOnClickListener(this);
        mLeftTextView.setText("取消");
        mLeftTextView.setPadding(DensityUtils.dp2px(getContext(), 10), 0, 0, 0);
        mLeftTextView.setTextColor(0xFF333333);
        mLeftTextView.setOnClickListener(this);
        rootView.findViewById(R.id.chat_back).setVisibility(View.GONE);

        TextView mTitleView = (TextView) rootView.findViewById(R.id.chat_title);
        mTitleView.setText("设置备注");
        remarks = (EditText) rootView.findViewById(R.id.person_remarks_memo);
        // This caps typing at the filter level; checkValid applies its own weighted 30 limit on
        // save.
        remarks.setFilters(new InputFilter[]{new EditLengthFilter(30)});
        // A memo name equal (ignoring case) to the encrypted user ID is treated as no real remark,
        // so the field starts empty instead of showing it.
        if (!StringUtil.equalsIgnoreCase(memoName, Utils.encryptUID(userId))) {
            remarks.setText(memoName);
        }
        TextView mRightTextView = (TextView) rootView.findViewById(R.id.right_text);
        mRightTextView.setText("保存");
        mRightTextView.setOnClickListener(this);
        AppMethodBeat.o(13997);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(13998);
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has assigned remarks, so the field exists when it takes focus
        // and the soft keyboard opens on it.
        remarks.setFocusable(true);
        remarks.requestFocus();
        InputMethodUtils.showSoftKeyboard(remarks);
        AppMethodBeat.o(13998);
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(14000);
        if (v == null) {
            AppMethodBeat.o(14000);
            return;
        }
        int id = v.getId();
        // The keyboard is hidden for any click before the branch, so both Cancel and Save dismiss
        // it.
        InputMethodUtils.hideSoftKeyboard(v);
        if (id == R.id.chat_back_text) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (id == R.id.right_text) {
            final String remark = remarks.getText().toString();
            // When the remark is rejected, checkValid has already shown the reason as a toast, so
            // nothing is sent. An empty remark passes and is sent as an empty string.
            if (!checkValid(remark)) {
                AppMethodBeat.o(14000);
                return;
            }
            // The third argument is passed as null. The result may arrive off the main thread, so
            // the handling is posted to the UI thread below.
            IMSDK.getService(IMUserService.class).updateContactsInfo(userId, remark, null, new IMResultCallBack<Object>() {
                @Override
                public void onResult(final IMResultCallBack.ErrorCode errorCode, final Object result, final Exception exception) {
                    AppMethodBeat.i(13985);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppMethodBeat.i(13984);
                            if (errorCode == IMResultCallBack.ErrorCode.SUCCESS) {
                                // The fragment may be detached by the time the result arrives, so
                                // each activity and context access is null-checked.
                                if (getActivity() != null) {
                                    getActivity().onBackPressed();
                                }
                                // This is posted even when the activity is gone, so subscribers
                                // still learn the new remark for userId.
                                EventBusManager.post(new PersonRemarkEvent(userId, remark));
                            } else if (getContext() != null) {
                                Toast.makeText(getContext(), Utils.getStringRes(getContext(), R.string.imkit_person_remark_setting_failed), Toast.LENGTH_SHORT).show();
                            }
                            AppMethodBeat.o(13984);
                        }
                    });
                    AppMethodBeat.o(13985);
                }
            });
        }
        AppMethodBeat.o(14000);

    }

    /**
     * 校验备注名是否合法
     * 1、只能输入中英文、数字、下划线和破折号
     * 2、输入内容不能超过30字符，1中文=2字符、1英文=1字符、1数字=1字符、1下划线=1字符、超过30字符展示提示“请输入不超过30个字符”
     * 3、仅通过customMemoName来判断
     */
    private boolean checkValid(final String customMemoName) {
        AppMethodBeat.i(14001);
        // Empty input skips both the character and length checks.
        if (TextUtils.isEmpty(customMemoName)) {
            AppMethodBeat.o(14001);
            return true;
        }
        int length = customMemoName.length();
        /**中文占2位，其余占1位*/
        int calLength = 0;
        /** 只能输入字母、数字、中文，下划线和破折号*/
        for (int i = 0; i < length; i++) {
            char character = customMemoName.charAt(i);
            // Characters in the CJK range U+4E00 to U+9FA5 count 2. For example, "张三ab" gives
            // 2+2+1+1 = 6.
            if (character >= '\u4E00' && character <= '\u9FA5') {
                calLength += 2;
            } else if ((character >= 'a' && character <= 'z') || (character >= 'A' && character <= 'Z') || character == '-'
                    || character == '_' || (character >= '0' && character <= '9')) {
                calLength += 1;
            } else {
                // The first character outside the allowed sets rejects the whole input at once,
                // before any length check, for example a space or an emoji.
                ChatCommonUtil.showToast("仅可输入中英文、数字、“-”、“_”");
                AppMethodBeat.o(14001);
                return false;
            }
        }
        // Exactly 30 passes. For example, 15 CJK characters give 30 and are accepted, while 16
        // give 32 and are rejected.
        if (calLength > 30) {
            ChatCommonUtil.showToast("请输入不超过30个字符");
            AppMethodBeat.o(14001);
            return false;
        }
        AppMethodBeat.o(14001);
        return true;
    }
}
