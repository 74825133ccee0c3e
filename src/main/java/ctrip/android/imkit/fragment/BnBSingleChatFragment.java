/*
 * Extends the single chat screen so it can show a listing card built from JSON passed in the
 * fragment arguments. onCreate parses the "extraJsonStr" argument into five card fields. After the
 * first message load, and on every reload, addCardToUI packs those fields into a JSON object and
 * asks the presenter to add a local custom message of type "CHT05". newInstance registers a shared
 * holder factory for "CHT05" with ChatMessageHolderFactory, so the card has a view holder to
 * render with. Outgoing messages from this screen are tagged with business type "5".
 */
package ctrip.android.imkit.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.extend.ChatExtendBaseHolder;
import ctrip.android.imkit.extend.ChatExtendHolderFactory;
import ctrip.android.imkit.widget.chat.BaseChatHolder;
import ctrip.android.imkit.widget.chat.ChatBnBUICardHolder;
import ctrip.android.imkit.widget.chat.ChatMessageHolderFactory;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BnBSingleChatFragment extends SingleChatFragment {
    /**
     * Every PatchProxy.proxy call in this class checks this redirect; when a patch reports
     * isSupported, the method returns the patched result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These five constants are the JSON keys that onCreate reads from the "extraJsonStr" argument.
     */
    public static final String CHAT_EXTRA_TITLE = "extraTitle";
    public static final String CHAT_EXTRA_IMG_URL = "extraImgUrl";
    public static final String CHAT_EXTRA_DESC = "extraDesc";
    public static final String CHAT_EXTRA_PRICE = "extraPrice";
    public static final String CHAT_EXTRA_JUMP_URL = "extraJumpUrl";

    /**
     * Every card field starts empty, so missing or unparsable arguments leave addCardToUI with no
     * title and URL, and no card is shown.
     */
    private String cardTitle = "";
    private String cardDescription = "";
    private String cardImgUrl = "";
    private String cardDetailUrl = "";
    private String cardPrice = "";

    /**
     * Static, so all instances share it; it is built once in the static initializer below.
     */
    private static ChatExtendHolderFactory<IMCustomMessage> cardMessageHolderFactory;

    static {
        // Each AppMethodBeat.i call is paired with an AppMethodBeat.o call using the same id to
        // bracket a method for tracing, and every exit path closes its pair.
        AppMethodBeat.i(13431);
        // Each getItemHolder call creates a fresh ChatBnBUICardHolder, whatever class is passed
        // and whether or not the message is the user's own.
        BnBSingleChatFragment.cardMessageHolderFactory = new ChatExtendHolderFactory<IMCustomMessage>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ChatExtendBaseHolder getItemHolder(Class<IMCustomMessage> clazz, boolean isMyMessage) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz, new Byte(isMyMessage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18308, new Class[]{Class.class, Boolean.TYPE});
                if (result.isSupported) {
                    return (ChatExtendBaseHolder) result.result;
                }
                AppMethodBeat.i(13405);
                ChatBnBUICardHolder holder = new ChatBnBUICardHolder(null);
                AppMethodBeat.o(13405);
                return holder;
            }
        };
        AppMethodBeat.o(13431);
    }

    public BnBSingleChatFragment() {
    }

    /**
     * Sets the arguments and registers the card holder before returning, so "CHT05" messages can
     * be rendered once this fragment's card is added.
     */
    public static BnBSingleChatFragment newInstance(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, 18299, new Class[]{Bundle.class});
        if (result.isSupported) {
            return (BnBSingleChatFragment) result.result;
        }
        AppMethodBeat.i(13410);
        BnBSingleChatFragment fragment = new BnBSingleChatFragment();
        fragment.setArguments(bundle);

        // Runs on every newInstance call, not just the first one.
        registerCardMessage();
        AppMethodBeat.o(13410);
        return fragment;
    }

    /**
     * Maps custom message type "CHT05" with content class IMCustomMessage to the shared card
     * factory. It is public, so it can also be called without creating a fragment.
     */
    public static void registerCardMessage() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18300, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13411);
        ChatMessageHolderFactory.registerCustomMessage("CHT05", IMCustomMessage.class, BnBSingleChatFragment.cardMessageHolderFactory);
        AppMethodBeat.o(13411);
    }

    @Override
    public boolean needOrderEntrance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18307, new Class[0]);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AppMethodBeat.i(13429);
        boolean mainApp = IMSDKConfig.isMainApp();
        AppMethodBeat.o(13429);
        return mainApp;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18302, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13419);
        super.onActivityCreated(savedInstanceState);
        AppMethodBeat.o(13419);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18301, new Class[]{Bundle.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13418);
        super.onCreate(savedInstanceState);
        // Null arguments, a missing key, or an empty string all skip parsing. For example,
        // {"extraTitle":"A","extraJumpUrl":"u"} gives a title of "A" and a detail URL of "u", and
        // because optString returns "" for absent keys the other three fields stay empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String jsonStr = bundle.getString("extraJsonStr", "");
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    JSONObject object = new JSONObject(jsonStr);
                    this.cardTitle = object.optString(CHAT_EXTRA_TITLE);
                    this.cardDescription = object.optString(CHAT_EXTRA_DESC);
                    this.cardDetailUrl = object.optString(CHAT_EXTRA_JUMP_URL);
                    this.cardImgUrl = object.optString(CHAT_EXTRA_IMG_URL);
                    this.cardPrice = object.optString(CHAT_EXTRA_PRICE);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        AppMethodBeat.o(13418);
    }

    @Override
    public void onMessageFirstLoad(List<IMMessage> messages) {
        if (PatchProxy.proxy(new Object[]{messages}, this, changeQuickRedirect, false, 18304, new Class[]{List.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13421);
        // Super runs first, so the loaded history is in place before the card is appended.
        super.onMessageFirstLoad(messages);
        addCardToUI();
        AppMethodBeat.o(13421);
    }

    @Override
    public void onMessageReload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18305, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13422);
        // Unlike onMessageFirstLoad, this does not call super; it only adds the card again.
        addCardToUI();
        AppMethodBeat.o(13422);
    }

    @Override
    public void setMessageParams(IMMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 18303, new Class[]{IMMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13420);
        // Super fills the common parameters first, then the business type is overwritten with "5".
        super.setMessageParams(message);
        if (message != null) {
            message.setBizType("5");
        }
        AppMethodBeat.o(13420);
    }

    private void addCardToUI() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18306, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(13427);
        // Both title and detail URL are required; image, description and price may be empty
        // strings.
        if (!TextUtils.isEmpty(this.cardTitle) && !TextUtils.isEmpty(this.cardDetailUrl)) {
            JSONObject params = new JSONObject();
            try {
                params.put("cardImg", this.cardImgUrl);
                params.put("cardTitle", this.cardTitle);
                params.put("cardDescription", this.cardDescription);
                params.put("cardDetailUrl", this.cardDetailUrl);
                params.put("cardPrice", this.cardPrice);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            ((ChatDetailContact.IPresenter) mPresenter).addUICustomMessage("民宿卡片消息", "CHT05", params);
            IMActionLogUtil.logCode("im_appear_bnb_room");
            AppMethodBeat.o(13427);
        } else {
            AppMethodBeat.o(13427);
        }

    }
}
