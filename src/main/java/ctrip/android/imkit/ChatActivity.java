/*
 * Launches and hosts the IM chat screens: static starters put a page ordinal under "goto_page" and
 * chat extras into an Intent for this activity, and onCreate reads them back to pick one fragment.
 * Most starters go through getRealIntent, getRealContext and startChatPage, so a null or
 * non-Activity context still launches from the application context in a new task. Inside the
 * activity, currentFragment is the visible page and fragmentsStacks holds the ones it replaced.
 * setCurrentFragment pushes, removeCurrentFragment pops, and back presses go to the current
 * fragment first, finishing the activity once the stack is empty. Every method except
 * getCurrentFragment first asks PatchProxy.proxy and skips its own body when the result is
 * supported.
 */
package ctrip.android.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.imkit.contract.BackHandlerInterface;
import ctrip.android.imkit.dependent.ChatShareModel;
import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imkit.fragment.AIGroupChatFragment;
import ctrip.android.imkit.fragment.BaseFragment;
import ctrip.android.imkit.fragment.BasePresenterFragment;
import ctrip.android.imkit.fragment.BizChatListFragment;
import ctrip.android.imkit.fragment.BizSingleChatFragment;
import ctrip.android.imkit.fragment.BnBSingleChatFragment;
import ctrip.android.imkit.fragment.CSGroupChatFragment;
import ctrip.android.imkit.fragment.CarSingleChatFragment;
import ctrip.android.imkit.fragment.ChatSettingFragment;
import ctrip.android.imkit.fragment.GroupChatFragment;
import ctrip.android.imkit.fragment.GroupChatSettingFragment;
import ctrip.android.imkit.fragment.ShareListFragment;
import ctrip.android.imkit.manager.ChatDetailStartManager;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.manager.FragmentExChangeManager;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.viewmodel.ChatListModel;
import ctrip.android.imkit.viewmodel.events.ActionChooseImageEvent;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.support.audio.CTChatPlayerManager;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Implements BackHandlerInterface. The fragment-tracking state below is shared by onBackPressed,
 * removeCurrentFragment and setCurrentFragment.
 */
public class ChatActivity extends BaseActivity implements BackHandlerInterface {
    /**
     * Each PatchProxy.proxy call in this class passes this field with its own method number. When
     * the returned PatchProxyResult is supported, the method returns that result, or nothing for
     * void methods, instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Intent extra key that carries a PAGE ordinal. onCreate turns it back into a PAGE through
     * PAGE.values(), so the writers and the reader must agree on the enum order.
     */
    private static final String EXTRA_GOTO_PAGE = "goto_page";
    /**
     * Fragments that were current before the present one, with the most recent on top.
     * currentFragment itself is pushed only when another fragment replaces it.
     */
    private Stack<BaseFragment> fragmentsStacks = new Stack<>();
    /**
     * The fragment that gets back presses first. While it is null, onBackPressed falls back to the
     * default activity behaviour.
     */
    protected BaseFragment currentFragment;

