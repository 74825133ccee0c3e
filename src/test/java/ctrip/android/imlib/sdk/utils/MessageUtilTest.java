package ctrip.android.imlib.sdk.utils;

import android.app.Application;

import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMLocationMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMRemindMessage;
import ctrip.android.imlib.sdk.model.IMUnSupportMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The IM SDK's wire form of chat messages: what a sent message becomes (type, body) and what a received one is read as. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageUtilTest {

    @Before
    public void currentActivityThread() {
        // as on a device; the method tracing in these classes hooks it
        ReflectionHelpers.setStaticField(android.app.ActivityThread.class, "sCurrentActivityThread",
                RuntimeEnvironment.getActivityThread());
    }

    /** Sends the content and reads the wire form back, as the other side of the chat does. */
    private static IMMessageContent overTheWire(IMMessageContent content) {
        IMMessage message = new IMMessage();
        message.setContent(content);
        // The body and the type are read back together; the type decides the content class.
        return MessageUtil.getIMMessageContent(MessageUtil.getXmppMessageBody(message, true),
                MessageUtil.getXmppMessageType(message));
    }

    @Test
    public void sentLocationImageAndRemindAreReadBackAlike() {
        // obtain takes the longitude first, then the latitude, as the checks below show.
        IMLocationMessage location = IMLocationMessage.obtain(121.4737, 31.2304, "gcj02", "1 Bund Road", "CN");
        location.setPoiname("Hotel Lobby");
        IMLocationMessage place = (IMLocationMessage) overTheWire(location);
        // The 1e-9 tolerance allows for the coordinates passing through text.
        assertEquals(31.2304, place.getLat(), 1e-9);
        assertEquals(121.4737, place.getLng(), 1e-9);
        assertEquals("gcj02", place.getCooType());
        assertEquals("1 Bund Road", place.getAddress());
        assertEquals("Hotel Lobby", place.getPoiname());

        IMImageMessage image = new IMImageMessage();
        image.setImageUrl("https://img.example/room.jpg");
        image.setThumbWidth(120);
        image.setThumbHeight(90);
        IMImageMessage picture = (IMImageMessage) overTheWire(image);
        assertEquals("https://img.example/room.jpg", picture.getImageUrl());
        assertEquals(120, picture.getThumbWidth());
        assertEquals(90, picture.getThumbHeight());

        // The remind user list stays a JSON array string; it is not parsed into users.
        IMRemindMessage remind = (IMRemindMessage) overTheWire(IMRemindMessage.obtain("@all check-in at 2pm", "staff01", "[\"u1\",\"u2\"]"));
        assertEquals("@all check-in at 2pm", remind.getContent());
        assertEquals("staff01", remind.getSenderNickName());
        assertEquals("[\"u1\",\"u2\"]", remind.getRemindUserList());
    }

    @Test
    public void unknownOrBrokenBodiesAreKeptAsUnsupported() {
        // An unknown type keeps its number and the raw body.
        IMUnSupportMessage unknown = (IMUnSupportMessage) MessageUtil.getIMMessageContent("{\"x\":1}", "42");
        assertEquals(42, unknown.getType());
        assertEquals("{\"x\":1}", unknown.getContent());
        // A known type with a body that is not JSON also falls back to unsupported, and keeps the
        // raw text.
        IMUnSupportMessage broken = (IMUnSupportMessage) MessageUtil.getIMMessageContent("not json", "6");
        assertEquals(6, broken.getType());
        assertEquals("not json", broken.getContent());
        // An empty type gives null, not an unsupported message.
        assertNull(MessageUtil.getIMMessageContent("hello", ""));
    }
}
