package ctrip.android.basebusiness.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the pages' fragments into their activities: the first fragment of a screen (initFragment), one
 * stacked on top that back removes (addFragment), one replacing another (replaceFragment), and removing
 * one. Without a container id the activity's content view holds the fragment. Transactions are committed
 * allowing state loss, so a call after the activity saved its state does not crash.
 */
public class CtripFragmentExchangeController {

    /**
     * The fragment goes into the activity's content view, with no back-stack entry, so back does
     * not remove it.
     */
    public static void initFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        initFragment(fragmentManager, fragment, tag, android.R.id.content);
    }

    public static void initFragment(FragmentManager fragmentManager, Fragment fragment, String tag, int containerId) {
        if (fragmentManager == null || fragment == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerId, fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Unlike the other methods, this one takes containerId before tag. The back-stack entry is
     * named by the tag, which removeFragment uses to find and pop it.
     */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerId, String tag) {
        if (fragmentManager == null || fragment == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerId, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * replace takes out the fragments already in that container. No back-stack entry is added, so
     * back cannot restore them.
     */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, String tag, int containerId) {
        if (fragmentManager == null || fragment == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    /** Removes the fragment; one that came with the back stack is popped with its entry. */
    public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        if (fragmentManager == null || fragment == null) {
            return;
        }
        String tag = fragment.getTag();
        if (tag != null) {
            // Back-stack entries are searched from the top. Popping a named entry inclusively also
            // pops every entry stacked above it.
            for (int i = fragmentManager.getBackStackEntryCount() - 1; i >= 0; i--) {
                if (tag.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                    fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    return;
                }
            }
        }
        // A fragment with no back-stack entry named by its tag is removed by a plain transaction.
        fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /** The fragments the activity holds, in the order they were added. */
    public static List<Fragment> getAllFragments(FragmentActivity activity) {
        if (activity == null) {
            return null;
        }
        // This returns a copy, so callers can change the list without touching the manager's list.
        // A null activity gives null, not an empty list.
        return new ArrayList<>(activity.getSupportFragmentManager().getFragments());
    }
}
