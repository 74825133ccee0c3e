package com.chat;

import android.app.Application;

import com.ctrip.minotro.common.LaunchInit;
import com.ctrip.minotro.common.storage.Storage;

import ctrip.android.imkit.viewmodel.ChatListModel;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The line that the message list shows for a guest chat: the last message's text, after the unread count of a muted chat. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EbkChatConversationHelperTest {

    @Before
    public void setUp() {
        // as on a device; the method tracing in these classes hooks it
        ReflectionHelpers.setStaticField(android.app.ActivityThread.class, "sCurrentActivityThread",
                RuntimeEnvironment.getActivityThread());
        Application app = RuntimeEnvironment.getApplication();
        // an installed package has a native library directory (empty here: the app ships no native code)
        app.getApplicationInfo().nativeLibraryDir = new File(app.getApplicationInfo().dataDir, "lib").getPath();
        // the app as it runs once the privacy notice was accepted (the texts come from its Shark set-up)
        Storage.setPrivacyShown(app, true);
        // Runs after the privacy flag and the library directory are set, so the launch set-up sees
        // the app as it runs on a device.
        LaunchInit.getInstance().init2();
    }

    private static IMMessage message(IMMessageContent content) {
        IMMessage message = new IMMessage();
        message.setContent(content);
        return message;
    }

    @Test
    public void lastMessageLineOfAChat() {
        // A custom message with action CBZ03 shows as the order tag whatever its title. One with
        // CBZ04 shows ext.answer instead of its title.
        assertEquals("[订单]", EbkChatConversationHelper.getMessageContent(message(IMCustomMessage.obtain(
                "{\"action\":\"CBZ03\",\"title\":\"order 123\"}"))));
        assertEquals("Breakfast is 7-10am", EbkChatConversationHelper.getMessageContent(message(IMCustomMessage.obtain(
                "{\"action\":\"CBZ04\",\"title\":\"Q\",\"ext\":{\"answer\":\"Breakfast is 7-10am\"}}"))));

        ChatListModel chat = new ChatListModel();
        chat.setNeedSender(true);
        // This overload also updates the chat it is given. For a system notice it clears
        // needSender as well as returning the text.
        chat.setMessage(EbkChatConversationHelper.getMessageContent(chat,
                message(IMCustomSysMessage.obtain("guest joined", "NBZ22", "", false))));
        assertEquals("[系统消息]", chat.getMessage());
        assertFalse(chat.isNeedSender());   // a system notice is shown without a sender name

        chat.setBlock(true);
        chat.setUnReadCount(3);
        chat.setNickName("Alice");
        // Muted chat with 3 unread: the count prefix, then the nickname and a full-width colon,
        // then the message.
        assertEquals("[3条未读]Alice：[系统消息]", EbkChatConversationHelper.buildSenderLastMessage(chat, true));
        chat.setRemindMe(true);   // an @me in a muted chat replaces the count
        // With remindMe set, neither the count nor the sender name appears, only the message.
        assertEquals("[系统消息]", EbkChatConversationHelper.buildSenderLastMessage(chat));
    }
}
