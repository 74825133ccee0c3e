/*
 * Bundles a request id, the chosen IMGroupMember and a success flag. All three are copied straight
 * from the constructor arguments.
 */
package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMGroupMember;

public class ChooseGroupMemberEvent {
    public ChooseGroupMemberEvent(String requestId, IMGroupMember member, boolean isSuccess) {
        this.requestId = requestId;
        this.member = member;
        this.success = isSuccess;
    }

    public String requestId;
    public IMGroupMember member;
    public boolean success;
}
