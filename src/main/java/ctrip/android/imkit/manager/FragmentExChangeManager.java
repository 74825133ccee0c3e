/*
 * Runs fragment transactions for the chat screens. It can add a fragment over the activity content
 * or over a previous fragment, swap one fragment for another in place, or remove a fragment along
 * with its back stack entry. Each added fragment is tagged with its generateTag value. When a
 * previous fragment is given, the back stack entry is also named with that value, which is what
 * lets removeFragment pop the entry by the fragment's tag. Every commit allows state loss, and the
 * add and replace methods log an IllegalStateException instead of throwing it.
 */
package ctrip.android.imkit.manager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.fragment.BaseFragment;
import ctrip.android.imkit.utils.LogUtil;

public class FragmentExChangeManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void addFragment(FragmentManager fragmentManager, BaseFragment fragment, boolean
        isAnimation) {
        if (PatchProxy.proxy(new Object[]{fragmentManager, fragment, Byte.valueOf(isAnimation ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 18697,
            new Class[]{FragmentManager.class, BaseFragment.class, Boolean.TYPE}).isSupported)
            return;
        AppMethodBeat.i(14437);
        // With no previous fragment, the new one is added to android.R.id.content and gets no back
        // stack entry.
        addFragment(fragmentManager, fragment, null, isAnimation);
        AppMethodBeat.o(14437);

    }

    public static void addFragment(FragmentManager fragmentManager, BaseFragment fragment, BaseFragment preFragment,
                                   boolean isAnimation) {
        if (PatchProxy.proxy(new Object[]{fragmentManager, fragment, preFragment, Byte.valueOf(isAnimation ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 18698,
            new Class[]{FragmentManager.class, BaseFragment.class, BaseFragment.class, Boolean.TYPE}).isSupported)
            return;
        AppMethodBeat.i(14441);
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (isAnimation) {
                transaction.setCustomAnimations(R.anim.imkit_anim_fragment_in,
                    R.anim.imkit_anim_fragment_out, R.anim.imkit_anim_fragment_close_in,
                    R.anim.imkit_anim_fragment_close_out);
            }
            // The previous fragment is hidden, not removed, and getId() of an added fragment is
            // its container id, so the new fragment goes into the same container. Popping the back
            // stack entry undoes both the hide and the add together.
            if (preFragment != null) {
                transaction.hide(preFragment);
                transaction.addToBackStack(fragment.generateTag());
                transaction.add(preFragment.getId(), fragment, fragment.generateTag());

            } else {
                transaction.add(android.R.id.content, fragment, fragment.generateTag());
            }
            // commitAllowingStateLoss lets this run after the activity has saved its state, at the
            // cost that the change may be missing after a restore.
            transaction.commitAllowingStateLoss();

        } catch (IllegalStateException e) {
            LogUtil.e("error when add fragment", e);
        }
        AppMethodBeat.o(14441);
    }

    public static void replaceFragment(FragmentManager fragmentManager, BaseFragment newFragment, BaseFragment
        oldFragment) {
        if (PatchProxy.proxy(new Object[]{fragmentManager, newFragment, oldFragment}, null, changeQuickRedirect, true, 18699,
            new Class[]{FragmentManager.class, BaseFragment.class, BaseFragment.class}).isSupported)
            return;
        AppMethodBeat.i(14444);
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (oldFragment != null) {
                // replace removes every fragment in oldFragment's container before adding the new
                // one. Nothing goes on the back stack, so pressing back does not bring the old
                // fragment back.
                transaction.replace(oldFragment.getId(), newFragment, newFragment.generateTag());
            } else {
                transaction.add(android.R.id.content, newFragment, newFragment.generateTag());
            }
            transaction.commitAllowingStateLoss();

        } catch (IllegalStateException e) {
            LogUtil.e("error when replace fragment", e);
        }
        AppMethodBeat.o(14444);
    }

    public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragmentManager, fragment}, null, changeQuickRedirect, true, 18700,
            new Class[]{FragmentManager.class, Fragment.class}).isSupported)
            return;

        AppMethodBeat.i(14446);
        // A null fragmentManager makes the whole call do nothing.
        if (fragmentManager != null) {
            String fragmentTag = fragment.getTag();
            try {
                Fragment existFragment = fragmentManager.findFragmentByTag(fragmentTag);
                if (existFragment != null) {
                    // POP_BACK_STACK_INCLUSIVE pops the entry named by this tag and every entry
                    // above it. The pop is queued, and any error from it is swallowed so the
                    // removal below still runs.
                    fragmentManager.popBackStack(fragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                }
            } catch (Exception e) {

            }
            try {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
                // executePendingTransactions runs the queued pop and removal now, so the lookup
                // below sees their result. If a fragment is still found under the tag, a second
                // removal is attempted.
                fragmentManager.executePendingTransactions();
                Fragment fragmentInner = fragmentManager.findFragmentByTag(fragmentTag);
                if (fragmentInner != null) {
                    transaction.remove(fragmentInner);
                    transaction.commitAllowingStateLoss();
                    fragmentManager.executePendingTransactions();
                }
            } catch (Exception e) {
                LogUtil.e("error when remove fragment", e);
            }
        }
        AppMethodBeat.o(14446);
    }

}
