package ctrip.android.imkit.viewmodel.events;

/**
 * The user's remark name for a contact changed.
 */
public class PersonRemarkEvent {

    public String uid;
    public String memoName;

    public PersonRemarkEvent(String uid, String memoName) {
        this.uid = uid;
        this.memoName = memoName;
    }
}