    /**
     * Only the ordinal travels in the Intent, so inserting or reordering constants changes what an
     * already built Intent opens. With the current order CHAT_SINGLE is 2 and CHAT_GROUP is 3.
     * UNKNOWN and CHAT_PERSON_DETAIL have no case in onCreate and end up on the chat list.
     */
    public enum PAGE {
        UNKNOWN, // default
        CHAT_LIST,
        CHAT_SINGLE,  //组合 单聊
        CHAT_GROUP,  //组合 群聊
        CHAT_SINGLE_SETTING, //单聊设置
        CHAT_GROUP_SETTING,  //群聊设置
        CHAT_SHARE_LIST, //分享
        CHAT_PERSON_DETAIL; //个人资料

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     *  构建打开单聊、群聊的 Intent，不启动页面
     * @param context
     * @param id
     * @param chatBizType
     * @param type
     * @return
     */
    public static Intent BuildIntent(Context context, String id, int chatBizType, ConversationType type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, id, chatBizType, type}, null, changeQuickRedirect, true, 15712, new Class[]{Context.class, String.class, Integer.TYPE, ConversationType.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        } else {
            Intent intent = getRealIntent(context);
            Bundle extras = new Bundle();
            // chatCurrentAI is true for every type other than CHAT. GROUP_CHAT gives true and
            // goto_page 3 (CHAT_GROUP), while CHAT gives false and 2. The intent is only returned;
            // the caller decides when to launch it.
            extras.putBoolean("chatCurrentAI", type != ConversationType.CHAT);
            extras.putString("chatId", id);
            extras.putInt("chatBizType", chatBizType);
            intent.putExtras(extras);
            intent.putExtra(EXTRA_GOTO_PAGE, type == ConversationType.CHAT ? PAGE.CHAT_SINGLE.ordinal() : PAGE.CHAT_GROUP.ordinal());
            return intent;
        }
    }

