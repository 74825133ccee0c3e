package ctrip.android.imlib.sdk.event;

/**
 * A change of the connection to the message server, posted on the event bus.
 */
public class IMConnectionEvent {

    public enum Event {
        CONNECTING_MSG_SERVER,
        CONNECT_MSG_SERVER_SUCCESS,
        CONNECT_MSG_SERVER_FAILED,
        RECONNECTING_MSG_SERVER,
        RECONNECTING_MSG_SERVER_SUCCESS,
        RECONNECTING_MSG_SERVER_FAILED,
        MSG_SERVER_DISCONNECT,
        MSG_SERVER_ERR
    }

    /**
     * Set once in the constructor with no setter, so one object stands for one change.
     */
    private final Event event;

    public IMConnectionEvent(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }
}
