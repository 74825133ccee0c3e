package ctrip.android.imkit.contract;

import ctrip.android.imlib.sdk.model.IMGroupMember;

/**
 * Result of choosing a group member (to mention).
 */
public interface OnChooseCallback {

    void onChooseSuccess(IMGroupMember member);

    /**
     * Called instead of onChooseSuccess when no member was chosen.
     */
    void onChooseCancel();
}
