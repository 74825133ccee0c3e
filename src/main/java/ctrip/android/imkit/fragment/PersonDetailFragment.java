/*
 * Shows the profile page of one chat user and lets the viewer open a remark editor or start a
 * one-to-one chat with that user. The arguments packed by newInstance are read in onCreate.
 * onCreateView then loads the cached user row, plus the group member row for group chats, and
 * renders them through updateInfo. It also fetches fresh contact info and renders again on the UI
 * thread. Remark edits come back as PersonRemarkEvent through the event bus, which is registered
 * in onCreate and unregistered in onDestroy; they update memoName, the cached contact record and
 * the title.
 */
package ctrip.android.imkit.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.R;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.utils.ViewUtils;
import ctrip.android.imkit.viewmodel.events.PersonRemarkEvent;
import ctrip.android.imkit.widget.RoundImageView;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.db.entity.ContactInfo;
import ctrip.android.imlib.sdk.db.entity.UserInfo;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.db.store.CTChatUserInfoDbStore;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.model.IMUserInfo;
import ctrip.android.imlib.sdk.user.IMUserService;
import ctrip.android.imlib.sdk.utils.StringUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * Handles clicks from the back arrow and the "more" text in its own title bar through onClick;
 * other buttons get their own listeners.
 */
public class PersonDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Every method first asks PatchProxy.proxy with this field; when an installed redirect reports
     * isSupported, the method returns at once, or returns the redirect's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use these same
     * constants.
     */
    public static final String USER_ID = "user_id";
    public static final String PARTNER_ID = "partner_id";
    public static final String CONVERSATION_TYPE = "conversation_type";
    
    /**
     * Set once when the class loads and never recomputed, so a later change in screen width does
     * not change it. On a screen 1080 px wide where 130 dp is 390 px, the name is capped at 690
     * px.
     */
    private static int titleWidth = 0;

    private RoundImageView avatar;
    private TextView title;
    private ImageView gender;
    private View history;
    private TextView address;
    private TextView nick;
    private Button startChat;

    private String userId;
    private String partnerId;
    private String conversationType;
    /**
     * Shared between onCreateView, the fetch callback running off the UI thread, onEvent and the
     * remark button. Each of them may replace it or read it.
     */
    private UserInfo userInfo;
    private IMGroupMember memberInfo;
    /**
     * Remark for this user. updateInfo sets it from the contact record and onEvent sets it from
     * the edited value; it is null when there is no contact record.
     */
    private String memoName;
    private View rootView;

    static {
        AppMethodBeat.i(13980);
        titleWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(null, 130);
        AppMethodBeat.o(13980);
    }

    /**
     * Packs the three ids into the fragment's arguments rather than constructor fields, so the
     * values are still present when the system recreates the fragment.
     */
    public static PersonDetailFragment newInstance(String userId, String partnerId, String conversationType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { userId, partnerId, conversationType }, null, changeQuickRedirect, true, 18491, new Class[] { String.class, String.class, String.class });
        if (result.isSupported) {
            return (PersonDetailFragment) result.result;
        }
        AppMethodBeat.i(13937);
        Bundle args = new Bundle();
        args.putString(USER_ID, userId);
        args.putString(PARTNER_ID, partnerId);
        args.putString(CONVERSATION_TYPE, conversationType);
        PersonDetailFragment fragment = new PersonDetailFragment();
        fragment.setArguments(args);
        AppMethodBeat.o(13937);
        return fragment;
    }

    /**
     * Opens a bottom sheet with remark, blacklist, delete and cancel buttons. It does nothing if
     * the fragment has no context or activity, because the dialog and its layout need a live
     * context.
     */
    private void showMoreDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18497, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13970);
        Context context = getContext();
        if (context == null) {
            AppMethodBeat.o(13970);
            return;
        }
        if (getActivity() == null) {
            AppMethodBeat.o(13970);
            return;
        }
        // The window is anchored to the bottom with zero decor padding and MATCH_PARENT width, so
        // the sheet spans the screen edge to edge. Its height wraps the inflated buttons.
        final Dialog dialog = new Dialog(context, R.style.imkitBottomDialog);
        View v  = LayoutInflater.from(context).inflate(R.layout.imkit_dialog_person_detail_more, null);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.imkitBottomDialogAnim);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(v);


        Button btnTag =  v.findViewById( R.id.more_remark);
        Button btnBlack =  v.findViewById( R.id.more_blacklist);
        Button btnDel =  v.findViewById( R.id.more_delete);
        Button btnCancel =  v.findViewById( R.id.more_cancel);

        dialog.show();
        btnTag.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18504, new Class[]{View.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(13927);
                // The remark screen is seeded with the current memo name, or the user's nickname
                // when there is none. If userInfo has not been loaded, no nickname is passed.
                String memoName = TextUtils.isEmpty(PersonDetailFragment.this.memoName) ?
                        (PersonDetailFragment.this.userInfo != null ? PersonDetailFragment.this.userInfo.getNickName() : null) : PersonDetailFragment.this.memoName;
                // The editor gets this fragment's userId. The new remark comes back as a
                // PersonRemarkEvent handled by onEvent, not as a return value.
                addFragment(PersonRemarksFragment.newInstance(userId, memoName));
                dialog.dismiss();
                AppMethodBeat.o(13927);
            }
        });

        btnBlack.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18505, new Class[]{View.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(13928);
                dialog.dismiss();
                AppMethodBeat.o(13928);
            }
        });

        btnDel.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18506, new Class[]{View.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(13932);
                dialog.dismiss();
                AppMethodBeat.o(13932);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18507, new Class[]{View.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(13934);
                dialog.dismiss();
                AppMethodBeat.o(13934);
            }
        });
        AppMethodBeat.o(13970);

    }

    /**
     * Merges the group member record and the user record into the header views. The user's contact
     * info is assigned second, so it wins over the member's when both exist. Called once with
     * cached data and again after a successful fetch, so each branch must set or clear the state
     * left by the previous call.
     */
    private void updateInfo(UserInfo userInfo, IMGroupMember memberInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo, memberInfo}, this, changeQuickRedirect, false, 18495, new Class[]{UserInfo.class, IMGroupMember.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13963);
        String uid = this.userId;
        String grpNick = "";
        String userNick = "";
        ContactInfo contactInfo = null;
        if (memberInfo != null) {
            // Group nickname stays the empty string for one-to-one chats, where memberInfo is
            // null.
            grpNick = memberInfo.getNick();
            if ( memberInfo.getContactInfo() != null ) {
                contactInfo = memberInfo.getContactInfo();
            }
        }
        if (userInfo != null) {
            userNick = userInfo.getNickName();
            if ( userInfo.getContactInfo() != null ) {
                contactInfo = userInfo.getContactInfo();
            }
        }

        // A non-empty contact nickname takes precedence. Otherwise the plain user nickname is
        // used, which may be empty when userInfo is null.
        String nickName = null;
        if ( contactInfo != null && !TextUtils.isEmpty(contactInfo.getNickName()) ) {
            nickName = contactInfo.getNickName();
        } else {
            nickName = userNick;
        }
        if (contactInfo != null) {
            // Without contact info the avatar view is left as it was, so a second call keeps an
            // avatar set by the first.
            ViewUtils.displayChatAvatar(contactInfo.getAvatar(), avatar);
        }
        // Computed before the title so the remark button in showMoreDialog sees the same value
        // that was used for display.
        memoName = contactInfo != null ? contactInfo.getMemoName() : null;
        title.setText(Utils.getShowName(memoName, grpNick , nickName, uid));


        String addr = contactInfo != null ? contactInfo.getLocation() : null;
        // A null location counts as empty, so equals is only reached with a non-null string. The
        // literal "UNKNOWN" is hidden like an empty location.
        if (!TextUtils.isEmpty(addr) && !addr.equals("UNKNOWN")) {
            address.setVisibility(View.VISIBLE);
            address.setText(addr);
        } else {
            address.setVisibility(View.GONE);
        }
        String gend = contactInfo != null ? contactInfo.getGender() : null;
        // Only "UNKNOWN", "M" and "F" change the icon. A null or any other value leaves it in its
        // earlier state, which is GONE from onCreateView on the first call.
        if(TextUtils.equals(gend, "UNKNOWN")){
            gender.setVisibility(View.GONE);
        }else if(TextUtils.equals(gend, "M")){
            gender.setVisibility(View.VISIBLE);
            gender.setImageResource(R.drawable.imkit_chat_person_detail_male);
        }else if(TextUtils.equals(gend, "F")){
            gender.setVisibility(View.VISIBLE);
            gender.setImageResource(R.drawable.imkit_chat_person_detail_female);
        }
        // The nickname row is shown in both branches. When the nickname is empty or equals
        // StringUtil.encryptUID(uid) ignoring case, the encoded id is shown instead, so the row is
        // never blank.
        if ( !TextUtils.isEmpty(nickName) && !StringUtil.equalsIgnoreCase(nickName, StringUtil.encryptUID(uid)) ) {
            nick.setVisibility(View.VISIBLE);
            nick.setText("昵称："+ nickName);
        } else {
            nick.setVisibility(View.VISIBLE);
            nick.setText("昵称："+ StringUtil.encryptUID(uid));
        }
        AppMethodBeat.o(13963);

    }

    @Override
    public void onClick(View v) {

        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18496, new Class[]{View.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13967);
        if (v == null) {
            AppMethodBeat.o(13967);
            return;
        }
        // Clicks rejected by Utils.checkClickValidate are dropped before the id is read.
        if (!Utils.checkClickValidate()) {
            AppMethodBeat.o(13967);
            return;
        }
        int id = v.getId();
        if (id == R.id.chat_back) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }

        } else if (id == R.id.right_text) {
            showMoreDialog();

        }
        AppMethodBeat.o(13967);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18492, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13939);
        // Arguments are read before super.onCreate and before any view exists, because
        // onCreateView relies on userId, partnerId and conversationType being set.
        Bundle bundle = (Bundle) this.getArguments();
        if (bundle != null) {
            this.userId = bundle.getString(USER_ID);
            this.partnerId = bundle.getString(PARTNER_ID);
            this.conversationType = bundle.getString(CONVERSATION_TYPE);
        }

        // Registration lasts from here until onDestroy, so remark events can arrive while no view
        // exists; onEvent checks title for that case.
        EventBusManager.register(this);
        super.onCreate(savedInstanceState);
        AppMethodBeat.o(13939);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 18494, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class});
        if (result.isSupported) {
            return (View) result.result;
        }
        AppMethodBeat.i(13955);
        rootView = inflater.inflate(R.layout.imkit_fragment_person_detail, container, false);

        // Only the "groupchat" type looks up a member row, keyed by partnerId as the group and
        // userId as the member. For other types memberInfo stays null.
        if ( TextUtils.equals("groupchat", conversationType)) {
            memberInfo = CTChatGroupMemberDbStore.instance().getGrogupMember(partnerId, userId);
        }
        // Cached row from the local store, possibly null for a user not seen before; updateInfo
        // handles null.
        userInfo = CTChatUserInfoDbStore.instance().userInfoForID(userId);

        rootView.findViewById(R.id.chat_back).setOnClickListener(this);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.chat_title);
        tvTitle.setText("详细资料");

        TextView rightText = (TextView) rootView.findViewById(R.id.right_text);
        rightText.setTextColor(0xff333333);
        rightText.setText("更多");
        rightText.setOnClickListener(this);

        avatar = (RoundImageView) rootView.findViewById(R.id.person_detail_img);
        title = (TextView) rootView.findViewById(R.id.person_detail_name);
        // Caps the name so it cannot push the gender icon beyond the screen width.
        title.setMaxWidth(titleWidth);
        gender = (ImageView) rootView.findViewById(R.id.person_detail_gender);
        gender.setVisibility(View.GONE);
        history = rootView.findViewById(R.id.person_detail_history);
        history.setVisibility(View.GONE);

        address = (TextView) rootView.findViewById(R.id.person_detail_address);

        nick = (TextView) rootView.findViewById(R.id.person_detail_nick);
        startChat = (Button) rootView.findViewById(R.id.person_detail_chat);

        // Renders from local data right away so the page is not empty while the network fetch
        // runs.
        updateInfo(userInfo, memberInfo);

        // On success the member row is read again and userInfo is replaced in the callback's own
        // thread. Only the view update is posted to the UI thread. On failure or a null result
        // nothing changes and the cached display stays.
        IMSDK.getService(IMUserService.class).fetchContactsInfo(userId, new IMResultCallBack<UserInfo>(){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(ErrorCode errorCode, UserInfo result, Exception exception) {
                if (PatchProxy.proxy(new Object[]{errorCode, result, exception}, this, changeQuickRedirect, false, 18500, new Class[]{ErrorCode.class, UserInfo.class, Exception.class}).isSupported) {
                    return;
                }
                AppMethodBeat.i(13922);
                if (errorCode == ErrorCode.SUCCESS && result != null ) {
                    if ( TextUtils.equals("groupchat", conversationType)) {
                        memberInfo = CTChatGroupMemberDbStore.instance().getGrogupMember(partnerId, userId);
                    }
                    userInfo = result;
                    ThreadUtils.runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18502, new Class[0]).isSupported) {
                                return;
                            }
                            AppMethodBeat.i(13919);
                            updateInfo(userInfo, memberInfo);
                            AppMethodBeat.o(13919);
                        }
                    });
                }
                AppMethodBeat.o(13922);
            }
        });

        // no chat button or "more" menu on the current user's own profile
        String curUid = IMSDK.getService(IMLoginService.class).currentAccount();
        // The comparison ignores case, so ids that differ only in letter case still count as the
        // current account.
        if ( StringUtil.equalsIgnoreCase(userId, curUid)) {
            startChat.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
        } else {
            startChat.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.VISIBLE);
            startChat.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18503, new Class[]{View.class}).isSupported) {
                        return;
                    }
                    AppMethodBeat.i(13925);
                    // The current activity is finished first, and a one-to-one chat with this user
                    // is then started from it.
                    if (getActivity() != null) {

                        getActivity().finish();

                        ChatActivity.startChatDetail(getActivity(), userId, 0, ConversationType.CHAT);
                    }
                    AppMethodBeat.o(13925);
                }
            });
        }


        View view = rootView;
        AppMethodBeat.o(13955);
        return view;
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18493, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13940);
        // Pairs with the registration in onCreate; without it the bus would keep delivering events
        // to a destroyed fragment.
        EventBusManager.unregister(this);
        super.onDestroy();
        AppMethodBeat.o(13940);
    }

    /**
     * Applies a remark saved by the remark editor. Events for other users are ignored, with ids
     * compared ignoring case. The cached data is updated before the title check, so it stays
     * current even when no view exists yet.
     */
    @Subscribe
    public void onEvent(PersonRemarkEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 18498, new Class[]{PersonRemarkEvent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13975);
        if (event == null) {
            AppMethodBeat.o(13975);
            return;
        }
        if (!StringUtil.equalsIgnoreCase(userId, event.uid)) {
            AppMethodBeat.o(13975);
            return;
        }
        memoName = event.memoName;
        if (userInfo != null ) {
            if ( userInfo.getContactInfo() != null ) {
                // An existing contact record is edited in place, so a later updateInfo call with
                // this userInfo shows the new remark.
                userInfo.getContactInfo().setMemoName(memoName);
            } else {
                // Without a contact record, one is built from the SDK's user info, carrying its
                // id, portrait and nickname along with the remark. It is saved through
                // updateUserInfo; the local userInfo object itself is not changed here.
                IMUserInfo info = IMSDK.getService(IMUserService.class).userInfo(userInfo.getUserID());
                ContactInfo contactInfo = new ContactInfo();
                contactInfo.setContactId(info.getUserID());
                contactInfo.setAvatar(info.getPortraitUrl());
                contactInfo.setMemoName(memoName);
                contactInfo.setNickName(info.getNick());
                info.setContactInfo(contactInfo);
                IMSDK.getService(IMUserService.class).updateUserInfo(info, false, null);
            }
        }


        // Events can arrive before onCreateView or after the view is gone; in that case only the
        // data above is updated.
        if (title == null) {
            AppMethodBeat.o(13975);
            return;
        }
        // Clearing the remark falls back to the nickname and user id display. Without userInfo
        // only the fragment's user id is available.
        if ( TextUtils.isEmpty(memoName) ) {
            title.setText(Utils.getShowName(memoName, null, userInfo != null ? userInfo.getNickName() : null, userInfo != null ? userInfo.getUserID() : userId));
        } else {
            title.setText(memoName);
        }
        AppMethodBeat.o(13975);
    }



}
