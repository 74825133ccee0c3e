package ctrip.android.imkit.viewmodel.events;

/**
 * A member's nickname in the group changed.
 */
public class UpdateGroupUserNickEvent {

    public String groupId;
    public String userId;

    public UpdateGroupUserNickEvent(String groupId, String userId) {
        this.groupId = groupId;
        this.userId = userId;
    }
}
