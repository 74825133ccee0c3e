package ctrip.base.ui.emoticonkeyboard.input.at;

import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.activity.ComponentActivity;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.base.ui.emoticonkeyboard.EmoticonKeyboardTraceManager;
import ctrip.base.ui.emoticonkeyboard.input.BaseTextHandler;
import ctrip.base.ui.emoticonkeyboard.input.config.AtConfig;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The @-mentions of the input. The user list page is asked for by the event
 * "EmojiKeyboardAtUserSelectEvent" (bizType, type, tag, pageid), the same way the panel asks for a
 * picture; the picked user comes back by "EmojiKeyboardAtUserSelectedEvent" (uid, nickName) and is
 * put in at the cursor as "@nickName ". A DEL key right after a mention deletes the whole mention.
 */
public class AtTextHandler extends BaseTextHandler {
    public static final String EVENT_SELECT_AT_USER = "EmojiKeyboardAtUserSelectEvent";
    public static final String EVENT_AT_USER_SELECTED = "EmojiKeyboardAtUserSelectedEvent";

    private final List<AtUserInfo> atUsers = new ArrayList<>();
    private EditText editText;
    private ComponentActivity activity;
    private AtConfig atConfig;
    private boolean jumpSelectAtUser;
    /**
     * Whether the page was opened by typing "@", whose "@" the picked mention replaces.
     */
    private boolean replaceTypedAt;

    public void bindEditText(EditText editText) {
        this.editText = editText;
    }

    public void setActivity(ComponentActivity activity) {
        this.activity = activity;
    }

    /**
     * @return whether the config can be used: it must name the business whose users are picked
     */
    public boolean setAtConfig(AtConfig atConfig) {
        // A null config, or one without bizType, also clears the config set before. After that,
        // opening the page and typing "@" do nothing.
        if (atConfig == null || TextUtils.isEmpty(atConfig.bizType)) {
            this.atConfig = null;
            return false;
        }
        this.atConfig = atConfig;
        return true;
    }

    /**
     * Opens the user list page.
     *
     * @param type           EmoticonKeyboardTraceManager.AT_PAGE_SHOW_TYPE_*
     * @param fromOutCall    whether the page is opened by the page hosting the panel
     * @return whether the page is opened (false without a usable @ config or page)
     */
    public boolean openUserListPage(int type, boolean fromOutCall) {
        if (atConfig == null || activity == null || activity.isFinishing()) {
            return false;
        }
        JSONObject args = new JSONObject();
        try {
            args.put("bizType", atConfig.bizType);
            args.put("type", type);
            args.put("fromOutCall", fromOutCall);
            // tag and pageid are sent only when a trace manager is set.
            if (mTraceManager != null) {
                args.put("tag", mTraceManager.getTag());
                args.put("pageid", mTraceManager.getPageId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both flags are set before the event goes out, so they already hold when the picked user
        // comes back.
        replaceTypedAt = type == EmoticonKeyboardTraceManager.AT_PAGE_SHOW_TYPE_INPUT_CALL;
        jumpSelectAtUser = true;
        CtripEventCenter.getInstance().sendMessage(EVENT_SELECT_AT_USER, args);
        if (mTraceManager != null) {
            mTraceManager.traceInputPannelAtPageShow(type);
        }
        return true;
    }

    /**
     * Whether the user list page was opened since the last call: the panel comes back when the
     * page returns. Read once, on the page's resume.
     */
    public boolean isJumpSelectAtUser() {
        // Reading clears the flag: a second call returns false until the page is opened again.
        boolean jump = jumpSelectAtUser;
        jumpSelectAtUser = false;
        return jump;
    }

    public void setAtUserList(List<AtUserInfo> atUserList) {
        atUsers.clear();
        if (atUserList != null) {
            atUsers.addAll(atUserList);
        }
    }

    /**
     * The mentioned users whose mention is still in the text.
     */
    public List<AtUserInfo> getAtUserList() {
        List<AtUserInfo> result = new ArrayList<>();
        // Without a bound EditText no mention counts as present, so the list is empty.
        String text = editText == null ? "" : editText.getText().toString();
        for (AtUserInfo user : atUsers) {
            // A user counts if "@nickName" appears anywhere in the text, even inside a longer
            // name: "@Ann" is found in "@Anna".
            if (user != null && !TextUtils.isEmpty(user.nickName) && text.contains(user.getAtText())) {
                result.add(user);
            }
        }
        return result;
    }

    public void insertAtUser(AtUserInfo user) {
        if (editText == null || user == null || TextUtils.isEmpty(user.nickName)) {
            return;
        }
        Editable editable = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        // Example: with "hi @" and the cursor at 4, start becomes 3. The typed "@" is then
        // replaced, giving "hi @Ann ".
        if (replaceTypedAt && start > 0 && editable.charAt(start - 1) == '@') {
            start--;
        }
        // Cleared so that only the first insert after a typed "@" replaces it.
        replaceTypedAt = false;
        // Max keeps the end from falling before start when there is no selection.
        editable.replace(start, Math.max(editText.getSelectionEnd(), start), user.getAtText() + " ");
        // The user is added once per insertion; a DEL over one mention removes one entry.
        atUsers.add(user);
    }

    @Override
    public boolean onTextChanged(Editable editable, int start, int before, int count) {
        // One "@" typed by hand opens the user list when the config asks for it.
        if (atConfig != null && atConfig.autoShow && count == 1 && before == 0
                && start < editable.length() && editable.charAt(start) == '@') {
            openUserListPage(EmoticonKeyboardTraceManager.AT_PAGE_SHOW_TYPE_INPUT_CALL, false);
            // True tells the caller that this change was consumed.
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyListener(Editable editable, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN || editText == null) {
            return false;
        }
        // Only a collapsed cursor past position 0 is handled. A selection is left to the normal
        // DEL.
        int end = editText.getSelectionStart();
        if (end != editText.getSelectionEnd() || end <= 0) {
            return false;
        }
        String before = editable.subSequence(0, end).toString();
        // The first user in list order whose mention ends at the cursor wins. The loop returns
        // right after removing from the list, so it never iterates on after the change.
        for (AtUserInfo user : atUsers) {
            if (user == null || TextUtils.isEmpty(user.nickName)) {
                continue;
            }
            String mention = user.getAtText() + " ";
            // Example: for "hi @Ann " with the cursor at 8, the mention "@Ann " is 5 long, so 3..8
            // is deleted. For "hi @Ann" with the cursor at 7, 3..7 is deleted.
            int start = before.endsWith(mention) ? end - mention.length()
                    : before.endsWith(user.getAtText()) ? end - user.getAtText().length() : -1;
            if (start >= 0) {
                editable.delete(start, end);
                atUsers.remove(user);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        // The callback is registered under this handler and unregistered on detach, so a picked
        // user is only taken in while attached.
        CtripEventCenter.getInstance().register(this, EVENT_AT_USER_SELECTED, new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(String messageName, final JSONObject message) {
                if (message == null) {
                    return;
                }
                // optString gives "" for a missing key. An empty nickName makes insertAtUser do
                // nothing.
                final AtUserInfo user = new AtUserInfo(message.optString("uid"), message.optString("nickName"));
                // The callback may arrive off the UI thread, but the EditText must be changed on
                // it.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        insertAtUser(user);
                    }
                });
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        CtripEventCenter.getInstance().unregister(this, EVENT_AT_USER_SELECTED);
    }
}
