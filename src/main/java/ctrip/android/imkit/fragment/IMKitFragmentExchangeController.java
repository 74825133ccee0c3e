/*
 * Adds and removes fragments through FragmentManager transactions, using android.R.id.content as
 * the container when none is given. The add variants differ in whether they set animations, hide
 * the fragment already in the container, push a back stack entry named by the tag, or run pending
 * transactions before returning. Every commit uses commitAllowingStateLoss, so commits made after
 * the host's state is saved do not throw. Removal first pops the back stack through the tag's
 * entry, then removes whatever fragment is still found. getAllFragments copies the manager's
 * private added list through reflection.
 */
package ctrip.android.imkit.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imlib.sdk.IMSDK;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
* 1. add 是来做隐藏返回的
**/
public class IMKitFragmentExchangeController {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void initFragment(FragmentManager manager, Fragment fragment, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, fragment, tag}, null, changeQuickRedirect, true, 18478, new Class[]{FragmentManager.class, Fragment.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13894);
        // Delegates to the four-argument form with the activity's content view as the container.
        initFragment(manager, fragment, tag, android.R.id.content);
        AppMethodBeat.o(13894);
    }

    /**
     * Plain add with no animation and no back stack entry, so a back press does not undo it.
     */
    public static void initFragment(FragmentManager manager, Fragment fragment, String tag, int containerId) {
        if (PatchProxy.proxy(new Object[]{manager, fragment, tag, new Integer(containerId)}, null, changeQuickRedirect, true, 18479, new Class[]{FragmentManager.class, Fragment.class, String.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(13895);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(containerId, fragment, tag);
        transaction.commitAllowingStateLoss();
        AppMethodBeat.o(13895);
    }

    public static void addFragment(FragmentManager manager, Fragment fragment, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, fragment, tag}, null, changeQuickRedirect, true, 18480, new Class[]{FragmentManager.class, Fragment.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13896);
        addFragment(manager, fragment, android.R.id.content, tag);
        AppMethodBeat.o(13896);
    }

    public static void addFragment(FragmentManager manager, Fragment fragment, int containerId, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, fragment, new Integer(containerId), tag}, null, changeQuickRedirect, true, 18481, new Class[]{FragmentManager.class, Fragment.class, Integer.TYPE, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13899);
        try {
            FragmentTransaction transaction = manager.beginTransaction();

            // The four resources are the enter and exit animations for this add, then the pair
            // played when the entry is popped.
            transaction.setCustomAnimations(R.anim.imkit_anim_fragment_in,
                    R.anim.imkit_anim_fragment_out, R.anim.imkit_anim_fragment_close_in,
                    R.anim.imkit_anim_fragment_close_out);
            // Takes the fragment most recently added to the container; it is hidden rather than
            // removed, so it keeps its views and state.
            Fragment tmpFragment = manager.findFragmentById(containerId);
            if (tmpFragment != null) {
                // A previous fragment that implements OnBackStackChangedListener is registered
                // with the manager, so it hears back stack changes, including when this entry is
                // popped and it is shown again.
                if (tmpFragment instanceof FragmentManager.OnBackStackChangedListener) {
                    manager.addOnBackStackChangedListener((FragmentManager.OnBackStackChangedListener) tmpFragment);
                }
                transaction.hide(tmpFragment);
            }
            transaction.add(containerId, fragment, tag);
            // The hide and the add form one back stack entry named by the tag, so popping it
            // removes the new fragment and reveals the hidden one.
            transaction.addToBackStack(tag);
            transaction.commitAllowingStateLoss();

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(13899);
    }

    public static void addFragment(FragmentManager manager, Fragment fragment, int containerId, String tag, int enterAnimId, int exitAnimId, int enterPopAnimId, int exitPopAnimId) {
        if (PatchProxy.proxy(new Object[]{manager, fragment, new Integer(containerId), tag, new Integer(enterAnimId), new Integer(exitAnimId), new Integer(enterPopAnimId), new Integer(exitPopAnimId)}, null, changeQuickRedirect, true, 18482, new Class[]{FragmentManager.class, Fragment.class, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(13901);

        // Negative ids become 0, which FragmentTransaction treats as no animation; for example, -1
        // turns into 0.
        enterAnimId = enterAnimId < 0 ? 0 : enterAnimId;
        exitAnimId = exitAnimId < 0 ? 0 : exitAnimId;
        enterPopAnimId = enterPopAnimId < 0 ? 0 : enterPopAnimId;
        exitPopAnimId = exitPopAnimId < 0 ? 0 : exitPopAnimId;
        FragmentTransaction transaction = manager.beginTransaction();

        transaction.setCustomAnimations(enterAnimId,
                exitAnimId, enterPopAnimId,
                exitPopAnimId);
        Fragment tmpFragment = manager.findFragmentById(containerId);
        if (tmpFragment != null) {
            if (tmpFragment instanceof FragmentManager.OnBackStackChangedListener) {
                manager.addOnBackStackChangedListener((FragmentManager.OnBackStackChangedListener) tmpFragment);
            }
            transaction.hide(tmpFragment);
        }
        transaction.add(containerId, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
        AppMethodBeat.o(13901);
    }

    /*
    * 添加无动画的fragment
    * */
    public static void addWithoutAnimFragment(FragmentManager manager, Fragment fragment, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, fragment, tag}, null, changeQuickRedirect, true, 18483, new Class[]{FragmentManager.class, Fragment.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13902);
        addWithoutAnimFragment(manager, fragment, android.R.id.content, tag);
        AppMethodBeat.o(13902);
    }

    /*
* 添加无动画的fragment
* */
    public static void addWithoutAnimFragment(FragmentManager manager, Fragment fragment, int containerId, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, fragment, new Integer(containerId), tag}, null, changeQuickRedirect, true, 18484, new Class[]{FragmentManager.class, Fragment.class, Integer.TYPE, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13905);
        // Unlike addFragment, nothing is hidden here, so the previous fragment stays under the new
        // one, and no animation is set.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(containerId, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
        AppMethodBeat.o(13905);
    }

    public static void addFragmentWithOutBackStack(FragmentManager manager, Fragment fragment, int containerId, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, fragment, new Integer(containerId), tag}, null, changeQuickRedirect, true, 18485, new Class[]{FragmentManager.class, Fragment.class, Integer.TYPE, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13906);
        FragmentTransaction transaction = manager.beginTransaction();
        // No back stack entry is made, so only removeFragment takes this fragment away.
        transaction.add(containerId, fragment, tag);
        transaction.commitAllowingStateLoss();
        AppMethodBeat.o(13906);
    }

    public static void addFragmentImmediately(FragmentManager manager, Fragment fragment, int containerId, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, fragment, new Integer(containerId), tag}, null, changeQuickRedirect, true, 18486, new Class[]{FragmentManager.class, Fragment.class, Integer.TYPE, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13907);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(containerId, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
        // Runs the commit at once, so the fragment is attached and findable by its tag as soon as
        // this method returns.
        manager.executePendingTransactions();
        AppMethodBeat.o(13907);
    }

    /**
     * 直接加入，无过渡动画，不加入回退栈
     */
    public static void addWithoutStackFragment(FragmentManager manager, Fragment fragment, int containerId, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, fragment, new Integer(containerId), tag}, null, changeQuickRedirect, true, 18487, new Class[]{FragmentManager.class, Fragment.class, Integer.TYPE, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13908);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(containerId, fragment, tag);
        transaction.commitAllowingStateLoss();
        AppMethodBeat.o(13908);
    }

    /**
     * 移除Fragment
     */
    public static void removeFragment(FragmentManager manager, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, tag}, null, changeQuickRedirect, true, 18488, new Class[]{FragmentManager.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13911);
        if (manager != null) {
            try {
                // Popping inclusively drops the entry named by the tag and every entry above it.
                // Exceptions from the pop are swallowed, and removal goes on.
                if (manager.findFragmentByTag(tag) != null) {
                    manager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            } catch (Exception e) {
            }
            // popBackStack only queues its work, and a fragment added without a back stack entry
            // is not popped at all. An explicit remove therefore follows, and
            // executePendingTransactions runs it together with any queued pop.
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment != null) {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
                manager.executePendingTransactions();
            }
        }
        AppMethodBeat.o(13911);
    }

    public static void removeFragment(FragmentManager manager, Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{manager, fragment}, null, changeQuickRedirect, true, 18489, new Class[]{FragmentManager.class, Fragment.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13913);
        if (manager != null) {
            // fragment must not be null; its tag may be null when it was added without one.
            String tag = fragment.getTag();
            try {
                if (manager.findFragmentByTag(tag) != null) {
                    manager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            } catch (Exception e) {
            }
            try {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
                manager.executePendingTransactions();
                // After pending work has run, a fragment still registered under the same tag is
                // removed in a second, new transaction.
                Fragment fragmentTmp = manager.findFragmentByTag(tag);
                if (fragmentTmp != null) {
                    // a committed transaction cannot be committed again
                    transaction = manager.beginTransaction();
                    transaction.remove(fragmentTmp);
                    transaction.commitAllowingStateLoss();
                    manager.executePendingTransactions();
                }
            } catch (Exception e) {
            }

        }
        AppMethodBeat.o(13913);
    }

    /**
     * 获取所有Fragment
     */
    public static ArrayList<Fragment> getAllFragments(FragmentActivity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 18490, new Class[]{FragmentActivity.class});
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        AppMethodBeat.i(13916);
        // A null activity or manager returns null instead of a list.
        if (activity == null) {
            AppMethodBeat.o(13916);
            return null;
        }

        FragmentManager mFm = ((FragmentActivity) activity)
                .getSupportFragmentManager();
        if (mFm == null) {
            AppMethodBeat.o(13916);
            return null;
        }
        ArrayList<Fragment> mFmList = null;
        try {
            // getDeclaredField searches only the manager's runtime class, not its superclasses. If
            // the field is absent there, the exception is caught and the method returns null.
            Field field = mFm.getClass().getDeclaredField("mAdded");
            field.setAccessible(true);
            // The list is created only after the field is found and made accessible; if the field
            // holds null, an empty list is returned.
            mFmList = new ArrayList<Fragment>();
            if (field.get(mFm) != null) {
                // A shallow copy is returned, so later adds and removes in the manager do not
                // change the caller's list.
                mFmList.addAll((ArrayList<Fragment>) field.get(mFm));
            }
        } catch (Exception e) {
            // Reflection failures are logged only when IMSDK.isTest() returns true; otherwise they
            // pass silently.
            if (IMSDK.isTest()) {
                LogUtil.e("Exception", e);
            }
        }

        AppMethodBeat.o(13916);
        return mFmList;
    }
}
