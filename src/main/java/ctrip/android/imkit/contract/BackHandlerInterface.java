package ctrip.android.imkit.contract;

import ctrip.android.imkit.fragment.BaseFragment;

/**
 * The activity that hosts the chat fragments and handles back between them.
 */
public interface BackHandlerInterface {

    /**
     * Fragments report themselves here so that back reaches the one in front.
     */
    void setCurrentFragment(BaseFragment fragment);

    void removeCurrentFragment(BaseFragment fragment, boolean isNeedBack);
}
