package com.android.app.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * Fragment bookkeeping for activities: removing one fragment, listing the activity's fragments.
 */
public class EbkFragmentExchangeController {

    /** removes the fragment from the manager (allowing state loss); nothing when either is null */
    public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        // Also skips a fragment that is not added to any manager.
        if (fragmentManager == null || fragment == null || !fragment.isAdded()) {
            return;
        }
        // Allowing state loss avoids a throw after onSaveInstanceState, but the removal may be
        // undone on restore.
        fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /** the fragments of the activity's fragment manager and, depth first, their child fragments; null without one */
    public static ArrayList<Fragment> getAllFragments(FragmentActivity activity) {
        if (activity == null) {
            return null;
        }
        ArrayList<Fragment> result = new ArrayList<>();
        collect(activity.getSupportFragmentManager(), result);
        return result;
    }

    private static void collect(FragmentManager manager, ArrayList<Fragment> result) {
        // Each parent comes before its children, in each manager's own order.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment == null) {
                continue;
            }
            result.add(fragment);
            // getChildFragmentManager throws for a fragment with no host, so only added fragments
            // are walked.
            if (fragment.isAdded()) {
                collect(fragment.getChildFragmentManager(), result);
            }
        }
    }
}
