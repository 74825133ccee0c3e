package ctrip.android.serverpush;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.xmlpull.v1.XmlPullParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The push fields of a message, kept in an element of its own: the push kind ("serverpush" from
 * the server, "serverpush_ack" our receipt of it, "serverpush_client" a message of ours,
 * "serverpush_client_ack" the server's receipt of that), the business type and the local id.
 */
public class ServerPushStanza implements ExtensionElement {

    public static final String ELEMENT = "serverpush";
    public static final String NAMESPACE = "urn:xmpp:serverpush";

    /**
     * LinkedHashMap keeps attributes in the order they were set, and toXML writes them in that
     * order.
     */
    private final Map<String, String> attributes = new LinkedHashMap<>();

    /** The push fields of the stanza; an empty set is added to it when it has none. */
    public static ServerPushStanza of(Stanza stanza) {
        // A missing element is added to the stanza, so of() changes both received and outgoing
        // stanzas. An empty one is written as a bare serverpush element.
        ServerPushStanza ext = stanza.getExtension(ELEMENT, NAMESPACE);
        if (ext == null) {
            ext = new ServerPushStanza();
            stanza.addExtension(ext);
        }
        return ext;
    }

    /** Makes received messages carry their push fields (call before connecting). */
    public static void registerProvider() {
        // Smack's provider registry is global, so registering again replaces the provider for this
        // element and namespace.
        ProviderManager.addExtensionProvider(ELEMENT, NAMESPACE, new Provider());
    }

    /**
     * Null removes the attribute, so toXML never writes a null value and the getters return null
     * for unset fields.
     */
    private void set(String name, String value) {
        if (value == null) {
            attributes.remove(name);
        } else {
            attributes.put(name, value);
        }
    }

    public boolean isType(String type) {
        // Called on the argument, so an unset type gives false and a null argument throws.
        return type.equals(attributes.get("type"));
    }

    public void setType(String type) {
        set("type", type);
    }

    public String getBizType() {
        return attributes.get("bizType");
    }

    public void setBizType(String bizType) {
        set("bizType", bizType);
    }

    public String getLocalId() {
        return attributes.get("localId");
    }

    public void setLocalId(String localId) {
        set("localId", localId);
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
    public static class Provider extends ExtensionElementProvider<ServerPushStanza> {

        @Override
        public ServerPushStanza parse(XmlPullParser parser, int initialDepth) throws Exception {
            ServerPushStanza ext = new ServerPushStanza();
            // Every attribute is kept, including names other than type, bizType and localId, and
            // toXML writes them back out.
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                ext.set(parser.getAttributeName(i), parser.getAttributeValue(i));
            }
            // Skips any child content up to the element's own end tag, which is where Smack
            // expects the parser to be left.
            while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == initialDepth)) {
                parser.next();
            }
            return ext;
        }
    }
}