    /**
     *  直接返回启动当前activity 的 Intent
     * @param context
     * @return
     */
    private static Intent getRealIntent(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15708, new Class[]{Context.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        } else {
            Intent intent;
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK. A null or non-Activity context is therefore swapped for the
            // application context and given that flag, while an Activity context keeps the default
            // task.
            if (context != null && context instanceof Activity) {
                intent = new Intent(context, ChatActivity.class);
            } else {
                Context applicationContext = BaseContextUtil.getApplicationContext();
                intent = new Intent(applicationContext, ChatActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            return intent;
        }
    }

    private static Context getRealContext(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15709, new Class[]{Context.class}, Context.class);
        if (proxyResult.isSupported) {
            return (Context) proxyResult.result;
        } else {
            // Works with getRealIntent so that callers passing null still have a context to call
            // startActivity on. A non-null context comes back unchanged even when it is not an
            // Activity, which is why getRealIntent adds the new-task flag in that case too.
            return null == context ? BaseContextUtil.getApplicationContext() : context;
        }
    }

    /**
     *  打开指定的入口
     * @param context
     * @param type
     */
    public static void start(Context context, ChatActivity.PAGE type) {
        if (!PatchProxy.proxy(new Object[]{context, type}, null, changeQuickRedirect, true, 15707, new Class[]{Context.class, ChatActivity.PAGE.class}, Void.TYPE).isSupported) {
            Intent intent = getRealIntent(context);
            // Only the page ordinal is sent. A settings page opened this way reads chatId as null
            // in onCreate, because getStringExtra returns null for an absent key.
            intent.putExtra(EXTRA_GOTO_PAGE, type.ordinal());
            getRealContext(context).startActivity(intent);
        }
    }

    /**
     *  直接打开单聊、群聊
     * @param context
     * @param id
     * @param type
     */
    public static void startChatDetail(Context context, String id, int chatBizType, ConversationType type) {
        if (!PatchProxy.proxy(new Object[]{context, id, chatBizType, type}, null, changeQuickRedirect, true, 15710, new Class[]{Context.class, String.class, Integer.TYPE, ConversationType.class}, Void.TYPE).isSupported) {
            // A fresh Bundle is passed, so the chat gets only chatId, chatBizType and goto_page,
            // with no chatCurrentAI flag, unlike BuildIntent.
            ChatActivity.startChatPage(context, id, chatBizType, type, new Bundle());
        }
    }

    /**
     *  携带信息打开单聊、群聊，公用方法，切勿修改
     * @param context
     * @param id
     * @param chatBizType
     * @param type
     * @param extras
     */
    public static void startChatPage(Context context, String id, int chatBizType, ConversationType type, Bundle extras) {
        if (!PatchProxy.proxy(new Object[]{context, id, chatBizType, type, extras}, null, changeQuickRedirect, true, 15718, new Class[]{Context.class, String.class, Integer.TYPE, ConversationType.class, Bundle.class}, Void.TYPE).isSupported) {
            Intent intent = getRealIntent(context);
            // Any type other than CHAT opens the group page.
            intent.putExtra(EXTRA_GOTO_PAGE, type == ConversationType.CHAT ? PAGE.CHAT_SINGLE.ordinal() : PAGE.CHAT_GROUP.ordinal());
            Bundle extra = extras;
            // A null bundle is replaced. A supplied one is written into, so the caller's Bundle
            // gains chatId and chatBizType, and these overwrite any same-named keys the caller
            // set.
            if (null == extras) {
                extra = new Bundle();
            }

            extra.putString("chatId", id);
            extra.putInt("chatBizType", chatBizType);
            // putExtras copies the bundle's entries into the intent's own extras, next to
            // goto_page.
            intent.putExtras(extra);
            getRealContext(context).startActivity(intent);
        }
    }

    /**
     *  携带扩展字段打开单聊、群聊
     * @param context
     * @param id
     * @param chatBizType
     * @param type
     * @param extraJsonStr
     * @param chatCurrentAI  是否是ai 会话
     */
    public static void startChatDetailFromExtBus(Context context, String id,
                                                 int chatBizType, ConversationType type,
                                                 String extraJsonStr, boolean chatCurrentAI) {
        if (!PatchProxy.proxy(new Object[]{context, id, chatBizType, type, extraJsonStr, new Byte(chatCurrentAI ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 15711, new Class[]{Context.class, String.class, Integer.TYPE, ConversationType.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // chatCurrentAI here comes straight from the caller instead of being derived from
            // type; the JSON string is passed along without being parsed.
            Bundle extras = new Bundle();
            extras.putString("extraJsonStr", extraJsonStr);
            extras.putBoolean("chatCurrentAI", chatCurrentAI);
            startChatPage(context, id, chatBizType, type, extras);
        }
    }

    /**
     * 从cov 携带AI标题 场景 知识库 打开AI会话详情页
     * @param context
     * @param id
     * @param title AI对话title
     * @param chatBizType 会话业务类型
     * @param type 会话类型
     * @param chatSceneType 场景编号
     * @param knowledgeType 知识库编号
     * @param chatUserProfile 用户画像标识
     */
    public static void startChatDetailFromCov(Context context, String id, String title,
                                              int chatBizType, ConversationType type,
                                              int chatSceneType, int knowledgeType, String chatUserProfile) {
        if (!PatchProxy.proxy(new Object[]{context, id, title, chatBizType, type,
                chatSceneType, knowledgeType, chatUserProfile}, null,
                changeQuickRedirect, true, 15714,
                new Class[]{Context.class, String.class, String.class, Integer.TYPE, ConversationType.class,
                        Integer.TYPE, Integer.TYPE, String.class},
                Void.TYPE).isSupported) {
            Bundle extras = new Bundle();
            extras.putString("chatTitle", title);
            extras.putInt("chatSceneType", chatSceneType);
            extras.putInt("chatKnowledgeType", knowledgeType);
            extras.putString("chatUserProfile", chatUserProfile);
            // Here chatCurrentAI is true only for GROUP_CHAT, whereas BuildIntent marks every
            // non-CHAT type as AI. The title, scene, knowledge and profile extras reach the chat
            // fragment through the intent extras that onCreate passes to newInstance.
            extras.putBoolean("chatCurrentAI", type == ConversationType.GROUP_CHAT);
            startChatPage(context, id, chatBizType, type, extras);
        }
    }

    /**
     * 从cov 携带字段打开会话界面
     * @param context
     * @param chatListModel
     * @param type
     * @param chatBizType
     * @param startOption
     */
    public static void startEbkChatDetailFromCov(Context context, ConversationType type,
                                                 ChatListModel chatListModel, ChatDetailStartManager.StartOption startOption,
                                                 int chatBizType) {
        if (!PatchProxy.proxy(new Object[]{context, type,
                chatListModel, startOption, chatBizType}, null,
                changeQuickRedirect, true, 15713,
                new Class[]{Context.class, ConversationType.class,
                        ChatListModel.class, ChatDetailStartManager.StartOption.class,
                        Integer.TYPE},
                Void.TYPE).isSupported) {
            // The id, title and biz type come from the list item, and the scene, knowledge and
            // profile come from the start option. Both objects are dereferenced, so neither may be
            // null.
            startChatDetailFromCov(context, chatListModel.getPartnerId(), chatListModel.getTitle(),
                    chatListModel.getConversationBizType(), type,
                    startOption.sceneType, startOption.knowledgeType, startOption.userProfile);
        }
    }

    /**
     *  Bu 方法不要修改
     * @param context
     * @param id
     * @param title
     * @param chatBizType
     * @param threadId
     * @param chatAIQuestionValue
     * @param chatAIQuestionKey
     * @param chatAIQuestionParam
     * @param chatCurrentAI
     * @param chatSceneType
     * @param chatKnowledgeType
     * @param chatUserProfile
     */
    public static void startChatDetailFromBU(Context context, String id, String title,
                                             int chatBizType, String threadId,
                                             String chatAIQuestionValue, String chatAIQuestionKey, String chatAIQuestionParam,
                                             boolean chatCurrentAI, int chatSceneType, int chatKnowledgeType, String chatUserProfile) {
        if (!PatchProxy.proxy(new Object[]{context, id, title, chatBizType, threadId, chatAIQuestionValue, chatAIQuestionKey, chatAIQuestionParam, new Byte(chatCurrentAI ? (byte) 1 : (byte) 0), chatSceneType, chatKnowledgeType, chatUserProfile}, null, changeQuickRedirect, true, 15715, new Class[]{Context.class, String.class, String.class, Integer.TYPE, String.class, String.class, String.class, String.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            // Packs the BU fields into one bundle and always sets fromBu to true.
            Bundle extras = new Bundle();
            extras.putString("chatTitle", title);
            extras.putString("chatThreadId", threadId);
            extras.putBoolean("chatCurrentAI", chatCurrentAI);
            extras.putString("chatAIQuestionValue", chatAIQuestionValue);
            extras.putString("chatAIQuestionKey", chatAIQuestionKey);
            extras.putString("chatAIQuestionParam", chatAIQuestionParam);
            extras.putBoolean("fromBu", true);
            extras.putInt("chatSceneType", chatSceneType);
            extras.putInt("chatKnowledgeType", chatKnowledgeType);
            extras.putString("chatUserProfile", chatUserProfile);
            // The type is fixed at GROUP_CHAT, so onCreate picks among the group fragments by
            // chatBizType alone. 1110 and 1302 give CSGroupChatFragment, the rest of 1300–1399
            // gives AIGroupChatFragment, and anything else gives GroupChatFragment.
            startChatPage(context, id, chatBizType, ConversationType.GROUP_CHAT, extras);
        }
    }

    /**
     *  BU 方法不要修改
     * @param context
     * @param id
     * @param title
     * @param chatBizType
     * @param threadId
     * @param chatAIQuestionValue
     * @param chatAIQuestionKey
     * @param chatAIQuestionParam
     * @param chatCurrentAI
     * @param chatSceneType
     * @param chatKnowledgeType
     * @param chatUserProfile
     * @param extraParams
     */
    public static void startChatDetailFromBU(Context context, String id, String title,
                                             int chatBizType, String threadId,
                                             String chatAIQuestionValue, String chatAIQuestionKey, String chatAIQuestionParam,
                                             boolean chatCurrentAI, int chatSceneType, int chatKnowledgeType, String chatUserProfile, String extraParams) {
        if (!PatchProxy.proxy(new Object[]{context, id, title, chatBizType, threadId,
                chatAIQuestionValue, chatAIQuestionKey, chatAIQuestionParam,
                new Byte(chatCurrentAI ? (byte) 1 : (byte) 0), chatSceneType, chatKnowledgeType, chatUserProfile, extraParams},
                null, changeQuickRedirect, true, 15716,
                new Class[]{Context.class, String.class, String.class, Integer.TYPE, String.class, String.class,
                        String.class, String.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE,
                        String.class, String.class},
                Void.TYPE).isSupported) {
            // Writes the same keys as the twelve-argument overload, plus extraParams, and also
            // opens GROUP_CHAT.
            Bundle extras = new Bundle();
            extras.putString("chatTitle", title);
            extras.putString("chatThreadId", threadId);
            extras.putBoolean("chatCurrentAI", chatCurrentAI);
            extras.putString("chatAIQuestionValue", chatAIQuestionValue);
            extras.putString("chatAIQuestionKey", chatAIQuestionKey);
            extras.putString("chatAIQuestionParam", chatAIQuestionParam);
            extras.putBoolean("fromBu", true);
            extras.putInt("chatSceneType", chatSceneType);
            extras.putInt("chatKnowledgeType", chatKnowledgeType);
            extras.putString("chatUserProfile", chatUserProfile);
            extras.putString("extraParams", extraParams);
            startChatPage(context, id, chatBizType, ConversationType.GROUP_CHAT, extras);
        }
    }

    /**
     *  跳转到ai 群聊会话页面
     * @param context
     * @param id
     * @param chatBizType
     */
    public static void startChatDetailFromAIPage(Context context, String id, int chatBizType) {
        if (!PatchProxy.proxy(new Object[]{context, id, chatBizType}, null, changeQuickRedirect, true, 15717, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            Bundle extras = new Bundle();
            // With this empty bundle only chatId and chatBizType are added, and chatCurrentAI is
            // not set even though the page is a group chat.
            startChatPage(context, id, chatBizType, ConversationType.GROUP_CHAT, extras);
        }
    }

    public static void startSharePage(Context context, ChatShareModel model) {
        if (!PatchProxy.proxy(new Object[]{context, model}, null, changeQuickRedirect, true, 15719, new Class[]{Context.class, ChatShareModel.class}, Void.TYPE).isSupported) {
            // This starter builds the intent directly and calls context.startActivity, bypassing
            // getRealIntent and getRealContext. The given context is used as is: it is never
            // replaced when null and gets no new-task flag.
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra(EXTRA_GOTO_PAGE, PAGE.CHAT_SHARE_LIST.ordinal());
            // The four share fields travel as separate string extras, and onCreate rebuilds a
            // ChatShareModel from them.
            intent.putExtra("im_share_title", model.getTitle());
            intent.putExtra("im_share_content", model.getMessage());
            intent.putExtra("im_share_image_url", model.getImageUrl());
            intent.putExtra("im_share_webpage_url", model.getWebpageUrl());
            context.startActivity(intent);
        }
    }

    public static void startGroupSettingPage(Context context, String groupId) {
        if (!PatchProxy.proxy(new Object[]{context, groupId}, null, changeQuickRedirect, true, 15720, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            Intent intent = getRealIntent(context);
            intent.putExtra(EXTRA_GOTO_PAGE, PAGE.CHAT_GROUP_SETTING.ordinal());
            // Only the group id is sent. chatBizType stays absent and reads as 0 in onCreate,
            // where the settings case does not use it.
            Bundle extras=new Bundle();
            extras.putString("chatId",groupId);
            intent.putExtras(extras);
            getRealContext(context).startActivity(intent);
        }
    }

    private void updateUserInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15726, new Class[0], Void.TYPE).isSupported) {
            // Refreshes the logged-in user's info. onCreate calls this only after the login check
            // passes and before any fragment is built.
            ChatUserManager.updateLoginUserInfo();
        }
    }

    public BaseFragment getCurrentFragment() {
        // Plain field read with no proxy check. It returns null while no fragment has been set.
        return this.currentFragment;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 15729, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            // Only requestCode 1066 with a non-null result intent is handled here. A "photos" list
            // with at least one item is posted as an ActionChooseImageEvent through
            // EventBusManager, while a missing or empty list posts nothing. super is called in
            // every case.
            if (requestCode == 1066 && null != data) {
                ArrayList photos = (ArrayList) data.getSerializableExtra("photos");
                if (photos != null && photos.size() > 0) {
                    EventBusManager.post(new ActionChooseImageEvent(photos));
                }
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15725, new Class[0], Void.TYPE).isSupported) {
            // With no tracked fragment the default back behaviour runs. Otherwise the fragment
            // gets the first chance, and true means it consumed the press. If it did not,
            // removeCurrentFragment with isNeedBack=true either makes the previous fragment
            // current or finishes the activity when none remains.
            if (null == this.currentFragment) {
                super.onBackPressed();
            } else {
                boolean onBackPressed = this.currentFragment.onBackPressed();
                if (!onBackPressed) {
                    this.removeCurrentFragment(this.currentFragment, true);
                }

            }
        }
    }

    public boolean onContextItemSelected(MenuItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 15727, new Class[]{MenuItem.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            // Logs at error level each time a context-menu item is chosen, then defers to the
            // default handling.
            LogUtil.e("------onContextItemSelected");
            return super.onContextItemSelected(item);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15721, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            LogUtil.e("imkit activity create start");
            // When the user is not logged in, the login flow is started and no fragment is added.
            if (!ChatUserManager.isLogin()) {
                ChatUserManager.jumpToLogin(this);
            } else {
                Intent intent = this.getIntent();
                if (null == intent) {
                    return;
                }

                // User info is refreshed before the intent extras are turned into a fragment.
                this.updateUserInfo();
                // A missing goto_page reads as UNKNOWN (ordinal 0). The stored int indexes
                // PAGE.values() directly, so it must be a valid PAGE ordinal.
                PAGE type = PAGE.values()[intent.getIntExtra(EXTRA_GOTO_PAGE, PAGE.UNKNOWN.ordinal())];
                // An absent chatBizType reads as 0, which picks the default branch in both chat
                // cases below.
                int chatBizType = intent.getIntExtra("chatBizType", 0);
                String chatId = intent.getStringExtra("chatId");
                // Default fragment: UNKNOWN and CHAT_PERSON_DETAIL have no case, so they keep this
                // chat list.
                BasePresenterFragment fragment = new BizChatListFragment();
                switch (type) {
                    case CHAT_LIST:
                        fragment = new BizChatListFragment();
                        break;
                    case CHAT_SINGLE:
                        // Single chat by biz type: 108 gives CarSingleChatFragment, 5 gives
                        // BnBSingleChatFragment, and 114 and every other value give
                        // BizSingleChatFragment. Each gets the full intent extras, so chatId,
                        // chatBizType and any caller extras reach the fragment.
                        fragment = (BasePresenterFragment) (chatBizType == 108 ? CarSingleChatFragment.newInstance(intent.getExtras()) : (chatBizType == 5 ? BnBSingleChatFragment.newInstance(intent.getExtras()) : (chatBizType == 114 ? BizSingleChatFragment.newInstance(intent.getExtras()) : BizSingleChatFragment.newInstance(intent.getExtras()))));
                        break;
                    case CHAT_GROUP:
                        // Group chat: 1110 gives CSGroupChatFragment, and so does 1302, because it
                        // is tested before the 1300–1399 range. For example 1350 gives
                        // AIGroupChatFragment, and anything else, including 0, gives
                        // GroupChatFragment.
                        fragment = (BasePresenterFragment) (chatBizType == 1110 ? CSGroupChatFragment.newInstance(intent.getExtras()) : (chatBizType == 1302 ? CSGroupChatFragment.newInstance(intent.getExtras()) : (chatBizType >= 1300 && chatBizType <= 1399 ? AIGroupChatFragment.newInstance(intent.getExtras()) : GroupChatFragment.newInstance(intent.getExtras()))));
                        break;
                    case CHAT_SINGLE_SETTING:
                        // The settings pages receive only chatId, not the rest of the extras.
                        fragment = ChatSettingFragment.newInstance(chatId);
                        break;
                    case CHAT_GROUP_SETTING:
                        fragment = GroupChatSettingFragment.newInstance(chatId);
                        break;
                    case CHAT_SHARE_LIST:
                        String title = intent.getStringExtra("im_share_title");
                        String content = intent.getStringExtra("im_share_content");
                        String imageUrl = intent.getStringExtra("im_share_image_url");
                        String webUrl = intent.getStringExtra("im_share_webpage_url");
                        // The constructor takes title, content, web page URL and image URL, in
                        // that order, which differs from the order the extras are read above.
                        ChatShareModel model = new ChatShareModel(title, content, webUrl, imageUrl);
                        fragment = ShareListFragment.newInstance((String) null, ShareListFragment.ShareType.SHARE, model, null);
                }

                // The chosen fragment is handed to addFragment; nothing in this method calls
                // setCurrentFragment directly.
                this.addFragment(fragment);
                LogUtil.e("imkit activity create end");
            }
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 15728, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            // These are Android KeyEvent codes: 4 is BACK, 24 VOLUME_UP and 25 VOLUME_DOWN. Back
            // goes through onBackPressed and then returns false without calling super. The volume
            // keys adjust the chat audio player through CTChatPlayerManager and return true, so
            // the event counts as consumed.
            switch (keyCode) {
                case 4:
                    this.onBackPressed();
                    return false;
                case 24:
                    CTChatPlayerManager.getInstance(this).raiseVolume();
                    return true;
                case 25:
                    CTChatPlayerManager.getInstance(this).lowerVolume();
                    return true;
                default:
                    return super.onKeyDown(keyCode, event);
            }
        }
    }

    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15722, new Class[0], Void.TYPE).isSupported) {
            // Only logs after the default resume.
            super.onResume();
            LogUtil.e("imkit activity resume end");
        }
    }

    public void removeCurrentFragment(BaseFragment fragment, boolean isNeedBack) {
        if (!PatchProxy.proxy(new Object[]{fragment, new Byte(isNeedBack ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15724, new Class[]{BaseFragment.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // With no earlier fragment to return to, the activity finishes and the fragment is not
            // removed from the manager. Otherwise, if the given fragment is current, the most
            // recent earlier fragment is popped to become current. Removing a fragment that is not
            // current leaves the stack unchanged.
            if (this.fragmentsStacks.size() == 0) {
                this.finish();
            } else {
                if (this.currentFragment == fragment) {
                    this.currentFragment = this.fragmentsStacks.isEmpty() ? null : this.fragmentsStacks.pop();
                }

                // isNeedBack decides whether the fragment is also removed from the support
                // FragmentManager. With false, only the bookkeeping above changes.
                if (isNeedBack) {
                    FragmentExChangeManager.removeFragment(this.getSupportFragmentManager(), fragment);
                }

            }
        }
    }

    public void setCurrentFragment(BaseFragment fragment) {
        if (!PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 15723, new Class[]{BaseFragment.class}, Void.TYPE).isSupported) {
            // A fragment that is already current or already on the stack is ignored, so the same
            // fragment is never pushed twice. Example: with A current, setCurrentFragment(B)
            // pushes A and makes B current, and a later setCurrentFragment(A) does nothing because
            // A is on the stack.
            if (this.currentFragment != fragment && !this.fragmentsStacks.contains(fragment)) {
                // The first fragment set has nothing to push, so the stack stays empty. An
                // unconsumed back press from that fragment then finishes the activity.
                if (null != this.currentFragment) {
                    this.fragmentsStacks.push(this.currentFragment);
                }

                this.currentFragment = fragment;
            }
        }
    }
}
