package ctrip.android.imlib.sdk.db.store;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

import ctrip.android.imlib.sdk.db.dao.DaoMaster;
import ctrip.android.imlib.sdk.db.dao.DaoSession;
import ctrip.android.imlib.sdk.manager.IMLoginManager;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;

/**
 * The chat database of the account logged in: one file per account, opened on first use and
 * reopened when the account changes. The stores read and write through its session.
 */
public class CTChatDbStore {

    private static DaoSession session;
    private static String sessionAccount;

    /** The session of the current account's database; null when no account or context is set. */
    static synchronized DaoSession session() {
        // With no account or no application context this gives null, and every store then writes
        // nothing and answers null, empty or 0.
        String account = IMLoginManager.instance().currentAccount();
        Context context = BaseContextUtil.getApplicationContext();
        if (TextUtils.isEmpty(account) || context == null) {
            return null;
        }
        // Lowercased so the file name and the reopen check ignore case: "Alice" and "alice" share
        // im_chat_alice.db.
        account = account.toLowerCase(Locale.ENGLISH);
        // A new helper and session are made only on the first call or when the account changes;
        // otherwise the cached session is reused.
        if (session == null || !account.equals(sessionAccount)) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "im_chat_" + account + ".db");
            session = new DaoMaster(helper.getWritableDb()).newSession_2();
            sessionAccount = account;
        }
        return session;
    }
}
