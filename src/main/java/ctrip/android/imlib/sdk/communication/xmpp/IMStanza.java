package ctrip.android.imlib.sdk.communication.xmpp;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The IM fields a chat message carries besides its body: the message kind ("send",
 * "send_result", "input_state", "notify_ack", "sys_muc", "sys_mam"; Smack's own type stays
 * chat/groupchat), business type, message type code, thread, local id, sender name, times and
 * source. On the wire they are the attributes of one child element
 * {@code <ext xmlns="urn:xmpp:im:ext" .../>} of the message; {@link #of(Stanza)} gives (or adds)
 * a message's.
 */
public class IMStanza implements ExtensionElement {

    public static final String ELEMENT = "ext";
    public static final String NAMESPACE = "urn:xmpp:im:ext";

    /**
     * Insertion-ordered, so attributes are written in the order they were set or parsed. Null
     * values are never stored.
     */
    private final Map<String, String> attributes = new LinkedHashMap<>();
    /** When this client sent the message (ms); kept here only, not sent. */
    public long messageSendTime;

    /** The IM fields of the stanza; an empty set is added to it when it has none. */
    public static IMStanza of(Stanza stanza) {
        // A newly added element goes on the stanza, so the setters called on it show up in that
        // stanza's XML.
        IMStanza ext = stanza.getExtension(ELEMENT, NAMESPACE);
        if (ext == null) {
            ext = new IMStanza();
            stanza.addExtension(ext);
        }
        return ext;
    }

    /** Makes received messages carry their IM fields (call before connecting). */
    public static void registerProvider() {
        // Registers with Smack's global ProviderManager; registering again replaces the provider
        // for this element and namespace.
        ProviderManager.addExtensionProvider(ELEMENT, NAMESPACE, new Provider());
    }

    private String get(String name) {
        return attributes.get(name);
    }

    /**
     * Null removes the attribute, so it is left out of the XML entirely.
     */
    private void set(String name, String value) {
        if (value == null) {
            attributes.remove(name);
        } else {
            attributes.put(name, value);
        }
    }

    /** The message kind; null for a plain chat or group chat message. */
    public String getType() {
        return get("type");
    }

    public void setType(String type) {
        set("type", type);
    }

    /** Whether the stanza is of the given kind. */
    public boolean isType(String type) {
        // A stanza with no kind is of no type; type itself must not be null.
        return type.equals(getType());
    }

    public String getBizType() {
        return get("bizType");
    }

    public String getMsgType() {
        return get("msgType");
    }

    public String getThreadId() {
        return get("threadId");
    }

    public String getLocalId() {
        return get("localId");
    }

    public String getFromName() {
        return get("fromName");
    }

    public void setFromName(String fromName) {
        set("fromName", fromName);
    }

    public String getCreateTime() {
        return get("createTime");
    }

    public String getTs() {
        return get("ts");
    }

    public String getTip() {
        return get("tip");
    }

    public String getIsGroup() {
        return get("isGroup");
    }

    public void setIsGroup(String isGroup) {
        set("isGroup", isGroup);
    }

    public void setSource(String source) {
        set("source", source);
    }

    public void setSourceGid(String sourceGid) {
        set("sourceGid", sourceGid);
    }

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public CharSequence toXML() {
        XmlStringBuilder xml = new XmlStringBuilder(this);
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            xml.attribute(entry.getKey(), entry.getValue());
        }
        xml.closeEmptyElement();
        return xml;
    }

    /** Reads the element's attributes. */
    public static class Provider extends ExtensionElementProvider<IMStanza> {

        @Override
        public IMStanza parse(XmlPullParser parser, int initialDepth) throws Exception {
            IMStanza ext = new IMStanza();
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                ext.set(parser.getAttributeName(i), parser.getAttributeValue(i));
            }
            while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == initialDepth)) {
                parser.next();
            }
            return ext;
        }
    }
}
