package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMGroupMember;
import java.util.List;

/**
 * The group's members were loaded (or not).
 */
public class LoadGroupMemberEvent {

    public boolean success;
    public List<IMGroupMember> groupMembers;

    public LoadGroupMemberEvent(boolean success, List<IMGroupMember> groupMembers) {
        this.success = success;
        this.groupMembers = groupMembers;
    }
}
