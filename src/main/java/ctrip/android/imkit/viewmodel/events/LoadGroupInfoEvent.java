package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMGroupInfo;

/**
 * The group's information was loaded (or not).
 */
public class LoadGroupInfoEvent {

    public boolean success;
    public IMGroupInfo groupInfo;

    public LoadGroupInfoEvent(boolean success, IMGroupInfo groupInfo) {
        this.success = success;
        this.groupInfo = groupInfo;
    }
}
